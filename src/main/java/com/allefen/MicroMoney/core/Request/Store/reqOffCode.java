/*
 * Sends a code string and a shopId string as a JSON body; shopId is held as a string, not a
 * number.
 */
package com.allefen.MicroMoney.core.Request.Store;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqOffCode {


    @JsonProperty("code")
    String code ;
    @JsonProperty("shopId")
    String shopId ;

    public reqOffCode(String code, String shopId) {
        this.code = code;
        this.shopId = shopId;
    }
}
