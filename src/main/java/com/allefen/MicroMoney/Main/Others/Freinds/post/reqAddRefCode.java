/*
 * Request body holding a referral code, written by Jackson under the JSON key refCode.
 */
package com.allefen.MicroMoney.Main.Others.Freinds.post;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqAddRefCode {

    public reqAddRefCode(String refCode){
        this.refCode = refCode;
    }

    @JsonProperty("refCode")
    String refCode;



}
