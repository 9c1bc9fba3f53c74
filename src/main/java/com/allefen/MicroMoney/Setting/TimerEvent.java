/*
 * Callbacks for Setting's countdown: formatted text at each tick, then finish.
 */
package com.allefen.MicroMoney.Setting;

public interface TimerEvent {
    void onTick(String time);
    void onFinish();
}
