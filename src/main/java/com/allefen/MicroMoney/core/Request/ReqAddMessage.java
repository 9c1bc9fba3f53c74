/*
 * Wraps one text string as a JSON body under the key text.
 */
package com.allefen.MicroMoney.core.Request;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ReqAddMessage {

    @JsonProperty("text")
    String text ;


    public ReqAddMessage(String text) {
        this.text = text;
    }
}
