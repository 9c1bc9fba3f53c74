/*
 * Callback for the video check: the server result on success, the request's IView on failure.
 */
package com.allefen.MicroMoney.Main.Video;

import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Response.Video.GetVideoResult;

public interface OnGetVideoEvent {
    void OnSucceed(GetVideoResult result);
    void OnError(IView view);
}
