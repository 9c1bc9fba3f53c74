/*
 * Holds the reply to a buy request: a success value kept as a string and a url, both null when
 * their keys are absent.
 */
package com.allefen.MicroMoney.core.Response.Shop;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqBuyResult {
    @JsonProperty("success")
    private String success;
    @JsonProperty("url")
    private String url;

    public String getSuccess() {
        return success;
    }

    public String getUrl() {
        return url;
    }
}
