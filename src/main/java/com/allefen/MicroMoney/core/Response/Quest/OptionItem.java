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

    /**
     * Returns the option id as a long, not a boolean.
     */
    public long isId()
    {
        return id;
    }

}
