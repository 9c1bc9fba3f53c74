/*
 * One rule entry with a title string and a text string, each null when absent from the JSON.
 */
package com.allefen.MicroMoney.core.Response.Rule;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RuleObject_Item
{

    @JsonProperty("title")
    private String title;

    @JsonProperty("text")
    private String text;

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

}
