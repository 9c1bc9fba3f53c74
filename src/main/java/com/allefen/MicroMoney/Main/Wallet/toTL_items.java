/*
 * Holds a conversion prompt's message and button text, read from JSON keys of the same names.
 */
package com.allefen.MicroMoney.Main.Wallet;

import com.fasterxml.jackson.annotation.JsonProperty;

public class toTL_items {

    public String getMessage() {
        return message;
    }

    public String getBtnText() {
        return btnText;
    }

    @JsonProperty("message")
    private String message;

    @JsonProperty("btnText")
    private String btnText;


}
