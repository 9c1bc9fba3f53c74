/*
 * Wraps one type string as a JSON body under the key type.
 */
package com.allefen.MicroMoney.core.Request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqMatniAd {
    @JsonProperty("type")
    private String type ;

    public ReqMatniAd(String type ) {
        this.type = type;
    }
}
