/*
 * Shows and hides a view with short 300 ms animations that fade it and, in most variants, slide it
 * vertically by the large_gap dimension. The hide methods do nothing if the view is already GONE
 * or INVISIBLE. Otherwise they start the animation and set GONE from its end listener, so the view
 * keeps its layout space until the fade has finished. Most show methods first clear the running
 * animation, return if the view is already VISIBLE, and set VISIBLE before animating.
 * VISIBLE_PROFILE and VISIBLE_ANIM skip those checks. Variants with fill-after hold the last frame
 * once the animation ends.
 */
package com.allefen.MicroMoney.Setting;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

import com.allefen.MicroMoney.R;

public class ViewVisiblity {

    /**
     * Fades a showing view from opaque to transparent over 300 ms, then removes it from layout. A
     * view that is already GONE or INVISIBLE gets no animation and no listener.
     */
    public static void GONE_FADE ( final View view )
    {
        if (view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE)
            return;
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alpha);
        animationSet.setDuration(300);
        view.startAnimation(animationSet);
        // The listener is attached after startAnimation. It still gets the end callback because
        // the animation only advances on later drawn frames.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                    // GONE is set only here, at the end. Setting it earlier would hide the view at
                    // once and the fade would never be seen.
                    view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
    /**
     * Hides a view by fading it out while it slides upward, over 300 ms. The set is built with
     * false, so the AccelerateInterpolator applies to the slide alone and the fade keeps the
     * default interpolator.
     */
    public static void GONE ( final View view )
    {
        if (view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE)
            return;
        AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
        // Moves the view in Y from 0 to minus the large_gap size in pixels, which is upward. For
        // example, a gap of 24 px ends the view 24 px above its place.
        Animation mAnimation = new TranslateAnimation(0,0,0,view.getContext().getResources().getDimension(R.dimen.large_gap)*-1);
        mAnimation.setInterpolator(new AccelerateInterpolator());
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(mAnimation);
        animationSet.setDuration(300);
        view.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }
    /**
     * Fades a view in while it drops from large_gap pixels above into its place. Unlike VISIBLE,
     * it neither clears an earlier animation nor checks visibility, so each call restarts from
     * transparent, even on a view that is already showing.
     */
    public static void VISIBLE_PROFILE ( View view )
    {
        view.setVisibility(View.VISIBLE);
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        Animation mAnimation = new TranslateAnimation(0,0, view.getContext().getResources().getDimension(R.dimen.large_gap)*-1,0);
        mAnimation.setInterpolator(new AccelerateInterpolator());
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(mAnimation);
        animationSet.setDuration(300);
        animationSet.setFillEnabled(true);
        // Fill-after keeps the final frame, fully opaque with zero offset, so the look after 300
        // ms matches the untransformed view.
        animationSet.setFillAfter(true);
        view.startAnimation(animationSet);

    }

    public static void VISIBLE ( View view )
    {
        // Only a view that is not yet visible is animated. It is made VISIBLE first because a
        // hidden view draws nothing.
        // A hide still fading out is ended first, so its end listener cannot hide the view again.
        view.clearAnimation();
        if (view.getVisibility() == View.VISIBLE)
            return;
        view.setVisibility(View.VISIBLE);
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        Animation mAnimation = new TranslateAnimation(0,0, view.getContext().getResources().getDimension(R.dimen.large_gap)*-1,0);
        mAnimation.setInterpolator(new AccelerateInterpolator());
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(mAnimation);
        animationSet.setDuration(300);
        animationSet.setFillEnabled(true);
        animationSet.setFillAfter(true);
        view.startAnimation(animationSet);

    }
    /**
     * Same drop-in fade as VISIBLE but without fill-after. When it ends the view draws
     * untransformed, which is the same opaque, in-place state.
     */
    public static void VISIBLE_NotFill ( View view )
    {
        // A hide still fading out is ended first, so its end listener cannot hide the view again.
        view.clearAnimation();
        if (view.getVisibility() == View.VISIBLE)
            return;
        view.setVisibility(View.VISIBLE);
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        Animation mAnimation = new TranslateAnimation(0,0, view.getContext().getResources().getDimension(R.dimen.large_gap)*-1,0);
        mAnimation.setInterpolator(new AccelerateInterpolator());
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(mAnimation);
        animationSet.setDuration(300);
        view.startAnimation(animationSet);

    }
    /**
     * Fade-in only, with no slide, so the view appears where it is laid out.
     */
    public static void VISIBLE_FADE ( View view )
    {
        // A hide still fading out is ended first, so its end listener cannot hide the view again.
        view.clearAnimation();
        if (view.getVisibility() == View.VISIBLE)
            return;
        view.setVisibility(View.VISIBLE);
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alpha);
        animationSet.setDuration(300);
        animationSet.setFillEnabled(true);
        animationSet.setFillAfter(true);
        view.startAnimation(animationSet);

    }
    /**
     * Runs only the drop-in fade and never touches visibility. On a GONE or INVISIBLE view it
     * plays but nothing is drawn, and any running animation is replaced rather than cleared first.
     */
    public static void VISIBLE_ANIM ( View view )
    {
        AlphaAnimation alpha = new AlphaAnimation(0, 1);
        Animation mAnimation = new TranslateAnimation(0,0, view.getContext().getResources().getDimension(R.dimen.large_gap)*-1,0);
        mAnimation.setInterpolator(new AccelerateInterpolator());
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(mAnimation);
        animationSet.setDuration(300);
        animationSet.setFillEnabled(true);
        animationSet.setFillAfter(true);
        view.startAnimation(animationSet);
    }
}
