/*
 * Renders one answer option of a speedy quiz as a row, styles it from the flags stored on its
 * mAnswer, and on tap posts the chosen option to the server through Presenter. onStart must run
 * first: it stores the answer, sets the title and copies the answer id into SelectAnswer, which
 * sendAnswer sends and OnSuccesee matches against the special ids #time, #skip, #life, #shuffle,
 * #ticket and #golden. Outcomes are written back both to the mAnswer flags, so a re-bound row
 * keeps its look, and to shared FragSpeedy state such as its question list, click lock and scroll
 * flag.
 */
package com.allefen.MicroMoney.Main.Quests.SpeedyQuest;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mSoundManager;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Request.speedy.ReqSendQuestion;
import com.allefen.MicroMoney.core.Response.GlobalResult;

public class RelSpeedyAnswerList_Item extends RelativeLayout {
    /**
     * Model from the latest onStart; its flags are changed after a successful reply so that
     * binding it again restores the same style.
     */
    mAnswer answer;
    /**
     * Answer id read back from the title view's tag; it is both the value sent to the server and
     * the key OnSuccesee compares.
     */
    String SelectAnswer;
    // in this class we fill Answer options to list
    // and we can send or client answer to server and we get result
    public RelSpeedyAnswerList_Item(Context context) {
        super(context);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.rel_speedy_item, this, true);

    }
    /**
     * Row-level guard against repeat taps: cleared when a request goes out or the row shows a
     * resolved answer, and set again when the server rejects the answer or the call fails.
     */
    boolean canClick = true;
    // In onstart we get item answer and view 
    public void onStart(mAnswer answer,FragSpeedy speedy,int pos) {
        // Only the row whose position equals speedy.position hands the fragment a reference to
        // itself.
        if (speedy.position == pos){
            speedy.setlistIttem(this);
        }
        this.answer = answer;
        ((TextView) findViewById(R.id.title)).setText(answer.getTitle());

        // The id travels through the view tag as a string, so an answer with id "#time" gives
        // SelectAnswer "#time".
        findViewById(R.id.title).setTag("" + answer.getId());
        SelectAnswer=findViewById(R.id.title).getTag().toString();
        mAnimation.myFadeIn(findViewById(R.id.relContentt), 0, 500);
        // check if answer is true status is true then set background answer item
        if (answer.isAnswer){
            canClick =false;

            setStyles(speedy,0,"#015d00","#04a800",false);
            if (answer.isGetTicket()){
                setStyles(speedy, 0,"#10e2c4","#246bc6",true);
            }
            else if (answer.isGetGOlden()){
                setStyles(speedy, 0 ,"#ffd919"    ,"#c13428",true);
            }
            else if (answer.isGetLife()){
                setStyles(speedy, 0 ,"#d10e3c"    ,"#6c63ff",false);
            }
            else if (answer.isSkip()){
                setStyles(speedy, 0 ,"#a9adba"    ,"#55575d",false);
            }
            else if (answer.isUseExtraTime()){
                setStyles(speedy, 0 ,"#771dc5"    ,"#45b8e7",false);
            }
            else if (answer.getId().startsWith("#s") && speedy.currentValue == (speedy.qMax - 1)) {
                findViewById(R.id.relContentt).setAlpha(0.6f);
                canClick=false;
            }

        }
        // otherwise reset to the default background
        else{
            // Unanswered rows are reset explicitly because this view may still carry the style of
            // an earlier binding.
            canClick=true;
            findViewById(R.id.relContentt).setAlpha(1);
            findViewById(R.id.relContentt).setBackground(getResources().getDrawable(R.drawable.tab_blue_narrow));
        }


        // click item listener to answer
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is replaced on each onStart, so it always acts on the speedy and
                // answer of the latest binding. The view's clickable flag is turned off here and
                // turned back on when the server accepts or rejects the answer or the call fails.
                if (canClick) {
                    view.setClickable(false);
                    // isMoveScroll stays false and CanClick(true) stays in effect until OnSucceed
                    // or OnError sets them back.
                    speedy.isMoveScroll = false;
                    speedy.CanClick(true);
                    sendAnswer(speedy,view);
                    canClick =false;
                }





            }
        });
    }
    /**
     * Paints the row yellow while pending, then posts an answerSpeedy action carrying the session
     * parsed as an int, the id of the question at indexQuestion - 1, SelectAnswer and the skip
     * flag.
     */
    public void sendAnswer(FragSpeedy speedy,View itemView){

        // 1 when the question index plus skips is past the max question count
        int isSkip=0;
        // Example: indexQuestion 9, skipCount 2, qMax 10 gives 11 > 10, so isSkip is 1; with
        // skipCount 1 the sum equals qMax and isSkip stays 0.
        if (speedy.indexQuestion + speedy.skipCount > speedy.qMax) {
            isSkip = 1;

        }

        findViewById(R.id.relContentt).setBackgroundResource(R.drawable.tab_yellow_narrow);

        // send answer to server
        Presenter.get_global().PostAction(new IView<GlobalResult>() {
            public void SendRequest() {
            }

            @Override
            public void OnSucceed(GlobalResult globalResult) {
                speedy.isMoveScroll = true;
                speedy.CanClick(false);
                // chek if time over
                if (globalResult.isTimeout()) {
                    // A timeout hands off to onStartTimeSpeedy(5, true) and leaves the answer
                    // model untouched, with canClick still false.
                    speedy.onStartTimeSpeedy(5, true);
                }

                
                // if answer successfull is true , process server response
                else if (globalResult.isSuccess()) {
                    // The model is marked answered before OnSuccesee runs, so any later onStart
                    // draws the row in its resolved style.
                    canClick =false;
                    answer.setAnswer(true);
                    itemView.setClickable(true);
                    OnSuccesee(speedy, globalResult);
                }

                else {
                    // set client answer to false
                    RelSpeedyAnswerList_Item.this.canClick = true;
                    mAnimation.speedyFalseItemClick(findViewById(R.id.title));
                    // The red gradient stays for one second before the posted runnable restores
                    // the blue background, full alpha and clickability.
                    findViewById(R.id.relContentt).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#e22c2c"), Color.parseColor("#711616"), 2.1311E09F));
                    
                    // after show wrong message automaticly delete wrong message and reset status
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            findViewById(R.id.relContentt).setBackgroundResource(R.drawable.tab_blue_narrow);
                            findViewById(R.id.relContentt).setAlpha(1);
                            itemView.setClickable(true);
                        }
                    }, 1000);
                }
            }

            @Override
            public void OnError(String s, int i) {
                speedy.CanClick(false);
                // the option goes back to its plain state so it can be picked again
                RelSpeedyAnswerList_Item.this.canClick = true;
                // No model flag was changed before the request, so resetting the view is enough to
                // return to the unanswered state.
                findViewById(R.id.relContentt).setBackgroundResource(R.drawable.tab_blue_narrow);
                itemView.setClickable(true);
            }
        }, "session", "answerSpeedy", "", new ReqSendQuestion(Integer.parseInt(speedy.session), speedy.questList.get(speedy.indexQuestion - 1).getId(), SelectAnswer, isSkip), GlobalResult.class);
    }


    // check different action by flag ( time ,jump , life , shuffle  , ticket , golden) or simple answer question
    public void OnSuccesee(FragSpeedy speedy,GlobalResult globalResult) {
        // Each special id gets its own handling; any other id is treated as a correct plain answer
        // in the final else.
        if (SelectAnswer.equals("#time")) {
            answer.setUseExtraTime(true);
            speedy.extraTimeGuide(globalResult.getTime());
            setStyles(speedy, R.drawable.extra_time ,"#771dc5"    ,"#45b8e7",false);
        }
        // if dont know
        else if (SelectAnswer.equals("#skip")) {
            // On the last question a skip is refused locally: the row is dimmed and locked, and
            // the model's skip flag and the question's seen flag are left unset.
            if (speedy.currentValue == (speedy.qMax - 1)) {
                findViewById(R.id.relContentt).setAlpha(0.6f);
                canClick =false;
                Toast.makeText(getContext(), "از این راهنما در سوال اخر نمیتونی استفاده کنی !", Toast.LENGTH_LONG).show();
            }
            else {
                // The model and the current question are flagged before jumpFromQuestion, so this
                // row re-binds in the grey skip style.
                answer.setSkip(true);
                speedy.questList.get(speedy.indexQuestion - 1).setSeen(true);
                setStyles(speedy,0,"#55575d","#a9adba",false);
                speedy.jumpFromQuestion();
                Toast.makeText(getContext(), "رفتیم سوال بعدی !", Toast.LENGTH_LONG).show();
            }
        }
        else if (SelectAnswer.equals("#life")) {
            answer.setGetLife(true);
            Toast.makeText(getContext(), "یک جون اضافه هدیه گرفتی!", Toast.LENGTH_LONG).show();
            setStyles(speedy, R.drawable.heart ,"#d10e3c"    ,"#6c63ff",false);
        }
        else if (SelectAnswer.equals("#shuffle")) {
            // #shuffle sets no helper flag of its own, so a later onStart styles this row only
            // through isAnswer and the "#s" last-question check.
            setStyles(speedy, 0 ,"#BA446D" ,"#BA164F",false);
            speedy.shuffleList();
        }
        // if ticket
        else if (SelectAnswer.equals("#ticket")) {
            answer.setGetTicket(true);
            setStyles(speedy, R.drawable.ic_ticket ,"#10e2c4","#246bc6",true);
            Toast.makeText(getContext(), "یک بلیط آبی هدیه گرفتی !", Toast.LENGTH_LONG).show();


        }
        else if (SelectAnswer.equals("#golden")) {
            answer.setGetGOlden(true);
            Toast.makeText(getContext(), "یک بلیط طلایی هدیه گرفتی !", Toast.LENGTH_LONG).show();
            setStyles(speedy, R.drawable.golden_tickett ,"#ffd919" ,"#c13428",true);

        }
        else {
            // Plain correct answer: animation, green style and sound, then the current question is
            // marked seen before getQuest is called.
            mAnimation.speedyTrueItemClick(findViewById(R.id.title));
            setStyles(speedy,0,"#015d00","#04a800",false);

            mSoundManager.getGlobal().PlayDingSpeedy();
            speedy.questList.get(speedy.indexQuestion - 1).setSeen(true);
            speedy.getQuest();
        }
    }

    /**
     * A non-zero drawable goes to speedy.ShowGift together with isgift; two non-empty colours
     * become the row background through Setting.setBackStroke with white as the first colour and
     * the _30sdp dimension from MainActivity's resources. Color.parseColor throws
     * IllegalArgumentException on a malformed colour string.
     */
    public void setStyles(FragSpeedy speedy,int drawable, String color1 , String color2,boolean isgift){
        if (drawable!=0){
            speedy.ShowGift(drawable,isgift);
        }
        if (!color1.equals("") && !color2.equals("")){
            findViewById(R.id.relContentt).setBackground(new Setting().setBackStroke(Color.parseColor("#ffffff"), Color.parseColor(color1), Color.parseColor(color2),MainActivity.getGlobal().getResources().getDimension(R.dimen._30sdp)));
        }
    }














}
