/*
 * Shows the result screen after a quiz answer has been checked and decides what the player can do
 * next. The chained setters must run before the view is built, because onCreateView calls OnStart,
 * which reads result, strAnswer, isSendReport, indexQuestion, qMax, isTrain and isSpecial to pick
 * icons, sounds and visible controls. The Lyu_Btn_Life button gets a different click listener per
 * case: load the next question, watch a video, or spend a life. Each path ends by replacing this
 * fragment with a new _FragPlayMusic that carries the same session id and flags. Failures hide the
 * UnAccess overlay, restore the button and show a message box, and a separate report button posts
 * a reportQuestion request through ReportClickListener and onReport.
 */
package com.allefen.MicroMoney.Main.Quests.Quest;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.MicroMoney.Main.LeaderBoardSpecial.FragLeaderboardSpecial;
import com.allefen.MicroMoney.Main.Select.FragSelect;
import com.allefen.MicroMoney.Main.Video.OnFinishVideoEvent;
import com.allefen.MicroMoney.Main.Video.OnGetVideoEvent;
import com.allefen.MicroMoney.Main.Video.mVideoParent;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.RelMessageBox;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.TimerEvent;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mProgress;
import com.allefen.MicroMoney.Setting.mSoundManager;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Request.Quest.ReqSendSession;
import com.allefen.MicroMoney.core.Request.Report.report;
import com.allefen.MicroMoney.core.Response.GlobalResult;
import com.allefen.MicroMoney.core.Response.Quest.CheckAnswerResult;
import com.allefen.MicroMoney.core.Response.Quest.GetQuestResult;
import com.allefen.MicroMoney.core.Response.Quest.UseLifeBuyOne;
import com.allefen.MicroMoney.core.Response.Quest.UseLifeResult;
import com.allefen.MicroMoney.core.Response.Video.GetVideoResult;
import com.allefen.MicroMoney.core.Response.Video.WatchVideoResult;

public class FragAnswer extends mVideoParent {
    /**
     * Progress control found at mpReport, used only by onReport to show the report request in
     * flight. The field has the same name as its type, so the casts written (mProgress) further
     * down still name the type, not this field.
     */
    mProgress mProgress;
    /**
     * Sent with every getQuestion, useLife and reportQuestion request and passed on to each next
     * _FragPlayMusic, so the whole chain of screens stays in one session.
     */
    long sessionId;
    /**
     * Must be set through SetAnswer before the view is created: OnStart and mBackPressed call
     * methods on it without a null check.
     */
    CheckAnswerResult result;
    View parent;
    String strAnswer;
    boolean isSendReport;
    /**
     * qMax is copied into every next question and fragment. An indexQuestion of 1 makes a wrong
     * answer offer the video path instead of the life path.
     */
    int qMax = 0, indexQuestion;
    boolean isTrain = false;
    boolean isSpecial;
    /**
     * Filled from GetVideoResult when a video is granted and sent back with onFinishVideo, so the
     * finish report refers to that same video.
     */
    String Uid = "";
    /**
     * Set when the user (or the countdown) triggers the next-question request, so the countdown's
     * onFinish does not click a second time. It is cleared again on error so a retry can run.
     */
    boolean clickToNextQuest = false;
    /**
     * True while the buy-a-life dialog is on screen; mBackPressed then closes the dialog instead
     * of leaving the screen.
     */
    boolean isDialogShow = false;

    /**
     * Chained setter; returns this so a caller can build the fragment in one expression before
     * showing it.
     */
    public FragAnswer SetAnswer(CheckAnswerResult result, String strAnswer, boolean isSendReport, int indexQuestion) {
        this.result = result;
        this.strAnswer = strAnswer;
        this.isSendReport = isSendReport;
        this.indexQuestion = indexQuestion;
        return this;
    }

    public FragAnswer SetSessionId(long id) {
        this.sessionId = id;
        return this;
    }

    /**
     * Returns the inflated root view, which stays null until onCreateView has run.
     */
    public View getParent() {
        return parent;
    }

    public FragAnswer SetQMaxIsTrain(int count, boolean isTrain, boolean isSpecial) {
        this.qMax = count;
        this.isTrain = isTrain;
        this.isSpecial = isSpecial;
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout._frag_answer, container, false);
        // parent must be assigned before OnStart, because every lookup in this class goes through
        // parent.findViewById.
        parent = v;
        mProgress = parent.findViewById(R.id.mpReport);
        Setting.setIconTinitColor(getContext(), mProgress.getImgprogress(), R.color.yellow_btn);
        OnStart();
        return v;
    }

    /**
     * Builds the whole screen state from result. A correct answer starts a 4-second countdown to
     * the next question. A wrong answer sets up the video or life button, the back button target
     * and the icon. The report handler is bound last for both cases.
     */
    public void OnStart() {

        //Report Question
        parent.findViewById(R.id.linReport).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#A9ADBA"), Color.parseColor("#A9ADBA"),
                MainActivity.getGlobal().getResources().getDimension(R.dimen._30sdp)));

        Setting.setIconTinitColor(getContext(), ((mProgress) parent.findViewById(R.id.Lyu_Btn_Life)).getImgprogress(), R.color.yellow_btn);



        // With zero lives the heart is drawn broken and the count turns black; otherwise the heart
        // pulses.
        if (nValue.getGlobal().getLoginData().getLife() == 0) {
            parent.findViewById(R.id.imgHeart).setBackgroundResource(R.drawable.ic_broken_heart);
            ((TextView) parent.findViewById(R.id.txtLife)).setTextColor(getResources().getColor(R.color.colorBlack));
            parent.findViewById(R.id.imgHeart).setBackgroundResource(R.drawable.ic_broken_heart);
        } else {
            mAnimation.nabz(parent.findViewById(R.id.imgHeart), 1.1f, 1.1f, 1f, 1f, 0, 1000);
        }

        // Initial report visibility; each answer branch below sets relReport again.
        if (isSendReport) {
            parent.findViewById(R.id.relReport).setVisibility(View.VISIBLE);
        } else {
            parent.findViewById(R.id.relReport).setVisibility(View.GONE);
        }

        mAnimation.stickTothePage(parent.findViewById(R.id.img_Answer), 3, 3, 1, 1, 0, 1000);
        ((TextView) parent.findViewById(R.id.txt_Time)).setText(result.getMessage());

        // Correct answer: hide the report, answer and back controls, and turn the life button into
        // a next-question button.
        if (result.isAnswer()) {
            //Answer true
            nValue.getGlobal().setIndextQuestion(2);
            mSoundManager.getGlobal().PlayWinOne();
            parent.findViewById(R.id.relReport).setVisibility(View.GONE);
            parent.findViewById(R.id.relAnswer).setVisibility(View.GONE);
            parent.findViewById(R.id.imgHeart).setVisibility(View.GONE);
            parent.findViewById(R.id.Lyu_Btn_BackHome).setVisibility(View.GONE);

            ((ImageView) parent.findViewById(R.id.img_Answer)).setImageResource(R.drawable.ic_check_true);
            parent.findViewById(R.id.linTxtBtn).setVisibility(View.GONE);
            ((mProgress) parent.findViewById(R.id.Lyu_Btn_Life)).setBtnText("بریم سوال بعد ");
            parent.findViewById(R.id.txt_Time_count).setVisibility(View.VISIBLE);
            // Counts down 4 seconds. When it ends it clicks the button itself, but only if this
            // fragment is still the current one and the user has not already clicked, so leaving
            // the screen or tapping early stops the automatic advance.
            new Setting().ShowTimer(4, new TimerEvent() {
                @Override
                public void onTick(String text) {
                    ((TextView) parent.findViewById(R.id.txt_Time_count)).setText(text + " ثانیه ");
                }

                @Override
                public void onFinish() {
                    parent.findViewById(R.id.txt_Time_count).setVisibility(View.INVISIBLE);
                    if (MainActivity.getGlobal().getCurrentFragment().equals(FragAnswer.this)
                            && !clickToNextQuest)
                        parent.findViewById(R.id.Lyu_Btn_Life).callOnClick();
                }
            });
            parent.findViewById(R.id.Lyu_Btn_Life).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Set before the request is sent, so a countdown that ends while the request
                    // is in flight will not send a second one.
                    clickToNextQuest = true;
                    // The UnAccess overlay stays visible while the request runs; mBackPressed
                    // checks it to ignore back presses during that time.
                    parent.findViewById(R.id.UnAccess).setVisibility(View.VISIBLE);
                    ((mProgress) v).sendReq();

                    Presenter.get_global().PostAction(new IView<GetQuestResult>() {
                        @Override
                        public void SendRequest() {
                            // SendRequest repeats the whole click, so whatever calls it sets the
                            // flag, shows the overlay and posts the request again.
                            onClick(v);
                        }

                        @Override
                        public void OnSucceed(GetQuestResult data) {

                            //update LoginData
                            nValue.getGlobal().setLoginData(data.getLoginData());

                            //Relaunch a question
                            data.setqMax(qMax);
                            // Replaces this fragment; the new quest carries the qMax set just
                            // above.
                            MainActivity.getGlobal().FinishFragStartFrag(new _FragPlayMusic().SetQuest(data).SetSessionId(sessionId)
                                    .SetIsTrain(isTrain).SetQMAX(qMax).SetIsSpecial(isSpecial));
                        }

                        @Override
                        public void OnError(String message, int code) {

                            // Undo the click state so the button and the retry countdown can fire
                            // again.
                            parent.findViewById(R.id.UnAccess).setVisibility(View.GONE);
                            clickToNextQuest = false;
                            ((mProgress) v).onErrorButton(this);
                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(message, R.drawable.dialog_ic_error));

                            parent.findViewById(R.id.txt_Time_count).setVisibility(View.VISIBLE);
                            // After an error the request is retried automatically after 4 more
                            // seconds, unless the user clicked or left in the meantime.
                            new Setting().ShowTimer(4, new TimerEvent() {
                                @Override
                                public void onTick(String text) {
                                    ((TextView) parent.findViewById(R.id.txt_Time_count)).setText(text);
                                }

                                @Override
                                public void onFinish() {
                                    parent.findViewById(R.id.txt_Time_count).setVisibility(View.INVISIBLE);
                                    if (MainActivity.getGlobal().getCurrentFragment().equals(FragAnswer.this)
                                            && !clickToNextQuest)
                                        parent.findViewById(R.id.Lyu_Btn_Life).callOnClick();
                                }
                            });
                        }
                    }, "session", "getQuestion", "", new ReqSendSession(sessionId), GetQuestResult.class);
                }
            });

        } else {
            //Answer false
            mSoundManager.getGlobal().PlayLose();
            // Wrong answer or time-out: always offer the report button and show the text passed as
            // strAnswer.
            parent.findViewById(R.id.relReport).setVisibility(View.VISIBLE);
            ((TextView) parent.findViewById(R.id.txtCountTrue)).setText(strAnswer);

            // On question index 1 the button plays a video instead of spending a life; the answer
            // is handled in FinishEvent once the video flow ends.
            if (indexQuestion == 1) {
                parent.findViewById(R.id.linTxtBtn).setVisibility(View.GONE);
                ((mProgress) parent.findViewById(R.id.Lyu_Btn_Life)).setBtnText("دیدن ویدیو و ادامه");
                parent.findViewById(R.id.Lyu_Btn_Life).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        parent.findViewById(R.id.UnAccess).setVisibility(View.VISIBLE);
                        ((mProgress) parent.findViewById(R.id.Lyu_Btn_Life)).sendReq();
                        ShowVideo();
                    }
                });
            } else {

                // When the server allows a life to be used, show the current life count and bind
                // the use-life request; otherwise the whole button row relBtn is hidden.
                if (result.isUseLife()) {
                    //View TextUseLife
                    ((TextView) parent.findViewById(R.id.txtLife)).setText("" + nValue.getGlobal().getLoginData().getLife());
                    parent.findViewById(R.id.linTxtBtn).setVisibility(View.VISIBLE);

                    //get Use Life
                    parent.findViewById(R.id.Lyu_Btn_Life).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Hide the life text while the request runs; every failure path below
                            // shows it again.
                            parent.findViewById(R.id.linTxtBtn).setVisibility(View.GONE);
                            parent.findViewById(R.id.UnAccess).setVisibility(View.VISIBLE);
                            ((mProgress) v).sendReq();

                            Presenter.get_global().PostAction(new IView<UseLifeResult>() {
                                @Override
                                public void SendRequest() {
                                    // A retry repeats the click, including hiding the text and
                                    // showing the overlay.
                                    onClick(v);
                                }

                                @Override
                                public void OnSucceed(UseLifeResult data) {

                                    // On success the returned quest opens the next screen; this
                                    // path does not call SetIsTrain.
                                    if (data.isSuccess()) {
                                        data.getData().setqMax(qMax);
                                        MainActivity.getGlobal().FinishFragStartFrag(new _FragPlayMusic().SetQuest(data.getData()).SetSessionId(sessionId).SetQMAX(qMax)
                                                .SetIsSpecial(isSpecial));
                                        nValue.getGlobal().setLoginData(data.getLoginData());
                                    } else {
                                        // A non-null buy offer means no life could be used: the
                                        // button is restored and the shop dialog opens. Its
                                        // OnUseOneLife later clicks this button again.
                                        if (data.getBuyOne() != null) {
                                            ((mProgress) v).onErrorButton(this);
                                            parent.findViewById(R.id.linTxtBtn).setVisibility(View.VISIBLE);
                                            showDialogBuy(data.getBuyOne());
                                            parent.findViewById(R.id.UnAccess).setVisibility(View.GONE);
                                        } else {
                                            parent.findViewById(R.id.linTxtBtn).setVisibility(View.VISIBLE);
                                            parent.findViewById(R.id.UnAccess).setVisibility(View.GONE);
                                            // Neither success nor an offer: reuses this callback's
                                            // own OnError with code 507, which restores the button
                                            // and shows the message box.
                                            OnError("مشکل غیر منتظره", 507);
                                        }

                                    }
                                }

                                @Override
                                public void OnError(String message, int code) {

                                    parent.findViewById(R.id.linTxtBtn).setVisibility(View.VISIBLE);
                                    parent.findViewById(R.id.UnAccess).setVisibility(View.GONE);
                                    ((mProgress) v).onErrorButton(this);
                                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(message, R.drawable.dialog_ic_error));
                                }

                            }, "session", "useLife", "", new ReqSendSession(sessionId), UseLifeResult.class);
                        }
                    });


                } else {
                    parent.findViewById(R.id.relBtn).setVisibility(View.GONE);
                }
            }
            // When a special item is set, back goes to the special leaderboard and stores 1 in the
            // shared question index; otherwise back goes to the select screen.
            if (nValue.getGlobal().getSpecial_item() != null) {
                parent.findViewById(R.id.imgLeader).setVisibility(View.VISIBLE);
                Setting.setIconTinitColor(getContext(), parent.findViewById(R.id.btnBackColor), R.color.blue_btn);
                parent.findViewById(R.id.txtBackToMain).setVisibility(View.GONE);
                parent.findViewById(R.id.Lyu_Btn_BackHome).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAnimation.PressClick(view);
                        nValue.getGlobal().setIndextQuestion(1);
                        MainActivity.getGlobal().FinishFragStartFrag(new FragLeaderboardSpecial().SetSpecialItem(nValue.getGlobal().getSpecial_item()));

                    }
                });
            } else {
                parent.findViewById(R.id.imgLeader).setVisibility(View.GONE);
                parent.findViewById(R.id.txtBackToMain).setVisibility(View.VISIBLE);
                Setting.setIconTinitColor(getContext(), parent.findViewById(R.id.btnBackColor), R.color.red_btn);
                parent.findViewById(R.id.Lyu_Btn_BackHome).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAnimation.PressClick(view);
                        MainActivity.getGlobal().FinishFragStartFrag(new FragSelect());
                    }
                });
            }


            // The icon tells a time-out (clock) apart from a wrong answer (cross).
            if (result.isTimeOut()) {
                //Time out
                ((ImageView) parent.findViewById(R.id.img_Answer)).setImageResource(R.drawable.clock);
            } else {
                //wrong answer
                ((ImageView) parent.findViewById(R.id.img_Answer)).setImageResource(R.drawable.ic_check_false);
            }


            // In training mode the video listener replaces any listener set above, since a view
            // keeps only the last OnClickListener; the life text is hidden too.
            if (isTrain) {
                parent.findViewById(R.id.linTxtBtn).setVisibility(View.GONE);
                ((mProgress) parent.findViewById(R.id.Lyu_Btn_Life)).setBtnText("دیدن ویدیو و ادامه");
                parent.findViewById(R.id.Lyu_Btn_Life).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        parent.findViewById(R.id.UnAccess).setVisibility(View.VISIBLE);
                        ((mProgress) parent.findViewById(R.id.Lyu_Btn_Life)).sendReq();
                        ShowVideo();
                    }
                });
            } else {
                if (result.isUseLife()) {

                    //get Help
                    CheckHelp();
                }
            }

        }


        //Report On Question
        parent.findViewById(R.id.relReport).setOnClickListener((v) -> {
                    // Asks for confirmation first. ReportClickListener keeps the tapped view so
                    // onReport can disable it once the report is accepted.
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener(
                            "آیا از اشتباه بودن این سوال، مطمئن هستید؟",
                            "ارسال", R.drawable.dialog_ic_info, new ReportClickListener(this, v)
                    ));
                }
        );
    }

    /**
     * Posts reportQuestion for this session. A success flag greys out and disables the report row.
     * A false flag keeps it enabled for another try, and a transport error only shows a message.
     */
    public void onReport(View v) {
        // Shows the sending state on the report row; onSucceed hides it in both callbacks.
        mProgress.sendReq(parent.findViewById(R.id.linReport));
        Presenter.get_global().PostAction(new IView<GlobalResult>() {
            @Override
            public void SendRequest() {
                // A retry resends the same report for the same tapped view.
                onReport(v);
            }

            @Override
            public void OnSucceed(GlobalResult result) {
                mProgress.onSucceed();
                if (result.isSuccess()) {
                    parent.findViewById(R.id.relReport).setEnabled(false);
                    parent.findViewById(R.id.relReport).setAlpha(0.5f);
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(
                            "گزارش خطا با موفقیت ارسال شد "
                                    + "، " + "باتشکر از همکاری شما", R.drawable.dialog_ic_success
                    ));
                    v.setClickable(false);
                } else {
                    parent.findViewById(R.id.relReport).setEnabled(true);
                    parent.findViewById(R.id.relReport).setAlpha(1f);
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("خطای نامعلوم ، مجددا تلاش کنید", R.drawable.dialog_ic_info));
                }
            }

            @Override
            public void OnError(String message, int code) {
                // onSucceed is called here too, so the progress indicator stops even when the
                // request fails.
                mProgress.onSucceed();
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("خطای نامعلوم ، عملیات ثبت ناموفق بود", R.drawable.dialog_ic_error));
            }
        }, "session", "reportQuestion", "", new report(sessionId), GlobalResult.class);
    }


    /**
     * Back press order: ignore it while a request is in flight, then close the buy dialog if open,
     * else leave, asking first only after a correct answer.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();

        // The lookup can fail, for example when parent is still null; the exception is only
        // printed and the back handling below still runs.
        try {
            if (parent.findViewById(R.id.UnAccess).getVisibility() == View.VISIBLE)
                return;
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (isDialogShow) {
            hideDialogBuy();
        } else {

            // After a correct answer, leaving needs confirmation in a dialog; after a wrong answer
            // the select screen opens at once.
            if (result.isAnswer()) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener("در صورت خروج بلیط این بازی از بین میره و امتیازت ثبت نمیشه ، مطمئنی ؟", "خروج",
                        R.drawable.exit_icon,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MainActivity.getGlobal().FinishFragStartFrag(new FragSelect());
                                MainActivity.getGlobal().HideMessageBox();
                            }
                        }
                ));
            } else
                MainActivity.getGlobal().FinishFragStartFrag(new FragSelect());
        }
    }

    /**
     * Shows the shop container and adds a new FragAnswer_LifeDialog for the offer. The dialog gets
     * this fragment so it can call OnUseOneLife.
     */
    public void showDialogBuy(UseLifeBuyOne data) {
        isDialogShow = true;
        parent.findViewById(R.id.RelDialog_Shop).setVisibility(View.VISIBLE);
        mAnimation.myFadeIn(parent.findViewById(R.id.RelDialog_Shop), 0, 300);
        ((RelativeLayout) parent.findViewById(R.id.RelDialog_Shop)).addView(new FragAnswer_LifeDialog(getContext(), data, this, null, null, "life"));
    }

    /**
     * The dialog's views are removed and the container hidden only when the 300 ms fade-out ends;
     * isDialogShow is cleared at once.
     */
    public void hideDialogBuy() {
        isDialogShow = false;
        mAnimation.myFadeOut(parent.findViewById(R.id.RelDialog_Shop), 0, 300).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout) parent.findViewById(R.id.RelDialog_Shop)).removeAllViews();
                parent.findViewById(R.id.RelDialog_Shop).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    //Close the shop dialog and try using a life again
    public void OnUseOneLife(String count) {
        // Stops any running fade, closes the dialog and hides the container immediately.
        isDialogShow = false;
        parent.findViewById(R.id.RelDialog_Shop).clearAnimation();
        ((RelativeLayout) parent.findViewById(R.id.RelDialog_Shop)).removeAllViews();
        parent.findViewById(R.id.RelDialog_Shop).setVisibility(View.GONE);

        ((TextView) parent.findViewById(R.id.txtLife)).setText(count);
        // Triggers whatever listener the life button holds now; on the use-life path this sends
        // useLife again with the updated count shown.
        parent.findViewById(R.id.Lyu_Btn_Life).callOnClick();
    }

    //get Video
    public void ShowVideo() {
        // Asks the parent class for a video under the tag "try". If granted, MainActivity plays it
        // and the result returns through mSucceedVideo, mErrorVideo or mNotFinishVideo.
        super.onGetVideo("try", new OnGetVideoEvent() {
            @Override
            public void OnSucceed(GetVideoResult data) {

                ((mProgress) parent.findViewById(R.id.Lyu_Btn_Life)).onErrorButton();
                if (data.isSuccess()) {
                    MainActivity.getGlobal().OnShowVideo(FragAnswer.this, false, data.isTapsell());
                    // Kept for onFinishVideo, which reports the outcome of this specific video.
                    Uid = data.getUid();
                } else {
                    parent.findViewById(R.id.UnAccess).setVisibility(View.GONE);
                    // A refused video shows the dialog supplied by the server and lifts the
                    // overlay so the user can act again.
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(data.getDialog()));
                }

            }

            @Override
            public void OnError(IView view) {

                parent.findViewById(R.id.UnAccess).setVisibility(View.GONE);
                ((mProgress) parent.findViewById(R.id.Lyu_Btn_Life)).onErrorButton();
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Setting.ServerError(), R.drawable.dialog_ic_error));
            }
        });
    }

    /**
     * Shared by all three video outcome callbacks. A successful watch result opens the next
     * question with the same session and flags. A failure only restores the button and lifts the
     * overlay.
     */
    OnFinishVideoEvent FinishEvent = new OnFinishVideoEvent() {
        @Override
        public void onFinish(WatchVideoResult data) {
            if (data.isSuccess()) {
                data.getData().setqMax(qMax);
                MainActivity.getGlobal().FinishFragStartFrag(new _FragPlayMusic().SetQuest(data.getData()).SetSessionId(sessionId).SetIsTrain(isTrain)
                        .SetQMAX(qMax).SetIsSpecial(isSpecial)
                );
            } else {
                parent.findViewById(R.id.UnAccess).setVisibility(View.GONE);
                ((mProgress) parent.findViewById(R.id.Lyu_Btn_Life)).onErrorButton();
            }
        }

        @Override
        public void onError(String TAG, IView view) {

            parent.findViewById(R.id.UnAccess).setVisibility(View.GONE);
            ((mProgress) parent.findViewById(R.id.Lyu_Btn_Life)).onErrorButton();
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Setting.ServerError(), R.drawable.dialog_ic_error));
        }
    };

    /**
     * Reports the video as "success" with the saved Uid; the server's answer arrives in
     * FinishEvent.
     */
    @Override
    public void mSucceedVideo(boolean isTapsell) {
        super.mSucceedVideo(isTapsell);
        super.onFinishVideo(Uid, "success", isTapsell, FinishEvent);
        ((mProgress) parent.findViewById(R.id.Lyu_Btn_Life)).sendReq();
    }

    /**
     * Same flow as mSucceedVideo but reports "error".
     */
    @Override
    public void mErrorVideo(boolean isTapsell) {
        super.mErrorVideo(isTapsell);
        super.onFinishVideo(Uid, "error", isTapsell, FinishEvent);
        ((mProgress) parent.findViewById(R.id.Lyu_Btn_Life)).sendReq();
    }

    /**
     * Same flow but reports "cancel" for a video that was not watched to the end.
     */
    @Override
    public void mNotFinishVideo(boolean isTapsell) {
        super.mNotFinishVideo(isTapsell);
        super.onFinishVideo(Uid, "cancel", isTapsell, FinishEvent);
        ((mProgress) parent.findViewById(R.id.Lyu_Btn_Life)).sendReq();
    }

    private void CheckHelp() {
    }


}
