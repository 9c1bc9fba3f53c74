/*
 * Wraps a session under the key session, held as an int rather than the long used elsewhere.
 */
package com.allefen.MicroMoney.core.Request.speedyQuest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqSpeedy {
    public reqSpeedy(int session) {
        this.session = session;
    }

    @JsonProperty("session")
    int session ;
}
