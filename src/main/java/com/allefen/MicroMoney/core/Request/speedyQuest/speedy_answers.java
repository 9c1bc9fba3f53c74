package com.allefen.MicroMoney.core.Request.speedyQuest;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A speedy answer chip: a helper key such as "#time" or "#skip", or an answer id.
 */
public class speedy_answers {
    @JsonProperty("id")
    private String id;
    @JsonProperty("title")
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
