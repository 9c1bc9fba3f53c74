package com.allefen.MicroMoney.core.Response.speedy;

import com.allefen.MicroMoney.core.Request.speedyQuest.speedyResult;
import com.allefen.MicroMoney.core.Response.GlobalResultwithSecessAndDialog;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply of session/new for a speedy league; session is a numeric string.
 */
public class newSeesion extends GlobalResultwithSecessAndDialog {
    @JsonProperty("session")
    private String session;
    @JsonProperty("speedy")
    private speedyResult speedy;

    public String getSession() {
        return session;
    }

    public speedyResult getSpeedy() {
        return speedy;
    }
}
