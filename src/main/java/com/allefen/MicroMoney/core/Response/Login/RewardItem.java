/*
 * Holds reward progress counters as three ints, each 0 when its JSON key is absent.
 */
package com.allefen.MicroMoney.core.Response.Login;

import com.fasterxml.jackson.annotation.JsonProperty;

public class RewardItem {
    @JsonProperty("gameCount")
    private int gameCount;
    @JsonProperty("gameCurent")
    private int gameCurent;
    @JsonProperty("rewardGameCount")
    private int rewardGameCount;

    public int getGameCount() {
        return gameCount;
    }

    public int getGameCurent() {
        return gameCurent;
    }

    public int getRewardGameCount() {
        return rewardGameCount;
    }
}
