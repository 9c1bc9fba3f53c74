/*
 * Maps one leaderboard row with a url, a won value kept as a string, an integer pos and a name.
 * Absent keys leave the strings null and pos at 0.
 */
package com.allefen.MicroMoney.core.Response;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ItemLeaderBorder
{
    @JsonProperty("url")
    private String url;
    @JsonProperty("won")
    private String won;
    @JsonProperty("pos")
    private int pos;

    @JsonProperty("name")
    private String name;

    public String getName()
    {
        return name;
    }

    public String getUrl()
    {
        return url;
    }

    public String getWon()
    {
        return won;
    }

    public int getPos()
    {
        return pos;
    }



}
