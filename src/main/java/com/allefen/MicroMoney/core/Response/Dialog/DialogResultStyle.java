/*
 * Holds a dialog's visual settings from JSON: a url, text, button value and label, and two
 * background values. Each one is kept as a raw string with no parsing or checks, and a key missing
 * from the JSON leaves its getter returning null.
 */
package com.allefen.MicroMoney.core.Response.Dialog;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DialogResultStyle {
    @JsonProperty("url")
    private String url;
    @JsonProperty("text")
    private String text;
    @JsonProperty("btn")
    private String btn;
    @JsonProperty("btnText")
    private String btnText;
    @JsonProperty("backgroundEnd")
    private String backgroundEnd;
    @JsonProperty("backgroundStart")
    private String backgroundStart;

    public String getUrl(){
        return url;
    }

    public String getText(){
        return text;
    }

    public String getBtn(){
        return btn;
    }

    public String getBtnText(){
        return btnText;
    }

    public String getBackgroundEnd(){
        return backgroundEnd;
    }

    public String getBackgroundStart(){
        return backgroundStart;
    }
}
