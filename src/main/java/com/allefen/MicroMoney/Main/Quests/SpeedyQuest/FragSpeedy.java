/*
 * Runs a timed speedy quiz: questions from a session result are shown one at a time while answer
 * items scroll back and forth in a three-row horizontal grid. SetData and then onStartGame, or
 * onResumeGame alone, must run before onCreateView, because OnStart reads _sessionResult,
 * questList and qMax. OnStart shows the first question, starts the one-second countdown and the
 * auto-scroll loop. When TIME reaches zero, OnTimeOut sends the answer request and opens a result
 * dialog. getQuest opens the win dialog once the question count reaches qMax. TIME, isMoveScroll,
 * canScroll and indexQuestion are shared between the handlers, the touch listener and the dialog
 * methods.
 */
package com.allefen.MicroMoney.Main.Quests.SpeedyQuest;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.allefen.MicroMoney.Main.Quests.SpeedyQuest.Dialog.FragSpeedDialog;
import com.allefen.MicroMoney.Main.Select.FragSelect;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.RelMessageBox;
import com.allefen.MicroMoney.Setting.NumberToText;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.mSoundManager;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Request.speedy.ReqSendQuestion;
import com.allefen.MicroMoney.core.Response.GlobalResult;
import com.allefen.MicroMoney.core.Response.Select.Special_item;
import com.allefen.MicroMoney.core.Response.speedy.newSeesion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragSpeedy extends mFragment  {
    
    /**
     * Index into questList of the next question to show; getQuest increments it after showing one,
     * so it is 1 while the first question is on screen.
     */
    public int indexQuestion = 0;
    /**
     * Parsed with Integer.parseInt in OnTimeOut, so it must hold a decimal number once OnStart
     * copies it from the session result.
     */
    public String session = "0";
    /**
     * Remaining seconds; the countdown runnable shows it and then decrements it once per second.
     */
    int TIME = 100;
    /**
     * Cleared at timeout so the delayed touch-up callback cannot turn auto-scrolling back on.
     */
    boolean canScroll = true;
    /**
     * Total question count, including questions already seen before a resume; getQuest finishes
     * the game when currentValue reaches it.
     */
    public Integer qMax = 0;
    /**
     * Questions already seen when resuming; added to indexQuestion so numbering continues from
     * where the earlier game stopped.
     */
    int mSuccessdAnswer = 0;
    private List<mAnswer> answerList = new ArrayList<>();
    public List<mQuest> questList = new ArrayList<>();
    View parent;
    private RecyclerView recyclerView;
    private SAnswerAdapter mAdapter;
    public newSeesion _sessionResult;
    /**
     * Gate checked on every auto-scroll tick; touch, timeout and each dialog clear it.
     */
    public boolean isMoveScroll = true;
    /**
     * indexQuestion + mSuccessdAnswer as computed at the start of the latest getQuest call, before
     * indexQuestion is incremented.
     */
    int currentValue;
    Handler handler;
    Runnable runnable;
    /**
     * Pixel step per auto-scroll tick; the scroll listener flips its sign at either end of the
     * list.
     */
    int scrollX;
    /**
     * The score parsed back from the current_score text, so the dialogs get exactly the number
     * shown on screen.
     */
    int ValueForDialog ;
    /**
     * Chooses in OnTimeOut between highlighting the correct answer and showing the end-league
     * dialog.
     */
    Boolean endLeage;
    /**
     * Index in answerList of the answer whose id matched the server reply; -1 until OnTimeOut
     * finds one.
     */
    int position = -1;
    RelSpeedyAnswerList_Item listIttem;
    View answerView ;
    Special_item special_item;
    /**
     * Id of the question shown last, sent in the timeout request.
     */
    int lastQuestId ;
    String lastQuestAnswer ;
    /**
     * Any nonzero value makes getQuest show the score one lower.
     */
    int skipCount = 0;
    public View getParent(){
        return parent;
    }

    /**
     * Returns this so it can be chained with onStartGame.
     */
    public FragSpeedy SetData(newSeesion _sessionResult , Special_item special_item){
        this._sessionResult = _sessionResult;
        this.special_item = special_item;
        return this;
    }

    /**
     * Builds answerList and questList from _sessionResult, so SetData must come first. The lists
     * are not cleared, so a second call would append duplicates.
     */
    public FragSpeedy onStartGame(int time ) {
        prepareAnswerData();
        addQuest();
        qMax = questList.size();
        TIME = time ;
        return  this ;
    }

    /**
     * Keeps only unseen questions in questList and counts the seen ones. For example, 10 questions
     * with 4 seen gives a questList of 6, mSuccessdAnswer 4 and qMax 10, and the first getQuest
     * labels question 5. This keeps qMax equal to questList.size() + mSuccessdAnswer, so
     * questList.get(indexQuestion) stays in range until getQuest finishes the game.
     */
    public FragSpeedy onResumeGame(List<mAnswer> answerList , List<mQuest> questList , int time , newSeesion newSeesion) {
        this.answerList = answerList;
         for(int i = 0 ; i <  questList.size() ; i++){
             if( ! questList.get(i).isSeen)
             this.questList.add(questList.get(i));
             else { mSuccessdAnswer++; }
             // Skips are counted over seen and unseen questions alike.
             if(questList.get(i).isSkip() ){
                 skipCount++;
             }
         }

        TIME = time ;
        _sessionResult = newSeesion ;
        // Uses the parameter's size, not the filtered list's, so already-seen questions still
        // count toward the maximum.
        qMax = questList.size();
        return  this ;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout._frag_speedy_game, container, false);
        parent.findViewById(R.id.transitionParent).setBackground(Setting.setBackGradiantFullRad2(getContext(), Color.parseColor("#1e77b0"), Color.parseColor("#240650"), 0));
        Setting.setNavigationColor(R.color.colorViolet);
        new Setting().setTypeFace(parent.findViewById(R.id.txt_cat));
        new Setting().setTypeFace(parent.findViewById(R.id.txt_league));
        new Setting().setTypeFace(parent.findViewById(R.id.txt_catt));
        // Runs on every view creation, so a recreated view restarts the countdown from the current
        // TIME and starts a new auto-scroll loop.
        OnStart();
        return parent;
    }

    public void OnStart() {
        // Starts positive so the first ticks move the list forward.
        scrollX = (int) getResources().getDimension(R.dimen._10sdp);
        session = _sessionResult.getSession();
        // Shows the first question before the countdown starts, which sets lastQuestId for a
        // possible timeout.
        getQuest();
        onStartTimeSpeedy(TIME, false);
        parent.findViewById(R.id.txt_league).setBackground(Setting.setBackGradiantWithRadiuse(
                Color.parseColor("#fca000"), Color.parseColor("#fca000"),
                Color.parseColor("#fca000"), 25, 0, 25, 0));
        ((TextView) parent.findViewById(R.id.txt_league)).setText(_sessionResult.getSpeedy().getName());
        ((TextView) parent.findViewById(R.id.max_score)).setText("/" + qMax);
        // Reads the image from the global special item, not from the special_item field set by
        // SetData.
        Setting.LoadImageNoPlaceHolderNoSize(getContext(), parent.findViewById(R.id.imgSinger), Setting.GetUrl() + nValue.getGlobal().getSpecial_item().getBackImg2());

        recyclerView = parent.findViewById(R.id.rvAnswers);
        mAdapter = new SAnswerAdapter(answerList, FragSpeedy.this);
        // Three rows laid out horizontally, so findFirst/LastCompletelyVisibleItemPositions return
        // three entries, one per span.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        autoScroll();
    }

    /**
     * Every 100 ms the list is scrolled by scrollX while isMoveScroll is true. The loop reposts
     * itself while the adapter has items and this fragment is added. With an empty list, or once
     * the fragment is replaced, it stops on the next tick; a new view starts it again from OnStart.
     */
    public void autoScroll() {

        // A one-element array so the anonymous runnable can read the delay, which is 100 ms.
        int[] speedScroll = new int[] {100};
        Handler handler = new Handler();
        Runnable action = new Runnable() {
            int count = 0;

            @Override
            public void run() {
                if (count == mAdapter.getItemCount())
                    count = 0;

                if (count < mAdapter.getItemCount() && isAdded()) {
                    if (isMoveScroll) {
                        recyclerView.smoothScrollBy(scrollX, 0);
                    }
                    handler.postDelayed(this, speedScroll[0]);
                }
            }
        };
        handler.postDelayed(action, speedScroll[0]);

        // reverse the scroll direction when either end of the list is reached
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // itemCount below is the last index, not the size; with 12 items it is 11.
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                int[] positions =   layoutManager.findLastCompletelyVisibleItemPositions(null);
                int[] FirstPositions =   layoutManager.findFirstCompletelyVisibleItemPositions(null);
                int itemCount = recyclerView.getAdapter().getItemCount()-1;

                // When the last fully visible position reaches 11 in that example, the step turns
                // negative and the list scrolls back. If every item is visible, both checks fire
                // and the second wins, leaving the step positive.
                int lastVisibleItem = getLastVisibleItem(positions);
                if (lastVisibleItem >= itemCount) {
                    scrollX = (int) FragSpeedy.this.getResources().getDimension(R.dimen._10sdp)  * -1;
                }
                if (getFirstVisibleItem(FirstPositions) <= 0) {
                    scrollX = (int) FragSpeedy.this.getResources().getDimension(R.dimen._10sdp);
                }

            }
        });

        // Pauses auto-scroll on touch down and restores it one second after touch up. Returning
        // false lets the RecyclerView still handle drag scrolling.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            float x = 0 , y = 0;
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    x = motionEvent.getX();
                    y = motionEvent.getY();
                    isMoveScroll = false;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    try {
                        // a touch without movement counts as a click on the item under it
                        if ((x == motionEvent.getX() && y == motionEvent.getY())) {
                            // If the finger lifted between items, findChildViewUnder returns null,
                            // and the resulting exception is caught below.
                            recyclerView.findChildViewUnder(x ,y).callOnClick();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Auto-scroll resumes only if the timeout has not cleared canScroll in
                            // the meantime.
                            if ( canScroll)
                            isMoveScroll = true;
                            else
                            isMoveScroll = false;
                        }
                    }, 1000);
                }
                return false;
            }
        });
    }

    /**
     * Largest position across spans, skipping -1 except as the starting value. For example, [-1,
     * 5, 6] gives 6 and [4, 7, -1] gives 7; an empty array gives 0.
     */
    public int getLastVisibleItem(int[] visibiles) {
        int lastVisibleItem = 0;
        for (int r = 0; r < visibiles.length; r++) {
            if (r == 0)
                lastVisibleItem = visibiles[r];
            else if (visibiles[r] != -1 && visibiles[r] > lastVisibleItem)
                lastVisibleItem = visibiles[r];
        }
        return lastVisibleItem;
    }
    /**
     * Smallest position across spans, ignoring -1. If the first entries are -1, it falls back to
     * the second and then the third entry, which relies on the three spans this layout provides.
     * For example, [-1, 2, 1] starts at 2 and ends at 1. An all -1 array returns -1, which the
     * scroll listener treats as the start of the list.
     */
    public int getFirstVisibleItem(int[] visibiles) {
        int FirstVisibleItem = 0;
        for (int r = 0; r < visibiles.length; r++) {
            if (r == 0) {
                if(visibiles[r] != -1) {
                    FirstVisibleItem = visibiles[r];
                }
                else if(visibiles[r+1] != -1){
                    FirstVisibleItem = visibiles[r+1];
                }
                else{
                    FirstVisibleItem = visibiles[r+2];

                }
            }
            else if (visibiles[r] < FirstVisibleItem && visibiles[r] != -1 )
                FirstVisibleItem = visibiles[r];
        }
        return FirstVisibleItem;
    }

    /**
     * Called on each tick while TIME > 0. Below 20 seconds it plays the warning sound and switches
     * the timer to its warning background; otherwise it plays the normal sound and background.
     */
    public void CheckTimeSpeedy() {
        ((TextView) parent.findViewById(R.id.txt_timer)).setText(TIME + "");
        if (TIME < 20) {
            mSoundManager.getGlobal().PlayAfter();
            parent.findViewById(R.id.imgTimer).setBackgroundResource(R.drawable.grad_time_speedy_warning);
        } else {
            mSoundManager.getGlobal().PlayBefore();
            parent.findViewById(R.id.imgTimer).setBackgroundResource(R.drawable.grad_time_speedy);
        }
    }
    /**
     * Each call creates a new handler and runnable, and RemoveCallBack only knows the latest pair.
     * Restarting callers such as extraTimeGuide therefore remove the old one first.
     */
    public void onStartTimeSpeedy(Integer time , Boolean endLeage) {
        this.endLeage = endLeage;
        TIME = time ;
        // The timer image animation runs for the whole countdown, time * 1000 ms.
        mAnimation.myScale_fromTop(parent.findViewById(R.id.imgTimer), 1f, (float) 1 / time, 1f, 1.01f, 0, time * 1000);
        handler = new Handler(Looper.myLooper());
        runnable = new Runnable() {
            @Override
            public void run() {
                ((TextView) parent.findViewById(R.id.txt_timer)).setText(TIME + "");
                // The runnable shows TIME, reposts itself, then decrements. With time = 3 it shows
                // 3, 2 and 1 at 0, 1 and 2 seconds, and at 3 seconds shows 0 and takes the timeout
                // branch.
                if (TIME > 0) {
                    CheckTimeSpeedy();
                    handler.postDelayed(this, 1000);
                    TIME--;
                } else {
                    // The UnAccess overlay is shown and both scroll flags are cleared before the
                    // request, so nothing can be tapped or scroll during it.
                    parent.findViewById(R.id.UnAccess).setVisibility(View.VISIBLE);
                    isMoveScroll = false;
                    canScroll = false;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            OnTimeOut();
                        }
                    } , 400);
                }

            }
        };
        handler.post(runnable);

    }

    /**
     * Copies only the id and title of each answer from the session result.
     */
    private void prepareAnswerData() {
        for (int i = 0; i < _sessionResult.getSpeedy().getAnswers().size(); i++) {
            mAnswer answerRespons = new mAnswer(_sessionResult.getSpeedy().getAnswers().get(i).getId(), _sessionResult.getSpeedy().getAnswers().get(i).getTitle());
            answerList.add(answerRespons);
        }
    }

    public void getQuest() {
        // Computed before indexQuestion is incremented. For example, with mSuccessdAnswer 0,
        // indexQuestion 3 and skipCount 1, the score shows 2 and the label shows question 4.
        currentValue = indexQuestion + mSuccessdAnswer;
        if(skipCount != 0 ){
            ((TextView) parent.findViewById(R.id.current_score)).setText(""+(currentValue -1));
            ((ProgressBar) parent.findViewById(R.id.progressBar1)).setProgress(currentValue -1 );
        }else{
            ((TextView) parent.findViewById(R.id.current_score)).setText("" + currentValue);
            ((ProgressBar) parent.findViewById(R.id.progressBar1)).setProgress(currentValue);
        }

        ((TextView) parent.findViewById(R.id.txt_soal)).setText("سوال  " + NumberToText.Convert( (currentValue  + 1 )));
      ((ProgressBar) parent.findViewById(R.id.progressBar1)).setMax(qMax);
      // Reads the score back from the text just set, so it reflects the skip adjustment.
      ValueForDialog = Integer.parseInt(((TextView) parent.findViewById(R.id.current_score)).getText().toString());
        // Equality is reached exactly when every unseen question has been shown, because qMax
        // equals questList.size() + mSuccessdAnswer.
        if (currentValue >= qMax) {
            finishGame();
        }
        else {
            mQuest quest = questList.get(indexQuestion);
            ((TextView) parent.findViewById(R.id.txt_cat)).setText(quest.getCatName());
            ((TextView) parent.findViewById(R.id.txt_catt)).setText(quest.getCatName());
            Setting.LoadImage(getContext(), parent.findViewById(R.id.ic_cat), Setting.GetUrl() + quest.getCatImg(), 50, 50);
            // Color.parseColor throws IllegalArgumentException if a question carries an
            // unparseable color string.
            parent.findViewById(R.id.rel_speedy_header).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor(quest.getBackColor_1()), Color.parseColor(quest.getBackColor_2()), 30));
            parent.findViewById(R.id.relSoalPanel).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#1d262c"), Color.parseColor("#1d262c"), 30));
            ((TextView) parent.findViewById(R.id.txt_speedy_soal_label)).setText(quest.getTitle());
            // Recorded before the increment so OnTimeOut and jumpFromQuestion refer to the
            // question on screen.
            lastQuestId = quest.getId();
            indexQuestion++;
        }

    }


    public void setlistIttem (RelSpeedyAnswerList_Item item){
         listIttem = item ;
    }

    //================================================================ Events ============================================================================================

    private void OnTimeOut() {
        // Sends the current session and question id to the answerSpeedy action, with the fixed
        // values "0" and 1. All UI work waits for the reply.
        Presenter.get_global().PostAction(new IView<GlobalResult>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(GlobalResult data) {
                // Stops the countdown and stores the returned login data before any dialog opens.
                RemoveCallBack();
                nValue.getGlobal().setLoginData(data.getLoginData());
                isMoveScroll = false;
                if(!endLeage) {
                    isMoveScroll = false;
                    for (int i = 0; i < answerList.size(); i++) {

                        // Only the first answer matching the returned id is used. If none matches,
                        // no dialog is opened on this path.
                        if (answerList.get(i).getId().equals(data.getAnswerID())) {
                               lastQuestAnswer = answerList.get(i).getTitle();
                            // Scrolls to the matching answer and asks the adapter to rebind it;
                            // listIttem is read only after the 500 ms delay that follows.
                            recyclerView.scrollToPosition(i);
                            FragSpeedy.this.position = i;
                            recyclerView.getAdapter().notifyItemChanged(FragSpeedy.this.position);

                            (new Handler()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if( listIttem != null){
                                        answerView = listIttem.findViewById(R.id.title);
                                        listIttem.findViewById(R.id.relContentt).setBackgroundResource(R.drawable.gray_tab);
                                        ((TextView) answerView ).setTextColor(getResources().getColor(R.color.colorRed));
                                        // Names the answer title so it can serve as the shared
                                        // element passed to onShowDialogTimeOut.
                                        ViewCompat.setTransitionName(answerView, "speedyTran");
                                        // The dialog opens when the shake animation ends; without
                                        // an item view, it opens at once with no shared element.
                                        mAnimation.Viberation(listIttem.findViewById(R.id.relContentt), 100).setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {
                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                onShowDialogTimeOut(answerView , lastQuestAnswer);
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {
                                            }
                                        });
                                    }
                                    else{
                                        onShowDialogTimeOut(null , lastQuestAnswer);
                                    }

                                }
                            }, 500);
                            break;
                        }
                    }
                }else{

                    onShowDialogEndLeage();
                }
            }

            @Override
            public void OnError(String message, int code) {
                // On a failed request, only an error box with an exit button is shown; the
                // countdown is not touched here.
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(message, R.drawable.dialog_ic_error));
            }
        }, "session", "answerSpeedy", "", new ReqSendQuestion(Integer.parseInt(session), lastQuestId, "0", 1), GlobalResult.class);
    }
    /**
     * Stops the countdown before the win dialog so no further ticks reach the replaced view.
     */
    private void finishGame() {
        RemoveCallBack();
        onShowDialogWin();
    }


    /**
     * Copies id, title, category name, category image and both background colors of each question.
     */
    private void addQuest() {
        for (int i = 0; i < _sessionResult.getSpeedy().getQuestions().size(); i++) {
            mQuest quest = new mQuest(_sessionResult.getSpeedy().getQuestions().get(i).getId(), _sessionResult.getSpeedy().getQuestions().get(i).getTitle(), _sessionResult.getSpeedy().getQuestions().get(i).getCatName(), _sessionResult.getSpeedy().getQuestions().get(i).getCatImg(), _sessionResult.getSpeedy().getQuestions().get(i).getBackColor_1(), _sessionResult.getSpeedy().getQuestions().get(i).getBackColor_2());
            questList.add(quest);
        }
    }


    /**
     * Adds to the remaining time and restarts the countdown. For example, with 12 seconds left and
     * time = 10, it restarts at 22 seconds with a 22-second timer animation.
     */
    public void extraTimeGuide(int time) {
        RemoveCallBack();
        onStartTimeSpeedy(TIME + time, false);
    }

    /**
     * skipCount is set rather than incremented, so the shown score is one lower regardless of how
     * many skips occur. getQuest has already moved indexQuestion past the question shown, so the
     * skipped one is at indexQuestion - 1.
     */
    public void jumpFromQuestion() {
         skipCount = 1 ;
        questList.get(indexQuestion - 1).setSkip(true);
        // currentValue still holds the value from the previous getQuest. For example, with qMax 10
        // and currentValue 9, getQuest runs, computes 10 and calls finishGame.
        if (currentValue >= qMax) {
            onShowDialogWin();
        }
        else {
            getQuest();
        }
    }



    /**
     * Removes only the pending tick of the latest runnable; the timer animation is cleared
     * separately, as in mBackPressed.
     */
    public void RemoveCallBack(){
        handler.removeCallbacks(runnable);

    }
    //------------------------------------------------------------- Events  Dialog  -------------------------------------------

    public void onShowDialogTimeOut(View viewTranstion , String lastAnswer){
        // Setting isDialogSpeedyShow stops onResume from repeating the timeout request once a
        // dialog is up.
        isDialogSpeedyShow = true ;
        isMoveScroll = false ;
        // The flag triple false, true, false selects the timeout mode of FragSpeedDialog, together
        // with the last correct answer. The win dialog passes false, false, true and the
        // end-league dialog passes true, false, false.
        if(viewTranstion != null) {
            List<View> view = new ArrayList<>();
            view.add(viewTranstion);
            MainActivity.getGlobal().FinishFragStartFrag_ShareElement_NoBack(new FragSpeedDialog().getQuestAnswer(answerList, questList).
                    fragBuilder(false,true,false, ValueForDialog, qMax, _sessionResult, FragSpeedy.this, nValue.getGlobal().getSpecial_item()
                            , lastAnswer), view, R.transition.transition_bound);
        } else
        {
            MainActivity.getGlobal().FinishFragStartFrag(new FragSpeedDialog().getQuestAnswer(answerList, questList).
                    fragBuilder(false,true,false, ValueForDialog, qMax, _sessionResult, FragSpeedy.this, nValue.getGlobal().getSpecial_item()
                            , lastAnswer));
        }
    }
    /**
     * Checked in onResume so a timeout is sent again only while no result dialog has been opened.
     */
    boolean isDialogSpeedyShow = false;

    public void onShowDialogWin(){
        isMoveScroll = false ;
        isDialogSpeedyShow = true ;
        MainActivity.getGlobal().FinishFragStartFrag(new FragSpeedDialog().
                fragBuilder(false,false,true, ValueForDialog,
                        qMax, _sessionResult, FragSpeedy.this, nValue.getGlobal().getSpecial_item() , ""));
    }

    public void onShowDialogEndLeage(){
        isDialogSpeedyShow = true ;
        isMoveScroll = false ;
        MainActivity.getGlobal().FinishFragStartFrag(new FragSpeedDialog().
                fragBuilder(true,false,false, ValueForDialog,
                        qMax, _sessionResult, FragSpeedy.this, nValue.getGlobal().getSpecial_item() , ""));
    }

    /**
     * Asks for confirmation first. Only on confirm does it stop the countdown and its animation,
     * halt scrolling, return to FragSelect and close the box.
     */
    public void mBackPressed() {
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).
                ButtonWithListener("در صورت خروج بلیط این بازی از بین میرود ، آیا مطمئن هستید ؟", "خروج", R.drawable.exit_icon, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RemoveCallBack();
                        parent.findViewById(R.id.imgTimer).clearAnimation();
                        isMoveScroll = false ;
                        MainActivity.getGlobal().FinishFragStartFrag(new FragSelect());
                        MainActivity.getGlobal().HideMessageBox();
                    }
                }));
    }
    //================================================================ Method ============================================================================================

    public void CanClick(int state) {
        parent.findViewById(R.id.VCanClick).setVisibility(state);
    }

    /**
     * true maps to VISIBLE and false to GONE.
     */
    public void CanClick(boolean state) {
        if (state) {
            parent.findViewById(R.id.VCanClick).setVisibility(View.VISIBLE);
        } else {
            parent.findViewById(R.id.VCanClick).setVisibility(View.GONE);
        }
    }

    /**
     * In the small-gift case, imgGift slides up for 5 seconds and hides at the end. imgGiftRect
     * gets the same resource and animation in both cases, but only the big-gift case makes it
     * visible.
     */
    public void ShowGift(int gift, boolean _Big_Gift) {
        if (!_Big_Gift) {
            parent.findViewById(R.id.imgGift).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.imgGift).setBackgroundResource(gift);
            mAnimation.myTransInTopM(parent.findViewById(R.id.imgGift), 0, 5000, -1.5f).setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    parent.findViewById(R.id.imgGift).clearAnimation();
                    parent.findViewById(R.id.imgGift).setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        } else {
            parent.findViewById(R.id.imgGiftRect).setVisibility(View.VISIBLE);
        }
        parent.findViewById(R.id.imgGiftRect).setBackgroundResource(gift);
        mAnimation.myTransInTopM(parent.findViewById(R.id.imgGiftRect), 0, 5000, -1.5f).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                parent.findViewById(R.id.imgGiftRect).clearAnimation();
                parent.findViewById(R.id.imgGiftRect).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Shuffles answerList in place and asks the adapter to rebind every item.
     */
    public void shuffleList(){
        Collections.shuffle(answerList);
        mAdapter.notifyDataSetChanged();
    }
    //------------------------------------------------------------------  Override  -------------------------------------------------------------------------------------------
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its runnable no longer runs after the fragment is destroyed.
        RemoveCallBack();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Sends the timeout request again only when time has run out, this fragment is the current
        // one and no dialog has been shown.
        if(TIME <=0 && MainActivity.getGlobal().getCurrentFragment() == this && !isDialogSpeedyShow){
            OnTimeOut();

        }
    }
}
