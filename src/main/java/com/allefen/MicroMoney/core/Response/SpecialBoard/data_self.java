package com.allefen.MicroMoney.core.Response.SpecialBoard;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The player's own row of a special league. "try" is a Java keyword, so the field is tryy.
 */
public class data_self {
    @JsonProperty("name")
    private String name;
    @JsonProperty("try")
    private int tryy;
    @JsonProperty("point")
    private int point;
    @JsonProperty("pos")
    private int pos;
    @JsonProperty("avatar")
    private String avatar;

    public String getName() {
        return name;
    }

    public int getTryy() {
        return tryy;
    }

    public int getPoint() {
        return point;
    }

    public int getPos() {
        return pos;
    }

    public String getAvatar() {
        return avatar;
    }
}
