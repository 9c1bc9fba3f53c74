package com.allefen.MicroMoney.core.Response.Roll;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One wheel slot: type is life, golden or ticket, value "0" or "" is an empty slot, and deg is
 * the angle the wheel stops at for it.
 */
public class ListRoll {
    @JsonProperty("id")
    private int id;
    @JsonProperty("type")
    private String type;
    @JsonProperty("value")
    private String value;
    @JsonProperty("deg")
    private int deg;

    public int getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public int getDeg() {
        return deg;
    }
}
