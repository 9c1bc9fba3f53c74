/*
 * Wraps a long under the key id, giving the same JSON as ReqID.
 */
package com.allefen.MicroMoney.core.Request.speedyQuest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqNewSession {

    public reqNewSession(long id) {
        this.id = id;
    }

    @JsonProperty("id")
    private long id;


}
