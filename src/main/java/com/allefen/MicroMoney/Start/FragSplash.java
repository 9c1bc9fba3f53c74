/*
 * Runs the launch sequence. After a short delay it scales in the logo, reports a first install,
 * and animates a progress bar to 50 percent. At that point a stored token decides the request:
 * with one, it fetches the user's data under that bearer key; without one, it asks the server for
 * a new user and stores the returned token. Either success fills the bar to 100 percent and opens
 * FragBeforeStart, passing the server dialog when present, with the logo as a shared element. Any
 * failure shows a retry box that starts a fresh FragSplash. The progressCount and progressBar
 * fields are shared by the two counting loops.
 */
package com.allefen.MicroMoney.Start;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.RelMessageBox;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.mLocalData;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Request.Login.ReqInfo;
import com.allefen.MicroMoney.core.Response.getNewUser;
import com.allefen.MicroMoney.core.Response.isUser;

import java.util.ArrayList;
import java.util.List;

public class FragSplash extends mFragment {

    View parent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public FragSplash() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_splash, container, false);
        Setting.setNavigationColor(R.color.colorViolet);
        parent = view;
        setAnimationsCircles();
        return view;
    }


    /**
     * Shared by WhenProgress and WhenFinish; the second loop resets it to 50 before counting on.
     */
    int progressCount;

    ProgressBar progressBar;

    private void setAnimationsCircles() {
        // Waits 400 ms and skips everything if the fragment has been detached by then, since
        // OnStart needs its context.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isAdded()) return;
                OnStart();
                // Scales the logo from half size to full size over 2000 ms while loading goes on.
                mAnimation.myScale(parent.findViewById(R.id.img_logo),0.5f,0.5f,1f, 1f,0, 2000);
            }
        }, 400);
    }


    String MOBILE,PASSWORD;

    private void OnStart() {
        // The install flag is written before the log request goes out and the callbacks ignore the
        // reply, so this branch does not send a failed report again.
        if (!mLocalData.getInstall(getContext())) {
            //install this app on this device
            mLocalData.SetInstall(getContext());
            Presenter.get_global().GetAction(new IView<String>() {
                @Override
                public void SendRequest() {

                }

                @Override
                public void OnSucceed(String result) {

                }

                @Override
                public void OnError(String message, int errorCode) {

                }
            },"log","install","",String.class);
        }
        MOBILE = mLocalData.getMobile(getContext());
        PASSWORD = mLocalData.getPassword(getContext());
        OnShowProgress();
    }

    /**
     * Sets message, usually the server intro, and fades it in after duration ms; both callers pass
     * 0.
     */
    private void OnShowMessage(int duration, String message) {
        TextView txt_Content_Splash =(TextView)parent.findViewById(R.id.txt_Content_Splash);
        txt_Content_Splash.setText(message);
        txt_Content_Splash.setVisibility(View.VISIBLE);
        mAnimation.myFadeIn(txt_Content_Splash,duration,300);
    }

    private void OnShowProgress() {
        TextView txt_percent = (TextView)parent.findViewById(R.id.txt_percent);
        txt_percent.setVisibility(View.VISIBLE);
        mAnimation.myTransInTop(txt_percent,0, 700, 4);
        progressBar = (ProgressBar) parent.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        // Counting starts only when the bar's slide-in ends, so the bar is visible before it
        // moves.
        mAnimation.myTransInTop(progressBar,0, 700, 4).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                progressBar.setMax(100);
                WhenProgress();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * First half of the bar: every 50 ms it shows progressCount and adds 2, so it shows 0, 2, …,
     * 50 in 26 steps over about 1.3 s, and the run that finds 52 calls OnCheckDB.
     */
    private void WhenProgress() {
        progressCount = 0;
        progressBar.setProgress(0);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                // Stops the loop silently once the fragment is gone, so no request is sent for a
                // closed screen.
                if (!isAdded()) return;
                if(progressCount <= 50){
                        // The animated setProgress overload exists only from API 24 (N); older
                        // devices jump straight to the value.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            progressBar.setProgress(progressCount,true);
                        } else {
                            progressBar.setProgress(progressCount);
                        }
                    ((TextView)parent.findViewById(R.id.txt_percent)).setText(progressCount + "%");
                        progressCount += 2;
                        handler.postDelayed(this, 50);
                }
                else{
                    //finishProgress
                    OnCheckDB();
                }
            }
        }, 0);
    }

    private void OnCheckDB() {
        // An empty stored token means this device has no account yet.
        if(mLocalData.getToken(getContext()).equals("")){
            //Register New User Request
            isNewUserRequest();
        }else{
            //login Request
            isUser();
        }
    }



    public void isUser() {

        // The stored token must become the bearer key before the data request, which authenticates
        // with it.
        Presenter.get_global().setSERVER_KEY("Bearer "+mLocalData.getToken(getContext()));
        Presenter.get_global().PostAction(new IView<isUser>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(isUser result) {
                nValue.getGlobal().setLoginData(result.getData());
                // Intro and dialog are optional in this reply and are used only when they are
                // non-null.
                if (result.getIntro() != null)
                    OnShowMessage(0, result.getIntro());
                if (result.getDialog() != null)
                    WhenFinish(new FragBeforeStart().SetLoginResult(result.getDialog()));
                else
                    WhenFinish(new FragBeforeStart());

            }

            @Override
            public void OnError(String message, int errorCode) {
                // On failure the retry box receives a new FragSplash, so retrying reruns the whole
                // launch sequence.
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonFinishRetry(message,new FragSplash()));

            }
        },"user","data","",new ReqInfo(),isUser.class);

    }

    public void isNewUserRequest() {

        Presenter.get_global().PostAction(new IView<getNewUser>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(getNewUser result) {
                // When isSuccess() is false the retry box restarts the whole flow, as on an error.
                if (result.isSuccess()) {
                    OnShowMessage(0, result.getIntro());
                    Presenter.get_global().setSERVER_KEY("Bearer "+result.getToken());
                    nValue.getGlobal().setLoginData(result.getData());
                    // Storing the token means the next launch takes the isUser path instead of
                    // creating another user.
                    mLocalData.SetToken(getContext(), result.getToken());
                    if (result.getDialog() != null)
                        WhenFinish(new FragBeforeStart().SetLoginResult(result.getDialog()));
                    else
                        WhenFinish(new FragBeforeStart());
                }
                else
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonFinishRetry("خطای نامعلوم ، مجددا تلاش کنید",new FragSplash()));
            }

            @Override
            public void OnError(String message, int errorCode) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonFinishRetry(message,new FragSplash()));
            }
        },"user","new","",new ReqInfo(),getNewUser.class);

    }


    /**
     * Second half of the bar: it resumes at 50 and adds 2 every 100 ms, showing 50 to 100 in 26
     * steps over about 2.6 s, twice as slow per step as the first half. The run that finds 102
     * hands LastView to OnLastAnimationAndGO.
     */
    private void WhenFinish(final mFragment LastView) {
        progressCount = 50;
        progressBar.setProgress(50);
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (progressCount <= 100) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        progressBar.setProgress(progressCount,true);
                    } else {
                        progressBar.setProgress(progressCount);
                    }
                    ((TextView) parent.findViewById(R.id.txt_percent)).setText(progressCount + "%");
                    progressCount+=2;
                    handler.postDelayed(this, 100);
                } else {
                    //finish
                   OnLastAnimationAndGO(LastView);
                }
            }
        }, 0);
    }



    /**
     * Slides the percent text and the bar out over 1000 ms, and switches fragments only when the
     * bar's animation ends.
     */
    private void OnLastAnimationAndGO(final  mFragment LastView) {
      //Last Animation When GO to other Frag
        mAnimation.myTransOutTop(parent.findViewById(R.id.txt_percent),0, 1000, 4);
        mAnimation.myTransOutTop(parent.findViewById(R.id.progressBar),0, 1000, 4).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                List<View> VIEWS = new ArrayList<>();
                VIEWS.add(parent.findViewById(R.id.img_logo));
                // The logo is the shared element carried into LastView with the
                // transition_only_bound transition.
                MainActivity.getGlobal().FinishFragStartFrag_ShareElement_NoBack(LastView,VIEWS,R.transition.transition_only_bound);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }




    @Override
    public void mBackPressed() {
        // Back on the splash screen closes the activity instead of navigating to another fragment.
        super.mBackPressed();
        MainActivity.getGlobal().finish();
    }
}
