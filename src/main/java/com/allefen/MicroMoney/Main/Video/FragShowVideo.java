/*
 * Plays one rewarded video ad for a mVideoParent, trying one provider and falling back to the
 * other. Tapsell goes first when isTapsell is set, and IronSource goes first otherwise; an error
 * is reported once the second has failed. SetParent and isFreeIsTapsell must be called before the
 * view is created, because onCreateView starts the attempt. Each attempt stores its fallback in
 * masterWhoFirst and arms a timeout. The shared flags isOpen, isClose and inSee decide whether a
 * close counts as success, cancel or failure. Each outcome is posted to the main thread, told to
 * the parent, and the parent becomes the current fragment again.
 */
package com.allefen.MicroMoney.Main.Video;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.mProgress;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import ir.tapsell.plus.AdRequestCallback;
import ir.tapsell.plus.AdShowListener;
import ir.tapsell.plus.TapsellPlus;

public class FragShowVideo extends mFragment {

    View parent;
    mVideoParent VIDEO_PARENT;
    /**
     * This zone is passed to both requestRewardedVideo and showAd; isFreeIsTapsell may swap it for
     * freeVideoToken.
     */
    String videoToken = "YOUR_TAPSELL_ZONE_ID";
    String freeVideoToken = "YOUR_TAPSELL_ZONE_ID";
    /**
     * Holds the fallback of the most recent attempt. Tapsell callbacks ignore themselves once it
     * points to a newer attempt, and the timeout calls whatever it holds when it fires.
     */
    WhoFirst masterWhoFirst;
    /**
     * Each attempt overwrites this with its own provider, so the parent is told which one produced
     * the result.
     */
    boolean isTapsell = false;
    boolean isClose = false;
    /**
     * Set once an ad opens or the attempt has ended. The timeout runs the fallback only while it
     * is still false.
     */
    boolean isOpen = false;
    /**
     * A reward callback sets this; a close with it set counts as success.
     */
    boolean inSee = false;

    public FragShowVideo SetParent(mVideoParent parent) {
        VIDEO_PARENT = parent;
        return this;
    }

    public FragShowVideo isFreeIsTapsell(boolean isFree, boolean isTab) {
        // For example, isFreeIsTapsell(true, false) switches to the free zone and starts with
        // IronSource.
        if (isFree) videoToken = freeVideoToken;
        isTapsell = isTab;

        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.frag_show_video, container, false);
        parent = view;

        ((mProgress) view.findViewById(R.id.mProgress)).sendReq();

        // Each chain nests the second provider inside the first one's WhoFirst. Only the second
        // provider's failure reaches FragShowVideo.OnErrorVideo.
        if (isTapsell) OnTapsellShowVideo(new WhoFirst() {
            @Override
            public void OnErrorVideo() {
                OnIronSource(new WhoFirst() {
                    @Override
                    public void OnErrorVideo() {
                        FragShowVideo.this.OnErrorVideo();
                    }
                });
            }
        });
        else OnIronSource(new WhoFirst() {
            @Override
            public void OnErrorVideo() {
                OnTapsellShowVideo(new WhoFirst() {
                    @Override
                    public void OnErrorVideo() {
                        FragShowVideo.this.OnErrorVideo();
                    }
                });
            }
        });

        return view;
    }

    private void OnTimeOut() {
        // The delay of 150000 ms is 150 seconds. Timers are never cancelled, so each attempt's
        // timer reads masterWhoFirst at the moment it fires.
        Handler h = new Handler(Looper.myLooper());
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isOpen) masterWhoFirst.OnErrorVideo();
            }
        }, 150000);
    }

    private void OnSucceedVideo() {
        // Posting to the main looper moves the parent callback and the fragment switch onto the UI
        // thread, whichever thread the ad SDK called from.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                VIDEO_PARENT.mSucceedVideo(isTapsell);
                MainActivity.getGlobal().OnHideVideo();
                MainActivity.getGlobal().setCurrentFragment(VIDEO_PARENT);
            }
        });
    }

    private void OnErrorVideo() {
        // Setting both flags drops a late Tapsell response and turns any pending timeout into a
        // no-op.
        isClose = true;
        isOpen = true;

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                VIDEO_PARENT.mErrorVideo(isTapsell);
                MainActivity.getGlobal().OnHideVideo();
                MainActivity.getGlobal().setCurrentFragment(VIDEO_PARENT);
            }
        });
    }

    private void OnNotFinishVideo() {
        isClose = true;
        isOpen = true;

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                VIDEO_PARENT.mNotFinishVideo(isTapsell);
                MainActivity.getGlobal().OnHideVideo();
                MainActivity.getGlobal().setCurrentFragment(VIDEO_PARENT);
            }
        });
    }

    public void OnTapsellShowVideo(WhoFirst whoFirst) {
        masterWhoFirst = whoFirst;
        OnTimeOut();
        isTapsell = true;

        TapsellPlus.requestRewardedVideo(MainActivity.getGlobal(), videoToken, new AdRequestCallback() {
            @Override
            public void response() {
                // If this attempt was already given up, or its timeout moved on to the other
                // provider, the ad is not shown.
                if (isClose || masterWhoFirst != whoFirst) return;
                TapsellPlus.showAd(MainActivity.getGlobal(), videoToken, new AdShowListener() {
                    @Override
                    public void onOpened() {
                        isOpen = true;
                    }

                    @Override
                    public void onClosed() {
                        // A close after a reward counts as success; a close without one is
                        // reported as not finished.
                        if (inSee) OnSucceedVideo();
                        else OnNotFinishVideo();
                    }

                    @Override
                    public void onRewarded() {
                        inSee = true;
                    }

                    @Override
                    public void onError(String s) {
                        whoFirst.OnErrorVideo();
                    }
                });
            }

            @Override
            public void error(String s) {
                // A request error falls back only if no newer attempt has taken over, for example
                // after the timeout already moved on.
                if (masterWhoFirst == whoFirst) whoFirst.OnErrorVideo();
            }
        });
    }

    public void OnIronSource(WhoFirst whoFirst) {
        masterWhoFirst = whoFirst;
        OnTimeOut();
        isTapsell = false;

        IronSource.init(MainActivity.getGlobal(), "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.REWARDED_VIDEO);

        // The listener is set afresh on every attempt and bound to that attempt's whoFirst.
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            // Marks that playback began, which separates a cancelled view from an ad that closed
            // before it started.
            boolean isStart = false;

            /**
             * Invoked when the RewardedVideo ad view is about to be closed.
             * Your activity will now regain its focus.
             */
            @Override
            public void onRewardedVideoAdClosed() {
                // A close after a reward is success, a start without a reward is not finished, and
                // a close that never started counts as this provider failing.
                if (inSee) OnSucceedVideo();
                else if (isStart) OnNotFinishVideo();
                else whoFirst.OnErrorVideo();
            }

            @Override
            public void onRewardedVideoAdEnded() {
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
            }

            @Override
            public void onRewardedVideoAdOpened() {
                if (isClose) return;
                isOpen = true;
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean b) {
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                inSee = true;
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                whoFirst.OnErrorVideo();
            }

            @Override
            public void onRewardedVideoAdStarted() {
                isStart = true;
            }
        });


        // The ad shows at once only if one is already loaded. Otherwise both SDKs are initialised
        // again and this provider fails straight away, so the fallback runs.
        if (IronSource.isRewardedVideoAvailable()) IronSource.showRewardedVideo();
        else {
            TapsellPlus.initialize(MainActivity.getGlobal(), "YOUR_TAPSELL_KEY");
            IronSource.init(MainActivity.getGlobal(), "YOUR_IRONSOURCE_APP_KEY", IronSource.AD_UNIT.REWARDED_VIDEO);

            whoFirst.OnErrorVideo();
        }
  }

    public interface WhoFirst {
        /**
         * Called when an attempt fails; each implementation either starts the next provider or
         * ends with an error.
         */
        void OnErrorVideo();
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();

        // Back on the video page reports the viewing as not finished and returns to the parent.
        OnNotFinishVideo();
    }
}
