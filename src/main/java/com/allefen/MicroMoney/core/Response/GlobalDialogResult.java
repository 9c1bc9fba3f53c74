/*
 * Wraps a response whose only key is dialog, read as a DialogResult that stays null when the key
 * is absent.
 */
package com.allefen.MicroMoney.core.Response;

import com.allefen.MicroMoney.core.Response.Dialog.DialogResult;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GlobalDialogResult {
    @JsonProperty("dialog")
    private DialogResult dialog;

    public DialogResult getDialog() {
        return dialog;
    }
}
