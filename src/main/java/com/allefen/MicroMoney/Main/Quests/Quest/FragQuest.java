/*
 * Shows one timed multiple-choice question, lets the player pick one of four options or use an
 * audience or extra-time help, and sends the answer to the server before opening a result or
 * finish screen. The builder-style setters must run before the view is created, because
 * onCreateView calls OnStart, which reads QuestResult, starts the countdown and fills the options.
 * One Handler runs a once-per-second countdown runnable and, after the server's verdict, a delayed
 * runnable that opens the next screen; RemoveCallBack cancels both. answerSelect, TIME and
 * waitingForHelp are shared by the click listeners, the countdown and the network callbacks, and
 * together decide whether the countdown keeps ticking or submits.
 */
package com.allefen.MicroMoney.Main.Quests.Quest;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allefen.MicroMoney.Main.Select.FragSelect;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.RelMessageBox;
import com.allefen.MicroMoney.Setting.NumberToText;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.mProgress;
import com.allefen.MicroMoney.Setting.mSoundManager;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Request.Quest.ReqCheckAnswer;
import com.allefen.MicroMoney.core.Request.Quest.ReqHelp;
import com.allefen.MicroMoney.core.Response.Quest.AudItem;
import com.allefen.MicroMoney.core.Response.Quest.CheckAnswerResult;
import com.allefen.MicroMoney.core.Response.Quest.GetQuestResult;
import com.allefen.MicroMoney.core.Response.Quest.UseHelpResult;

import de.hdodenhof.circleimageview.CircleImageView;

public class FragQuest extends mFragment {
    View parent;
    /**
     * Question data from the server; SetQuest must be called before the view is created, since
     * OnStart and OnStartTime dereference it.
     */
    GetQuestResult QuestResult;
    long SessionId;
    /**
     * Created in OnStartTime on the current thread's looper; both runnables are posted on it so
     * RemoveCallBack can cancel them.
     */
    Handler handler;
    Runnable runnableGapForSeeResult,runnable;
    /**
     * When true, FragFinish is never opened from here, and the index passed to FragAnswer comes
     * from the global store instead of qNum.
     */
    boolean isSpecial;
    boolean isTrain = false;
    /**
     * TimerNormalColor is the timer background used while 4 or more seconds remain; indextQuestin
     * is the question index handed to FragAnswer.
     */
    int TimerNormalColor = R.drawable.grad_time,indextQuestin;
    /**
     * Number of the last question; a correct answer to it opens FragFinish unless isSpecial is
     * set.
     */
    int QMaX;
    /**
     * True while a help request is outstanding; at zero the countdown keeps re-posting instead of
     * submitting, so an extra-time reply can still extend it.
     */
    boolean waitingForHelp = false;
    /**
     * Set once audience percentages were prefixed to option texts, so OnAnswer strips that prefix
     * again.
     */
    boolean isUseHozarHelp = false;
    /**
     * Seconds left; overwritten from the question in OnStartTime and raised by help replies.
     */
    int TIME = 10;
    /**
     * Id of the chosen option, -1 while none; it stops the countdown, blocks further option
     * clicks, and is sent as-is with the answer request, still -1 on timeout.
     */
    long answerSelect = -1;

    public FragQuest SetQuest(GetQuestResult QuestResult) {
        this.QuestResult = QuestResult;
        return this;
    }
    public FragQuest SetSessionId(long SessionId) {
        this.SessionId = SessionId;
        return this;
    }


    public FragQuest SetIsSpecial(boolean isSpecial) {
        this.isSpecial = isSpecial;
        return this;
    }
    public FragQuest SetIsTrain(boolean isTrain) {
        this.isTrain = isTrain;
        return this;
    }



    public FragQuest SetQMAX(int qMax) {
        this.QMaX = qMax;
        return this;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout._frag_quest, container, false);
        parent = rootView;

        new Setting().setTypeFace(rootView.findViewById(R.id.txt_soal));
        new Setting().setTypeFace(rootView.findViewById(R.id.txt_number_second));
        new Setting().setTypeFace(rootView.findViewById(R.id.txtHozar));
        new Setting().setTypeFace(rootView.findViewById(R.id.txtTime));

        Setting.setNavigationColor(R.color.colorViolet);

        // OnStart looks up views through parent, which is assigned just above, so it must run
        // after the inflate.
        OnStart();
        return rootView;
    }

    public void OnStart() {
        Setting.setNavigationColor(R.color.colorViolet);

        // load icon
        if (isTrain) {
            // Training rounds show a fixed person image in a circular view; otherwise the current
            // game item's image is loaded from the server URL at 150 by 150.
            CircleImageView imgg = parent.findViewById(R.id.icon);
            imgg.setImageResource(R.drawable.person);
        } else {
            ImageView imgg = parent.findViewById(R.id.icon);
            Setting.LoadImage(getContext(), imgg, Setting.GetUrl() + nValue.getGlobal().getGameItem().getImage(), 150, 150);
        }
        // *******************************************************************************
        // 1. Animate peroperty
        mAnimation.TranstoRight(parent.findViewById(R.id.bottom_panel), 2, 0, 500, 500);
        mAnimation.TranstoRight(parent.findViewById(R.id.RelBackQuest), 2, 0, 700, 500);


        // *******************************************************************************
        // 2. Set question and Option
        TextView txtSoal = parent.findViewById(R.id.txt_soal);
        // The caption text is followed by qNum written out through NumberToText.
        txtSoal.setText("سوال شماره " + NumberToText.Convert(QuestResult.getqNum()));

        ((TextView) parent.findViewById(R.id.txt_league)).setText(QuestResult.getqName());

        // Each help is wired only when the question's helps allow it; otherwise its label and
        // triangle are dimmed to 0.3 and the listener is cleared so it cannot be tapped.
        if (QuestResult.getHelps().isAud())
            parent.findViewById(R.id.RelHozarHelp).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SendReqHelp(view, "aud");
                }
            });

        else {
            parent.findViewById(R.id.RelHozartxt).setAlpha(0.3f);
            parent.findViewById(R.id.hozarTriangle).setAlpha(0.3f);
            parent.findViewById(R.id.RelHozarHelp).setOnClickListener(null);

        }


        if (QuestResult.getHelps().isTime())
            parent.findViewById(R.id.RelMoreTime).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SendReqHelp(view, "time");
                }
            });

        else {
            parent.findViewById(R.id.timeTriangle).setAlpha(0.3f);
            parent.findViewById(R.id.RelMoreTimetxt).setAlpha(0.3f);
            parent.findViewById(R.id.RelMoreTime).setOnClickListener(null);
        }

        // handler.post only queues the first tick, so OnSetQuestAndOption fills the options before
        // the countdown actually runs.
        OnStartTime();
        OnSetQuestAndOption();
    }

    /**
     * Requests one help use with model "aud" or "time". The pressed view is dimmed and made
     * unclickable, and only an error restores it, so each help is used at most once per question.
     */
    public void SendReqHelp(View view, String model) {
        waitingForHelp = true;
        mAnimation.PressClick(view);
        view.setAlpha(0.3f);
        view.setClickable(false);

        Presenter.get_global().PostAction(new IView<UseHelpResult>() {


            @Override
            public void SendRequest() {

            }


            @Override
            public void OnSucceed(UseHelpResult result) {
                waitingForHelp = false;
                // A reply that arrives after the user left this screen changes nothing.
                if (!MainActivity.getGlobal().getCurrentFragment().equals(FragQuest.this))
                    return;
                // The seconds granted by the reply are added for either help model and the timer
                // animation restarts over the new total, e.g. 3 seconds left plus 10 gives a
                // 13-second run of 13000 ms.
                TIME = TIME + result.getTime();
                CheckTime();
                mAnimation.myScale_fromTop(parent.findViewById(R.id.imgTimer), 1f, (float) 1 / TIME, 1f, 1f, 0, TIME * 1000);
                // A reply without audience data stops here, so no option text is changed.
                if (result.getAud() == null)
                    return;

                // Percentages are applied only for the audience help; each AudItem updates the
                // option whose tag equals its id.
                if (model.equals("aud")) {
                    isUseHozarHelp = true;
                    for (int i = 0; i < result.getAud().size(); i++)
                        SetAudHelp(result.getAud().get(i));
                }

            }

            @Override
            public void OnError(String error, int errorcode) {
                // On failure the help button becomes usable again, and clearing waitingForHelp
                // lets a countdown that is already at zero submit on its next tick.
                Toast.makeText(getContext(), "مشکلی در اجرای راهنما", Toast.LENGTH_SHORT).show();
                view.setAlpha(1f);
                view.setClickable(true);
                waitingForHelp = false;
            }
        }, "session", "useHelp", "", new ReqHelp(SessionId, model), UseHelpResult.class);
    }

    private void SetAudHelp(AudItem result) {
        // The option text gets the percentage prefixed, e.g. 40 and "Paris" give "40% Paris";
        // OnAnswer later removes this pattern.
        TextView txt = parent.findViewWithTag(result.getId());
        txt.setText(result.getPerc() + "% " + txt.getText());

        // Relies on the progress bar being the first child of the option text's RelativeLayout
        // parent; it is revealed and filled to the percentage out of 100.
        ProgressBar progress = (ProgressBar) ((RelativeLayout) txt.getParent()).getChildAt(0);
        progress.setVisibility(View.VISIBLE);
        progress.setMax(100);

        // The animated setProgress overload exists from API 24 (N); older devices set the value
        // without animation.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            progress.setProgress(result.getPerc(), true);
        } else {
            progress.setProgress(result.getPerc());
        }
    }

    /**
     * Refreshes the seconds label; below 4 seconds it plays PlayAfter and swaps to the warning
     * background, from 4 up it plays PlayBefore and restores the normal one. Runs on each tick and
     * after a help reply.
     */
    public void CheckTime() {


        ((TextView) parent.findViewById(R.id.txt_number_second)).setText(TIME + "");

        if (TIME < 4) {
            mSoundManager.getGlobal().PlayAfter();
            parent.findViewById(R.id.imgTimer).setBackgroundResource(R.drawable.grad_time_warning);
            ((TextView) parent.findViewById(R.id.txt_number_second)).setTextColor(getResources().getColor(R.color.colorWhite));
        } else {
            mSoundManager.getGlobal().PlayBefore();
            parent.findViewById(R.id.imgTimer).setBackgroundResource(TimerNormalColor);
            ((TextView) parent.findViewById(R.id.txt_number_second)).setTextColor(getResources().getColor(R.color.colorWhite));
        }
    }

    public void OnStartTime() {
        TIME = QuestResult.getSec();
        mAnimation.myScale_fromTop(parent.findViewById(R.id.imgTimer), 1f, (float) 1 / TIME, 1f, 1f, 0, TIME * 1000);

        handler = new Handler(Looper.myLooper());
        // Each tick shows TIME and, while it is above zero, decrements it and re-posts one second
        // later only if no option was chosen. Starting from 10 it shows 10 down to 1, and the
        // eleventh run, about ten seconds in, finds 0.
        runnable = new Runnable() {
            @Override
            public void run() {

                ((TextView) parent.findViewById(R.id.txt_number_second)).setText(TIME + "");
                mAnimation.myFadeInOut(parent.findViewById(R.id.txt_number_second), 0, 1000);

                if (TIME > 0) {
                    CheckTime();
                    TIME--;
                    if (answerSelect==-1)
                    handler.postDelayed(this, 1000);
                }
                else {
                    // At zero with a help pending it waits another second rather than submitting,
                    // so a late extra-time reply can add seconds and resume the count.
                    if (waitingForHelp)
                        handler.postDelayed(this, 1000);
                    else
                        {
                            // A timeout submits with answerSelect still -1; if an option was
                            // chosen, its click has already called CheckAnswer.
                            if (answerSelect==-1)
                            CheckAnswer();
                            }
                }
            }
        };

        handler.post(runnable);

    }

    /**
     * Requires at least four options: indices 0 to 3 fill the four option views and store each
     * option id as that view's tag, which the click listeners, the audience help and the result
     * marking look up with findViewWithTag.
     */
    public void OnSetQuestAndOption() {
        ((TextView) parent.findViewById(R.id.txt_soal_label)).setText(QuestResult.getTitle());
        ((TextView) parent.findViewById(R.id.txt_first_question)).setText(QuestResult.getOptions().get(0).getText());
        parent.findViewById(R.id.txt_first_question).setTag(QuestResult.getOptions().get(0).getId());

        ((TextView) parent.findViewById(R.id.txt_second_question)).setText(QuestResult.getOptions().get(1).getText());
        parent.findViewById(R.id.txt_second_question).setTag(QuestResult.getOptions().get(1).getId());


        ((TextView) parent.findViewById(R.id.txt_third_question)).setText(QuestResult.getOptions().get(2).getText());
        parent.findViewById(R.id.txt_third_question).setTag(QuestResult.getOptions().get(2).getId());


        ((TextView) parent.findViewById(R.id.txt_forth_question)).setText(QuestResult.getOptions().get(3).getText());
        parent.findViewById(R.id.txt_forth_question).setTag(QuestResult.getOptions().get(3).getId());


        for (int i = 0; i < QuestResult.getOptions().size(); i++) {
            parent.findViewWithTag(QuestResult.getOptions().get(i).getId()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the first chosen option is accepted.
                    if (answerSelect != -1)
                        return;
                    v.setBackgroundResource(R.drawable.img_soal_waiting);
                    // The tag is the boxed Long option id set above; storing it also stops the
                    // countdown at its next tick.
                    answerSelect = (long) v.getTag();
                    CheckAnswer();

                }
            });
        }


    }


    /**
     * Shows the two no-access overlays and the progress view and slides the bottom panel out, then
     * posts answerSelect for this session.
     */
    public void CheckAnswer() {
        parent.findViewById(R.id.RelNoAccess).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.RelNoAccessHelp).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.mProgress).setVisibility(View.VISIBLE);
        mAnimation.myTransOutTop(parent.findViewById(R.id.bottom_panel), 0, 500, 2);

        ((mProgress) parent.findViewById(R.id.mProgress)).sendReq(null);


        Presenter.get_global().PostAction(new IView<CheckAnswerResult>() {


            @Override
            public void SendRequest() {
                // Re-running CheckAnswer repeats the overlays and posts a fresh request with the
                // same answerSelect.
                CheckAnswer();

            }


            @Override
            public void OnSucceed(CheckAnswerResult result) {
                // Login data from the reply is stored globally first, before any option is marked.
                nValue.getGlobal().setLoginData(result.getLoginData());


                try {
                    // The chosen option gets the failed background when it differs from the
                    // correct id and the success one when it matches; after a timeout no option is
                    // marked. Exceptions here are only printed, so the move to the next screen is
                    // still scheduled.
                    if (answerSelect != -1 && (result != null && ((String.valueOf(result.getAnswerId())).equals(null) == false))) {
                        if (answerSelect != result.getAnswerId()) {
                            parent.findViewWithTag(answerSelect).setBackgroundResource(R.drawable.img_soal_failed);
                        } else
                            parent.findViewWithTag(result.getAnswerId()).setBackgroundResource(R.drawable.img_soal_success);
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }


                // Running OnAnswer after a 2000 ms delay leaves the marked option visible before
                // the fragment is replaced.
                runnableGapForSeeResult = new Runnable() {
                    @Override
                    public void run() {
                        OnAnswer(result);
                    }
                };

                // posted on the shared handler so RemoveCallBack can cancel it, and only while this
                // screen is still shown, since leaving has already run RemoveCallBack
                if (MainActivity.getGlobal().getCurrentFragment().equals(FragQuest.this))
                    handler.postDelayed(runnableGapForSeeResult, 2000);

            }

            @Override
            public void OnError(String error, int errorcode) {
                ((mProgress) parent.findViewById(R.id.mProgress)).onError(this);

                // On failure the progress view receives this callback, and a message box shows the
                // server's error with an exit button.
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(error, R.drawable.dialog_ic_error));

            }
        }, "session", "checkQuestion", "", new ReqCheckAnswer(SessionId, answerSelect), CheckAnswerResult.class);
    }

    private void OnAnswer(CheckAnswerResult result) {
        RemoveCallBack();
        RemoveCallBack();
        // Reads the correct option's text through its id tag, for display on the answer screen.
        String message = ((TextView) parent.findViewWithTag(result.getAnswerId())).getText().toString();
        // Removes the audience prefix, e.g. "40% Paris" becomes "Paris".
        if (isUseHozarHelp)
            message = (message.replaceFirst("^\\d+% ", ""));


                // Only a correct answer to the last question (qNum equal to QMaX) outside special
                // mode ends with FragFinish; every other result opens FragAnswer with the reply,
                // the correct option's text and the question index.
                if (QuestResult.getqNum() == QMaX && result.isAnswer() && !isSpecial)
                    MainActivity.getGlobal().FinishFragStartFrag(new FragFinish().SetFinishText(result.getFinishMessage()).SetIsTrain(isTrain));
                else {

                    if (isSpecial)
                        indextQuestin = nValue.getGlobal().getIndextQuestion();
                    else
                        indextQuestin=QuestResult.getqNum();
                    MainActivity.getGlobal().FinishFragStartFrag(

                            new FragAnswer()

                            .SetAnswer(result, message, true, indextQuestin)
                            .SetSessionId(SessionId)
                            .SetQMaxIsTrain(QMaX, isTrain, isSpecial));

                }
            }


    /**
     * Cancels the queued countdown tick and the delayed OnAnswer, which are both posted on the
     * same handler.
     */
    public void RemoveCallBack()
    {
        handler.removeCallbacks(runnable);
        handler.removeCallbacks(runnableGapForSeeResult);

    }
    @Override
    public void mBackPressed() {
        // Back press asks for confirmation first, warning that this game's ticket is lost.
        // Callbacks are cancelled and FragSelect is shown only after confirming, so a dismissed
        // box leaves the countdown running.
        super.mBackPressed();
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext())
                .ButtonWithListener("در صورت خروج بلیط این بازی از بین میرود ، آیا مطمئن هستید ؟", "خروج"
                        , R.drawable.exit_icon, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                RemoveCallBack();
                                MainActivity.getGlobal().FinishFragStartFrag(new FragSelect());
                                MainActivity.getGlobal().HideMessageBox();
                            }
                        }));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels both runnables so neither touches this fragment's views after it is destroyed.
        RemoveCallBack();
    }

}
