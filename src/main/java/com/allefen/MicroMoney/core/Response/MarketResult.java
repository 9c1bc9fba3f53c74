/*
 * Maps a market response: a success flag and the LoginData returned with it. When the keys are
 * missing, success reads false and loginData null.
 */
package com.allefen.MicroMoney.core.Response;

import com.allefen.MicroMoney.core.Response.Login.LoginData;
import com.fasterxml.jackson.annotation.JsonProperty;

public class MarketResult {
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("loginData")
    private LoginData loginData;

    public boolean isSuccess() {
        return success;
    }

    public LoginData getLoginData() {
        return loginData;
    }
}
