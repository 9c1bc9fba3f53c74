/*
 * Holds the caller's leaderboard position as an int rank and the sum as a string.
 */
package com.allefen.MicroMoney.core.Response.LeaderBoard;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SelfLeaderBoard {
    @JsonProperty("rank")
    private int rank;
    @JsonProperty("sum")
    private   String sum;

    public int getRank(){
        return  rank;
    }

    public String getSum(){
        return  sum;
    }



}
