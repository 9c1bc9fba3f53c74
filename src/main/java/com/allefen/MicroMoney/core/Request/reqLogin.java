/*
 * Holds only a mobile string under the key mobile, with none of the extra fields of
 * Login.ReqLogin.
 */
package com.allefen.MicroMoney.core.Request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqLogin {

    public reqLogin(String mobile) {
        this.mobile = mobile;
    }

    @JsonProperty("mobile")
    private String mobile;
}
