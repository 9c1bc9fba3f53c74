/*
 * Jackson fills the private fields through their @JsonProperty names, and there are no setters; a
 * key missing from the reply leaves false or null.
 */
package com.allefen.MicroMoney.core.Response;

import com.allefen.MicroMoney.core.Response.Login.LoginData;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of user/validate. Like getNewUser, the user data sits under "data".
 */
public class CodeResult {
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("data")
    private LoginData data;
    /**
     * The token arrives beside data, not inside it.
     */
    @JsonProperty("token")
    private String token;
    @JsonProperty("message")
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public LoginData getData() {
        return data;
    }

    public String getToken() {
        return token;
    }

    public String getMessage() {
        return message;
    }
}
