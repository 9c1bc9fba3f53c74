/*
 * Callback for reporting a watched video: the server result on success, or the uid and request
 * view on failure.
 */
package com.allefen.MicroMoney.Main.Video;

import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Response.Video.WatchVideoResult;

public interface OnFinishVideoEvent {
    void onFinish(WatchVideoResult result);
    void onError(String uid, IView iView);
}
