/*
 * Holds three type/value pairs, one for each registration step: entering the name, the mobile
 * number and the code. Jackson sets the private fields by their JSON keys, and the class only
 * exposes getters.
 */
package com.allefen.MicroMoney.core.Response.Login;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Registration reward texts: each *_type names the reward ("t…" ticket, "g…" golden, "TOM" toman)
 * and each *_val is the text shown.
 */
public class Texts {
    /**
     * Each field keeps its JSON key as its Java name, so the getters read getEnter_name_type and
     * so on.
     */
    @JsonProperty("enter_name_type")
    private String enter_name_type;
    @JsonProperty("enter_name_val")
    private String enter_name_val;
    @JsonProperty("enter_mobile_type")
    private String enter_mobile_type;
    @JsonProperty("enter_mobile_val")
    private String enter_mobile_val;
    @JsonProperty("enter_code_type")
    private String enter_code_type;
    @JsonProperty("enter_code_val")
    private String enter_code_val;

    public String getEnter_name_type() {
        return enter_name_type;
    }

    public String getEnter_name_val() {
        return enter_name_val;
    }

    public String getEnter_mobile_type() {
        return enter_mobile_type;
    }

    public String getEnter_mobile_val() {
        return enter_mobile_val;
    }

    public String getEnter_code_type() {
        return enter_code_type;
    }

    public String getEnter_code_val() {
        return enter_code_val;
    }
}
