/*
 * Wraps one long session id as a JSON body under the key session.
 */
package com.allefen.MicroMoney.core.Request.Quest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqSendSession {



    public ReqSendSession(long session) {
        this.session = session;
    }

    @JsonProperty("session")
    private long session;
    }
