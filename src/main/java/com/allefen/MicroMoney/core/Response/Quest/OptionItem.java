/*
 * One choice in GetQuestResult's options list, holding a long id and its text, both bound by
 * Jackson.
 */
package com.allefen.MicroMoney.core.Response.Quest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class OptionItem
{

    @JsonProperty("id")
    private long id;

    @JsonProperty("text")
    private String text;

    public String getText()
    {
        return text;
    }

    public long getId()
    {
        return id;
    }

}
