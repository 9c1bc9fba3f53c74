/*
 * Asks the server for a dialog-type video, hands a successful answer to MainActivity so the ad
 * plays, and reports the outcome back with the uid it received. OnStart sends the request.
 * mSucceedVideo, mErrorVideo and mNotFinishVideo each post a watch result of success, error or
 * cancel. A finished report sets needBack and leaves for FragFree. needBack gates mBackPressed, so
 * back leaves the page only after loading failed or the report completed.
 */
package com.allefen.MicroMoney.Main.Video;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.allefen.MicroMoney.Main.Others.Free.FragFree;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.RelMessageBox;
import com.allefen.MicroMoney.Setting.mProgress;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Response.Video.GetVideoResult;
import com.allefen.MicroMoney.core.Response.Video.WatchVideoResult;

public class FragDialogVideo extends mVideoParent {
    View parent;
    /**
     * Set only when the check succeeds; it identifies this viewing in every onFinishVideo report.
     */
    String Uid = "";
    boolean needBack = false;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_dialog_video, container, false);
        parent = view;

        OnStart();

        return view;
    }

    public void OnStart() {
        // Reset on each start so back does not leave the page while the request is in flight.
        needBack = false;
        ((mProgress) parent.findViewById(R.id.mProgress_dialog_video)).sendReq();

        super.onGetVideo("dialog", new OnGetVideoEvent() {
            @Override
            public void OnSucceed(GetVideoResult result) {
                if (result.isSuccess()) {
                    // This fragment is passed as the receiver of the playback callbacks, together
                    // with the server's isTapsell flag.
                    MainActivity.getGlobal().OnShowVideo(FragDialogVideo.this, true, result.isTapsell());
                    Uid = result.getUid();
                } else {
                    // When the server refuses, its dialog is shown and the user is sent to
                    // FragFree.
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(result.getDialog()));
                    MainActivity.getGlobal().FinishFragStartFrag(new FragFree());
                }
            }

            @Override
            public void OnError(IView view) {
                ((mProgress) parent.findViewById(R.id.mProgress_dialog_video)).onError(view);
                // Lets the back key leave the page after a failed request.
                needBack = true;
            }
        });

    }


    @Override
    public void mSucceedVideo(boolean isTapsell) {
        super.mSucceedVideo(isTapsell);

        super.onFinishVideo(Uid, "success", isTapsell, finishEvent);
    }

    @Override
    public void mErrorVideo(boolean isTapsell) {
        super.mErrorVideo(isTapsell);

        super.onFinishVideo(Uid, "error", isTapsell, finishEvent);
    }

    @Override
    public void mNotFinishVideo(boolean isTapsell) {
        super.mNotFinishVideo(isTapsell);

        super.onFinishVideo(Uid, "cancel", isTapsell, finishEvent);
    }

    OnFinishVideoEvent finishEvent =  new OnFinishVideoEvent() {
        @Override
        public void onFinish(WatchVideoResult result) {
            needBack = true;
            mBackPressed();
        }

        @Override
        public void onError(String uid, IView iView) {
            ((mProgress) parent.findViewById(R.id.mProgress_dialog_video)).onError(iView);
        }
    };

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        if (needBack) {
            MainActivity.getGlobal().FinishFragStartFrag(new FragFree());
        }
    }
}
