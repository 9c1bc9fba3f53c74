/*
 * Maps a general action response: success and timeout flags, an integer time, an answerID string
 * and updated LoginData. A key missing from the JSON leaves false, 0 or null, so getLoginData and
 * getAnswerID return null when the server omits them.
 */
package com.allefen.MicroMoney.core.Response;

import com.allefen.MicroMoney.core.Response.Login.LoginData;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GlobalResult  {
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("timeout")
    private boolean timeout;
    @JsonProperty("time")
    private int time;
    @JsonProperty("answerID")
    private String answerID;


    @JsonProperty("loginData")
    private LoginData loginData;

    public LoginData getLoginData() {
        return loginData;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isTimeout() {
        return timeout;
    }

    public int getTime() {
        return time;
    }

    public String getAnswerID() {
        return answerID;
    }
}
