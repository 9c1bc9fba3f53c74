/*
 * Reads the data key as a list of intro_item entries, which is null when the key is absent.
 */
package com.allefen.MicroMoney.core.Response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class getIntro {
    @JsonProperty("data")
    private List<intro_item> data;

    public List<intro_item> getData() {
        return data;
    }
}
