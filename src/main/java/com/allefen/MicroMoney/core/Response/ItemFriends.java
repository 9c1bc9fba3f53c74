/*
 * Maps a response holding an optional DialogResult, a refCode string and two texts keyed textRef
 * and descRef. Jackson binds each private field through its annotation. The class exposes getters
 * only, so instances are read-only after parsing.
 */
package com.allefen.MicroMoney.core.Response;

import com.allefen.MicroMoney.core.Response.Dialog.DialogResult;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ItemFriends {
    @JsonProperty("dialog")
    private DialogResult dialog;
    @JsonProperty("refCode")
    private String refCode;
    @JsonProperty("textRef")
    private String textRef;
    @JsonProperty("descRef")
    private String descRef;

    public DialogResult getDialog() {
        return dialog;
    }

    public String getRefCode() {
        return refCode;
    }

    public String getTextRef() {
        return textRef;
    }

    public String getDescRef() {
        return descRef;
    }
}
