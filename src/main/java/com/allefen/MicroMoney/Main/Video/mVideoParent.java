/*
 * Base fragment for video pages, holding two server calls and three playback hooks. onGetVideo
 * asks the presenter for video and checkVideo with a page type. onFinishVideo posts the outcome
 * under video and watchVideo. In both calls, the IView's SendRequest calls the same method again
 * with the same arguments, so a retry repeats the whole request. The hooks do nothing here and are
 * overridden by subclasses such as FragDialogVideo.
 */
package com.allefen.MicroMoney.Main.Video;

import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.RelMessageBox;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Request.ReqWatchVideo;
import com.allefen.MicroMoney.core.Response.Video.GetVideoResult;
import com.allefen.MicroMoney.core.Response.Video.WatchVideoResult;

public class mVideoParent extends mFragment {


    public void onGetVideo(String pageType, OnGetVideoEvent event) {
        Presenter.get_global().GetAction(new IView<GetVideoResult>() {
            @Override
            public void SendRequest() {
                onGetVideo(pageType, event);
            }

            @Override
            public void OnSucceed(GetVideoResult data) {
                event.OnSucceed(data);
            }

            @Override
            public void OnError(String message, int type) {
                // The IView itself is passed on so the caller can show the error and retry through
                // it; the message and type are dropped.
                event.OnError(this);
            }
        }, "video", "checkVideo", pageType, GetVideoResult.class);
    }



    public void onFinishVideo(String uid, String Type, boolean isTapsell, OnFinishVideoEvent finishVideoEvent) {
        Presenter.get_global().PostAction(new IView<WatchVideoResult>() {
            @Override
            public void SendRequest() {
                onFinishVideo(uid, Type, isTapsell, finishVideoEvent);
            }

            @Override
            public void OnSucceed(WatchVideoResult data) {
                // Only a successful report replaces the stored login data. Any server dialog is
                // shown either way, and onFinish runs for every response that arrives.
                if (data.isSuccess()) {
                    nValue.getGlobal().setLoginData(data.getLoginData());
                }

                if (data.getDialog() != null) {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(mVideoParent.this.getContext()).CustomDialog(data.getDialog()));
                }

                finishVideoEvent.onFinish(data);
            }

            @Override
            public void OnError(String s, int type) {
                finishVideoEvent.onError(s, this);
            }
        }, "video", "watchVideo", "", new ReqWatchVideo(uid, Type, isTapsell), WatchVideoResult.class);
    }

    public void mSucceedVideo(boolean isTapsell) {

    }

    public void mNotFinishVideo(boolean isTapsell) {

    }

    public void mErrorVideo(boolean isTapsell) {

    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
    }
}
