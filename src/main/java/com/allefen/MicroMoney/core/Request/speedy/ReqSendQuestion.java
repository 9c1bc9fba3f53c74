/*
 * Sends one step of a session as JSON: a long session, an int question, an answer string and an
 * int finish.
 */
package com.allefen.MicroMoney.core.Request.speedy;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqSendQuestion {

    /**
     * Each argument is copied straight into the field of the same name, with no checks.
     */
    public ReqSendQuestion(long session, int question, String answer, int finish) {
        this.session = session;
        this.question = question;
        this.answer = answer;
        this.finish = finish;
    }

    @JsonProperty("session")
    private long session;
    @JsonProperty("question")
    private int question;
    @JsonProperty("answer")
    private String answer;
    @JsonProperty("finish")
    private int finish;
}
