/*
 * Holds one message, either parsed from JSON (text, timestamp, answer, button text and action) or
 * built in code as a text message or an image message. The image URI has no JSON key, so only the
 * timestamp-and-Uri constructor sets it.
 */
package com.allefen.MicroMoney.core.Response.Messanger;

import android.net.Uri;

import com.fasterxml.jackson.annotation.JsonProperty;

public class GetMessage_Item {
    @JsonProperty("text")
    private String text;
    @JsonProperty("timestamp")
    private String timestamp;
    @JsonProperty("answer")
    private int answer;

    @JsonProperty("btnText")
    private String btnText;
    @JsonProperty("btnAction")
    private String btnAction;

    public String getBtnText() {
        return btnText;
    }

    public String getBtnAction() {
        return btnAction;
    }

    Uri imageUri;

    /**
     * Jackson needs this no-arg constructor because the class also declares constructors with
     * arguments.
     */
    public GetMessage_Item(){};

    public Uri getImageUri(){return this.imageUri;}

    /**
     * Builds a text message. The right side of the imageUri assignment refers to the field itself,
     * so imageUri stays null.
     */
    public GetMessage_Item(String text, String timestamp) {
        this.text = text;
        this.timestamp = timestamp;
        this.imageUri=imageUri;
    }

    /**
     * Builds an image message, leaving text null and answer 0.
     */
    public  GetMessage_Item(String timestamp,Uri imageUri){
        this.timestamp=timestamp;
        this.imageUri=imageUri;
    }

    public String getText() {
        return text;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getAnswer(){
        return this.answer;
    }
}
