/*
 * Jackson target for a session reply: a success flag, a long session value, qMax, and a
 * DialogResult that is null when the reply has no dialog key.
 */
package com.allefen.MicroMoney.core.Response.Quest;

import com.allefen.MicroMoney.core.Response.Dialog.DialogResult;
import com.fasterxml.jackson.annotation.JsonProperty;

public class GetSessionResult
{
    @JsonProperty("success")
    private boolean success;

    /**
     * Read as a long through getSession, and 0 when the key is missing.
     */
    @JsonProperty("session")
    private long session;

    @JsonProperty("qMax")
    private int qMax;

    @JsonProperty("dialog")
    private DialogResult dialog;


    public boolean isSuccess() {
        return success;
    }

    public long getSession() {
        return session;
    }

    public DialogResult getDialog() {
        return dialog;
    }

    public int getqMax() {
        return qMax;
    }

}
