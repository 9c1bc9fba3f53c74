/*
 * Builds the game-selection dialog view that shows an item's title, price, logo and action
 * buttons, and starts a game session from it. init fills the views, picks either the train button
 * or the start button, and wires it through canClick depending on whether rules must be accepted;
 * AcceptRules later rewires that same button once the user accepts. A tap on an enabled button
 * reaches CheckReq, which chooses speedyGameReq or specialGameReq from the isSpeedy flag stored by
 * init, and each of those posts server requests and replaces the current fragment on success.
 * initLeaderBoardNormalItem and initLeaderBoardSpecialItem separately wire the winner button and
 * return this for chaining.
 */
package com.allefen.MicroMoney.Main.Select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.MicroMoney.Main.LeaderBoardLeague.FragLeaderboardLeague;
import com.allefen.MicroMoney.Main.LeaderBoardSpecial.FragLeaderboardSpecial;
import com.allefen.MicroMoney.Main.Main;
import com.allefen.MicroMoney.Main.Others.Rule.FragRule;
import com.allefen.MicroMoney.Main.Quests.Quest._FragPlayMusic;
import com.allefen.MicroMoney.Main.Quests.SpeedyQuest.FragSpeedy;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.RelMessageBox;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.SplitText;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.mLocalData;
import com.allefen.MicroMoney.Setting.mProgress;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Request.Quest.ReqSendSession;
import com.allefen.MicroMoney.core.Request.ReqID;
import com.allefen.MicroMoney.core.Request.speedyQuest.reqNewSession;
import com.allefen.MicroMoney.core.Response.Quest.GetQuestResult;
import com.allefen.MicroMoney.core.Response.Quest.GetSessionResult;
import com.allefen.MicroMoney.core.Response.Select.Special_item;
import com.allefen.MicroMoney.core.Response.Select.data_Item;
import com.allefen.MicroMoney.core.Response.speedy.newSeesion;

public class FragSelect_Dialog extends RelativeLayout {
    /**
     * Decides which click listener canClick installs; set by init and switched to true by the
     * accept-rules tap.
     */
    boolean canPlayGame;
    /**
     * Stored by init and read in CheckReq to choose the speedy request path over the
     * session-and-question path.
     */
    boolean isSpeedy;
    boolean isSpecial;
    /**
     * Passed to FragSpeedy together with the new session when a speedy game starts.
     */
    Special_item special_item;
    /**
     * Only compared with 1 in init, where it controls whether the count row is visible.
     */
    int index;

    public FragSelect_Dialog(Context context) {
        // Inflates the layout with this view as root and attaches it, so every findViewById below
        // searches the inflated children.
        super(context);
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout._frag_select_dialog, this, true);
        new Setting().setTypeFace(findViewById(R.id.txtTitle));
        Setting.setIconTinitColor(getContext(), findViewById(R.id.btnLeader), R.color.blue_btn);
        Setting.setIconTinitColor(getContext(), ((mProgress) findViewById(R.id.relativeBtnStart)).getImgprogress(), R.color.yellow_btn);
        Setting.setIconTinitColor(getContext(), ((mProgress) findViewById(R.id.relativeBtnTrain)).getImgprogress(), R.color.yellow_btn);
    }

    /**
     * Fills the dialog and wires the start or train button, which gets its listeners only through
     * this call and the AcceptRules it may install. Returns this so a leaderboard init method can
     * be chained after it.
     */
    public FragSelect_Dialog init(String title,
                                  String content,
                                  String price,
                                  String currency,
                                  String count,
                                  int moneyIcon,
                                  String logoUrl,
                                  boolean isTrain,
                                  boolean isPerson,
                                  long ReqId, boolean isSpeedy, Special_item special_item, String balance, int person_count, int index, boolean isSpecial) {
        // Keep the values that the later click and request callbacks read after init has returned.
        this.special_item = special_item;
        this.isSpeedy = isSpeedy;
        this.index = index;
        this.isSpecial = isSpecial;

        View button;
        // Only index 1 shows the count row; any other value hides it.
        if (index == 1) {
            findViewById(R.id.relCount).setVisibility(View.VISIBLE);
        } else
            findViewById(R.id.relCount).setVisibility(View.GONE);

        ((TextView) findViewById(R.id.txtTitle)).setText(title);
        ((TextView) findViewById(R.id.txtContent)).setText(content);
        ((TextView) findViewById(R.id.txtCount)).setText(count);
        ((ImageView) findViewById(R.id.img_Money)).setImageResource(moneyIcon);

        // A person item shows the raw price and a fixed person drawable; otherwise the price is
        // formatted through SplitText.GetOKPrice and the logo is loaded from Setting.GetUrl()
        // joined with logoUrl at 100 by 100.
        if (isPerson) {
            ((TextView) findViewById(R.id.txt_Money)).setText(price + " " + currency);
            ((ImageView) findViewById(R.id.imgLogoDialog)).setImageResource(R.drawable.person);
        } else {
            ((TextView) findViewById(R.id.txt_Money)).setText(SplitText.GetOKPrice(price + "") + " " + currency);
            Setting.LoadImage(getContext(), findViewById(R.id.imgLogoDialog),
                    Setting.GetUrl() + logoUrl, 100, 100);
        }

        // Training shows only the train button; otherwise the winner and start buttons show and
        // train hides. The visible one becomes the button that the rules logic below wires.
        if (isTrain) {
            findViewById(R.id.relativeBtnWinner).setVisibility(GONE);
            findViewById(R.id.relativeBtnStart).setVisibility(GONE);
            findViewById(R.id.relativeBtnTrain).setVisibility(VISIBLE);
            button = findViewById(R.id.relativeBtnTrain);

        } else {
            findViewById(R.id.relativeBtnWinner).setVisibility(VISIBLE);
            findViewById(R.id.relativeBtnStart).setVisibility(VISIBLE);
            findViewById(R.id.relativeBtnTrain).setVisibility(GONE);
            button = findViewById(R.id.relativeBtnStart);
        }

        // When the login data asks for rules (getRules() equal to 1) and the user has not accepted
        // them locally, the button is wired in its disabled state first and AcceptRules then sets
        // up the tap that enables it; in every other case the rules row is hidden and the button
        // is enabled at once.
        if (nValue.getGlobal().getLoginData().getRules() == 1) {
            if (mLocalData.getAcceptedRules(getContext())) {

                findViewById(R.id.linRules).setVisibility(GONE);
                canPlayGame = true;
                canClick(button, ReqId, isTrain);

            } else {
                canPlayGame = false;
                canClick(button, ReqId, isTrain);
                findViewById(R.id.linRules).setVisibility(VISIBLE);
                AcceptRules(button, ReqId, isTrain);
            }
        } else {
            findViewById(R.id.linRules).setVisibility(GONE);
            canPlayGame = true;
            canClick(button, ReqId, isTrain);
        }


        return this;

    }

    /**
     * Wires the accept frame and the see-rules link. The accept tap enables play and rewires the
     * button at once, shows the tick, slides the rules row out and hides it when the animation
     * ends, then stores acceptance so later dialogs skip the rules row.
     */
    public void AcceptRules(View button, long ReqId, boolean isTrain) {
        findViewById(R.id.frameAccept).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                canPlayGame = true;
                canClick(button, ReqId, isTrain);
                findViewById(R.id.imgTick).setVisibility(VISIBLE);
                mAnimation.myTransOutLR(findViewById(R.id.linRules), 150, 500, 0f, -1.5f).setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Clear the finished animation before hiding, so the row does not keep its
                        // animated state.
                        findViewById(R.id.linRules).clearAnimation();
                        findViewById(R.id.linRules).setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mLocalData.setAcceptedRules(getContext(), true);

            }
        });

        findViewById(R.id.seeRules).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimation.PressClick(v);
                // Leaves this dialog for the rules screen, with a new FragSelect set as the screen
                // to go back to.
                MainActivity.getGlobal().FinishFragStartFrag(new FragRule().SetBackFrag(new FragSelect()));
            }
        });
    }

    /**
     * Marks the button as sending and shows the UnAccess overlay before either request path is
     * posted; the failure paths below hide the overlay again.
     */
    private void CheckReq(View button, long ReqId, boolean isTrain) {
        ((mProgress) button).sendReq();
        findViewById(R.id.UnAccess).setVisibility(VISIBLE);

        if (isSpeedy)
            speedyGameReq(button, ReqId, isTrain);
        else
            specialGameReq(button, ReqId, isTrain);

    }

    /**
     * Installs a listener according to canPlayGame: full opacity and a tap that starts CheckReq,
     * or alpha 0.8 and a tap that only runs the Viberation animation on the rules row. Calling it
     * again replaces the previous listener, which is how the accept tap enables play.
     */
    public void canClick(View button, long ReqId, boolean isTrain) {
        if (canPlayGame) {
            button.setAlpha(1);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CheckReq(v, ReqId, isTrain);
                }
            });

        } else {
            button.setAlpha(0.8f);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAnimation.Viberation(findViewById(R.id.linRules));
                }
            });
        }
    }

    /**
     * Two chained requests: "session"/"new" with the item's ReqId, then, if that result reports
     * success, "session"/"getQuestion" with the returned session id. The button stays unclickable
     * until the first response arrives.
     */
    public void specialGameReq(View v, long ReqId, boolean isTrain) {
        v.setClickable(false);

        Presenter.get_global().PostAction(new IView<GetSessionResult>() {
            @Override
            public void SendRequest() {
                // Used through the IView callback; re-runs CheckReq with the same button and id,
                // which posts a new request.
                CheckReq(v, ReqId, isTrain);
            }

            @Override
            public void OnSucceed(GetSessionResult result) {
                v.setClickable(true);
                // An unsuccessful result does not go through OnError: it shows the server's own
                // dialog instead of the generic error box.
                if (result.isSuccess()) {
                    Presenter.get_global().PostAction(new IView<GetQuestResult>() {
                        @Override
                        public void SendRequest() {
                            CheckReq(v, ReqId, isTrain);
                        }

                        @Override
                        public void OnSucceed(GetQuestResult questResult) {
                            // Store the returned login data globally, copy qMax from the session
                            // result onto the quest, then replace the current fragment with the
                            // music quest screen carrying the session id, train flag, qMax and
                            // isSpecial.
                            nValue.getGlobal().setLoginData(questResult.getLoginData());
                            questResult.setqMax(result.getqMax());
                            MainActivity.getGlobal().FinishFragStartFrag(new _FragPlayMusic()
                                    .SetQuest(questResult)
                                    .SetSessionId(result.getSession())
                                    .SetIsTrain(isTrain)
                                    .SetQMAX(result.getqMax())
                                    .SetIsSpecial(isSpecial));

                        }

                        @Override
                        public void OnError(String message, int errorCode) {
                            // Hides the overlay, hands this callback to the button's
                            // onErrorButton, and shows the message with an error icon.
                            findViewById(R.id.UnAccess).setVisibility(GONE);
                            ((mProgress) v).onErrorButton(this);
                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(message, R.drawable.dialog_ic_error));
                        }
                    }, "session", "getQuestion", "", new ReqSendSession(result.getSession()), GetQuestResult.class);
                } else {
                    findViewById(R.id.UnAccess).setVisibility(GONE);
                    ((mProgress) v).onErrorButton(this);
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(result.getDialog()));
                }

            }

            @Override
            public void OnError(String message, int errorCode) {
                findViewById(R.id.UnAccess).setVisibility(GONE);
                ((mProgress) v).onErrorButton(this);
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(message, R.drawable.dialog_ic_error));
            }
        }, "session", "new", "", new ReqID(ReqId), GetSessionResult.class);
    }

    /**
     * Posts one "session"/"new" request with reqNewSession; on success it starts the speedy game
     * directly, with no second request.
     */
    public void speedyGameReq(View v, long ReqId, boolean isTrain) {
        v.setClickable(false);
        Presenter.get_global().PostAction(new IView<newSeesion>() {
            @Override
            public void SendRequest() {
                CheckReq(v, ReqId, isTrain);
            }

            @Override
            public void OnSucceed(newSeesion seesion) {
                v.setClickable(true);
                if (seesion.isSuccess()) {
                    // Store the new login data and set the two local speedy flags to false before
                    // the speedy screen opens.
                    nValue.getGlobal().setLoginData(seesion.getLoginData());
                    mLocalData.SeWatchVideoSpeedy(getContext(), false);
                    mLocalData.SetLifeSpeedy(getContext(), false);
                    // getSec() must hold integer text; Integer.parseInt throws
                    // NumberFormatException otherwise.
                    MainActivity.getGlobal().FinishFragStartFrag(
                            new FragSpeedy()
                                    .SetData(seesion, special_item)
                                    .onStartGame(Integer.parseInt(seesion.getSpeedy().getSec())));

                } else {
                    ((mProgress) v).onErrorButton(this);

                    findViewById(R.id.UnAccess).setVisibility(GONE);
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(seesion.getDialog()));
                }

            }

            @Override
            public void OnError(String message, int errorCode) {
                findViewById(R.id.UnAccess).setVisibility(GONE);
                ((mProgress) v).onErrorButton(this);
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(message, R.drawable.dialog_ic_error));
            }
        }, "session", "new", "", new reqNewSession(ReqId), newSeesion.class);
    }


    /**
     * Wires the winner button for a normal item: an empty getCanSee() opens the league leaderboard
     * with a new Main as the back screen, and any other text is shown as an error message instead.
     */
    public FragSelect_Dialog initLeaderBoardNormalItem(data_Item item, mFragment frag) {
        findViewById(R.id.relativeBtnWinner).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimation.PressClick(v);
                if (item.getCanSee().equals(""))
                    MainActivity.getGlobal().FinishFragStartFrag(new FragLeaderboardLeague().SetGameItem(item).SetFragSelectBack(new Main()));
                else
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(item.getCanSee(), R.drawable.dialog_ic_error));
            }
        });
        return this;
    }

    /**
     * Same rule as the normal item, but opens the special leaderboard and returns to the given
     * fragment.
     */
    public FragSelect_Dialog initLeaderBoardSpecialItem(Special_item item, mFragment frag) {

        findViewById(R.id.relativeBtnWinner).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimation.PressClick(v);
                if (item.getCanSee().equals(""))
                    MainActivity.getGlobal().FinishFragStartFrag(new FragLeaderboardSpecial().SetSpecialItem(item).SetFragSelectBack(frag));
                else
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(item.getCanSee(), R.drawable.dialog_ic_error));

            }
        });
        return this;

    }
}
