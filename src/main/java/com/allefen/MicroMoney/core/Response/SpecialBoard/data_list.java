package com.allefen.MicroMoney.core.Response.SpecialBoard;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One ranked row of a special league; gift "" means no prize.
 */
public class data_list extends data_self {
    @JsonProperty("gift")
    private String gift = "";

    public String getGift() {
        return gift;
    }
}
