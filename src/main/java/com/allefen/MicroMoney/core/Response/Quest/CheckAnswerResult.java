/*
 * Holds the server's reply to a submitted answer as Jackson reads it. Each private field is bound
 * by its @JsonProperty key, and the getters only read. When a key is missing, the booleans stay
 * false, answerId stays 0, and the strings and loginData stay null, so callers must check message,
 * finishMessage and loginData for null.
 */
package com.allefen.MicroMoney.core.Response.Quest;

import com.allefen.MicroMoney.core.Response.Login.LoginData;
import com.fasterxml.jackson.annotation.JsonProperty;

public class CheckAnswerResult
{

    @JsonProperty("loginData")
    private LoginData loginData;

    @JsonProperty("answer")
    private boolean answer;

    @JsonProperty("timeout")
    private boolean timeout;

    @JsonProperty("useLife")
    private boolean useLife;

    @JsonProperty("finishMessage")
    private String finishMessage;

    @JsonProperty("answerId")
    private long answerId;

    @JsonProperty("message")
    private String message;

    public boolean isAnswer() {
        return answer;
    }

    public long getAnswerId() {
        return answerId;
    }

    public String getMessage() {
        return message;
    }

    public boolean isTimeOut() {
        return timeout;
    }

    public boolean isUseLife() {
        return useLife;
    }

    public String getFinishMessage() {
        return finishMessage;
    }

    public LoginData getLoginData() {
        return loginData;
    }

}
