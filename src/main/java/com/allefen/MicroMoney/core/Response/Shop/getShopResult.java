/*
 * Reply for the shop request. It holds a dialog, login data and game and video counter and reward
 * strings. It also holds three product lists of object_items (ticket, life, golden), each with its
 * own description, plus a shopBanner, a roll flag and a default string. Jackson sets every private
 * field from its @JsonProperty key, and the getters only return them, so their placement between
 * field declarations has no effect. A missing key leaves its field null.
 */
package com.allefen.MicroMoney.core.Response.Shop;

import com.allefen.MicroMoney.core.Response.Dialog.DialogResult;
import com.allefen.MicroMoney.core.Response.Login.LoginData;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class getShopResult {
    @JsonProperty("dialog")
    private DialogResult dialog;

    /**
     * These keys start with a capital letter, for example "GameCountL" and "GameCurentL". Jackson
     * matches them exactly, so the annotation text must keep the JSON spelling.
     */
    @JsonProperty("GameCountL")
    private String GameCountL;

    public String getGameCountL() {
        return GameCountL;
    }

    public String getGameCurentL() {
        return GameCurentL;
    }

    public String getVideoCountT() {
        return VideoCountT;
    }

    public String getVideoCurentT() {
        return VideoCurentT;
    }

    public String getGameRewardL() {
        return GameRewardL;
    }

    public String getVideoRewardT() {
        return VideoRewardT;
    }

    public String getTextRef() {
        return textRef;
    }

    public List<object_items> getTicket() {
        return ticket;
    }

    public List<object_items> getLife() {
        return life;
    }

    public String getTicketDesc() {
        return ticketDesc;
    }

    public String getLifeDesc() {
        return lifeDesc;
    }

    @JsonProperty("GameCurentL")
    private String GameCurentL;

    @JsonProperty("VideoCountT")
    private String VideoCountT;


    @JsonProperty("VideoCurentT")
    private String VideoCurentT;

    @JsonProperty("GameRewardL")
    private String GameRewardL;


    @JsonProperty("VideoRewardT")
    private String VideoRewardT;

    public LoginData getLoginData() {
        return loginData;
    }

    @JsonProperty("loginData")
    private LoginData loginData;

    public DialogResult getDialog() {
        return dialog;
    }

    @JsonProperty("textRef")
    private String textRef;

    /**
     * The flag is a boxed Boolean, so this returns null when "rollShow" is absent, and unboxing it
     * into a primitive boolean would then throw a NullPointerException.
     */
    public Boolean isRollShow() {
        return rollShow;
    }

    @JsonProperty("rollShow")
    private Boolean rollShow;

    /**
     * The ticket, life and golden lists match the ticket, life and golden entries of shopBanner
     * and the ticketDesc, lifeDesc and goldenDesc strings.
     */
    @JsonProperty("ticket")
    private List<object_items> ticket;
    @JsonProperty("life")
    private List<object_items> life;

    @JsonProperty("golden")
    private List<object_items> golden;

    public List<object_items> getGolden() {
        return golden;
    }

    public String getGoldenDesc() {
        return goldenDesc;
    }

    public shopBanner getBanner() {
        return banner;
    }

    public String getDefaultt() {
        return defaultt;
    }

    @JsonProperty("ticketDesc")
    private String ticketDesc;
    @JsonProperty("lifeDesc")
    private String lifeDesc;

    @JsonProperty("goldenDesc")
    private String goldenDesc;

    @JsonProperty("banner")
    private shopBanner banner;

    /**
     * "default" is a Java keyword and cannot name a field, so the field is called defaultt and the
     * annotation maps the JSON key onto it.
     */
    @JsonProperty("default")
    private String defaultt;
}
