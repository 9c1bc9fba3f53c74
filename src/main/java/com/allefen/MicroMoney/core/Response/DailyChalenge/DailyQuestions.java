/*
 * Holds one daily-challenge question read from JSON: its text and its expected true/false answer,
 * plus a seen flag kept on the client.
 */
package com.allefen.MicroMoney.core.Response.DailyChalenge;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DailyQuestions {
    @JsonProperty("text")
    private String text;
    @JsonProperty("answer")
    private boolean answer;
    /**
     * Starts false for each new instance, and only setSeen changes it.
     */
    boolean isSeen=false;

    public String getText() {
        return text;
    }

    public boolean isAnswer() {
        return answer;
    }

    public boolean isSeen() {
        return isSeen;
    }

    public void setSeen(boolean seen) {
        isSeen = seen;
    }
}
