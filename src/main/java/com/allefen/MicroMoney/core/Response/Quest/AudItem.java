/*
 * Jackson target for one entry of the aud list in UseHelpResult: a long id and an int perc, each 0
 * when its key is absent.
 */
package com.allefen.MicroMoney.core.Response.Quest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AudItem
{

    @JsonProperty("id")
    private long id;
    @JsonProperty("perc")
    private int perc;

    public long getId() {
        return id;
    }

    public int getPerc() {
        return perc;
    }

}
