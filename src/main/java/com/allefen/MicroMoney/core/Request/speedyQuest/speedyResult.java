/*
 * Holds a parsed response with question and answer lists plus sec, name, backImg, extra_sec and
 * price_model strings. Jackson fills the annotated private fields directly because there are no
 * setters, and callers read values only through the getters.
 */
package com.allefen.MicroMoney.core.Request.speedyQuest;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class speedyResult {

    @JsonProperty("questions")
    private List<speedy_questions> questions;

    /**
     * Jackson needs this to create the object before filling fields; it leaves every field null.
     */
    public speedyResult() {

    }

    @JsonProperty("answers")
    private List<speedy_answers> answers;

    @JsonProperty("sec")
    private String sec ;

    @JsonProperty("name")
    private String name ;

    @JsonProperty("backImg")
    private String backImg ;

    /**
     * Returns the stored list itself, which stays null when the key was absent from the JSON.
     */
    public List<speedy_questions> getQuestions() {
        return questions;
    }

    public List<speedy_answers> getAnswers() {
        return answers;
    }

    public String getSec() {
        return sec;
    }

    public String getName() {
        return name;
    }

    public String getBackImg() {
        return backImg;
    }

    /**
     * Seconds added by a second chance, as a numeric string.
     */
    @JsonProperty("extra_sec")
    private String extra_sec ;

    public String getExtra_sec() {
        return extra_sec;
    }

    public String getPrice_model() {
        return price_model;
    }

    @JsonProperty("price_model")
    private String price_model ;
}
