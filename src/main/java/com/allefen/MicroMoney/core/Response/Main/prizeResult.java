/*
 * Holds the result of a prize request: a seconds value, a success flag and an optional dialog.
 * When keys are missing, Jackson leaves sec at 0, success at false and dialog at null.
 */
package com.allefen.MicroMoney.core.Response.Main;

import com.allefen.MicroMoney.core.Response.Dialog.DialogResult;
import com.fasterxml.jackson.annotation.JsonProperty;

public class prizeResult {
    @JsonProperty("sec")
    private int sec;
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("dialog")
    private DialogResult dialog;

    public int getSec(){
        return sec;
    }

    public boolean isSuccess(){
        return success;
    }

    public DialogResult getDialog()
    {
        return  dialog;
    }
}
