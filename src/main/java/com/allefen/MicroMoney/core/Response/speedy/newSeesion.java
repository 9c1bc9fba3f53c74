package com.allefen.MicroMoney.core.Response.speedy;

import com.allefen.MicroMoney.core.Request.speedyQuest.speedyResult;
import com.allefen.MicroMoney.core.Response.Dialog.DialogResult;
import com.allefen.MicroMoney.core.Response.Login.LoginData;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of session/new for a speedy league; session is a numeric string.
 */
public class newSeesion {
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("loginData")
    private LoginData loginData;
    @JsonProperty("dialog")
    private DialogResult dialog;
    @JsonProperty("session")
    private String session;
    @JsonProperty("speedy")
    private speedyResult speedy;

    public boolean isSuccess() {
        return success;
    }

    public LoginData getLoginData() {
        return loginData;
    }

    public DialogResult getDialog() {
        return dialog;
    }

    public String getSession() {
        return session;
    }

    public speedyResult getSpeedy() {
        return speedy;
    }
}
