package com.allefen.MicroMoney.core.Response.Roll;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The slot won by a spin; value "" means nothing was won.
 */
public class WonItem {
    @JsonProperty("id")
    private int id;
    @JsonProperty("type")
    private String type;
    @JsonProperty("value")
    private String value;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
