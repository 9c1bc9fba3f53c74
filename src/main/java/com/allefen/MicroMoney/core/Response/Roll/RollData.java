/*
 * Reply to a roll: a success flag, LoginData and a WonItem, each bound by its own key. loginData
 * and wonItem are null when their keys are absent.
 */
package com.allefen.MicroMoney.core.Response.Roll;

import com.allefen.MicroMoney.core.Response.Login.LoginData;
import com.fasterxml.jackson.annotation.JsonProperty;

public class RollData
{

    @JsonProperty("success")
    private boolean success;

    @JsonProperty("loginData")
    private LoginData loginData;

    @JsonProperty("wonItem")
    private WonItem wonItem;

    public boolean isSuccess() {
        return success;
    }

    public LoginData getLoginData() {
        return loginData;
    }

    public WonItem getWonItem() {
        return wonItem;
    }

}
