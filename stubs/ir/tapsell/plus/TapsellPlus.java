// Stand-in for the Tapsell Plus ad SDK 1.x (zone-id API): its rewarded video is always there (see StandInAdNetwork).
package ir.tapsell.plus;

import android.app.Activity;

import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.x.a.AdNetworkImp;
import ir.tapsell.plus.x.a.c;

public class TapsellPlus {

    private static final AdNetworkImp network = new StandInAdNetwork();

    public static void initialize(Activity activity, String appKey) {
    }

    public static void requestRewardedVideo(Activity activity, String zoneId, AdRequestCallback callback) {
        l options = new l();
        options.b = zoneId;
        options.c = AdTypeEnum.REWARDED_VIDEO;
        network.requestAd(activity, options, zoneId, new c(callback));
    }

    public static void showAd(Activity activity, String zoneId, AdShowListener listener) {
        p ad = new p();
        ad.a = listener;
        network.showAd(activity, ad, zoneId, AdTypeEnum.REWARDED_VIDEO);
    }
}
