/*
 * Holds a special league's name and its cat value, which Jackson fills from the reply's JSON keys.
 */
package com.allefen.MicroMoney.core.Response.SpecialBoard;

import com.fasterxml.jackson.annotation.JsonProperty;

public class data_info {
    @JsonProperty("name")
    private String name;
    @JsonProperty("cat")
    private String cat;

    public String getName() {
        return name;
    }

    public String getCat() {
        return cat;
    }
}
