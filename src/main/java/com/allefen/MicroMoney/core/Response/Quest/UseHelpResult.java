/*
 * Reply to a help request: a success flag, an int time and a list of AudItem entries. HelpsItem
 * uses the same two keys as booleans, while here time is a number and aud is a list, which is null
 * if absent.
 */
package com.allefen.MicroMoney.core.Response.Quest;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class UseHelpResult
{

    @JsonProperty("success")
    private boolean success;

    @JsonProperty("time")
    private int time;

    @JsonProperty("aud")
    private List<AudItem> aud;


    public boolean isSuccess() {
        return success;
    }

    public int getTime() {
        return time;
    }

    public List<AudItem> getAud() {
        return aud;
    }

}
