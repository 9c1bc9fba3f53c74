/*
 * Jackson fills these fields from the reply, and there are no setters.
 */
package com.allefen.MicroMoney.core.Response.Shop;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of shop/offCode; value is the discount in percent.
 */
public class offCodeResult {
    @JsonProperty("success")
    private boolean success;
    /**
     * E.g. 20 means twenty percent off; a missing key leaves 0.
     */
    @JsonProperty("value")
    private int value;
    @JsonProperty("message")
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public int getValue() {
        return value;
    }

    public String getMessage() {
        return message;
    }
}
