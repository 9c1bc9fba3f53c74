/*
 * Wraps one type string as a JSON body under the key type.
 */
package com.allefen.MicroMoney.core.Request.Wallet;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqChange {

    @JsonProperty("type")
    String type ;

    public reqChange(String type) {
        this.type = type;
    }
}
