/*
 * Hosts the whole app in one activity. On creation it sets up network, push, ad and billing
 * services, then swaps mFragment screens into the RelMaster container (or RelVideo for video) and
 * records the one on top in currentFragment. Message boxes, a web page, help and repair overlays
 * appear over those screens. Each overlay is guarded by a flag that onBackPressed checks in a
 * fixed order before handing Back to the current fragment. Other classes reach the running
 * instance through the static getGlobal, and billing support is detected asynchronously and
 * exposed through ismIsMarketStore and getmHelper.
 */
package com.allefen.MicroMoney;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.ronash.pushe.Pushe;

import com.allefen.MicroMoney.Main.Main;
import com.allefen.MicroMoney.Main.Video.FragShowVideo;
import com.allefen.MicroMoney.Main.Video.mVideoParent;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.ViewVisiblity;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.mSoundManager;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.Start.FragSplash;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Request.ReqMatniAd;
import com.allefen.MicroMoney.core.Request.ReqMatniAd_Click;
import com.allefen.MicroMoney.core.Response.MatniAdsResult;
import com.allefen.MicroMoney.util.IabHelper;
import com.allefen.MicroMoney.util.IabResult;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ironsource.mediationsdk.IronSource;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import ir.tapsell.plus.TapsellPlus;

import java.util.List;

public class MainActivity extends AppCompatActivity {

    /**
     * True from the start of the web view fade-in until its fade-out ends; while it is set, Back
     * hides the web view.
     */
    boolean isShowWebView;

    /**
     * While true, Back is ignored entirely; only setHelp changes it.
     */
    private boolean isHelp;
    /**
     * Set by ShowMessageBox and cleared by HideMessageBox; while true, Back closes the message
     * box.
     */
    boolean isMessageBox=false;

    /**
     * Becomes true only when billing setup reports success; it is false before the asynchronous
     * callback arrives and after any failure.
     */
    boolean mIsMarketStore=false;
    IabHelper mHelper;

    /**
     * Holds the most recently constructed instance, assigned in the constructor, so it is
     * available even before onCreate runs.
     */
    private static MainActivity global;

    public static MainActivity getGlobal() {
        return global;
    }

    public MainActivity() {
        super();
        global = this;
    }


    /**
     * Only the latest player created by PlaySound; each player releases itself when it finishes.
     */
    MediaPlayer mp;


    /**
     * The fragment that receives Back when no overlay is open; every navigation method below
     * updates it before committing its transaction.
     */
    private mFragment currentFragment;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context routes view inflation in this activity through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null instead of savedInstanceState means no fragments are restored from saved
        // state, so the app always starts again at FragSplash.
        super.onCreate(null);

        setContentView(R.layout.activity_main);

        // Keeps the screen on while this activity's window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);



        // Requests made through Presenter use Setting.GetUrl() with a trailing slash added as
        // their base URL.
        Presenter.get_global().OnCreate(this,Setting.GetUrl() + "/","");


        // Pushe and Firebase Messaging both subscribe to the same topics, all and unLogin, so a
        // message sent on either service reaches this device.
        Pushe.initialize(this, true);
        Pushe.subscribe(this, "all");
        Pushe.subscribe(this, "unLogin");

        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().subscribeToTopic("all");
        FirebaseMessaging.getInstance().subscribeToTopic("unLogin");

        mSoundManager.getGlobal().OnCreate();


        TapsellPlus.initialize(this,"");

        IronSource.init(this, "", IronSource.AD_UNIT.REWARDED_VIDEO);



        // Runs in onCreate, before any purchase can start, because getmHelper and onActivityResult
        // rely on mHelper.
        CheckMarketStore();


        // The splash screen is the first fragment shown and becomes currentFragment.
        FinishFragStartFrag(new FragSplash());

    }

    /**
     * Replaces the content of RelMaster and pushes the transaction onto the back stack without a
     * name. commitAllowingStateLoss lets this run even after the activity state has been saved, at
     * the cost of losing the change if the activity is recreated.
     */
    public void FinishFragStartFrag(mFragment fragment) {
        currentFragment = fragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_show, R.anim.fade_hide);
        fragmentTransaction.replace(R.id.RelMaster, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * Works like FinishFragStartFrag but moves the given views into the new fragment with the
     * transition_bound shared-element transition. The back-stack entry is named after the new
     * fragment's class, and the four animations also cover the pop when Back returns.
     */
    public void FinishFragStartFrag_ShareElement(mFragment fragment, List<View> view) {

        currentFragment = fragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_show, R.anim.fade_hide, R.anim.fade_show, R.anim.fade_hide);
        fragmentTransaction.addToBackStack(currentFragment.getClass().getSimpleName());

        // Shared-element transitions need API 21; on older versions the views are ignored and only
        // the fade replacement happens.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Transition transitionSet = TransitionInflater.from(this).inflateTransition(R.transition.transition_bound);
            fragment.setSharedElementEnterTransition(transitionSet);

            for (int i = 0; i < view.size(); i++) {
                // Each view is paired with its own transition name, so the new fragment's views
                // must carry the same names to be matched.
                fragmentTransaction.addSharedElement(view.get(i), view.get(i).getTransitionName());
            }


            fragmentTransaction.replace(R.id.RelMaster, fragment);
            fragmentTransaction.commitAllowingStateLoss();

        } else {
            fragmentTransaction.replace(R.id.RelMaster, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    /**
     * Same as the shared-element variant, but the caller picks the transition resource and the
     * transaction is not added to the back stack, so Back cannot pop back to the replaced
     * fragment.
     */
    public void FinishFragStartFrag_ShareElement_NoBack(mFragment fragment, List<View> view, int transition) {
        currentFragment = fragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_show, R.anim.fade_hide, R.anim.fade_show, R.anim.fade_hide);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Transition transitionSet = TransitionInflater.from(this).inflateTransition(transition);
            fragment.setSharedElementEnterTransition(transitionSet);

            for (int i = 0; i < view.size(); i++) {

                fragmentTransaction.addSharedElement(view.get(i), view.get(i).getTransitionName());
            }

            fragmentTransaction.replace(R.id.RelMaster, fragment);
            fragmentTransaction.commitAllowingStateLoss();

        } else {
            fragmentTransaction.replace(R.id.RelMaster, fragment);
            fragmentTransaction.commitAllowingStateLoss();
        }

    }

    /**
     * Sets which fragment counts as current after the default back handling pops the back stack,
     * or finishes the activity when the stack is empty.
     */
    public void onSuperBackApp(mFragment mfragment) {
        currentFragment = mfragment;
        super.onBackPressed();
    }

    public mFragment getCurrentFragment() {
        return currentFragment;
    }

    public void setCurrentFragment(mFragment currentFragment) {
        this.currentFragment = currentFragment;
    }

    /**
     * True while the repair overlay RelRepair is shown; OnRepair sets it.
     */
    private boolean isDarDastTamir=false;

    @Override
    public void onBackPressed() {
        // Order matters. Help blocks Back outright; after that, an open message box, the web view
        // and the repair overlay are each closed by one press. Only when none of them is open does
        // the current fragment handle Back.
        if (isHelp) {
            return;
        } else if(isMessageBox) {
            HideMessageBox();
            return;
        }else if (isShowWebView){


            hideWebView();


        } else if (isDarDastTamir){

            isDarDastTamir=false;
            ViewVisiblity.GONE_FADE(findViewById(R.id.RelRepair));
            // Leaving the repair overlay always returns to the Main screen rather than to the
            // previous fragment.
            MainActivity.getGlobal().FinishFragStartFrag(new Main());

        }else {
            // currentFragment is non-null here because onCreate always starts FragSplash first.
            currentFragment.mBackPressed();
        }
    }


    /**
     * Shows a FragShowVideo in the separate RelVideo container, above whatever RelMaster holds,
     * and makes it current so Back goes to it. isFree and isTapsell are passed through to the
     * fragment unchanged.
     */
    public void OnShowVideo(mVideoParent parent, boolean isFree, boolean isTapsell) {
        findViewById(R.id.RelVideo).setVisibility(View.VISIBLE);
        currentFragment = new FragShowVideo().SetParent(parent).isFreeIsTapsell(isFree, isTapsell);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.fade_show, R.anim.fade_hide);
        fragmentTransaction.replace(R.id.RelVideo, currentFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();

    }

    public void OnHideVideo() {
        // Hides the video container and drops its child views directly, without a fragment
        // transaction.
        findViewById(R.id.RelVideo).setVisibility(View.GONE);
        ((RelativeLayout)findViewById(R.id.RelVideo)).removeAllViews();
    }

    public void ShowMessageBox(RelMessageBox relMessageBox) {
        // The flag is set before the view is added, so a Back press during the fade-in already
        // closes the box.
        isMessageBox=true;
        findViewById(R.id.RelDialog).setVisibility(View.VISIBLE);
        ((RelativeLayout)findViewById(R.id.RelDialog)).addView(relMessageBox);
        mAnimation.myFadeIn(findViewById(R.id.RelDialog),0,300);

    }

    public void HideMessageBox() {
        // The flag is cleared at once, so a second Back goes on to the next handler. The views are
        // removed only when the fade-out ends, so the content stays visible while it fades.
        isMessageBox=false;
        Animation myFadeOutAnimation= mAnimation.myFadeOut(findViewById(R.id.RelDialog),0,300);
        myFadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout)findViewById(R.id.RelDialog)).removeAllViews();
                findViewById(R.id.RelDialog).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Setting this to true makes onBackPressed ignore Back until it is set to false again.
     */
    public void setHelp(boolean b) {
        isHelp=b;
    }

    public void HideKeyBoard(){
        // When no view has focus, getCurrentFocus returns null; the resulting exception is caught
        // and logged, and the keyboard is left as it is.
        try {
            View view = getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) MainActivity.getGlobal().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for a text ad for the given act and fills the given views with it. On error,
     * or when the result has no list, the views are left untouched.
     */
    public void setMatniAd(RelativeLayout relClick, ImageView imgAd, TextView txtAd,String act) {
        Presenter.get_global().PostAction(new IView<MatniAdsResult>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(MatniAdsResult object) {
                if(object.getList()!=null){
                    relClick.setBackgroundColor(getResources().getColor(R.color.colorBackBlack));
                    relClick.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The click is reported with the ad's id, and WhereGo runs right after
                            // the report is posted, without waiting for its result.
                            Presenter.get_global().PostAction(new IView<String>() {
                                @Override
                                public void SendRequest() {

                                }

                                @Override
                                public void OnSucceed(String object) {

                                }

                                @Override
                                public void OnError(String err, int code) {

                                }
                            },"","click","",new ReqMatniAd_Click(object.getList().getId()),String.class);

                            Setting.WhereGo(object.getList().getAction());

                        }
                    });
                    // The icon is loaded at 50 by 50, and the ad's name goes into txtAd.
                    Setting.LoadImage(MainActivity.this,imgAd,object.getList().getIcon(),50,50);
                    txtAd.setText(object.getList().getName());

                }

            }

            @Override
            public void OnError(String err, int code) {

            }
        },"","get","",new ReqMatniAd(act),MatniAdsResult.class);
    }

    public boolean ismIsMarketStore() {
        return mIsMarketStore;
    }

    public IabHelper getmHelper() {
        return mHelper;
    }

    /**
     * Creates the billing helper for the store named by nValue.marketModel. If it names none of
     * the three stores, mHelper stays null, the exception from startSetup is caught, and
     * mIsMarketStore stays false.
     */
    private void CheckMarketStore(){

        if(nValue.marketModel.equals("myket")){
            mHelper = new IabHelper(MainActivity.this,
                    "");
        }else  if(nValue.marketModel.equals("bazar")){
            mHelper = new IabHelper(MainActivity.this,
                    "");
        }else  if(nValue.marketModel.equals("iranapps")){
            mHelper= new IabHelper(MainActivity.this,
                    "");
        }

        try {
            // Setup finishes asynchronously, so mIsMarketStore is only reliable after this
            // listener has run.
            mHelper.startSetup(new  IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {
                    if (!result.isSuccess()) {
                        mIsMarketStore=false;
                        return;
                    }else{
                        mIsMarketStore=true;
                    }
                    }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void PlaySound(int src){
        try {
            // Sound plays only when the stored setting is exactly the string true.
            if(nValue.getGlobal().isGameSound().equals("true")){
                // A new player is created on each call, so sounds can overlap. If create fails and
                // returns null, the exception from setLooping is caught and logged.
                mp = MediaPlayer.create(this,src );
                mp.setLooping(false);
                // Releasing on completion frees each player's resources without keeping a
                // reference to it.
                mp.setOnCompletionListener(MediaPlayer::release);
                mp.start();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Pass on the activity result to the helper for handling
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled by the billing helper
            super.onActivityResult(requestCode, resultCode, data);
        }

    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {

        // Clearing the bundle drops anything the framework stored in it; this matches onCreate,
        // which ignores saved state.
        outState.clear();

    }

    public void OnRepair() {
// The flag makes the next Back press hide RelRepair and return to Main.
isDarDastTamir=true;
        ViewVisiblity.VISIBLE_FADE(findViewById(R.id.RelRepair));
    }

    public void setWebView(String url) {

       // The web view is configured when the fade-in starts, so the page begins loading as the
       // dialog appears.
       Animation animation= mAnimation.myFadeIn(findViewById(R.id.relWebViewDialog),0,500);
       animation.setAnimationListener(new Animation.AnimationListener() {
           @Override
           public void onAnimationStart(Animation animation) {

               isShowWebView=true;

               WebView myWebView = (WebView) findViewById(R.id.webView);
               // A plain WebViewClient keeps link navigation inside this WebView instead of
               // handing it to another app.
               myWebView.setWebViewClient(new WebViewClient());
               WebSettings webSettings = myWebView.getSettings();
               webSettings.setJavaScriptEnabled(true);
               myWebView.loadUrl(url);
           }

           @Override
           public void onAnimationEnd(Animation animation) {

           }

           @Override
           public void onAnimationRepeat(Animation animation) {

           }
       });
       // Tapping the dialog area closes the web view.
       findViewById(R.id.relWebViewDialog).setOnClickListener(view -> hideWebView());
    }

    public void hideWebView() {
        // isShowWebView stays true until the fade-out ends, so a Back press during the fade-out
        // starts another hide.
        Animation animation= mAnimation.myFadeOut(findViewById(R.id.relWebViewDialog),0,500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isShowWebView=false;
                findViewById(R.id.relWebViewDialog).setVisibility(View.GONE);
                findViewById(R.id.relWebViewDialog).clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
}
