/*
 * Builds and drives a panel of free rewards from a Free_Result. The panel has a video progress
 * row, a play-count row, a practice-session button, a daily gift countdown with a wheel link, and
 * a six-character gift code box. onStart fills the labels and progress bars and wires the click
 * handlers; each handler either starts another fragment through MainActivity or sends a request
 * through Presenter. On failure, the request callbacks show again the widgets they hid while
 * waiting and then show a message. freeResult is kept so that a successful daily claim can restart
 * the countdown with new seconds.
 */
package com.allefen.MicroMoney.Main.Others.Free;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.transition.ChangeBounds;
import android.transition.Scene;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allefen.MicroMoney.Main.Others.Freinds.FragFriends;
import com.allefen.MicroMoney.Main.Others.Roll.FragRoll;
import com.allefen.MicroMoney.Main.Quests.Quest._FragPlayMusic;
import com.allefen.MicroMoney.Main.Select.FragSelect;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.RelMessageBox;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.TimerEvent;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mProgress;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Request.Quest.ReqSendSession;
import com.allefen.MicroMoney.core.Request.ReqID;
import com.allefen.MicroMoney.core.Request.reqRedeemCode;
import com.allefen.MicroMoney.core.Response.GlobalResultwithSecessAndDialog;
import com.allefen.MicroMoney.core.Response.Main.prizeResult;
import com.allefen.MicroMoney.core.Response.Quest.GetQuestResult;
import com.allefen.MicroMoney.core.Response.Quest.GetSessionResult;
import com.allefen.MicroMoney.core.Response.Raygan.Free_Result;

public class RelFreeBaseItem extends RelativeLayout{

    /**
     * Set in onStart and read again by checkPrizeTimer, so checkPrizeTimer must not run before
     * onStart has been called.
     */
    Free_Result freeResult;
    public RelFreeBaseItem(Context context) {
        super(context);
        // Inflating with attachToRoot true makes the layout's views children of this panel, which
        // is what lets every later findViewById call on this panel find them.
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.free_base_item,this,true);
    }
    /**
     * Must run once before any other method here, because it stores freeResult and attaches the
     * listeners that call redeem, PrizeTimer and checkPrizeTimer.
     */
    public void onStart(Free_Result result, FragFree fragFree){
        // Gives the fragment a reference to this panel before the fragment's own CheckBlockVideo
        // and ShowVideo are called.
        fragFree.setFreeBaseItem(this);
        freeResult = result;
        ImageView btnImg = findViewById(R.id.prizeTimerbtn);
        ImageView btnImg2 = findViewById(R.id.btnGoTOWheelImg);
        Setting.setIconTinitColor(getContext(), btnImg, R.color.blue_btn);
        Setting.setIconTinitColor(getContext(), btnImg2, R.color.blue_btn);


        mAnimation.nabz(findViewById(R.id.imgHeart2),1.1f,1.1f,1,1,0,1000);
        fragFree.CheckBlockVideo();

        ((TextView)findViewById(R.id.txtVideoTitle)).setText(result.getVideoItems().getAll() + " ویدیو ببین و بلیط رایگان بگیر");
        ((TextView)findViewById(R.id.txtProgressAll)).setText(result.getVideoItems().getAll() + "");
        ((TextView)findViewById(R.id.txtProgressCurrent)).setText(result.getVideoItems().getCurrent() + "");
        ((TextView)findViewById(R.id.extraLifeVideo)).setText(result.getVideoItems().getReward() + "");

        ((ProgressBar)findViewById(R.id.progressBar1)).setMax(result.getVideoItems().getAll());
        ((ProgressBar)findViewById(R.id.progressBar1)).setProgress(result.getVideoItems().getCurrent());

        // The reward icon is picked by the first letter of the reward type. For example, "gold"
        // gets golden_tickett, "ticket" gets ic_ticket, and any other text gets heart. A null type
        // leaves the layout's default background.
        if(result.getVideoItems().getRewardType() != null){
            if(result.getVideoItems().getRewardType().startsWith("g")){
                findViewById(R.id.imgHeart).setBackgroundResource(R.drawable.golden_tickett);
            }
            else if(result.getVideoItems().getRewardType().startsWith("t")){
                findViewById(R.id.imgHeart).setBackgroundResource(R.drawable.ic_ticket);
            }
            else{
                findViewById(R.id.imgHeart).setBackgroundResource(R.drawable.heart);
            }
        }


        findViewById(R.id.relWatchVideo).setOnClickListener(v->{
            mAnimation.PressClick(v);

            // The row stops taking taps before ShowVideo is called, so a second tap cannot start
            // another video while the progress is showing.
            findViewById(R.id.relWatchVideo).setClickable(false);
            findViewById(R.id.mProgress_dialog_video).setVisibility(View.VISIBLE);
            ((mProgress)findViewById(R.id.mProgress_dialog_video)).sendReq();
            fragFree.ShowVideo();


        });
        findViewById(R.id.relTamrin).setOnClickListener(v->{
            mAnimation.PressClick(v);
            // The row forwards its tap to mp_txtTamrin's listener, so tapping either view starts
            // the same practice flow.
            findViewById(R.id.mp_txtTamrin).callOnClick();
        });

        findViewById(R.id.mp_txtTamrin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProgress tamrinmProgress = findViewById(R.id.mp_txtTamrin);
                tamrinmProgress.sendReq();

                // Hidden while the session request runs; both outcomes of the outer callback make
                // it visible again.
                findViewById(R.id.reljonEzafe3).setVisibility(GONE);

                // Two requests run in a chain. "session/new" with ReqID(0) creates a session, and
                // on success "session/getQuestion" sends that session id. The question result then
                // gets qMax copied from the session result, and _FragPlayMusic opens in training
                // mode, not special.
                Presenter.get_global().PostAction(new IView<GetSessionResult>() {
                    @Override
                    public void SendRequest() {
                        // A retry calls this same onClick again, so it starts from a new session
                        // rather than only repeating the last step.
                        onClick(v);
                    }

                    @Override
                    public void OnSucceed(GetSessionResult result) {
                        if (result.isSuccess()) {
                            findViewById(R.id.reljonEzafe3).setVisibility(VISIBLE);

                            Presenter.get_global().PostAction(new IView<GetQuestResult>() {
                                @Override
                                public void SendRequest() {
                                    onClick(v);
                                }

                                @Override
                                public void OnSucceed(GetQuestResult result2) {
                                    result2.setqMax(result.getqMax());

                                    // Posting to the current thread's looper makes the fragment
                                    // switch run after this callback has returned.
                                    new Handler(Looper.myLooper()).post(() -> {
                                        MainActivity.getGlobal().FinishFragStartFrag(new _FragPlayMusic()
                                                .SetQuest(result2)
                                                .SetSessionId(result.getSession())
                                                .SetIsTrain(true)
                                                .SetQMAX(result.getqMax())
                                                .SetIsSpecial(false));
                                    });

                                }

                                @Override
                                public void OnError(String msg, int code) {
                                    // Here `this` is the inner IView, so onErrorButton gets the
                                    // question request's callback, not the session one.
                                    tamrinmProgress.onErrorButton(this);


                                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                                            .ButtonExit(msg, R.drawable.dialog_ic_error));
                                }
                            }, "session", "getQuestion", "",  new ReqSendSession(result.getSession()), GetQuestResult.class);
                        } else {
                            findViewById(R.id.reljonEzafe3).setVisibility(VISIBLE);
                            // The server answered but did not report success, so the dialog it
                            // sent is shown and the button is reset.
                            tamrinmProgress.onErrorButton(this);
                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                                    .CustomDialog(result.getDialog()));
                        }
                    }

                    @Override
                    public void OnError(String msg, int code) {
                        tamrinmProgress.onErrorButton(this);

                        findViewById(R.id.reljonEzafe3).setVisibility(VISIBLE);


                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                                .ButtonExit(msg, R.drawable.dialog_ic_error));
                    }
                }, "session", "new", "", new ReqID(0), GetSessionResult.class);
                            }
        });
        // The play-count row is shown only when the session item is active. When it is not active,
        // the row is hidden and gets no click handler.
        if(result.getSessionItems().isActive()){
            findViewById(R.id.relwatch).setVisibility(View.VISIBLE);

            ((TextView)findViewById(R.id.txtTitleProgress)).setText(result.getSessionItems().getAll() + " بار بازی کن و جون اضافه بگیر");
            ((ProgressBar)findViewById(R.id.progressBar2)).setMax(result.getSessionItems().getAll());
            ((ProgressBar)findViewById(R.id.progressBar2)).setProgress(result.getSessionItems().getCurrent());

            ((TextView)findViewById(R.id.txtProgress2All)).setText(result.getSessionItems().getAll() + "");
            ((TextView)findViewById(R.id.txtProgress2Current)).setText(result.getSessionItems().getCurrent() + "");



            findViewById(R.id.relwatch).setOnClickListener(v->{
                mAnimation.PressClick(v);
                // FragSelect gets a new FragFree as its back target, so going back rebuilds this
                // screen rather than reusing the current fragment.
                MainActivity.getGlobal().FinishFragStartFrag(new FragSelect().SetBackFrag(new FragFree()));
            });
        }
        else{
            findViewById(R.id.relwatch).setVisibility(View.GONE);
        }



        // The initial result decides the daily gift area. If isRollDaily is true, the countdown
        // runs at full opacity. If it is false, a fixed label goes in the timer spot, the spinner
        // is hidden, and the items are dimmed to 0.6. The prize and wheel buttons get listeners
        // only inside PrizeTimer, so they get none when this is false.
        if(result.getLoginData().isRollDaily()){
            PrizeTimer(result);
            findViewById(R.id.linItems).setAlpha(1f);
        }
        else{
            findViewById(R.id.prizeTimer).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.prizeTimer)).setText("غیرفعال");
            findViewById(R.id.imgProgress).setVisibility(GONE);
            findViewById(R.id.linItems).setAlpha(0.6f);
        }

        findViewById(R.id.RelGoToFriends).setOnClickListener(v->{
            mAnimation.PressClick(v);
            MainActivity.getGlobal().FinishFragStartFrag(new FragFriends().SetBackFrag(new FragFree()));
        });

        findViewById(R.id.btnSubmitRefer).setOnClickListener(v-> redeem());





    }

    /**
     * The code is accepted only when the field holds exactly 6 characters. For example, "12345"
     * shows an error box and sends nothing. A valid code hides the keyboard, locks the field,
     * swaps the button for the spinner, animates, and posts "redeem/use" with the field's text.
     */
    public void redeem(){
        if(((EditText)findViewById(R.id.ed_gifCode)).length() == 6)
        {
            MainActivity.getGlobal().HideKeyBoard();
            // Each callback reopens the field with setFocusableInTouchMode(true), which on Android
            // also makes the view focusable again.
            findViewById(R.id.ed_gifCode).setFocusable(false);
            findViewById(R.id.btnSubmitRefer).setVisibility(GONE);

            mProgress mProgress_redeem = findViewById(R.id.mProgress_gift);
            mProgress_redeem.setVisibility(VISIBLE);

            // Runs before sendReq so that the size change from the button and spinner swap is
            // animated.
            TransitionResize();

            mProgress_redeem.sendReq();

            Presenter.get_global().PostAction(new IView<GlobalResultwithSecessAndDialog>() {
                @Override
                public void SendRequest() {
                    // A retry calls redeem again, which reads and checks the field anew before
                    // sending.
                    redeem();
                }

                @Override
                public void OnSucceed(GlobalResultwithSecessAndDialog result) {

                    findViewById(R.id.btnSubmitRefer).setVisibility(VISIBLE);
                    mProgress_redeem.setVisibility(GONE);

                    mProgress_redeem.onSucceed();
                    findViewById(R.id.ed_gifCode).setFocusableInTouchMode(true);

                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                            .CustomDialog(result.getDialog()));

                    // The dialog is shown whatever the outcome. Only on success is the login data
                    // stored globally and the field cleared; on failure the code stays so it can
                    // be edited.
                    if (result.isSuccess()) {
                        nValue.getGlobal().setLoginData(result.getLoginData());
                        ((EditText)findViewById(R.id.ed_gifCode)).setText("");
                    }

                }

                // Unlike success, an error also clears the typed code and shows a fixed connection
                // message instead of msg.
                @Override
                public void OnError(String msg, int code) {
                    mProgress_redeem.onErrorButton(this);
                    mProgress_redeem.setVisibility(GONE);
                    findViewById(R.id.btnSubmitRefer).setVisibility(VISIBLE);

                    ((EditText)findViewById(R.id.ed_gifCode)).setText("");
                    findViewById(R.id.ed_gifCode).setFocusableInTouchMode(true);

                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                            .ButtonExit("خطا در برقراری اتصال، اینترنت خود را بررسی کنید", R.drawable.dialog_ic_error));

                }
            }, "redeem", "use","", new reqRedeemCode(((EditText)findViewById(R.id.ed_gifCode)).getText().toString()),
                    GlobalResultwithSecessAndDialog.class);
        }
        else
        {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                    .ButtonExit("کد وارد شده باید به صورت ۶ رقمی وارد شود", R.drawable.dialog_ic_error));
        }
    }
    /**
     * On API 21 and later, this runs a 600 ms ChangeBounds into a Scene rooted at rel_Progress, so
     * the following size changes animate; earlier versions skip the animation.
     */
    private void TransitionResize() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ChangeBounds transition = new ChangeBounds();
            transition.setDuration(600);

            Scene recreated_scene = new Scene(findViewById(R.id.rel_Progress));
            TransitionManager.go(recreated_scene, transition);

        }
    }
    /**
     * Starts the countdown from getDailyGiftSec. Each tick writes its string into prizeTimer, and
     * the finish writes a fixed claim label. This method also attaches the prize and wheel button
     * listeners, so every call replaces them.
     */
    public void PrizeTimer(Free_Result result){
        new Setting().ShowTimerWithZero(result.getDailyGiftSec(), new TimerEvent() {
            @Override
            public void onTick(String s) {
                ((TextView) findViewById(R.id.prizeTimer)).setText(s);
            }

            @Override
            public void onFinish() {
                ((TextView) findViewById(R.id.prizeTimer)).setText("دریافت جایزه");
            }
        });

        ((TextView) findViewById(R.id.prizeTimer)).setText(String.valueOf(result.getDailyGiftSec()));


        // Both handlers check the global login data at tap time rather than the Free_Result given
        // to onStart, so a later change, such as one saved by redeem, decides what a tap does.
        findViewById(R.id.relbtnPrize).setOnClickListener(v->{
            mAnimation.PressClick(v);
            if (nValue.getGlobal().getLoginData().isRollDaily()) {

                checkPrizeTimer();
            } else {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("در صورتی که بلیط و جون زیادی داشته باشید این گزینه برایتان غیر فعال می شود. با موجودی خود در لیگ ها بازی کنید و جایزه برنده شوید .", R.drawable.dialog_ic_info));
            }
        });

        findViewById(R.id.relGoTOWheel).setOnClickListener(v->{
            mAnimation.PressClick(v);
            if (nValue.getGlobal().getLoginData().isRollDaily()) {
                MainActivity.getGlobal().FinishFragStartFrag(new FragRoll());
            } else {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("در صورتی که بلیط و جون زیادی داشته باشید این گزینه برایتان غیر فعال می شود. با موجودی خود در لیگ ها بازی کنید و جایزه برنده شوید .", R.drawable.dialog_ic_info));
            }
        });
    }



    /**
     * Shows imgProgress with two animations and hides the timer, then sends the "dailyGift/get"
     * request. Each outcome stops the animation, shows the timer again and hides the spinner.
     */
    public void checkPrizeTimer() {

        findViewById(R.id.imgProgress).setVisibility(View.VISIBLE);
        mProgress.mProgressAnim(findViewById(R.id.imgProgress), null, 500, 0f, 1f, 1f, 1f, 0f,1f);
        mProgress.myCoinAnim(findViewById(R.id.imgProgress),0,500,1f,-1f,1f,1f);

        // The timer text is hidden while the claim request runs and is shown again when it
        // answers or fails.
        findViewById(R.id.prizeTimer).setVisibility(View.GONE);

        Presenter.get_global().GetAction(new IView<prizeResult>() {


            @Override
            public void SendRequest() {
                // A retry calls this method again, which restarts the spinner animations before
                // sending once more.
                checkPrizeTimer();
            }

            @Override
            public void OnSucceed(prizeResult result) {
                findViewById(R.id.imgProgress).clearAnimation();
                findViewById(R.id.prizeTimer).setVisibility(VISIBLE);
                findViewById(R.id.imgProgress).setVisibility(View.GONE);

                // On success, the server's dialog is shown and the countdown restarts from the
                // returned seconds. Otherwise a fixed message explains that the gift can be
                // claimed only after the countdown ends.
                if (result.isSuccess()) {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(result.getDialog()));
                    // Restarts the countdown from the claim's seconds and attaches the click
                    // handlers again.
                    freeResult.setDailyGiftSec(result.getSec());
                    // Because PrizeTimer attaches the listeners again, the prize button keeps
                    // calling checkPrizeTimer after each successful claim.
                    PrizeTimer(freeResult);
                } else {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("بعد اینکه زمان گنج روزانه تموم شد ، میتونی دوباره بیای و جایزه ات رو دریافت کنی", R.drawable.ic_check_false));
                }

            }

            @Override
            public void OnError(String msg, int code) {
                findViewById(R.id.imgProgress).clearAnimation();
                findViewById(R.id.prizeTimer).setVisibility(VISIBLE);
                findViewById(R.id.imgProgress).setVisibility(View.GONE);
                // A failed request gives only a short Toast with the error text, not a dialog like
                // the other requests in this panel.
                Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
            }
        }, "dailyGift", "get", "", prizeResult.class);
    }

}
