/*
 * Progress block for the video key of Free_Result. It is like SessionItem but has lockedSec
 * instead of active. Every number is an int that defaults to 0 when its key is missing, so a
 * missing lockedSec reads the same as 0 seconds.
 */
package com.allefen.MicroMoney.core.Response.Raygan;

import com.fasterxml.jackson.annotation.JsonProperty;

public class VideoItem
{

    @JsonProperty("rewardType")
    private String rewardType;

    @JsonProperty("current")
    private int current;

    @JsonProperty("all")
    private int all;

    @JsonProperty("reward")
    private int reward;

    @JsonProperty("lockedSec")
    private int lockedSec;

    public String getRewardType()
    {
        return rewardType;
    }

    public int getCurrent()
    {
        return current;
    }

    public int getAll()
    {
        return all;
    }

    public int getReward()
    {
        return reward;
    }

    public int getLockedSec()
    {
        return lockedSec;
    }

}
