/*
 * Builds the free-rewards screen, which has four ways to earn: watching a video for tickets or
 * lives, playing a training session, claiming a timed daily prize, and redeeming a six-digit code.
 * It also links to the wheel, friends and select screens. onCreateView inflates the layout, starts
 * the video-lock countdown and fires two independent "gift/list" requests: PrizeTimer drives the
 * daily-prize countdown, and SendRequest fills the progress bars and reward icons. Watching a
 * video takes two round trips. onGetVideo returns a Uid, then one of the three mVideoParent
 * outcome callbacks reports that Uid through onFinishVideo, and FinishEvent refreshes the video
 * bar. Every handler reaches its views through the shared parent view. Several steps read or
 * replace the login data held in nValue's global instance.
 */
package com.allefen.MicroMoney.Main.Others;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.transition.ChangeBounds;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.allefen.MicroMoney.Main.Main;
import com.allefen.MicroMoney.Main.Others.Freinds.FragFriends;
import com.allefen.MicroMoney.Main.Others.Roll.FragRoll;
import com.allefen.MicroMoney.Main.Quests.Quest._FragPlayMusic;
import com.allefen.MicroMoney.Main.Select.FragSelect;
import com.allefen.MicroMoney.Main.Video.OnFinishVideoEvent;
import com.allefen.MicroMoney.Main.Video.OnGetVideoEvent;
import com.allefen.MicroMoney.Main.Video.mVideoParent;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.RelMessageBox;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.ShowCase.ShowCase;
import com.allefen.MicroMoney.Setting.ShowCase.ShowCaseFinishEvent;
import com.allefen.MicroMoney.Setting.ShowCase.ShowCaseItem;
import com.allefen.MicroMoney.Setting.TimerEvent;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.mLocalData;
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
import com.allefen.MicroMoney.core.Response.Video.GetVideoResult;
import com.allefen.MicroMoney.core.Response.Video.WatchVideoResult;
import com.getkeepsafe.taptargetview.TapTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment that is both the screen and the IView callback for its own "gift/list" request, so
 * SendRequest and OnSucceed here serve as the page-load entry and result handler.
 */
public class FragRayganha extends mVideoParent implements IView<Free_Result> {
    /**
     * Root view inflated in onCreateView; every listener and callback finds its children through
     * it, so none of them can run before onCreateView.
     */
    View parent;

    /**
     * Screen to return to on back; set through SetBackFrag, and when left null mBackPressed falls
     * back to Main.
     */
    mFragment backFragment;
    /**
     * Progress view that covers relMasterr while the page-data request is in flight.
     */
    mProgress mProgress_2;
    /**
     * Video id from the last successful onGetVideo response; all three video outcome callbacks
     * send it back through onFinishVideo.
     */
    String Uid = "";

    /**
     * Shared by mSucceedVideo, mErrorVideo and mNotFinishVideo, so every video outcome ends here
     * and the watch button is re-enabled on both branches.
     */
    OnFinishVideoEvent FinishEvent = new OnFinishVideoEvent() {
        @Override
        public void onFinish(WatchVideoResult result) {

            parent.findViewById(R.id.mProgress_dialog_video).setVisibility(View.GONE);
            parent.findViewById(R.id.relWatchVideo).setClickable(true);

            // Only a successful report restarts the lock countdown and redraws the video bar from
            // the returned login data; a failed report just leaves the button usable again.
            if (result.isSuccess()) {
                CheckBlockVideo();

                ((ProgressBar) parent.findViewById(R.id.progressBar1)).setMax(result.getLoginData().getVideo().getAll());
                // The animated setProgress(int, boolean) overload exists only from API 24, so
                // older devices jump straight to the value. For example, all=5 and current=3 give
                // a bar of max 5 at 3, with the texts "3" and "5".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    ((ProgressBar) parent.findViewById(R.id.progressBar1)).setProgress(result.getLoginData().getVideo().getCurrent(), true);
                } else {
                    ((ProgressBar) parent.findViewById(R.id.progressBar1)).setProgress(result.getLoginData().getVideo().getCurrent());
                }

                ((TextView) parent.findViewById(R.id.txtProgressCurrent)).setText(result.getLoginData().getVideo().getCurrent() + "");
                ((TextView) parent.findViewById(R.id.txtProgressAll)).setText(result.getLoginData().getVideo().getAll() + "");
            }
        }

        // Network or server failure while reporting the video: unlocks the button, hides the
        // spinner and shows the generic server-error dialog.
        @Override
        public void onError(String error, IView view) {

            parent.findViewById(R.id.relWatchVideo).setClickable(true);
            parent.findViewById(R.id.mProgress_dialog_video).setVisibility(View.GONE);
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                    .ButtonExit(Setting.ServerError(), R.drawable.dialog_ic_error));

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, as the fragment framework attaches the returned view itself.
        parent = inflater.inflate(R.layout.frag_rayganha, container, false);
        Setting.setIconTinitColor(getContext(), parent.findViewById(R.id.btnRgister), R.color.yellow_btn);
        Setting.setIconTinitColor(getContext(), parent.findViewById(R.id.prizeTimerbtn), R.color.blue_btn);
        Setting.setIconTinitColor(getContext(), parent.findViewById(R.id.btnGoTOWheelImg), R.color.blue_btn);

        mProgress_2 = parent.findViewById(R.id.mProgress);
        // Reads lockedSec from the global login data, so that data must already be set when this
        // screen opens.
        CheckBlockVideo();
        // Separate request from SendRequest below; only this one binds the prize and wheel
        // buttons.
        PrizeTimer();
        new Setting().setTypeFace(parent.findViewById(R.id.txtTitle));

        Setting.setNavigationColor(R.color.colorViolet);

        // Pan mode keeps the gift-code field visible by shifting the window instead of resizing
        // the layout when the keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // The button is made unclickable until a response arrives, so repeated taps cannot start
        // parallel video requests.
        parent.findViewById(R.id.relWatchVideo).setOnClickListener(view1 -> {
            mAnimation.PressClick(view1);

            parent.findViewById(R.id.relWatchVideo).setClickable(false);
            parent.findViewById(R.id.mProgress_dialog_video).setVisibility(View.VISIBLE);
            ((mProgress) parent.findViewById(R.id.mProgress_dialog_video)).sendReq();

            // "free" selects the video pool this screen asks for; the result comes back through
            // the OnGetVideoEvent below.
            super.onGetVideo("free", new OnGetVideoEvent() {
                @Override
                public void OnSucceed(GetVideoResult result) {
                    parent.findViewById(R.id.mProgress_dialog_video).setVisibility(View.GONE);
                    // On success the button stays locked while MainActivity plays the video; it is
                    // unlocked later in FinishEvent.
                    if (result.isSuccess()) {
                        MainActivity.getGlobal().OnShowVideo(FragRayganha.this, true, result.isTapsell());
                        Uid = result.getUid();
                    } else {
                        parent.findViewById(R.id.relWatchVideo).setClickable(true);
                        parent.findViewById(R.id.mProgress_dialog_video).setVisibility(View.GONE);
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(result.getDialog()));
                    }
                }

                @Override
                public void OnError(IView view) {
                    parent.findViewById(R.id.relWatchVideo).setClickable(true);
                    parent.findViewById(R.id.mProgress_dialog_video).setVisibility(View.GONE);
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                            .ButtonExit(Setting.ServerError(), R.drawable.dialog_ic_error));

                }
            });
        });


        // nabz
        mAnimation.nabz(parent.findViewById(R.id.imgHeart2),1.1f,1.1f,1,1,0,1000);
        // تمرین
        parent.findViewById(R.id.relTamrin).setOnClickListener(view1 -> {
            // Forwards to mp_txtTamrin's listener so both views share one training flow.
            mAnimation.PressClick(view1);
            parent.findViewById(R.id.mp_txtTamrin).callOnClick();
        });

        // Training starts with two chained requests: "session/new" with ReqID(0) yields a session,
        // then "session/getQuestion" with that session id yields the quest that opens
        // _FragPlayMusic in train mode.
        parent.findViewById(R.id.mp_txtTamrin).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mProgress tamrinmProgress = parent.findViewById(R.id.mp_txtTamrin);
                tamrinmProgress.sendReq();
                // The extra-lives row is hidden while the chain runs and shown again on each
                // failure branch and on session success.
                parent.findViewById(R.id.reljonEzafe3).setVisibility(View.GONE);

                Presenter.get_global().PostAction(new IView<GetSessionResult>() {
                    @Override
                    public void SendRequest() {
                        // Retrying re-invokes this same onClick, so the whole chain restarts from
                        // a new session rather than from the failed step.
                        onClick(v);
                    }

                    @Override
                    public void OnSucceed(GetSessionResult result) {
                        if (result.isSuccess()) {
                            parent.findViewById(R.id.reljonEzafe3).setVisibility(View.VISIBLE);
                            //######################## - Quest - ####################
                            Presenter.get_global().PostAction(new IView<GetQuestResult>() {
                                @Override
                                public void SendRequest() {
                                    onClick(v);
                                }

                                @Override
                                public void OnSucceed(GetQuestResult result1) {
                                    // qMax arrives with the session response, so it is copied onto
                                    // the quest before both go to the play screen.
                                    result1.setqMax(result.getqMax());

                                    // Queued on the current thread's looper so the fragment swap
                                    // runs after this callback has returned.
                                    new Handler(Looper.myLooper()).post(() -> MainActivity.getGlobal().FinishFragStartFrag(new _FragPlayMusic()
                                            .SetQuest(result1).SetSessionId(result.getSession())
                                            .SetIsTrain(true).SetQMAX(result.getqMax()).SetIsSpecial(false)));

                                }

                                @Override
                                public void OnError(String error, int err_typr) {
                                    tamrinmProgress.onErrorButton(this);
                                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(error, R.drawable.dialog_ic_error));
                                }
                            }, "session", "getQuestion", "", new ReqSendSession(result.getSession()), GetQuestResult.class);

                        } else {
                            // Server answered but refused the session: the row comes back, the
                            // progress view resets and the server's own dialog is shown.
                            parent.findViewById(R.id.reljonEzafe3).setVisibility(View.VISIBLE);
                            tamrinmProgress.onErrorButton(this);
                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(result.getDialog()));
                        }
                    }

                    @Override
                    public void OnError(String error, int err_typr) {
                        tamrinmProgress.onErrorButton(this);
                        parent.findViewById(R.id.reljonEzafe3).setVisibility(View.VISIBLE);
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(error, R.drawable.dialog_ic_error));
                    }
                }, "session", "new", "", new ReqID(0), GetSessionResult.class);

            }
        });
        // Loads the page data; the second "gift/list" call after PrizeTimer.
        SendRequest();


        parent.findViewById(R.id.imgBack).setOnClickListener(view1 -> {
            mAnimation.PressClick(view1);
            mBackPressed();
        });


        return parent;
    }

    /**
     * Page-data request whose result comes back to this fragment's OnSucceed or OnError.
     */
    @Override
    public void SendRequest() {
        // Info
        mProgress_2.sendReq(parent.findViewById(R.id.relMasterr));
        Presenter.get_global().GetAction(this, "gift", "list", "", Free_Result.class);
    }

    @Override
    public void OnSucceed(Free_Result result) {

        // Runs the one-time guided tour before filling the page.
        CheckHelp();
        if (result.getDialog() != null) {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                    .CustomDialog(result.getDialog()));
        }
        // Replaces the shared login data with the copy from this response, for other screens and
        // for later CheckBlockVideo calls.
        nValue.getGlobal().setLoginData(result.getLoginData());

        mProgress_2.onSucceed();
        parent.findViewById(R.id.mProgress).setVisibility(View.GONE);

        ((TextView) parent.findViewById(R.id.txtVideoTitle)).setText(result.getVideoItems().getAll() + " ویدیو ببین و بلیط رایگان بگیر");
        ((TextView) parent.findViewById(R.id.txtProgressAll)).setText(result.getVideoItems().getAll() + "");
        ((TextView) parent.findViewById(R.id.txtProgressCurrent)).setText(result.getVideoItems().getCurrent() + "");

        ((TextView) parent.findViewById(R.id.txtProgress2All)).setText(result.getSessionItems().getAll() + "");
        ((TextView) parent.findViewById(R.id.txtProgress2Current)).setText(result.getSessionItems().getCurrent() + "");

        ((TextView) parent.findViewById(R.id.extraLifeVideo)).setText(result.getVideoItems().getReward() + "");
        // The reward icon is chosen by the first letter of the reward type: "t" gives a ticket,
        // "g" a golden ticket, anything else a heart. For example, "gold" shows the golden ticket.
        if (result.getVideoItems().getRewardType().startsWith("t")) {
            parent.findViewById(R.id.imgHeart).setBackgroundResource(R.drawable.ic_ticket);
        } else if (result.getVideoItems().getRewardType().startsWith("g")) {
            parent.findViewById(R.id.imgHeart).setBackgroundResource(R.drawable.golden_tickett);
        } else {
            parent.findViewById(R.id.imgHeart).setBackgroundResource(R.drawable.heart);
        }
        // This listener only plays the press animation.
        parent.findViewById(R.id.btnClick).setOnClickListener(view1 -> mAnimation.PressClick(view1));


        // Same prefix rule as the video reward, applied to the session reward icon.
        if (result.getSessionItems().getRewardType().startsWith("t")) {
            parent.findViewById(R.id.imgHeartt).setBackgroundResource(R.drawable.ic_ticket);
        } else if (result.getSessionItems().getRewardType().startsWith("g")) {
            parent.findViewById(R.id.imgHeartt).setBackgroundResource(R.drawable.golden_tickett);
        } else {
            parent.findViewById(R.id.imgHeartt).setBackgroundResource(R.drawable.heart);
        }

        ((TextView) parent.findViewById(R.id.txtTitleProgress)).setText(result.getSessionItems().getAll() + " بار بازی کن و جون اضافه بگیر");
        ((ProgressBar) parent.findViewById(R.id.progressBar1)).setMax(result.getVideoItems().getAll());
        ((ProgressBar) parent.findViewById(R.id.progressBar1)).setProgress(result.getVideoItems().getCurrent());
        ((ProgressBar) parent.findViewById(R.id.progressBar2)).setMax(result.getSessionItems().getAll());
        ((ProgressBar) parent.findViewById(R.id.progressBar2)).setProgress(result.getSessionItems().getCurrent());

        // The back target is a fresh FragRayganha, so returning reloads everything from the server
        // rather than restoring this instance.
        parent.findViewById(R.id.relwatch).setOnClickListener(view1 -> {
            mAnimation.PressClick(view1);
            MainActivity.getGlobal().FinishFragStartFrag(new FragSelect().SetBackFrag(new FragRayganha()));

        });
        parent.findViewById(R.id.RelGoToFriends).setOnClickListener(view1 -> {
            mAnimation.PressClick(view1);
            MainActivity.getGlobal().FinishFragStartFrag(new FragFriends().SetBackFrag(new FragRayganha()));
        });



        // Redeem also runs from this button only after page data loads.
        parent.findViewById(R.id.btnSubmitRefer).setOnClickListener(view1 -> {
            redeem();
        });


    }

    /**
     * Hands this fragment to the page progress view so the error is shown there.
     */
    @Override
    public void OnError(String error, int err_typr) {

        mProgress_2.onError(this);
    }


    /**
     * Chainable setter used when opening this screen, as in new FragRayganha().SetBackFrag(...).
     */
    public FragRayganha SetBackFrag(mFragment Frag) {
        this.backFragment = Frag;
        return this;
    }

    /**
     * Runs the parent back handling first, then swaps in the stored screen, or Main when none was
     * given.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();

        if (backFragment != null) {
            MainActivity.getGlobal().FinishFragStartFrag(backFragment);
        } else {
            MainActivity.getGlobal().FinishFragStartFrag(new Main());

        }
    }


    /**
     * The code must be exactly six characters: "12345" or "1234567" only show the six-digit error
     * dialog and send nothing.
     */
    public void redeem() {
        if (((EditText) parent.findViewById(R.id.ed_gifCode)).length() == 6) {
            MainActivity.getGlobal().HideKeyBoard();
            // The field and button are locked while the request runs; both success and error
            // restore them with setFocusableInTouchMode(true) and VISIBLE.
            parent.findViewById(R.id.ed_gifCode).setFocusable(false);
            parent.findViewById(R.id.btnSubmitRefer).setVisibility(View.GONE);
            mProgress mProgress_redeem = parent.findViewById(R.id.mProgress_gift);
            mProgress_redeem.setVisibility(View.VISIBLE);
            // Animates the layout shift caused by hiding the button and showing the spinner above.
            TransitionResize();
            mProgress_redeem.sendReq();
            Presenter.get_global().PostAction(new IView<GlobalResultwithSecessAndDialog>() {
                @Override
                public void SendRequest() {
                    // A retry re-enters redeem, which re-reads the field and re-applies the length
                    // check.
                    redeem();
                }

                @Override
                public void OnSucceed(GlobalResultwithSecessAndDialog dialog) {
                    parent.findViewById(R.id.btnSubmitRefer).setVisibility(View.VISIBLE);
                    mProgress_redeem.setVisibility(View.GONE);
                    mProgress_redeem.onSucceed();

                    parent.findViewById(R.id.ed_gifCode).setFocusableInTouchMode(true);
                    // The server dialog is shown whether or not the code was accepted; only
                    // success stores the new login data and clears the field.
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(dialog.getDialog()));
                    if (dialog.isSuccess()) {
                        nValue.getGlobal().setLoginData(dialog.getLoginData());
                        ((EditText) parent.findViewById(R.id.ed_gifCode)).setText("");
                    }

                }


                // Connection failure: the field is cleared and a fixed connection-error message is
                // shown instead of the server text.
                @Override
                public void OnError(String error, int err_typr) {
                    mProgress_redeem.onErrorButton(this);
                    mProgress_redeem.setVisibility(View.GONE);
                    parent.findViewById(R.id.btnSubmitRefer).setVisibility(View.VISIBLE);
                    ((EditText) parent.findViewById(R.id.ed_gifCode)).setText("");
                    parent.findViewById(R.id.ed_gifCode).setFocusableInTouchMode(true);

                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                            .ButtonExit("خطا در برقراری اتصال، اینترنت خود را بررسی کنید", R.drawable.dialog_ic_error));
                }
            }, "redeem", "use", "", new reqRedeemCode(((EditText) parent.findViewById(R.id.ed_gifCode)).getText().toString()), GlobalResultwithSecessAndDialog.class);
        } else {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                    .ButtonExit("کد وارد شده باید به صورت ۶ رقمی وارد شود", R.drawable.dialog_ic_error));
        }
    }

    /**
     * The three outcome callbacks differ only in the status string sent to onFinishVideo
     * ("success", "error" or "cancel"). Each one shows the spinner, which FinishEvent hides.
     */
    @Override
    public void mSucceedVideo(boolean success) {
        super.mSucceedVideo(success);
        super.onFinishVideo(Uid, "success", success, FinishEvent);
        parent.findViewById(R.id.mProgress_dialog_video).setVisibility(View.VISIBLE);
    }

    @Override
    public void mErrorVideo(boolean success) {
        super.mErrorVideo(success);
        super.onFinishVideo(Uid, "error", success, FinishEvent);
        parent.findViewById(R.id.mProgress_dialog_video).setVisibility(View.VISIBLE);
    }

    @Override
    public void mNotFinishVideo(boolean success) {
        super.mNotFinishVideo(success);
        super.onFinishVideo(Uid, "cancel", success, FinishEvent);
        parent.findViewById(R.id.mProgress_dialog_video).setVisibility(View.VISIBLE);
    }

    /**
     * Captures rel_Progress as a scene and animates its bounds change over 600 ms. Below API 21
     * the layout changes without animation.
     */
    private void TransitionResize() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ChangeBounds changeBounds = new ChangeBounds();
            changeBounds.setDuration(600);
            android.transition.Scene scene = new android.transition.Scene(parent.findViewById(R.id.rel_Progress));
            android.transition.TransitionManager.go(scene, changeBounds);
        }
    }

    /**
     * Shows the lock label and counts it down from the login data's lockedSec, hiding it when the
     * timer finishes; FinishEvent calls it again to restart from fresh data.
     */
    private void CheckBlockVideo() {
        parent.findViewById(R.id.txtBlockVideo).setVisibility(View.VISIBLE);
        new Setting().ShowTimer(nValue.getGlobal().getLoginData().getVideo().getLockedSec(), new TimerEvent() {
            @Override
            public void onTick(String s) {
                ((TextView) parent.findViewById(R.id.txtBlockVideo)).setText(s);
            }

            @Override
            public void onFinish() {
                parent.findViewById(R.id.txtBlockVideo).setVisibility(View.GONE);
            }
        });
    }


    /**
     * Fetches dailyGiftSec through its own "gift/list" request. The prize and wheel click handlers
     * are bound only when this succeeds; OnError shows the error.
     */
    public void PrizeTimer() {
        Presenter.get_global().GetAction(new IView<Free_Result>() {
            @Override
            public void SendRequest() {
                PrizeTimer();
            }

            @Override
            public void OnSucceed(Free_Result result) {
                // Counts down the seconds until the daily gift, and replaces the countdown with
                // the claim label when it reaches zero.
                new Setting().ShowTimer(result.getDailyGiftSec(), new TimerEvent() {
                    @Override
                    public void onTick(String s) {
                        ((TextView) parent.findViewById(R.id.prizeTimer)).setText(s);

                    }

                    @Override
                    public void onFinish() {
                        ((TextView) parent.findViewById(R.id.prizeTimer)).setText("دریافت جایزه");


                    }
                });
                ((TextView) parent.findViewById(R.id.prizeTimer)).setText(String.valueOf(result.getDailyGiftSec()));

                // The prize button calls checkPrizeTimer whether or not the countdown has ended;
                // the server decides if a claim is allowed.
                parent.findViewById(R.id.relbtnPrize).setOnClickListener(view1 -> {
                    mAnimation.PressClick(view1);
                    checkPrizeTimer();
                });

                //GO TOO Wheel
                parent.findViewById(R.id.relGoTOWheel).setOnClickListener(view1 -> {
                    mAnimation.PressClick(view1);
                    // As with the other links, the wheel returns to a new FragRayganha.
                    MainActivity.getGlobal().FinishFragStartFrag(new FragRoll().SetBackFrag(new FragRayganha()));

                });
            }

            @Override
            public void OnError(String error, int err_typr) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(error, R.drawable.dialog_ic_error));
            }
        }, "gift", "list", "", Free_Result.class);

    }


    public void checkPrizeTimer() {
        // Swaps the timer text for an animated icon while the claim request runs. OnSucceed and
        // OnError swap them back.
        parent.findViewById(R.id.imgProgress).setVisibility(View.VISIBLE);
        mProgress.mProgressAnim(parent.findViewById(R.id.imgProgress), null, 500, 0, 1, 1, 1, 0, 1);
        mProgress.myCoinAnim(parent.findViewById(R.id.imgProgress), 0, 500, 1, -1, 1, 1);
        parent.findViewById(R.id.prizeTimer).setVisibility(View.GONE);

        // "dailyGift/get" claims the prize; every branch below restores the timer text and hides
        // the icon.
        Presenter.get_global().GetAction(new IView<prizeResult>() {
            @Override
            public void SendRequest() {
                checkPrizeTimer();
            }

            @Override
            public void OnSucceed(prizeResult result) {
                parent.findViewById(R.id.imgProgress).clearAnimation();
                parent.findViewById(R.id.prizeTimer).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.imgProgress).setVisibility(View.GONE);

                if (result.isSuccess()) {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                            .CustomDialog(result.getDialog()));
                    // A successful claim re-runs PrizeTimer, which fetches the new countdown and
                    // rebinds both buttons.
                    PrizeTimer();
                } else {
                    // Refusal shows a fixed message telling the user to return after the daily
                    // timer ends, not the server's dialog.
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                            .ButtonExit("بعد اینکه زمان گنج روزانه تموم شد ، میتونی دوباره بیای و جایزه ات رو دریافت کنی", R.drawable.ic_check_false));
                }
            }

            @Override
            public void OnError(String error, int err_typr) {
                parent.findViewById(R.id.imgProgress).clearAnimation();
                parent.findViewById(R.id.prizeTimer).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.imgProgress).setVisibility(View.GONE);
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(error, R.drawable.dialog_ic_error));
            }
        }, "dailyGift", "get", "", prizeResult.class);

    }


    /**
     * The help flag is saved before the tour is built, so the tour shows at most once per stored
     * flag even if it throws.
     */
    private void CheckHelp() {
        if (mLocalData.getHelpRayegan(parent.getContext()))
            return;
        mLocalData.SetHelpReyagan(parent.getContext(), true);

        // Builds and starts the tour 100 ms later on a Handler for the current thread, rather than
        // inside this response callback.
        new Handler().postDelayed(() -> {
            try {
                List<ShowCaseItem> showCaseItems = new ArrayList<>();
                showCaseItems.add(new ShowCaseItem(parent.findViewById(R.id.txtTamashaVideo), "ویدئو", "میتونی با دیدن چند ویدئو یه راحتی بلیط رایگان به دست بیاری  "));
                showCaseItems.add(new ShowCaseItem(parent.findViewById(R.id.relPlay), "پشت سرهم بازی کن", "اگه فک میکنی جون های اضافه ات برای شروع یه لیگ جدید کم هستند میتونی به جای فروشگاه ازین قسمت مستقیما پول هات رو با جون اضافه معادل سازی کنی"));
                // id 1 scrolls the page down when this target is shown
                showCaseItems.add(new ShowCaseItem(parent.findViewById(R.id.txtRefTitle), "دوستات رو معرفی کن", " با معرفی دوستات جون بدست بیار و همچنین وقتی ک برنده شد تو هم برنده باش و پول نقد ببر", 1));
                showCaseItems.add(new ShowCaseItem(parent.findViewById(R.id.imgIcon2), "اپلیکیشن های پیشنهادی", " اپلیکیشن هایی ک معرفی میکنیم رو میتونی دانلود کنی و جون و بلیط رایگان بدست بیار"));
                showCaseItems.add(new ShowCaseItem(parent.findViewById(R.id.relGifCode), "کد جایزه", " کد هایی رو که اعلام میکنیم تو این بخش وارد کن و پول نقد ، بلیط ورود و یا جون اضافه ببر "));
                // The tour steps through the targets in list order; onItemId reacts per target id,
                // and nothing runs when the tour ends.
                ShowCase.setTargets(showCaseItems, new ShowCaseFinishEvent() {
                    @Override
                    public void onItemId(TapTarget target) {
                        if (target.id() == 1) {
                            ((ScrollView) parent.findViewById(R.id.scrollView)).fullScroll(View.FOCUS_DOWN);
                        }
                    }

                    @Override
                    public void FinishEvent() {

                    }
                });
            } catch (Exception e) {
                // Any failure while building the tour is only logged, and the page stays usable
                // without it.
                e.printStackTrace();
            }
        }, 100);
    }
}
