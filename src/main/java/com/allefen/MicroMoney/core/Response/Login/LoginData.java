/*
 * Holds the account state sent at login: counters, profile fields, reward progress, video data,
 * flags and texts. Jackson fills the fields from JSON keys. Field initializers act as defaults for
 * keys that the response leaves out. Every field is read-only except money, which has a setter.
 */
package com.allefen.MicroMoney.core.Response.Login;

import com.allefen.MicroMoney.core.Response.Raygan.VideoItem;
import com.fasterxml.jackson.annotation.JsonProperty;

public class LoginData {


    /**
     * Jackson starts from a newly built object and sets only the keys it finds, so these initial
     * values remain when a key is absent. For example, JSON without "life" leaves life at 0.
     */
    @JsonProperty("life")
    private int life = 0;
    @JsonProperty("ticket")
    private int ticket = 0;
    @JsonProperty("golden")
    private int golden = 0;
    @JsonProperty("rank")
    private int rank = 0;
    /**
     * The name falls back to "Unknows" when the JSON has no "name" key.
     */
    @JsonProperty("name")
    private String name = "Unknows";
    @JsonProperty("totalRewards")
    private int totalRewards = 0;
    @JsonProperty("avatar")
    private String avatar = "";
    /**
     * This stays null unless the response includes "reward", so callers of getReward must check
     * for null.
     */
    @JsonProperty("reward")
    private RewardItem reward = null;
    /**
     * Stays null when the response has no "video" key.
     */
    @JsonProperty("video")
    private VideoItem video = null;
    /**
     * Defaults to true, so the flag is on unless the JSON sets it to false.
     */
    @JsonProperty("shopOff")
    private boolean shopOff = true;
    @JsonProperty("money")
    private int money;
    @JsonProperty("bz")
    private int bz;
    @JsonProperty("link")
    private String link;
    @JsonProperty("totalRewards2")
    private String totalRewards2;

    @JsonProperty("startIcon")
    private  String startIcon;

    @JsonProperty("mobile")
    private String mobile;
    @JsonProperty("rollDaily")
    private boolean rollDaily;

    @JsonProperty("lastSupportID")
    private int lastSupportID;

    @JsonProperty("rules")
    private  int rules;


    @JsonProperty("texts")
    private Texts texts;




    public int getRules() {
        return rules;
    }




    public boolean isRollDaily() {
        return rollDaily;
    }

    public int getLastSupportID() {
        return lastSupportID;
    }

    public Texts getTexts() {
        return texts;
    }

    public int getLife() {
        return life;
    }

    public int getMoney() {
        return money;
    }

    /**
     * The only setter, so money can change after parsing while every other value stays as it was
     * parsed.
     */
    public void setMoney(int money) {
        this.money = money;
    }

    public int getRank() {
        return rank;
    }

    public int getTicket() {
        return ticket;
    }

    public String getName() {
        return name;
    }


    public RewardItem getReward() {
        return reward;
    }

    public int getTotalRewards() {
        return totalRewards;
    }

    public String getAvatar() {
        return avatar;
    }

    public VideoItem getVideo(){ return  this.video;}


    public boolean isShopOff() {
        return shopOff;
    }

    public int getBz() {
        return bz;
    }

    public int getGolden() {
        return golden;
    }

    public String getTotalRewards2() {
        return totalRewards2;
    }

    public String getStartIcon() {
        return startIcon;
    }

    public String getMobile() {
        return mobile;
    }

    public String getLink() {
        return link;
    }
}
