/*
 * Jackson fills the three fields from each intro page's JSON object, and the class only exposes
 * getters; a missing key leaves null.
 */
package com.allefen.MicroMoney.core.Response;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One intro page; image is a path under Setting.GetUrl().
 */
public class intro_item {
    @JsonProperty("image")
    private String image;
    @JsonProperty("title")
    private String title;
    @JsonProperty("content")
    private String content;

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
