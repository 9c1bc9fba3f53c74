/*
 * Receives a ShowCase tour's end through FinishEvent and each step through onItemId.
 */
package com.allefen.MicroMoney.Setting.ShowCase;

import com.getkeepsafe.taptargetview.TapTarget;

public interface ShowCaseFinishEvent {
    void FinishEvent();
    void onItemId(TapTarget lastTarget);
}
