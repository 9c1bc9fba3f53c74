/*
 * Wraps a single long as a JSON body under the key id.
 */
package com.allefen.MicroMoney.core.Request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqID {
    @JsonProperty("id")
    private long id ;
    public ReqID(long id) {
        this.id = id;
    }


}
