/*
 * Wraps a long session id under the key session, the same shape as ReqSendSession.
 */
package com.allefen.MicroMoney.core.Request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqReplace {

    public reqReplace(long session) {
        this.session = session;
    }

    @JsonProperty("session")
    long session ;

}
