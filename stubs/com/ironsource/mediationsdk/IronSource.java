// Stand-in for the IronSource mediation SDK: it never has an ad.
package com.ironsource.mediationsdk;

import android.app.Activity;

import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource {

    public enum AD_UNIT {
        REWARDED_VIDEO
    }

    public static void init(Activity activity, String appKey, AD_UNIT... adUnits) {
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
    }

    public static boolean isRewardedVideoAvailable() {
        return false;
    }

    public static void showRewardedVideo() {
    }
}
