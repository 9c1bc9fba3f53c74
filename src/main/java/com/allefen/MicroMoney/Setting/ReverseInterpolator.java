package com.allefen.MicroMoney.Setting;

import android.view.animation.Interpolator;

/**
 * Plays the wrapped curve from 1 down to 0, so an animation from A to B moves like the curve from
 * B to A and comes to rest at A (CycleRoll stops the wheel at its start angle).
 */
public class ReverseInterpolator implements Interpolator {

    private final Interpolator interpolator;

    public ReverseInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    @Override
    public float getInterpolation(float input) {
        return 1 - interpolator.getInterpolation(input);
    }
}
