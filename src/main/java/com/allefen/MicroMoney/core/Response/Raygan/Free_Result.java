/*
 * Collects one reply's worth of data as Jackson reads it: a list of ads, an optional dialog, an
 * int referral reward, a string train reward, video and session progress objects, login data and
 * dailyGiftSec. Nested objects and the list are null when their keys are absent, and the ints
 * default to 0.
 */
package com.allefen.MicroMoney.core.Response.Raygan;

import com.allefen.MicroMoney.core.Response.Dialog.DialogResult;
import com.allefen.MicroMoney.core.Response.Login.LoginData;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Free_Result
{

    /**
     * The JSON key is ad, while the field and getter say adItems. Renaming the field keeps the
     * binding only as long as the annotation still says ad.
     */
    @JsonProperty("ad")
    private List<AdItems> adItems;

    @JsonProperty("dialog")
    private DialogResult dialog;

    @JsonProperty("refReward")
    private int refReward;

    @JsonProperty("trainReward")
    private String trainReward;

    /**
     * The video and session keys each map to a single object, not a list, even though the getter
     * names are plural.
     */
    @JsonProperty("video")
    private VideoItem videoItems;

    @JsonProperty("session")
    private SessionItem sessionItems;

    @JsonProperty("loginData")
    private LoginData loginData;

    @JsonProperty("dailyGiftSec")
    private int dailyGiftSec;

    public List<AdItems> getAdItems()
    {
        return adItems;
    }

    public DialogResult getDialog()
    {
        return dialog;
    }

    public int getRefReward()
    {
        return refReward;
    }

    public String getTrainReward()
    {
        return trainReward;
    }

    public VideoItem getVideoItems()
    {
        return videoItems;
    }

    public SessionItem getSessionItems()
    {
        return sessionItems;
    }

    public LoginData getLoginData()
    {
        return loginData;
    }

    public int getDailyGiftSec()
    {
        return dailyGiftSec;
    }

    /**
     * This is the only setter in the class, so calling code can change dailyGiftSec after parsing,
     * unlike every other field.
     */
    public void setDailyGiftSec(int dailyGiftSec)
    {
        this.dailyGiftSec = dailyGiftSec;
    }

}
