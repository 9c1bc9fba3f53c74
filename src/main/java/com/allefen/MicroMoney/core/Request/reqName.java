/*
 * Wraps one name string as a JSON body under the key name.
 */
package com.allefen.MicroMoney.core.Request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class reqName {

    @JsonProperty("name")
    private String name ;
    public reqName(String name) {
        this.name = name;
    }

}
