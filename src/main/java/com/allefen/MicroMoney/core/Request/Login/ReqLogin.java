/*
 * Login request body with mobile, code, name and refCode strings plus a nested ReqInfo, written by
 * Jackson under those keys.
 */
package com.allefen.MicroMoney.core.Request.Login;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqLogin {
    /**
     * Sets only mobile; code, name, refCode and info stay null.
     */
    public ReqLogin(String mobile) {
        this.mobile = mobile;
    }

    public ReqLogin(String mobile, String code, String name, String refCode ) {
        this.mobile = mobile;
        this.code = code;
        this.name = name;
        this.refCode = refCode;
        // Building ReqInfo here reads the push ids at the moment this request is created.
        info = new ReqInfo();
    }

    @JsonProperty("mobile")
    private String mobile;

    @JsonProperty("code")
    private String code;

    @JsonProperty("name")
    private String name;

    @JsonProperty("refCode")
    private String refCode;

    @JsonProperty("info")
    private ReqInfo info;



}
