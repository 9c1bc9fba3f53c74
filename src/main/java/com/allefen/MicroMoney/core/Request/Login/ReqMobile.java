/*
 * Wraps a single mobile string as a JSON body under the key mobile.
 */
package com.allefen.MicroMoney.core.Request.Login;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqMobile {
    public ReqMobile(String mobile) {
        this.mobile = mobile;
    }

    @JsonProperty("mobile")
    private String mobile;
}
