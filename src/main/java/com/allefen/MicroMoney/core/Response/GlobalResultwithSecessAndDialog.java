/*
 * Maps a response that carries a success flag, refreshed LoginData and a DialogResult, each bound
 * by its annotated key. An omitted key leaves success false and either object null.
 */
package com.allefen.MicroMoney.core.Response;

import com.allefen.MicroMoney.core.Response.Dialog.DialogResult;
import com.allefen.MicroMoney.core.Response.Login.LoginData;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GlobalResultwithSecessAndDialog {
    @JsonProperty("success")
    private boolean success;

    @JsonProperty("loginData")
    private LoginData loginData;
    @JsonProperty("dialog")
    private DialogResult dialog;

    public boolean isSuccess() {
        return success;
    }

    public LoginData getLoginData() {
        return loginData;
    }

    public DialogResult getDialog() {
        return dialog;
    }
}
