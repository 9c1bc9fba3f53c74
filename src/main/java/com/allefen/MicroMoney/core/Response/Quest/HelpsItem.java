/*
 * Two boolean flags, time and aud, read from the helps object of GetQuestResult. Each is false
 * when its key is missing.
 */
package com.allefen.MicroMoney.core.Response.Quest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class HelpsItem {

    @JsonProperty("time")
    private boolean time;

    @JsonProperty("aud")
    private boolean aud;

    public boolean isAud() {
        return aud;
    }

    public boolean isTime() {
        return time;
    }
}
