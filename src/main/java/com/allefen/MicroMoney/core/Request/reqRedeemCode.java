/*
 * Wraps one code string as a JSON body under the key code.
 */
package com.allefen.MicroMoney.core.Request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqRedeemCode {

    @JsonProperty("code")
    String code ;
    public reqRedeemCode(String code) {
        this.code = code;
    }
}
