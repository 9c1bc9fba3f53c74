/*
 * Maps a response with LoginData under data, an optional DialogResult and an intro string, with no
 * success flag. Each missing key leaves its field null.
 */
package com.allefen.MicroMoney.core.Response;

import com.allefen.MicroMoney.core.Response.Dialog.DialogResult;
import com.allefen.MicroMoney.core.Response.Login.LoginData;
import com.fasterxml.jackson.annotation.JsonProperty;

public class isUser {
    @JsonProperty("data")
    private LoginData data;
    @JsonProperty("dialog")
    private DialogResult dialog;
    @JsonProperty("intro")
    private String intro;

    public String getIntro() {
        return intro;
    }


    public LoginData getData() {
        return data;
    }

    public DialogResult getDialog() {
        return dialog;
    }
}
