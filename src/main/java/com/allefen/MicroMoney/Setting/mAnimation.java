/*
 * Static helpers that each build a view animation (alpha, scale, rotate, translate, or an
 * AnimationSet of these) from the caller's offset, duration and range arguments. Nearly all then
 * start it on the view at once, and most return it so the caller can add a listener or cancel it.
 * The helpers share no state. Because a view runs one animation at a time, calling a second helper
 * on the same view replaces the first. These view animations change only how the view is drawn,
 * not its layout bounds or touch area. RELATIVE_TO_SELF values are multiples of the view's own
 * width or height, and RELATIVE_TO_PARENT values are multiples of the parent's.
 */
package com.allefen.MicroMoney.Setting;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.allefen.MicroMoney.R;

public class mAnimation {

    /**
     * Scales about the view's centre with FastOutSlowIn and holds the end size. The arguments map
     * as from1 to to1 on X and from2 to to2 on Y. For example, (v, 0, 0, 1, 1, 0, 300) grows the
     * view from nothing to full size in 300 ms.
     */
    public static Animation myScale(View v, float from1, float from2, float to1, float to2, long offset, int time) {
        ScaleAnimation animation = new ScaleAnimation(from1, to1, from2, to2, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(time);
        animation.setInterpolator(new FastOutSlowInInterpolator());
        animation.setStartOffset(offset);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        v.startAnimation(animation);
        return animation;
    }

    public static void ScaleInfinate(View v){
        // X grows from half to full size about the horizontal centre, and Y grows from half to
        // full with the top edge (pivot 0) fixed, so the view expands downward.
        Animation animation = new ScaleAnimation(0.5f,1f,0.5f,1f, Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.0f);
        animation.setDuration(500);
        animation.setInterpolator(new OvershootInterpolator());
        animation.setStartOffset(500);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        // setAttachAnimation is not used; setAnimation attaches the animation without starting a
        // redraw, so it begins on the view's next draw. With REVERSE and INFINITE, the
        // overshooting grow and its shrink alternate for as long as the animation stays attached.
        v.setAnimation(animation);
    }

    /**
     * Tilts the view from 0 to 45 degrees about its centre, repeating forever. The repeat mode is
     * left at its default, so each cycle snaps back to 0 and tilts again. The listener gets the
     * start and repeat callbacks.
     */
    public static void mRotate(View markerView, long offset, int time, Animation.AnimationListener listener) {
        RotateAnimation a = new RotateAnimation(0.0f, 45.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        a.setDuration(time);
        a.setStartOffset(offset);
        a.setRepeatCount(Animation.INFINITE);
        a.setAnimationListener(listener);
        markerView.startAnimation(a);
    }
    /**
     * Fades from opaque to transparent at a linear rate and restarts forever, so the view blinks
     * back to opaque at the start of each cycle. myFadeOutRepeat1 builds the same animation.
     */
    public static Animation mAlpha(final View v,long offset ,int d){
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(d);
        animation.setStartOffset(offset);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        v.startAnimation(animation);
        return animation;
    }
    /**
     * Moves the view in X from `from` to `to` of its own width while Y goes from 0 to -3.5 of its
     * own height. For example, (v, 0, 1, ...) drifts one width right and three and a half heights
     * up, then starts over, forever at a linear rate.
     */
    public static Animation mTranstoRight(View v,final float from, float to, long offset, int time, Animation.AnimationListener listener){
        Animation mAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, from,
                TranslateAnimation.RELATIVE_TO_SELF, to,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -3.5f);
        mAnimation.setDuration(time);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setStartOffset(offset);
        mAnimation.setRepeatCount(Animation.INFINITE);
        mAnimation.setFillAfter(true);
        v.startAnimation(mAnimation);
        return mAnimation;
    }
    /**
     * One-shot horizontal move between start and end, counted in the view's own widths and held at
     * the end. Because the arguments are ints, only whole widths can be given, such as -1 to 0 to
     * slide in from one width to the left.
     */
    public static Animation TranstoRight(View v,int start,int end, final long offset, final int time){
        Animation mAnimation = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, start,
                TranslateAnimation.RELATIVE_TO_SELF, end,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        mAnimation.setDuration(time);
        mAnimation.setInterpolator(new LinearInterpolator());
        mAnimation.setStartOffset(offset);
        mAnimation.setFillEnabled(true);
        mAnimation.setFillAfter(true);
        v.startAnimation(mAnimation);
        return mAnimation;
    }
    /**
     * Spins the view a full 360 degrees about its centre at constant speed, restarting forever.
     * Because 360 and 0 degrees look the same, the turn appears seamless.
     */
    public static void Cycling(View v, int offset, int time) {
        RotateAnimation mrotate = new RotateAnimation(0.0f, 360.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mrotate.setRepeatCount(Animation.INFINITE);
        mrotate.setRepeatMode(Animation.RESTART);
        mrotate.setInterpolator(new LinearInterpolator());
        mrotate.setDuration(time);
        mrotate.setFillEnabled(true);
        mrotate.setFillAfter(true);
        mrotate.setStartOffset(offset);
        v.startAnimation(mrotate);
    }
    /**
     * Rotates from first to last degrees about the centre with FastOutSlowIn, restarting forever.
     * With (0, 180), the view eases through half a turn and then jumps back to 0.
     */
    public static Animation rotationInfinit(View v,final long offset, final int time, int first, int last) {
        RotateAnimation mrotate = new RotateAnimation(first, last,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        mrotate.setDuration(time);
        mrotate.setStartOffset(offset);
        mrotate.setInterpolator(new FastOutSlowInInterpolator());
        mrotate.setRepeatCount(Animation.INFINITE);
        v.startAnimation(mrotate);
        return  mrotate;
    }
    public static Animation myFadeOutRepeat1(View v, long offset,int time){
        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(time);
        fadeOut.setStartOffset(offset);
        fadeOut.setFillEnabled(true);
        fadeOut.setFillAfter(true);
        fadeOut.setRepeatCount(Animation.INFINITE);
        fadeOut.setInterpolator(new LinearInterpolator());
        v.startAnimation(fadeOut);
        return  fadeOut;
    }
    /**
     * Turns the view about a point at its horizontal centre and slightly below its vertical centre
     * (0.505), over 6.5 s. The interpolator is a ReverseInterpolator wrapped around FastOutSlowIn.
     */
    public static Animation CycleRoll(View view, int counter) {
        // The start angle is ten full turns plus counter. For example, counter 90 gives 3690
        // degrees, which is ten turns plus 90, going toward 0.
        RotateAnimation rotateAnimation = new RotateAnimation(3600 + counter, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.505f);
        rotateAnimation.setInterpolator(new ReverseInterpolator(new FastOutSlowInInterpolator()));
        rotateAnimation.setDuration(6500);
        rotateAnimation.setFillEnabled(true);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(0);
        view.startAnimation(rotateAnimation);
        return rotateAnimation;
    }
    /**
     * The repeat settings are set twice, and the later calls win, so the result is reverse mode
     * repeating forever. The view fades from opaque to transparent and back again with no end.
     */
    public static Animation myFadeInOut(View v,long offset, int time){
        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(time);
        fadeOut.setStartOffset(offset);
        fadeOut.setRepeatMode(Animation.REVERSE);
        fadeOut.setRepeatCount(1);
        fadeOut.setFillEnabled(true);
        fadeOut.setFillAfter(true);
        fadeOut.setRepeatMode(Animation.REVERSE);
        fadeOut.setRepeatCount(Animation.INFINITE);
        v.startAnimation(fadeOut);
        return  fadeOut;
    }
    /**
     * Fades in over 500 ms, then repeats twice in reverse: in, out, in. That is three passes, or
     * 1.5 s, ending opaque. Fill is not set, so the view then draws normally.
     */
    public static void TimerShow(View view){
        Animation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(500);
        fade.setInterpolator(new LinearOutSlowInInterpolator());
        fade.setRepeatMode(Animation.REVERSE);
        fade.setRepeatCount(2);
        view.startAnimation(fade);
    }

    /**
     * Same as myScale except the Y pivot is 0, the view's top edge. Scaling in Y therefore keeps
     * the top fixed and moves the bottom edge.
     */
    public static Animation myScale_fromBottom(View v, float from1, float from2, float to1, float to2, long offset, int time) {
        Animation animation = new ScaleAnimation(from1, to1, from2, to2, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(time);
        animation.setInterpolator(new FastOutSlowInInterpolator());
        animation.setStartOffset(offset);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        v.startAnimation(animation);
        return animation;
    }
    /**
     * Scales about the bottom-centre point (pivot Y 1) at a linear rate and holds the end size.
     * Growing Y from 0 to 1 makes the view rise upward from its bottom edge.
     */
    public static Animation myScale_fromTop (View v, float from1, float from2, float to1, float to2, long offset, int time) {
        Animation animation = new ScaleAnimation(from1, to1, from2, to2, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 1f);
        animation.setDuration(time);
        animation.setInterpolator(new LinearInterpolator());
        animation.setStartOffset(offset);
        animation.setFillEnabled(true);
        animation.setFillAfter(true);
        v.startAnimation(animation);
        return animation;
    }
    public static Animation myFadeIn(View view, long offset, int time) {
        Animation fadeIn = new AlphaAnimation(0.0f, 1.0f);
        fadeIn.setDuration(time);
        fadeIn.setStartOffset(offset);
        fadeIn.setFillEnabled(true);
        fadeIn.setFillAfter(true);
        view.startAnimation(fadeIn);
        return fadeIn;
    }

    /**
     * Mirror of myFadeIn. With fill-after, the view stays drawn transparent after the animation,
     * though its visibility is unchanged and it still takes space.
     */
    public static Animation myFadeOut(View view, long offset, int time){
        Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
        fadeOut.setDuration(time);
        fadeOut.setStartOffset(offset);
        fadeOut.setFillEnabled(true);
        fadeOut.setFillAfter(true);
        view.startAnimation(fadeOut);
        return  fadeOut;
    }
    /**
     * Slides in vertically from `from` own heights to its laid-out place. For example, 1 starts
     * one height below and -1 starts one height above.
     */
    public static Animation myTransInTop(final View view, long offset, int time, int from) {
        Animation mv = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, from, TranslateAnimation.RELATIVE_TO_SELF, 0);
        mv.setDuration(time);
        mv.setStartOffset(offset);
        mv.setFillEnabled(true);
        mv.setFillAfter(true);
        view.startAnimation(mv);
        return mv;
    }

    /**
     * Combines an endless pulse, with alpha going from 1 to 0.2 and back, with a one-way move of
     * `from` times the parent's height downward. For example, 0.5 moves the view down half the
     * parent's height. The alpha's interpolator is set twice, and the later LinearInterpolator
     * replaces FastOutSlowIn.
     */
    public static Animation myTransInTopM(final View view, long offset, int time, float from) {
        AlphaAnimation alpha = new AlphaAnimation(1,0.2f);
        alpha.setInterpolator(new FastOutSlowInInterpolator());
        alpha.setRepeatCount(Animation.INFINITE);
        alpha.setRepeatMode(Animation.REVERSE);
        alpha.setDuration(time);
        alpha.setFillEnabled(true);
        alpha.setFillAfter(true);
        alpha.setInterpolator(new LinearInterpolator());
        Animation mv = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT, 0,
                TranslateAnimation.RELATIVE_TO_PARENT, 0, TranslateAnimation.RELATIVE_TO_PARENT,from);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(alpha);
        animationSet.addAnimation(mv);
        // Setting the translation's duration after it was added still works, because the set holds
        // a reference to the same object.
        mv.setDuration(time);
        animationSet.setStartOffset(offset);
        animationSet.setFillEnabled(true);
        animationSet.setFillAfter(true);
        view.startAnimation(animationSet);
        return animationSet;
    }
    /**
     * Moves the view from its place by `to` own heights and holds it there; negative values move
     * it up.
     */
    public static Animation myTransOutTop(final View view, long offset, int time, int to) {
        Animation mv = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, to);
        mv.setDuration(time);
        mv.setStartOffset(offset);
        mv.setFillEnabled(true);
        mv.setFillAfter(true);
        view.startAnimation(mv);
        return mv;
    }

    /**
     * Same move as myTransOutTop but restarting forever, so the view keeps sliding out and jumping
     * back.
     */
    public static Animation mTransOutTop(final View view, long offset, int time, int to) {
        Animation mv = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, to);
        mv.setDuration(time);
        mv.setStartOffset(offset);
        mv.setFillEnabled(true);
        mv.setRepeatCount(Animation.INFINITE);
        mv.setFillAfter(true);
        view.startAnimation(mv);
        return mv;
    }
    /**
     * Horizontal counterpart of myTransOutTop. The view moves by `to` own widths and stays; for
     * example, -1 pushes it one width to the left.
     */
    public static Animation myTransOutLeft(final View view, long offset, int time, int to) {
        Animation mv = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, to,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);
        mv.setDuration(time);
        mv.setStartOffset(offset);
        mv.setFillEnabled(true);
        mv.setFillAfter(true);
        view.startAnimation(mv);
        return mv;
    }

    /**
     * Inflates the press_click animation resource and starts it. A new instance is loaded on each
     * call, so views never share one running animation. The three helpers that follow work the
     * same way with their own resources.
     */
    public static void PressClick(View v){
        Animation a= AnimationUtils.loadAnimation(v.getContext(), R.anim.press_click);
        v.startAnimation(a);
    }

    public static void UpDown(final View v){
        Animation a= AnimationUtils.loadAnimation(v.getContext(), R.anim.up_down);
        v.startAnimation(a);
    }
    public static void speedyFalseItemClick(final View v){
        Animation a= AnimationUtils.loadAnimation(v.getContext(), R.anim.speedy_false_press_click);
        v.startAnimation(a);
    }
    public static void speedyTrueItemClick(final View v){
        Animation a= AnimationUtils.loadAnimation(v.getContext(), R.anim.speedy_true_press_click);
        v.startAnimation(a);
    }
    /**
     * Slides in from `from` own widths to the laid-out place. The OvershootInterpolator carries it
     * past the resting point before it settles back. myTransInRight builds the identical
     * animation, and the sign of `from` picks the side it enters from.
     */
    public static Animation myTransInLeft(View view, long offset, int time, int from) {
        Animation mv = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, from, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);
        mv.setDuration(time);
        mv.setStartOffset(offset);
        mv.setFillEnabled(true);
        mv.setFillAfter(true);
        mv.setInterpolator(new OvershootInterpolator());
        view.startAnimation(mv);
        return mv;
    }

    public static Animation  myTransInRight(View view, long offset, int time, int from) {
        Animation mv = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, from, TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);
        mv.setDuration(time);
        mv.setStartOffset(offset);
        mv.setFillEnabled(true);
        mv.setFillAfter(true);
        mv.setInterpolator(new OvershootInterpolator());
        view.startAnimation(mv);
        return mv;
    }

    /**
     * Horizontal move between fractional positions in own widths, held at the end. For example,
     * from 0 to 0.5 shifts the view half its width to the right.
     */
    public static Animation myTransOutLR(View view, long offset, int time, float from, float to) {
        Animation mv = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, from, TranslateAnimation.RELATIVE_TO_SELF, to,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0);
        mv.setDuration(time);
        mv.setStartOffset(offset);
        mv.setFillEnabled(true);
        mv.setFillAfter(true);
        view.startAnimation(mv);
        return mv;
    }
    /**
     * Scales about a pivot at 95 percent of the width and height, near the bottom-right corner. As
     * a result, shrinking pulls the view toward that corner.
     */
    public static Animation townScale(View view, float from1, float from2, float to1, float to2, long offset, int time) {
        Animation mScale = new ScaleAnimation(from1, to1, from2, to2, ScaleAnimation.RELATIVE_TO_SELF, 0.95f, ScaleAnimation.RELATIVE_TO_SELF, 0.95f);
        mScale.setDuration(time);
        mScale.setStartOffset(offset);
        mScale.setFillEnabled(true);
        mScale.setFillAfter(true);
        view.startAnimation(mScale);
        return mScale;
    }
    /**
     * A 1 ms translation of `from` pixels on X with fill-after. This in effect jumps the drawn
     * view sideways and keeps it there until another animation replaces it.
     */
    public static void TransYekSevom(final View v,int from){
        Animation mytranslate=new TranslateAnimation(0,from,0,0);
        mytranslate.setDuration(1);
        mytranslate.setFillEnabled(true);
        mytranslate.setFillAfter(true);
        v.startAnimation(mytranslate);
    }

    /**
     * Pulses the scale about the centre, going back and forth forever. The argument order here is
     * from1, to1 for X, then from2, to2 for Y, unlike myScale.
     */
    public static void myCoinAnim(View v,long offset,int time,float from1,float to1,float from2,float to2){
        Animation animation = new ScaleAnimation(from1, to1, from2, to2, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(time);
        animation.setStartOffset(offset);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        v.startAnimation(animation);
    }
    /**
     * Shakes the view 15 px sideways. The count of 9 repeats in reverse gives 10 passes, so a time
     * of 50 ms lasts 500 ms and ends back at the start. Fill is off, so no offset remains.
     */
    public static Animation Viberation(View v,int time) {
        Animation animation = new TranslateAnimation(0,15,0,0);
        animation.setDuration(time);
        animation.setFillEnabled(false);
        animation.setFillAfter(false);
        animation.setStartOffset(0);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(9);
        v.startAnimation(animation);
        return animation;
    }

    /**
     * Same shake with a fixed 50 ms per pass, 500 ms in total.
     */
    public static Animation Viberation(View v) {
        Animation animation = new TranslateAnimation(0,15,0,0);
        animation.setDuration(50);
        animation.setFillEnabled(false);
        animation.setFillAfter(false);
        animation.setStartOffset(0);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(9);
        v.startAnimation(animation);
        return animation;
    }

    /**
     * Scales about the centre and fades at the same time, both over d ms, and holds the end state.
     * The scale arguments give the X pair first, then the Y pair, and the alpha pair comes last.
     */
    public static Animation mProgressAnim(View view,int d,float scalefromx,float scaletox,float scalefromy,float scaletoy,float alphafrom,float alphato)
    {
        Animation scaleAnimation=new ScaleAnimation(scalefromx,scaletox,scalefromy,scaletoy, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(d);
        scaleAnimation.setFillEnabled(true);
        scaleAnimation.setFillAfter(true);
        Animation alphaAnimation=new AlphaAnimation(alphafrom,alphato);
        alphaAnimation.setDuration(d);
        alphaAnimation.setFillEnabled(true);
        alphaAnimation.setFillAfter(true);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setFillEnabled(true);
        animationSet.setFillAfter(true);
        view.startAnimation(animationSet);
        return animationSet;
    }
    /**
     * Same arguments and centre pivot as myScale, but it reverses and repeats forever, so the view
     * beats between the two sizes.
     */
    public static Animation nabz(final View view,float from1,float from2,float to1,float to2,long offset,int time){
        Animation mScale = new ScaleAnimation(from1, to1, from2, to2, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        mScale.setDuration(time);
        mScale.setInterpolator(new FastOutSlowInInterpolator());
        mScale.setStartOffset(offset);
        mScale.setRepeatMode(Animation.REVERSE);
        mScale.setRepeatCount(Animation.INFINITE);
        mScale.setFillEnabled(true);
        mScale.setFillAfter(true);
        view.startAnimation(mScale);
        return mScale;
    }
    /**
     * A one-shot scale about the centre. The second setInterpolator replaces the first, so
     * OvershootInterpolator is used and the view briefly passes the target size before settling.
     */
    public static Animation stickTothePage(final View view,float from1,float from2,float to1,float to2,long offset,int time){
        Animation mScale = new ScaleAnimation(from1, to1, from2, to2, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        mScale.setDuration(time);
        mScale.setInterpolator(new FastOutSlowInInterpolator());
        mScale.setInterpolator(new OvershootInterpolator());
        mScale.setStartOffset(offset);
        mScale.setFillEnabled(true);
        mScale.setFillAfter(true);
        view.startAnimation(mScale);
        return mScale;
    }
    /**
     * Moves between positions given as fractions of the parent's size, restarting forever. The
     * arguments come as startX, startY, endX, endY, unlike myTrans, which takes both X values
     * first.
     */
    public static Animation repeatedTrans(final View view,float startX,float startY,float endX,float endY,long offset,int time){
        Animation Trans=new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT,startX,TranslateAnimation.RELATIVE_TO_PARENT,endX,TranslateAnimation.RELATIVE_TO_PARENT,startY,TranslateAnimation.RELATIVE_TO_PARENT,endY);
        Trans.setDuration(time);
        Trans.setStartOffset(offset);
        Trans.setFillEnabled(true);
        Trans.setFillAfter(true);
        Trans.setRepeatMode(Animation.RESTART);
        Trans.setRepeatCount(Animation.INFINITE);
        view.startAnimation(Trans);
        return  Trans;
    }
    /**
     * An endless linear move in own-size units, with X given first (startX, endX) and then Y. Each
     * cycle jumps back to the start position.
     */
    public static Animation myTrans(final View view,float startX,float endX,float startY,float endY,long offset,int time){
        Animation Trans=new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,startX,TranslateAnimation.RELATIVE_TO_SELF,endX,TranslateAnimation.RELATIVE_TO_SELF,startY,TranslateAnimation.RELATIVE_TO_SELF,endY);
        Trans.setDuration(time);
        Trans.setStartOffset(offset);
        Trans.setFillEnabled(true);
        Trans.setFillAfter(false);
        Trans.setInterpolator(new LinearInterpolator());
        Trans.setRepeatMode(Animation.RESTART);
        Trans.setRepeatCount(Animation.INFINITE);
        view.startAnimation(Trans);
        return  Trans;
    }
    /**
     * A slow 15 px sway of 1 s per pass that reverses forever, starting after offset.
     */
    public static Animation ViberationR(View view,long offset) {
        Animation animation = new TranslateAnimation(0,15,0,0);
        animation.setDuration(1000);
        animation.setFillEnabled(false);
        animation.setFillAfter(false);
        animation.setStartOffset(offset);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(animation);
        return animation;
    }
    /**
     * The scale child has no duration of its own; it takes the duration the set pushes down.
     */
    public static Animation  fadeTransFade(final View v,float fromAlpha, float toAlpha, float fromX, float toX, float fromY, float toY, float pivotX, float pivotY, long offsetTime, int time) {
        // Scales with pivots given as fractions of the view's own size. For example, 0.5 and 1
        // keep the bottom-centre point fixed.
        ScaleAnimation mScale = new ScaleAnimation(fromX, toX, fromY, toY, ScaleAnimation.RELATIVE_TO_SELF, pivotX, ScaleAnimation.RELATIVE_TO_SELF, pivotY);
        Animation mFadeAnim = new AlphaAnimation(fromAlpha, toAlpha);
        mFadeAnim.setDuration(time);
        mFadeAnim.setInterpolator(new LinearInterpolator());
        mFadeAnim.setStartOffset(offsetTime);
        AnimationSet mAnim = new AnimationSet(false);
        mAnim.addAnimation(mScale);
        mAnim.addAnimation(mFadeAnim);
        mAnim.setDuration(time);
        mAnim.setStartOffset(offsetTime);
        mAnim.setFillEnabled(true);
        mAnim.setFillAfter(true);
        mAnim.setInterpolator(new FastOutSlowInInterpolator());
        // The whole set, fade and scale together, plays forward and then backward forever.
        mAnim.setRepeatMode(Animation.REVERSE);
        mAnim.setRepeatCount(Animation.INFINITE);
        v.startAnimation(mAnim);
        return mAnim;
    }
}
