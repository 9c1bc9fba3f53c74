/*
 * Progress block for the session key of Free_Result: an active flag, a reward type string, current
 * and all counts, and an int reward. For example, with current 2 and all 5, getCurrent returns 2
 * and getAll returns 5; no ratio is computed here.
 */
package com.allefen.MicroMoney.core.Response.Raygan;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SessionItem
{

    @JsonProperty("active")
    private boolean active;

    @JsonProperty("rewardType")
    private String rewardType;

    @JsonProperty("current")
    private int current;

    @JsonProperty("all")
    private int all;

    @JsonProperty("reward")
    private int reward;

    public boolean isActive() {
        return active;
    }

    public String getRewardType() {
        return rewardType;
    }

    public int getCurrent() {
        return current;
    }

    public int getAll() {
        return all;
    }

    public int getReward() {
        return reward;
    }

}
