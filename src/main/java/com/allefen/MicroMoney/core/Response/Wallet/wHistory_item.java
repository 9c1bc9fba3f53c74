/*
 * One row of wallet/history, filled by Jackson; timestamp stays a string as sent.
 */
package com.allefen.MicroMoney.core.Response.Wallet;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One wallet transaction; a negative value is money taken out.
 */
public class wHistory_item {
    @JsonProperty("timestamp")
    private String timestamp;
    @JsonProperty("value")
    private int value;
    /**
     * Starts as an empty string, so a row whose JSON lacks the key still has a non-null
     * description.
     */
    @JsonProperty("description")
    private String description = "";

    public String getTimestamp() {
        return timestamp;
    }

    public int getValue() {
        return value;
    }

    public String getDescription() {
        return description;
    }
}
