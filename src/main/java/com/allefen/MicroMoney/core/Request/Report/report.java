/*
 * Carries one long under the key sessionID; the field is package-private, not private.
 */
package com.allefen.MicroMoney.core.Request.Report;

import com.fasterxml.jackson.annotation.JsonProperty;

public class report {

    public report(long sessionID) {
        this.sessionID = sessionID;
    }
    @JsonProperty("sessionID")
    long sessionID ;
}
