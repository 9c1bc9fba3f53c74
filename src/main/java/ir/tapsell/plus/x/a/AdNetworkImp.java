/*
 * Sends ad requests and ad displays to format-specific hooks after a gate check. requestAd asks
 * canRequestAd, then picks a request method by the option's ad type. showAd asks canShowAd, stores
 * the ad's show listener under its id, then picks a show method. Here both checks return false and
 * the hooks are empty, so nothing is dispatched unless these methods are overridden.
 */
package ir.tapsell.plus.x.a;

import android.app.Activity;
import android.view.ViewGroup;

import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlusBannerType;
import ir.tapsell.plus.h;
import ir.tapsell.plus.l;
import ir.tapsell.plus.model.AdTypeEnum;
import ir.tapsell.plus.p;

import java.util.HashMap;

public class AdNetworkImp {
    protected int mode;
    protected HashMap<String, e> requestListeners = new HashMap<>();
    /**
     * Keyed by ad id and written by showAd; a repeated id replaces the earlier listener.
     */
    protected HashMap<String, AdShowListener> showListeners = new HashMap<>();
    protected HashMap<String, e> loadListeners = new HashMap<>();
    protected g networkConfig;


    /**
     * Refusing every request turns requestAd into a no-op.
     */
    public boolean canRequestAd(Activity activity, l tapsellPlusAdRequestOptions, c callback) {
        return false;
    }


    /**
     * Refusing every show means showAd neither stores a listener nor dispatches.
     */
    public boolean canShowAd(Activity activity, p ad) {
        return false;
    }

    public void requestRewardedVideo(Activity activity, String zoneId, String adId, c callback) {
    }


    public void requestStandardBanner(Activity activity, String tapsellPlusAdModel, ViewGroup adHolder, TapsellPlusBannerType bannerType, String responseId, long expirationTime, c mListener) {

    }

    public void requestInterstitial(Activity activity, String zoneId, String adId, c listener) {

    }

    public void requestNativeBanner(Activity activity, l tapsellPlusAdRequestOptions, String adId, c listener) {


    }

    public void requestAd(Activity activity, l adOption, String requestId, c requestAdListener) {
        h.a(false, "AdNetworkImp", "requestAd");
        if (canRequestAd(activity, adOption, requestAdListener)) {

            // A null type throws NullPointerException from the enum switch; a type with no case
            // requests nothing.
            switch (adOption.c) {
                case REWARDED_VIDEO:
                    // Rewarded video and interstitial pass field b as the zone id; the native
                    // banner gets the whole option.
                    requestRewardedVideo(activity, adOption.b, requestId, requestAdListener);
                    break;
                case NATIVE_BANNER:
                    requestNativeBanner(activity, adOption, requestId, requestAdListener);
                    break;
                case STANDARD_BANNER:
                    requestStandardBanner(
                            activity,
                            adOption.b,
                            adOption.d,
                            adOption.e,
                            requestId,
                            adOption.g,
                            requestAdListener
                    );
                    break;
                case INTERSTITIAL:
                    requestInterstitial(activity, adOption.b, requestId, requestAdListener);
                    break;
            }
        }
    }

    public void showNativeBanner(Activity activity, String tapsellPlusAdModel, p ad) {

    }


    public void showInterstitial(Activity activity, String adId, p ad) {


    }

    public void showRewardedVideo(Activity activity, String adId, p ad) {
        h.a(false, "AdNetworkImp", "showRewardedVideo");
    }

    public void showAd(Activity activity, p ad, String adId, AdTypeEnum adType) {
        h.a(false, "AdNetworkImp", "showAd");
        if (canShowAd(activity, ad)) {
            // This is stored before the type switch, so a standard banner or other unmatched type
            // keeps its listener but gets no show call.
            showListeners.put(adId, ad.a);
            switch (adType) {
                case REWARDED_VIDEO:
                    showRewardedVideo(activity, adId, ad);
                    break;
                case INTERSTITIAL:
                    showInterstitial(activity, adId, ad);
                    break;
                case NATIVE_BANNER:
                    showNativeBanner(activity, adId, ad);
                    break;
            }
        }
    }
}
