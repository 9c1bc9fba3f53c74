/*
 * Maps a gift response: a success flag, a type and a message, an image URL, a prize type with an
 * integer prize value, and two action strings, strAction and action. Jackson sets every field from
 * its annotated key, and callers read them through getters only.
 */
package com.allefen.MicroMoney.core.Response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class getLogoGift {
    @JsonProperty("success")
    private boolean success;
    @JsonProperty("type")
    private String type;
    @JsonProperty("message")
    private String message;
    @JsonProperty("imgUrl")
    private String imgUrl;
    @JsonProperty("prizeType")
    private String prizeType;
    /**
     * Stays 0 when the key is absent.
     */
    @JsonProperty("prizeVal")
    private int prizeVal;
    @JsonProperty("strAction")
    private String strAction;
    @JsonProperty("action")
    private String action;

    public String getStrAction() {
        return strAction;
    }

    public String getAction() {
        return action;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPrizeType() {
        return prizeType;
    }

    public int getPrizeVal() {
        return prizeVal;
    }

}
