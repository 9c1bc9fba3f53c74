/*
 * Reply to a get-video request: a dialog, a success flag, a uid string and an isTapsell flag.
 * Jackson fills them by key, and a missing boolean key leaves its flag false.
 */
package com.allefen.MicroMoney.core.Response.Video;

import com.allefen.MicroMoney.core.Response.Dialog.DialogResult;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GetVideoResult {
    @JsonProperty("dialog")
    private DialogResult dialog;
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("uid")
    private String uid;

    public DialogResult getDialog() {
        return dialog;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getUid() {
        return uid;
    }

    /**
     * Jackson fills this field from the JSON key "isTapsell" named in the annotation, not from the
     * getter name.
     */
    @JsonProperty("isTapsell")
    private boolean isTapsell;

    public boolean isTapsell() {
        return isTapsell;
    }
}
