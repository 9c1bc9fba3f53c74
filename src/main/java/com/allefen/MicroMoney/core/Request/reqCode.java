/*
 * Carries mobile, name and code strings as a JSON body and, unlike most request classes here,
 * exposes them through getters.
 */
package com.allefen.MicroMoney.core.Request;

import com.fasterxml.jackson.annotation.JsonProperty;

public  class reqCode {
    @JsonProperty("mobile")
    private String mobile;
    @JsonProperty("name")
    private String name;
    @JsonProperty("code")
    private String code;

    /**
     * The parameter order is mobile, name, code, which differs from the mobile, code, name order
     * of Login.ReqLogin.
     */
    public reqCode(String mobile, String name,String code) {
        this.mobile = mobile;
        this.name = name;
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }
}
