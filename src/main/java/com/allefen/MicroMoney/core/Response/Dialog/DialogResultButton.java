/*
 * Holds the label and action string of one dialog button, read from the JSON keys "text" and
 * "action".
 */
package com.allefen.MicroMoney.core.Response.Dialog;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DialogResultButton {
    @JsonProperty("text")
    private String text;
    @JsonProperty("action")
    private String action;


    public String getText(){
        return  text;
    }

    public String getAction(){
        return action;
    }
}
