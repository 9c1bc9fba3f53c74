package com.allefen.MicroMoney.core.Response.Login;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of user/checkMobile: status 0 is an unknown number, 1 a known one; any other status
 * comes with a message to show.
 */
public class CheckMobileResult {
    @JsonProperty("status")
    private int status;
    @JsonProperty("message")
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
