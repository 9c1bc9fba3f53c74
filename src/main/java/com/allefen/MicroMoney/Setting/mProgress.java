/*
 * Shows a loading state and a retry state inside one RelativeLayout inflated from progress_retry:
 * a logo that rocks while a request runs, and a retry text and image that grow in when it fails.
 * Callers start with a sendReq form, which sets isLoading, disables clicks and starts the rocking.
 * They end with onSucceed, which hides the whole layout and shows again any content view passed to
 * sendReq(View), or with an error form, which stops the rocking, swaps the logo for the retry
 * widgets and makes the layout clickable so a tap retries. The static mProgressAnim builds the
 * combined scale and fade used for these transitions.
 */
package com.allefen.MicroMoney.Setting;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.core.IView;

/**
 * Its attributes come from the mProgressAttrs styleable, and the only constructor is the (Context,
 * AttributeSet) one, so this view is built from XML.
 */
public class mProgress extends RelativeLayout {
    /**
     * Cleared by onSucceed and each error method; the listener in sendReq() checks it so that a
     * late animation end cannot hide retry widgets an error has just shown.
     */
    boolean isLoading = true;

    ImageView Imgprogress;
    ImageView ImgRetry;
    TextView txtRetry;

    /**
     * The content view hidden by sendReq(View); onSucceed makes it visible again. It is kept after
     * success, so a later onSucceed shows it again even after a sendReq() without a view.
     */
    View view;


    /**
     * Looks the view up again by R.id.image, which finds the same ImageView the constructor stored
     * in Imgprogress.
     */
    public ImageView getImgprogress()
    {
        return (ImageView) findViewById(R.id.image);

    }

    public mProgress(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's children join this view and the findViewById calls
        // below can find them; setAttrs must run after those lookups because it writes to the
        // fields they fill.
        inflater.inflate(R.layout.progress_retry, this, true);


        Imgprogress = (ImageView) findViewById(R.id.image);
        ImgRetry = (ImageView) findViewById(R.id.ImgRetry);
        txtRetry = (TextView) findViewById(R.id.btnRetry);

        Setting setting = new Setting();
        setting.setTypeFace((TextView) findViewById(R.id.btnRetry));

        setAttrs(attrs);
    }

    /**
     * Reads mProgressAttrs. Defaults are splash_logo, 80 px, black and 12 px.
     */
    public void setAttrs(AttributeSet attrs) {
        TypedArray a = getContext()
                .obtainStyledAttributes(attrs, R.styleable.mProgressAttrs);

        Imgprogress.setImageResource(a.getResourceId(R.styleable.mProgressAttrs_mpLoadingImage, R.drawable.splash_logo));
        // Width and height each fall back to 80 px when their attribute is absent; mpSizeHeight is
        // read again below for the retry row.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(a.getDimensionPixelSize(R.styleable.mProgressAttrs_mpSizeWidth, 80), a.getDimensionPixelSize(R.styleable.mProgressAttrs_mpSizeHeight, 80));
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        Imgprogress.setLayoutParams(param);


        txtRetry.setText(a.getString(R.styleable.mProgressAttrs_mpText));
        txtRetry.setTextColor(a.getColor(R.styleable.mProgressAttrs_mpTextColor, getResources().getColor(R.color.colorBlack)));
        // COMPLEX_UNIT_PX matches getDimension, which already returns pixels, so the size is not
        // scaled a second time; the fallback 12 is therefore 12 px.
        txtRetry.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimension(R.styleable.mProgressAttrs_mpTextSize, 12));

        ImgRetry.setImageResource(a.getResourceId(R.styleable.mProgressAttrs_mpButtonImage, R.drawable.splash_logo));
        // The retry text and image share one LayoutParams (full width, the mpSizeHeight height,
        // centred), so the image sits behind the text in the same box.
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, a.getDimensionPixelSize(R.styleable.mProgressAttrs_mpSizeHeight, 80));
        param2.addRule(RelativeLayout.CENTER_IN_PARENT);
        txtRetry.setLayoutParams(param2);
        ImgRetry.setLayoutParams(param2);

        // A TypedArray must be recycled once read; a is not used after this.
        a.recycle();
    }

    /**
     * A null v makes setVisibility throw, which the catch prints and skips, leaving view null so
     * onSucceed shows nothing.
     */
    public void sendReq(View v) {

        isLoading = true;
        mProgress.this.setVisibility(VISIBLE);

        this.view = v;

        try {
            v.setVisibility(GONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        Imgprogress.setVisibility(VISIBLE);


        // Arguments follow mProgressAnim's order: width scale 0 to 1, height fixed at 1, alpha 0
        // to 1 over 500 ms, so the logo opens sideways from its centre while fading in.
        mProgressAnim(Imgprogress, null, 500, 0f, 1f, 1f, 1f, 0, 1f);

        // Starts the endless rocking, which lasts until an error method calls clearAnimation.
        myMpRotate(Imgprogress, 0);
        txtRetry.setVisibility(GONE);
        ImgRetry.setVisibility(GONE);
        // Not clickable while loading, so a tap cannot fire a retry listener left from an earlier
        // error.
        mProgress.this.setClickable(false);
    }

    /**
     * Unlike sendReq(View), hides no content view, and it animates the retry widgets out instead
     * of hiding them at once.
     */
    public void sendReq() {

        isLoading = true;
        Imgprogress.setVisibility(VISIBLE);
        mProgress.this.setVisibility(VISIBLE);

        mProgressAnim(Imgprogress, null, 500, 0f, 1f, 1f, 1f, 0, 1f);
        myMpRotate(Imgprogress, 0);
        // Width 1 to 0 and alpha 1 to 0 collapse both retry widgets; fillAfter keeps them
        // collapsed, and the listener then marks them INVISIBLE, which keeps their space in the
        // layout.
        mProgressAnim(txtRetry, ImgRetry, 500, 1f, 0, 1f, 1f, 1f, 0).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (isLoading) {
                    txtRetry.setVisibility(INVISIBLE);
                    ImgRetry.setVisibility(INVISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mProgress.this.setClickable(false);
    }

    public void onSucceed() {
        isLoading = false;
        if (view != null) {
            view.setVisibility(VISIBLE);
        }
        mProgress.this.setVisibility(GONE);
        mProgress.this.setClickable(true);
    }

    /**
     * Retry with an entrance and an exit animation: the layout becomes clickable only once the
     * retry widgets finish growing in, and a tap first collapses them for 500 ms, then calls
     * callback.SendRequest.
     */
    public void onError(final IView callback) {
        isLoading = false;
        // clearAnimation stops the endless rotation from myMpRotate and any half-run collapse from
        // sendReq(), so the new animations start from a clean state.
        Imgprogress.clearAnimation();
        txtRetry.clearAnimation();
        ImgRetry.clearAnimation();
        txtRetry.setVisibility(VISIBLE);
        ImgRetry.setVisibility(VISIBLE);

        mProgressAnim(txtRetry, ImgRetry, 500, 0f, 1f, 1f, 1f, 0, 1f).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mProgress.this.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // The logo collapses the same way and is set GONE when done, freeing its place for the
        // retry widgets.
        mProgressAnim(Imgprogress, null, 500, 1f, 0, 1f, 1f, 1f, 0).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Imgprogress.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mProgressAnim(txtRetry, ImgRetry, 500, 1f, 0f, 1f, 1f, 1f, 0).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        callback.SendRequest();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
        });
    }

    /**
     * Unlike onError, turns clickable on at once and retries with no exit animation: a tap calls
     * callback.SendRequest directly.
     */
    public void onErrorButton(final IView callback) {
        isLoading = false;
        Imgprogress.clearAnimation();
        txtRetry.clearAnimation();
        txtRetry.setVisibility(VISIBLE);
        ImgRetry.setVisibility(VISIBLE);

        mProgressAnim(txtRetry, ImgRetry, 500, 0.f, 1f, 1f, 1f, 0, 1f).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mProgress.this.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mProgressAnim(Imgprogress, null, 500, 1f, 0, 1f, 1f, 1f, 0).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Imgprogress.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mProgress.this.setClickable(true);
        mProgress.this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                callback.SendRequest();
            }
        });
    }

    /**
     * Sets no click listener, so a tap runs whatever listener an earlier call installed, if any.
     */
    public void onErrorButton() {
        isLoading = false;
        Imgprogress.clearAnimation();
        txtRetry.clearAnimation();
        ImgRetry.clearAnimation();
        txtRetry.setVisibility(VISIBLE);
        ImgRetry.setVisibility(VISIBLE);

        mProgressAnim(txtRetry, ImgRetry, 500, 0.f, 1f, 1f, 1f, 0, 1f).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mProgress.this.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mProgressAnim(Imgprogress, null, 500, 1f, 0, 1f, 1f, 1f, 0).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Imgprogress.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mProgress.this.setClickable(true);
    }

    /**
     * Same display as the other error forms, but a tap runs AcceptListener, so the caller decides
     * what a retry does.
     */
    public void onErrorButton(final OnClickListener AcceptListener) {
        isLoading = false;
        Imgprogress.clearAnimation();
        txtRetry.clearAnimation();
        ImgRetry.clearAnimation();
        txtRetry.setVisibility(VISIBLE);
        ImgRetry.setVisibility(VISIBLE);

        mProgressAnim(txtRetry, ImgRetry, 500, 0.f, 1f, 1f, 1f, 0, 1f).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mProgress.this.setClickable(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mProgressAnim(Imgprogress, null, 500, 1f, 0, 1f, 1f, 1f, 0).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Imgprogress.setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        mProgress.this.setClickable(true);
        mProgress.this.setOnClickListener(AcceptListener);
    }


    /**
     * Swings from -45° to 45° about the view's centre in 300 ms, then back (REVERSE with
     * INFINITE), so one full back-and-forth takes 600 ms and never ends on its own.
     */
    public static void myMpRotate(View view, long startOffset) {

        RotateAnimation rotate = new RotateAnimation(
                -45f,
                45f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );
        rotate.setDuration(300);
        rotate.setStartOffset(startOffset);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(Animation.REVERSE);
        view.startAnimation(rotate);
    }

    /**
     * Pulses the view's scale between the from and to values about its centre, reversing every
     * duration ms after a startOffset ms delay, with no end of its own.
     */
    public static void myCoinAnim(View view, long startOffset, int duration, float FROMxScale, float TOxScale, float FROMyScale, float TOyScale) {

        Animation fullAnimation = new ScaleAnimation(
                FROMxScale,
                TOxScale,
                FROMyScale,
                TOyScale,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );
        fullAnimation.setDuration(duration);
        fullAnimation.setStartOffset(startOffset);
        fullAnimation.setRepeatMode(Animation.REVERSE);
        fullAnimation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(fullAnimation);


    }

    /**
     * Builds one AnimationSet of a centred scale and an alpha fade with the same duration, starts
     * it on view and on secondView when given, and returns it so the caller can attach a listener.
     */
    public static Animation mProgressAnim(final View view, View secondView, int duration, float FROMxScale, float TOxScale, float FROMyScale, float TOyScale, float FrAp, float ToAp) {


        Animation fullAnimation = new ScaleAnimation(
                FROMxScale,
                TOxScale,
                FROMyScale,
                TOyScale,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
        );
        fullAnimation.setDuration(duration);
        // fillAfter on both parts and on the set keeps the end scale and alpha after the
        // animation, so a view scaled to 0 stays hidden without any visibility change.
        fullAnimation.setFillEnabled(true);
        fullAnimation.setFillAfter(true);


        Animation fadeAnimation = new AlphaAnimation(
                FrAp, //fromAlpha
                ToAp  //toAlpha
        );
        fadeAnimation.setDuration(duration);
        fadeAnimation.setFillEnabled(true);
        fadeAnimation.setFillAfter(true);


        // false lets each child keep its own interpolator instead of sharing the set's.
        AnimationSet myAnimationSet = new AnimationSet(false);
        myAnimationSet.addAnimation(fullAnimation);
        myAnimationSet.addAnimation(fadeAnimation);
        myAnimationSet.setFillEnabled(true);
        myAnimationSet.setFillAfter(true);

        view.startAnimation(myAnimationSet);
        if (secondView != null) {
            secondView.startAnimation(myAnimationSet);
        }
        return myAnimationSet;

    }

    /**
     * Replaces the text taken from mpText.
     */
    public void setBtnText(String text) {
        txtRetry.setText(text);

    }


}
