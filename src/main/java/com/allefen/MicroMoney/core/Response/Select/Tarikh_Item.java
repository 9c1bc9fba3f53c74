/*
 * Groups item entries under one date string: Jackson fills data with data_Item objects from the
 * "data" array, and getDataResult holds a list of these groups.
 */
package com.allefen.MicroMoney.core.Response.Select;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Tarikh_Item {
    @JsonProperty("data")
    private List<data_Item> data;
    @JsonProperty("date")
    private String date;
    @JsonProperty("totalRewards")
    private String totalRewards;

    /**
     * Returns null, not an empty list, when the "data" key is absent.
     */
    public List<data_Item> getData() {
        return data;
    }

    public String getDate() {
        return date;
    }

    public String getTotalRewards() {
        return totalRewards;
    }
}
