/*
 * Holds a single seconds value from the JSON key "sec", which is 0 when the key is absent.
 */
package com.allefen.MicroMoney.core.Response.Main;

import com.fasterxml.jackson.annotation.JsonProperty;

public class prize_timer {
    @JsonProperty("sec")
    private  int sec;

    public int getSec(){
        return sec;
    }
}
