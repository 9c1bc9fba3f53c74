/*
 * Builds the end-of-round screen for a speedy quest, shown after a timeout, a finished league or a
 * win. It offers one second chance that resumes the game with extra time. fragBuilder and
 * getQuestAnswer must run before onCreateView, because setData reads their fields, including
 * newSeesion, straight away. Tapping the second-chance panel goes one of two ways. One path posts
 * a paid extra-life request. The other asks the video parent for a video, records its Uid and
 * reports the outcome through FinishEvent. Both paths, on success, set a local flag, update the
 * global login data and replace this screen with a resumed FragSpeedy. When the extra-life request
 * fails, a buy overlay opens, and isDialogShow lets back press close it.
 */
package com.allefen.MicroMoney.Main.Quests.SpeedyQuest.Dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.MicroMoney.Main.LeaderBoardSpecial.FragLeaderboardSpecial;
import com.allefen.MicroMoney.Main.Main;
import com.allefen.MicroMoney.Main.Quests.Quest.FragAnswer_LifeDialog;
import com.allefen.MicroMoney.Main.Quests.SpeedyQuest.FragSpeedy;
import com.allefen.MicroMoney.Main.Quests.SpeedyQuest.mAnswer;
import com.allefen.MicroMoney.Main.Quests.SpeedyQuest.mQuest;
import com.allefen.MicroMoney.Main.Select.FragSelect;
import com.allefen.MicroMoney.Main.Video.OnFinishVideoEvent;
import com.allefen.MicroMoney.Main.Video.OnGetVideoEvent;
import com.allefen.MicroMoney.Main.Video.mVideoParent;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.RelMessageBox;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mLocalData;
import com.allefen.MicroMoney.Setting.mProgress;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Request.Quest.ReqSendSession;
import com.allefen.MicroMoney.core.Response.Quest.UseLifeBuyOne;
import com.allefen.MicroMoney.core.Response.Quest.UseLifeResult;
import com.allefen.MicroMoney.core.Response.Select.Special_item;
import com.allefen.MicroMoney.core.Response.Video.GetVideoResult;
import com.allefen.MicroMoney.core.Response.Video.WatchVideoResult;
import com.allefen.MicroMoney.core.Response.speedy.newSeesion;

import java.util.List;

public class FragSpeedDialog extends mVideoParent {


    /**
     * Session data that setData and both resume paths read for the price model and the extra time;
     * it must be non-null before the view is created.
     */
    newSeesion newSeesion ;
    /**
     * current and max fill the score counter and the progress bar; max also becomes the bar's
     * upper bound.
     */
    int current ;
    int max ;
    String answer ;
    Special_item special_item;
    /**
     * Defaults to true, and setData tests it before isEndLeague and isWin, so it wins over them
     * when several are set.
     */
    boolean isTimeOut = true ;
    boolean isWin = false;
  boolean isEndLeague = false ;
    FragSpeedy fragSpeedy ;
    /**
     * mAnswers and mQuests are kept only to hand back to FragSpeedy.onResumeGame, so a resumed
     * game continues with the same questions and answers.
     */
    List<mAnswer> mAnswers;
    List<mQuest> mQuests ;
    /**
     * Inflated root view, null until onCreateView runs; every method here looks up its widgets
     * through it.
     */
    View viewParent ;
    /**
     * True while the buy overlay is open; mBackPressed uses it to pick between closing the overlay
     * and leaving the screen.
     */
    boolean isDialogShow = false ;


    /**
     * Stores the round's outcome and context and returns this so calls can be chained; it must be
     * called before the fragment's view is created.
     */
    public FragSpeedDialog fragBuilder(boolean isEndLeague,boolean isTimeOut, boolean isWin, int current, int max, newSeesion newSeesion, FragSpeedy fragSpeedy, Special_item special_item,String answer){
        this.current = current ;
        this.max = max ;
        this.newSeesion = newSeesion ;
        this.fragSpeedy = fragSpeedy ;
        this.special_item = special_item ;
        this.isWin = isWin ;
        this.isTimeOut = isTimeOut ;
        this.answer = answer ;
        this.isEndLeague = isEndLeague ;
        return this ;
    }

    /**
     * Chained setter for the lists that a second chance passes back into the resumed game.
     */
    public FragSpeedDialog getQuestAnswer(List<mAnswer> mAnswers, List<mQuest> mQuests) {
        this.mAnswers = mAnswers;
        this.mQuests = mQuests;
        return this;
    }


    /**
     * Exposes the inflated root so FragSpeedy_LifeDialog can reach widgets such as UnAccess; it
     * returns null before onCreateView.
     */
    public View getParent(){
        return viewParent ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         // The view is inflated without attaching it to the container, and setData runs before it
         // is returned, so all widgets are filled before the fragment shows them.
         viewParent = inflater.inflate(R.layout._frag_speedy_dialog, container, false);
        setData();
        return viewParent ;
    }


    /**
     * Fills the whole screen from the stored fields and wires every button; it assumes viewParent
     * is already inflated.
     */
    public void setData(){
        viewParent.findViewById(R.id.relAnswerTxt).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#24e41f"),Color.parseColor("#127210"),2.1311E09F));
        // Only the first true flag in the order timeout, end of league, win sets the icon and
        // title. If none is set, they keep their layout defaults.
        if (isTimeOut){
            viewParent.findViewById(R.id.imgIcon).setBackgroundResource(R.drawable.clock);
            ((TextView)viewParent.findViewById(R.id.txtTitleAnswer)).setText("زمان بازی تموم شد");

            // relAnswer, which holds the answer text set further down, is shown only in the
            // timeout case.
            viewParent.findViewById(R.id.relAnswer).setVisibility(View.VISIBLE);

        }
        else if (isEndLeague){
            viewParent.findViewById(R.id.relAnswer).setVisibility(View.INVISIBLE);
            viewParent.findViewById(R.id.imgIcon).setBackgroundResource(R.drawable.league_time_over);
            ((TextView)viewParent.findViewById(R.id.txtTitleAnswer)).setText("لیگ به اتمام رسیده است");
        }
        else if (isWin){
            viewParent.findViewById(R.id.relAnswer).setVisibility(View.INVISIBLE);
            viewParent.findViewById(R.id.imgIcon).setBackgroundResource(R.drawable.cup);
            ((TextView)viewParent.findViewById(R.id.txtTitleAnswer)).setText("تبریک میگم ، امتیاز کامل این لیگ رو گرفتی");
        }
        // Animates the content panel in; the train button clears this animation before it leaves
        // the screen.
        mAnimation.stickTothePage(viewParent.findViewById(R.id.ReldigContent),3,3,1,1,0,600);
        ((TextView)viewParent.findViewById(R.id.txtCurrent)).setText(current+"");
        ((TextView)viewParent.findViewById(R.id.txtMax)).setText(" / "+max);
        ((ProgressBar) viewParent.findViewById(R.id.progressBar1)).setMax(max);
        ((ProgressBar)viewParent.findViewById(R.id.progressBar1)).setProgress(current);

        // The second-chance panel hides once a life or a video has already been used, according to
        // the stored flags, or when the player has won. Otherwise it shows.
        if ( mLocalData.getLifeSpeedy(getContext()) || mLocalData.getWatchVideoSpeedy(getContext()) || isWin){
            viewParent.findViewById(R.id.relChance).setVisibility(View.GONE);

        } else {
            viewParent.findViewById(R.id.relChance).setVisibility(View.VISIBLE);

        }

        // A price model starting with "g" gets the heart styling and the life text. Any other
        // model gets the video styling.
        if (newSeesion.getSpeedy().getPrice_model().startsWith("g")){
            viewParent.findViewById(R.id.txtLife).setVisibility(View.VISIBLE);
            viewParent.findViewById(R.id.relbg).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#711616"),Color.parseColor("#e22c2c"),2.1310996E09F));
            viewParent.findViewById(R.id.imgLines).setBackgroundResource(R.drawable.heart_line);
            viewParent.findViewById(R.id.chanceHeartIcon).setVisibility(View.VISIBLE);
            viewParent.findViewById(R.id.chanceVideoIcon).setVisibility(View.GONE);
            ((TextView)viewParent.findViewById(R.id.txtSecondChance)).setTextColor(getResources().getColor(R.color.colorWhite));
            ((TextView)viewParent.findViewById(R.id.txtSecondChance)).setText("جون اضافه بده و به بازی برگرد");


            ((TextView)viewParent.findViewById(R.id.txtSecondChanceTitle)).setText(" + " +newSeesion.getSpeedy().getExtra_sec() + " ثانیه");
        } else {
            // The extra-time title is set in both branches from the same getExtra_sec value, so
            // only the icon, colours and prompt differ.
            viewParent.findViewById(R.id.txtLife).setVisibility(View.GONE);
            viewParent.findViewById(R.id.relbg).setBackground(Setting.setBackGradiantFullRad(getContext(),Color.parseColor("#6c63ff"),Color.parseColor("#332c91"),2.1310996E09F));
            ((TextView)viewParent.findViewById(R.id.txtSecondChance)).setTextColor(getResources().getColor(R.color.colorWhite));
            viewParent.findViewById(R.id.chanceVideoIcon).setVisibility(View.VISIBLE);
            viewParent.findViewById(R.id.chanceHeartIcon).setVisibility(View.GONE);
            viewParent.findViewById(R.id.imgLines).setBackgroundResource(R.drawable.img_blue_lines);
            ((TextView)viewParent.findViewById(R.id.txtSecondChanceTitle)).setText(" + " +newSeesion.getSpeedy().getExtra_sec() + " ثانیه");
            ((TextView)viewParent.findViewById(R.id.txtSecondChance)).setText("ویدئو ببین و دوباره به بازی برگرد");

        }




        ((TextView)viewParent.findViewById(R.id.titleAnswer)).setText(answer);

        // Returns to FragSelect, clearing the panel's running animation before the fragment is
        // replaced.
        viewParent.findViewById(R.id.relativeBtnTrain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mAnimation.PressClick(view);
               viewParent.findViewById(R.id.ReldigContent).clearAnimation();
                MainActivity.getGlobal().FinishFragStartFrag(new FragSelect());

            }
        });



        // When a global special item exists, the leader button opens the special leaderboard for
        // that item. Otherwise it is relabelled and goes to the main page.
        if (nValue.getGlobal().getSpecial_item() != null){
            viewParent.findViewById(R.id.txtLeader).setVisibility(View.GONE);
            viewParent.findViewById(R.id.btnL2).setVisibility(View.VISIBLE);
            Setting.setIconTinitColor(getContext(),viewParent.findViewById(R.id.btnL),R.color.blue_btn);
            viewParent.findViewById(R.id.btnLeader).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAnimation.PressClick(view);


                    MainActivity.getGlobal().FinishFragStartFrag(new FragLeaderboardSpecial().SetSpecialItem(nValue.getGlobal().getSpecial_item()));


                }
            });
        } else {
            viewParent.findViewById(R.id.txtLeader).setVisibility(View.VISIBLE);
            viewParent.findViewById(R.id.btnL2).setVisibility(View.GONE);
            ((TextView)viewParent.findViewById(R.id.txtLeader)).setText("صفحه اصلی");
            Setting.setIconTinitColor(getContext(),viewParent.findViewById(R.id.btnL),R.color.red_btn);
            viewParent.findViewById(R.id.btnLeader).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mAnimation.PressClick(view);

                    MainActivity.getGlobal().FinishFragStartFrag(new Main());
                }
            });
        }

        // Only a price model starting with "t" goes to the video path; every other model, "g"
        // included, sends the extra-life request.
        viewParent.findViewById(R.id.relChance).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (newSeesion.getSpeedy().getPrice_model().startsWith("t")){
                    watchVideo(fragSpeedy);
                } else {
                    reqSpeedyOneLife();
                }

            }
        });

    }


    /**
     * Video id taken from a successful onGetVideo response and sent back with each finish report;
     * it stays empty until such a response arrives.
     */
    String Uid = "";

    /**
     * Hides the chance controls and starts the loading animation on image, then posts the
     * extra-time request with the session id. fragSpeedy.session is parsed as a long. SendRequest
     * calls this whole method again, so a retry also restarts the loading state.
     */
    public void reqSpeedyOneLife() {
        viewParent.findViewById(R.id.relVideoLife).setVisibility(View.GONE);


        mProgress.mProgressAnim( viewParent.findViewById(R.id.image), null,500,0,1,1,1, 0f, 1f);
        mProgress.myCoinAnim( viewParent.findViewById(R.id.image),0,500,1,-1,1,1);

        Presenter.get_global().PostAction(new IView<UseLifeResult>() {
                                              @Override
                                              public void SendRequest() {
                                                  reqSpeedyOneLife();
                                              }

                                              @Override
                                              public void OnSucceed(UseLifeResult result) {
                                                  // Success and error both restore the chance controls
                                                  // and stop the animation before the result is
                                                  // handled.
                                                  viewParent.findViewById(R.id.relVideoLife).setVisibility(View.VISIBLE);
                                                  viewParent.findViewById(R.id.image).clearAnimation();
                                                  if (result.isSuccess()){


                                                      // Setting the life flag makes setData hide the
                                                      // second-chance panel the next time this screen is
                                                      // built.
                                                      mLocalData.SetLifeSpeedy(getContext(),true);
                                                      nValue.getGlobal().setLoginData(result.getLoginData());
                                                      // extra_sec is held as a string, so it is parsed
                                                      // with Integer.valueOf before the resumed game gets
                                                      // it. For example, "10" resumes with 10.
                                                      MainActivity.getGlobal().FinishFragStartFrag( new FragSpeedy().onResumeGame(mAnswers,mQuests,Integer.valueOf(newSeesion.getSpeedy().getExtra_sec()),newSeesion));

                                                  } else {
                                                      // An unsuccessful result carries a purchase offer,
                                                      // which opens the buy overlay instead of resuming.
                                                      showDialogBuy(result.getBuyOne());
                                                  }
                                              }

                                              @Override
                                              public void OnError(String Message, int code) {
                                                  viewParent.findViewById(R.id.relVideoLife).setVisibility(View.VISIBLE);
                                                  viewParent.findViewById(R.id.image).clearAnimation();


                                              }


                                          }
                ,"session","speedyExtraTime","",new ReqSendSession(Long.parseLong(fragSpeedy.session)),UseLifeResult.class);
    }

    /**
     * isDialogShow is set so back press closes this overlay instead of leaving the screen. Each
     * call adds another child view, and children are removed when hideDialogBuy's fade-out ends or
     * when OnUseOneLife closes the overlay.
     */
    public void showDialogBuy (UseLifeBuyOne buyOne){
      isDialogShow =true ;
        viewParent.findViewById(R.id.RelDialog_speedyShop).setVisibility(View.VISIBLE);
        // Fades the overlay container in at the same 300 duration that hideDialogBuy uses to fade
        // it out.
        mAnimation.myFadeIn(viewParent.findViewById(R.id.RelDialog_speedyShop),0,300);
        ((RelativeLayout)viewParent.findViewById(R.id.RelDialog_speedyShop)).addView(new FragAnswer_LifeDialog(getContext(),buyOne,null,this,null,"life"));
    }


    /**
     * isDialogShow clears at once, but the child views are removed and the container hidden only
     * when the fade-out ends.
     */
    public void hideDialogBuy(){
        isDialogShow = false ;
        mAnimation.myFadeOut(viewParent.findViewById(R.id.RelDialog_speedyShop),0,300).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout)viewParent.findViewById(R.id.RelDialog_speedyShop)).removeAllViews();
                viewParent.findViewById(R.id.RelDialog_speedyShop).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }




    /**
     * Puts up the same loading state as the life path, then starts the video request.
     */
    public void watchVideo(FragSpeedy fragSpeedy){
        viewParent.findViewById(R.id.relVideoLife).setVisibility(View.GONE);

        mProgress.mProgressAnim( viewParent.findViewById(R.id.image), null,500,0,1,1,1, 0f, 1f);
        mProgress.myCoinAnim( viewParent.findViewById(R.id.image),0,500,1,-1,1,1);

        chanceWithVideo();
    }


    /**
     * Handles the server's answer to a reported video outcome. Success sets the video flag and
     * resumes exactly like the life path. A failure result restores the controls. An error also
     * shows a server-error message.
     */
    private OnFinishVideoEvent FinishEvent = new OnFinishVideoEvent() {
        @Override
        public void onFinish(WatchVideoResult result) {




            // Like the life path, the video path resumes with getExtra_sec.
            if (result.isSuccess()) {
                mLocalData.SeWatchVideoSpeedy(getContext(), true);
                nValue.getGlobal().setLoginData(result.getLoginData());
                MainActivity.getGlobal().FinishFragStartFrag( new FragSpeedy().onResumeGame(mAnswers,mQuests,Integer.valueOf(newSeesion.getSpeedy().getExtra_sec()),newSeesion));

          } else {
                viewParent.findViewById(R.id.relVideoLife).setVisibility(View.VISIBLE);
                viewParent.findViewById(R.id.image).clearAnimation();
          }


        }
        @Override
        public void onError(String err, IView iView) {
            viewParent.findViewById(R.id.relVideoLife).setVisibility(View.VISIBLE);
            viewParent.findViewById(R.id.image).clearAnimation();
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Setting.ServerError(), R.drawable.dialog_ic_error));
        }
    };


    /**
     * Asks the video parent for a "speedy" video. On success it opens the player with this
     * fragment as the receiver of the finish callbacks. Otherwise it restores the controls and
     * shows the server's dialog or an error.
     */
    public void chanceWithVideo(){


        super.onGetVideo("speedy", new OnGetVideoEvent() {
            @Override
            public void OnSucceed(GetVideoResult result) {
                if (result.isSuccess()){
                    MainActivity.getGlobal().OnShowVideo(FragSpeedDialog.this,true,result.isTapsell());
                    // Uid is read here and used later by the mSucceedVideo, mErrorVideo and
                    // mNotFinishVideo overrides.
                    Uid = result.getUid();
                } else {
                    viewParent.findViewById(R.id.relVideoLife).setVisibility(View.VISIBLE);
                    viewParent.findViewById(R.id.image).clearAnimation();
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(result.getDialog()));
                }
            }

            @Override
            public void OnError(IView iView) {
                viewParent.findViewById(R.id.relVideoLife).setVisibility(View.VISIBLE);
                viewParent.findViewById(R.id.image).clearAnimation();
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Setting.ServerError(), R.drawable.dialog_ic_error));

            }
        });
    }




    /**
     * Each of the three player callbacks reports the stored Uid with its own status: "success",
     * "error" or "cancel". All go through FinishEvent, which resumes only when the server's result
     * is successful.
     */
    @Override
    public void mSucceedVideo(boolean isTapsell) {
        super.mSucceedVideo(isTapsell);
        super.onFinishVideo(Uid,"success",isTapsell,FinishEvent);

    }

    @Override
    public void mErrorVideo(boolean isTapsell) {
        super.mErrorVideo(isTapsell);
        super.onFinishVideo(Uid,"error",isTapsell,FinishEvent);

    }

    @Override
    public void mNotFinishVideo(boolean isTapsell) {
        super.mNotFinishVideo(isTapsell);
        super.onFinishVideo(Uid,"cancel",isTapsell,FinishEvent);

    }



    /**
     * Runs after a market purchase of one life succeeds. It closes the shop overlay without the
     * fade, removing its views and clearing isDialogShow, and writes the given text into txtLife.
     * It then clicks relChance so the second chance is requested again.
     */
    public void OnUseOneLife(String count) {

        isDialogShow = false ;
        viewParent.findViewById(R.id.RelDialog_speedyShop).clearAnimation();
        ((RelativeLayout)viewParent.findViewById(R.id.RelDialog_speedyShop)).removeAllViews();
        viewParent.findViewById(R.id.RelDialog_speedyShop).setVisibility(View.GONE);
        ((TextView)viewParent.findViewById(R.id.txtLife)).setText(count);

        // Replays the second-chance click, so the same price-model dispatch runs again after the
        // purchase.
        viewParent.findViewById(R.id.relChance).callOnClick();

    }

    /**
     * With the buy overlay open, back only fades it out; otherwise it leaves for FragSelect.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        if (!isDialogShow){
            MainActivity.getGlobal().FinishFragStartFrag(new FragSelect());
        }else {
            hideDialogBuy();
        }

    }
}
