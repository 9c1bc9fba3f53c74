/*
 * Maps a response holding a success flag, the LoginData under data, a token string, an intro
 * string and an optional DialogResult. Jackson sets each private field by its annotated key, and
 * the getters return them unchanged.
 */
package com.allefen.MicroMoney.core.Response;

import com.allefen.MicroMoney.core.Response.Dialog.DialogResult;
import com.allefen.MicroMoney.core.Response.Login.LoginData;
import com.fasterxml.jackson.annotation.JsonProperty;

public class getNewUser {
    @JsonProperty("success")
    private boolean success;
    /**
     * Bound from the key data, not loginData as in the other results.
     */
    @JsonProperty("data")
    private LoginData data;
    @JsonProperty("token")
    private String token;
    @JsonProperty("intro")
    private String intro;
    @JsonProperty("dialog")
    private DialogResult dialog;

    public boolean isSuccess() {
        return success;
    }

    public DialogResult getDialog() {
        return dialog;
    }

    public String getIntro() {
        return intro;
    }

    public String getToken() {
        return token;
    }

    public LoginData getData() {
        return data;
    }
}
