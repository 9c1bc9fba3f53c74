/*
 * Holds one history entry, filled either by Jackson from JSON or by the five-argument constructor.
 * Date, prize and win count are set only from JSON; the constructor sets question number, image,
 * category, won flag and won text.
 */
package com.allefen.MicroMoney.core.Response.History;

import com.fasterxml.jackson.annotation.JsonProperty;

public class HistoryItem {

    @JsonProperty("date")
    private  String date;
    @JsonProperty("prize")
    private String prize;
    @JsonProperty("winCount")
    private String winCount;
    @JsonProperty("qNum")
    private  int qNum;
    @JsonProperty("image")
    private String image;
    @JsonProperty("cat")
    private String cat;
    @JsonProperty("won")
    private int won;
    @JsonProperty("wonText")
    private String wonText;

    /**
     * Jackson needs this no-arg constructor because the class also declares a constructor with
     * arguments.
     */
    public HistoryItem() {
    }
    /**
     * Builds an entry in code without JSON, so date, prize and winCount stay null.
     */
    public HistoryItem(int qNum, String image, String cat, int won,String wonText) {
        this.qNum = qNum;
        this.image = image;
        this.cat = cat;
        this.won = won;
        this.wonText=wonText;
    }



    public String getDate() {
        return date;
    }

    public int getqNum() {
        return qNum;
    }

    /**
     * Returns the won value as an int, 0 when the JSON has no "won" key.
     */
    public int getWon() {
        return won;
    }

    public String getCat() {
        return cat;
    }

    public String getImage() {
        return image;
    }

    public String getWonText() {
        return wonText;
    }

    public String getPrize() {
        return prize;
    }

    public String getWinCount() {
        return winCount;
    }

}
