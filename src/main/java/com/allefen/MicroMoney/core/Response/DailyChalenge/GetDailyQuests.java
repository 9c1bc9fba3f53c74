/*
 * Maps a daily-challenge response: a success flag, an integer time, the list of DailyQuestions, a
 * sessionID string and an optional DialogResult. Jackson fills each private field from the key
 * named in its annotation. Callers read the fields through getters only, so an instance does not
 * change after parsing.
 */
package com.allefen.MicroMoney.core.Response.DailyChalenge;

import com.allefen.MicroMoney.core.Response.Dialog.DialogResult;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class GetDailyQuests {
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("time")
    private int time;

    @JsonProperty("list")
    private List<DailyQuestions> list;
    @JsonProperty("sessionID")
    private String sessionID;

    @JsonProperty("dialog")
    private DialogResult dialog;

    public DialogResult getDialog() {
        return dialog;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getTime() {
        return time;
    }

    public List<DailyQuestions> getList() {
        return list;
    }

    public String getSessionID() {
        return sessionID;
    }
}
