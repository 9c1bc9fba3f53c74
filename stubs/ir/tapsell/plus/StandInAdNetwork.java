// Stand-in ad network for TapsellPlus: always has a rewarded video, answered on the main thread.
package ir.tapsell.plus;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import ir.tapsell.plus.x.a.AdNetworkImp;
import ir.tapsell.plus.x.a.c;

class StandInAdNetwork extends AdNetworkImp {

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public boolean canRequestAd(Activity activity, l tapsellPlusAdRequestOptions, c callback) {
        return true;
    }

    @Override
    public boolean canShowAd(Activity activity, p ad) {
        return true;
    }

    @Override
    public void requestRewardedVideo(Activity activity, String zoneId, String adId, c callback) {
        handler.post(() -> callback.a.response());
    }

    @Override
    public void showRewardedVideo(Activity activity, String adId, p ad) {
        super.showRewardedVideo(activity, adId, ad);
        AdShowListener listener = showListeners.get(adId);
        // Reports opened, rewarded and closed in one main-thread step without showing any ad.
        // Every request also succeeds at once.
        handler.post(() -> {
            listener.onOpened();
            listener.onRewarded();
            listener.onClosed();
        });
    }
}
