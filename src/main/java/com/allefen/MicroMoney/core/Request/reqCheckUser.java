/*
 * Wraps a mobile string as a JSON body under the key mobile, the same shape as ReqMobile.
 */
package com.allefen.MicroMoney.core.Request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqCheckUser {


    public reqCheckUser(String mobile) {
        this.mobile = mobile;
    }

    @JsonProperty("mobile")
    private String mobile;

}
