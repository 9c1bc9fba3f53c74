/*
 * Maps one leaderboard row: a name, an integer count, a url, and self stored as an int rather than
 * a boolean.
 */
package com.allefen.MicroMoney.core.Response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class leaderboard_items {
    @JsonProperty("name")
    private String name;
    @JsonProperty("count")
    private int count;
    /**
     * Stays 0 when the key is absent.
     */
    @JsonProperty("self")
    private int self;
    @JsonProperty("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public int getCount() {
        return count;
    }

    public int getSelf() {
        return self;
    }

    public String getName() {
        return name;
    }
}
