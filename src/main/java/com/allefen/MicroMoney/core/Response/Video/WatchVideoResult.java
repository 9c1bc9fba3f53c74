/*
 * Reply to a watch-video request. It carries a success flag, a dialog and a LoginData object.
 * Under "data" it holds a full GetQuestResult, so one reply brings both login data and a quest
 * result.
 */
package com.allefen.MicroMoney.core.Response.Video;

import com.allefen.MicroMoney.core.Response.Dialog.DialogResult;
import com.allefen.MicroMoney.core.Response.Login.LoginData;
import com.allefen.MicroMoney.core.Response.Quest.GetQuestResult;
import com.fasterxml.jackson.annotation.JsonProperty;

public class WatchVideoResult {
    /**
     * Here the "data" key holds a single GetQuestResult object, while in getDataResult the same
     * key holds a list.
     */
    @JsonProperty("data")
    private GetQuestResult data;
    @JsonProperty("dialog")
    private DialogResult dialog;
    @JsonProperty("success")
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public LoginData getLoginData() {
        return loginData;
    }

    @JsonProperty("loginData")
    private LoginData loginData;

    public DialogResult getDialog() {
        return dialog;
    }

    public GetQuestResult getData() {
        return data;
    }
}
