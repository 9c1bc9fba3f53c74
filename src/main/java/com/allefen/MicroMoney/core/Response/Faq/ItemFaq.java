/*
 * Holds one FAQ entry, with its question and answer text taken from the JSON keys of the same
 * names.
 */
package com.allefen.MicroMoney.core.Response.Faq;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ItemFaq {
    @JsonProperty("question")
    private String question;
    @JsonProperty("answer")
    private String answer;

    public String getQuestion(){
        return question;
    }

    public String getAnswer(){
        return answer;
    }
}
