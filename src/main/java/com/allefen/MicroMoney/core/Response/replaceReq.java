/*
 * Maps a response with a success flag, a GetQuestResult under data and an optional DialogResult.
 * Data and dialog stay null when their keys are missing.
 */
package com.allefen.MicroMoney.core.Response;

import com.allefen.MicroMoney.core.Response.Dialog.DialogResult;
import com.allefen.MicroMoney.core.Response.Quest.GetQuestResult;
import com.fasterxml.jackson.annotation.JsonProperty;

public class replaceReq {
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("data")
    private GetQuestResult data;
    @JsonProperty("dialog")
    private DialogResult dialog;

    public boolean isSuccess() {
        return success;
    }

    public GetQuestResult getData() {
        return data;
    }

    public DialogResult getDialog() {
        return dialog;
    }
}
