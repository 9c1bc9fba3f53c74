/*
 * Plays a quest question's audio clip, then moves on to the question screen. The chained Set
 * methods fill in the question, session id, limit and mode flags; onCreateView styles the screen
 * and schedules loading, and loading builds a MediaPlayer on a worker thread and prepares it
 * asynchronously. Once the player is prepared, the screen switches to playback, a progress bar
 * follows the position, and at 70% of the clip or on the next button the same session data goes to
 * FragQuest and the player is released. Load and playback errors go to resolveErrors, which first
 * retries with the other URL scheme, then asks the server for a replacement question, and shows a
 * message box once that request fails. mediaPlayer, Url, QuestResult and the two counters are
 * shared between the worker thread, the player callbacks and the handler tasks.
 */
package com.allefen.MicroMoney.Main.Quests.Quest;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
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
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Request.reqReplace;
import com.allefen.MicroMoney.core.Response.Quest.GetQuestResult;
import com.allefen.MicroMoney.core.Response.replaceReq;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class _FragPlayMusic extends mFragment {

    /**
     * Written by the loading thread and read by the callbacks and handler tasks; clearMediaPlayer
     * releases it but leaves the field set.
     */
    MediaPlayer mediaPlayer;
    View parent;
    GetQuestResult QuestResult;


    long SessionId;
    int QMaX;
    boolean isTrain = false;
    boolean isSpecial = false;
    private  mFragment backFragment;


    /**
     * Must be called before the view is created, because onCreateView and styles read QuestResult
     * without a null check.
     */
    public _FragPlayMusic SetQuest(GetQuestResult QuestResult)
    {
        this.QuestResult=QuestResult;
        return this;

    }
    public _FragPlayMusic SetQMAX(int QMAX)
    {
        this.QMaX=QMAX;
        return this;

    }
    public _FragPlayMusic SetSessionId(long sessionId) {
        SessionId = sessionId;
        return this;
    }

    public _FragPlayMusic SetIsTrain(boolean isTrain) {
        this.isTrain = isTrain;
        return this;
    }
    public _FragPlayMusic SetIsSpecial(boolean isSpecial) {
        this.isSpecial = isSpecial;
        return this;
    }
    public _FragPlayMusic SetBackFrag(mFragment backFrag) {
        this.backFragment = backFrag;
        return this;
    }

    String Url;
    /**
     * Counts the retries made by start(); each branch of start() retries at most twice.
     */
    int timesToCheckNet = 0;
    /**
     * The no-argument Handler is bound to the looper of the thread that creates the fragment; the
     * delayed first load, start() retries and error recovery from the loading thread are all
     * posted here.
     */
    Handler handler = new Handler();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_play_music, container, false);
        Setting.setNavigationColor(R.color.colorViolet);
        new Setting().setTypeFace(parent.findViewById(R.id.txt_soal));
        new Setting().setTypeFace(parent.findViewById(R.id.nextTxt));
        new Setting().setTypeFace(parent.findViewById(R.id.txtTitle));

        styles();
        // Below Lollipop the https prefix is turned into http; from Lollipop on, the link is used
        // as given.
        String Link = QuestResult.getUrl();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            Url = Link;
        else
            Url = Link.replace("https://", "http://");

        // After a 5000 ms delay the load calls onLoadMusic directly, so the connectivity check in
        // start() is not part of this path.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoadMusic(Url);
            }
        }, 5000);
        return parent;
    }

    public void styles() {
        ((TextView) parent.findViewById(R.id.txt_soal)).setText("سوال شماره " + NumberToText.Convert(QuestResult.getqNum()));
        ((TextView) parent.findViewById(R.id.txt_league)).setText(QuestResult.getqName());
        Setting.setIconTinitColor(getContext(), parent.findViewById(R.id.btnNext), R.color.blue_btn);
        // Training mode shows a fixed person icon; otherwise the game item's image is loaded from
        // the server base URL at 150 by 150.
        if (isTrain)
            ((CircleImageView) parent.findViewById(R.id.icon)).setImageResource(R.drawable.person);
        else
            Setting.LoadImage(getContext(), parent.findViewById(R.id.icon), Setting.GetUrl() + nValue.getGlobal().getGameItem().getImage(), 150, 150);
        parent.findViewById(R.id.relGray).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#dcdcdc"), Color.parseColor("#dcdcdc"), MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
        parent.findViewById(R.id.relBody).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#f5f5f5"), Color.parseColor("#f5f5f5"), MainActivity.getGlobal().getResources().getDimension(R.dimen._15sdp)));
        parent.findViewById(R.id.relBase).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#74b9c9"), Color.parseColor("#74b9c9"), getContext().getResources().getDimension(R.dimen._15sdp)));
        parent.findViewById(R.id.relBaseonPrepare).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#74b9c9"), Color.parseColor("#74b9c9"), getContext().getResources().getDimension(R.dimen._15sdp)));
        // The hourglass spins until stylesAfterPrepared hides it and clears its animation.
        mAnimation.Cycling(parent.findViewById(R.id.hourGlass), 0, 1500);
    }
/////////////////CODES BLOCK BELOW IS FOR SOLVING POOR CONNECTION 
    public void start() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ConnectivityManager cm =
                        (ConnectivityManager) MainActivity.getGlobal().getSystemService(Context.CONNECTIVITY_SERVICE);
                // When there is no active network, getActiveNetworkInfo returns null, and the else
                // branch below handles that case.
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null) {
                    boolean isConnected = activeNetwork.isConnected();
                    if (!isConnected) {
                        // A network that is present but not connected is rechecked after 5000 ms,
                        // up to two times, and each recheck is reported; after the second recheck
                        // this branch does nothing more.
                        if (timesToCheckNet < 2) {
                            handler.postDelayed(this, 5000);
                            timesToCheckNet++;
                            Toast.makeText(getContext(), "error 1", Toast.LENGTH_LONG).show();
                            Presenter.get_global().onErrorLoadMusic("poor connection 1", "LoadMusic_poorConnection1");
                        }
                    } else {
                        onLoadMusic(Url);

                    }
                } else {
                    // With no active network, two rechecks 5000 ms apart are made, and the third
                    // pass shows the message box from showDialog.
                    if (timesToCheckNet < 2) {
                        handler.postDelayed(this, 5000);
                        timesToCheckNet++;
                        Presenter.get_global().onErrorLoadMusic("poor connection 2", "LoadMusic_poorConnection2");
                    } else {
                        showDialog();
                    }
                }
            }
        });
    }

    public void onLoadMusic(String url2) {
        // The previous player, if any, is released before a new one replaces it.
        if (mediaPlayer != null)
            mediaPlayer.release();
        // setDataSource and the player setup run off the main thread, and any failure is posted
        // back to handler.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {


                // Because this plain thread has no Looper, MediaPlayer sends its listener
                // callbacks to the main looper, so onPrepared and onError can touch views.
                mediaPlayer = new MediaPlayer();
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        mediaPlayer.setAudioAttributes(
                                new AudioAttributes.Builder()
                                        .setUsage(AudioAttributes.USAGE_MEDIA)
                                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                        .build());
                    }
                    mediaPlayer.setDataSource(url2);
                    // Listeners are attached before prepareAsync(), on the loading thread, so no
                    // callback can come before them.
                    onPreparedMusic();
                    mediaPlayer.prepareAsync();

                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed setup goes, on the main thread, through the same recovery as a
                    // playback error.
                    handler.post(() -> resolveErrors(MediaPlayer.MEDIA_ERROR_IO, e.toString()));
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    // Passing 0 as extra means that, on the first failure, resolveErrors still
                    // starts a reload with the other scheme.
                    handler.post(() -> resolveErrors(0, e.toString()));
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.post(() -> resolveErrors(0, e.toString()));
                }
            }
        });
        thread.start();
    }

    public void onPreparedMusic() {
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                Log.i("onBufferingUpdate", "onBufferingUpdate: " + percent);
            }
        });
        // Returning false leaves info events to the player's default handling.
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                stylesAfterPrepared();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() { // mediaPlayer Exceptions  
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Log.i("erorrCodes", "what = " + what + " --------extra = " + extra);
                Toast.makeText(getContext(), "what = " + what + " --------extra = " + extra, Toast.LENGTH_LONG).show();

                // The first two cases test the what code; the rest test extra. In each case the
                // value passed on is extra, which resolveErrors compares with -19.
                if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED)
                    resolveErrors(extra, "MEDIA_ERROR_SERVER_DIED");
                else if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN)
                    resolveErrors(extra, "MEDIA_ERROR_UNKNOWN");
                else if (extra == MediaPlayer.MEDIA_ERROR_IO)
                    resolveErrors(extra, "MEDIA_ERROR_IO");
                else if (extra == MediaPlayer.MEDIA_ERROR_MALFORMED)
                    resolveErrors(extra, "MEDIA_ERROR_MALFORMED");
                else if (extra == MediaPlayer.MEDIA_ERROR_UNSUPPORTED)
                    resolveErrors(extra, "MEDIA_ERROR_UNSUPPORTED");
                else if (extra == MediaPlayer.MEDIA_ERROR_TIMED_OUT)
                    resolveErrors(extra, "MEDIA_ERROR_TIMED_OUT");
                else
                    resolveErrors(extra, "excepcion non of the mediaPlayer errors");
                // Returning false marks the error as not handled, so the player would call a
                // completion listener if one were set; none is set here.
                return false;
            }
        });
    }


    // styles after prepared and playMusic

    public void stylesAfterPrepared() {
        // The ring is faded out, its background is swapped to the disk image, and it is faded back
        // in and spun to show playback.
        mAnimation.myFadeOut(parent.findViewById(R.id.ring), 0, 1500);
        parent.findViewById(R.id.ring).setBackgroundResource(R.drawable.disk);
        mAnimation.myFadeIn(parent.findViewById(R.id.ring), 0, 1000);
        mAnimation.Cycling(parent.findViewById(R.id.ring), 0, 1500);
        parent.findViewById(R.id.hourGlass).setVisibility(View.GONE);
        parent.findViewById(R.id.hourGlass).clearAnimation();
        mAnimation.myFadeOut(parent.findViewById(R.id.txtTitle), 0, 700);
        mAnimation.myFadeInOut(parent.findViewById(R.id.txtWait), 0, 800);
        ((TextView) parent.findViewById(R.id.txtWait)).setText("در حال پخش");
        ((TextView) parent.findViewById(R.id.txtTitle)).setText("با دقت گوش کن ");
        mAnimation.TranstoRight(parent.findViewById(R.id.txtTitle), 2, 0, 800, 2000);
        // Prepared state is reached at this point, so getDuration can be read.
        duration = mediaPlayer.getDuration();
        parent.findViewById(R.id.relBaseonPrepare).setVisibility(View.VISIBLE);
        // The progress bar task begins 100 ms after this call, on mainHandler.
        SetMediaPlayerSeek(mediaPlayer); // mediaPlayer style codes
        // Preparation is asynchronous, so the user may already have left this screen. Playback
        // starts only if this fragment is still the current one; otherwise the player is stopped
        // and released.
        if (MainActivity.getGlobal().getCurrentFragment().equals(_FragPlayMusic.this)) {
            mediaPlayer.start();
        } else {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        // The next button is shown only after preparation, so skipping ahead is possible only once
        // the clip is ready.
        parent.findViewById(R.id.next).setVisibility(View.VISIBLE);
        mAnimation.myFadeIn(parent.findViewById(R.id.next), 0, 1500);
        parent.findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimation.PressClick(v);
                // Stop is called before the transition; onMusicEnd then releases the player
                // through clearMediaPlayer.
                mediaPlayer.stop();
                onMusicEnd();
            }
        });

        // The note icon slides to the right, and when its animation starts its alpha is also
        // animated.
        mAnimation.mTranstoRight(parent.findViewById(R.id.imgNote), 0.8f, 4, 0, 4000, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mAnimation.mAlpha(parent.findViewById(R.id.imgNote), 0, 1000);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /////////// FOR  NEXT BTN & LOCAL variables
    int startQuest = 0, resolveErrorPlan = 0;
    /**
     * Kept in a field and run on mainHandler, separate from handler, so removeCallbacksAndMessages
     * on handler in mBackPressed does not cancel it.
     */
    Runnable mainRunnable;
    Handler mainHandler = new Handler();

    /**
     * This performs the same transition as startQuest(), and both release the player. Both raise
     * startQuest, which blocks the 70% auto-start.
     */
    public void onMusicEnd() {
        // Raising the counter from 0 keeps the progress timer from calling startQuest after this
        // transition.
        startQuest++;
        onClearAnimations();
        List<View> transitionViews = new ArrayList<>();
        transitionViews.add(parent.findViewById(R.id.relMain));
        // The new FragQuest gets the same question, session id, mode flags and limit, with relMain
        // as the shared element of the transition.
        MainActivity.getGlobal().FinishFragStartFrag_ShareElement_NoBack(new FragQuest().SetQuest(QuestResult).SetSessionId(SessionId).SetIsTrain(isTrain).SetQMAX(QMaX).SetIsSpecial(isSpecial), transitionViews, R.transition.transition_bound);
        clearMediaPlayer();

    }

    public void onClearAnimations() {
        parent.findViewById(R.id.txtTitle).clearAnimation();
        parent.findViewById(R.id.ring).clearAnimation();
        parent.findViewById(R.id.txtWait).clearAnimation();
        parent.findViewById(R.id.txtTitle).clearAnimation();
        parent.findViewById(R.id.next).clearAnimation();
        parent.findViewById(R.id.relProgress).clearAnimation();
        parent.findViewById(R.id.relBody).clearAnimation();
    }

    int duration = 0;

    private void SetMediaPlayerSeek(final MediaPlayer mediaPlayer) {
        mainRunnable = new Runnable() {
            @Override
            public void run() {
                float Dp2;
                 // Dp2 is the corner radius in pixels used for the blue progress background.
                 Dp2 = getActivity().getResources().getDimension(R.dimen._12sdp);

                parent.findViewById(R.id.relBaseonPrepare).setBackground(Setting.setBackGradiantFullRad(getContext(), Color.parseColor("#0b65e6"), Color.parseColor("#0b65e6"), Dp2));

                // The width is read inside the delayed task, after stylesAfterPrepared made the
                // view visible; a view that has not been laid out reports width 0.
                int XDp2 = parent.findViewById(R.id.relBaseonPrepare).getWidth();
                // The bar starts shifted left by its full width and moves toward x = 0 as the clip
                // plays.
                parent.findViewById(R.id.relBaseonPrepare).setX(-XDp2);
                // The duration is counted in 100 ms units with integer division. For a 30,000 ms
                // clip and a 600 px bar, AllSec is 300 and Xitem is 2 px per unit.
                final float AllSec = (mediaPlayer.getDuration() / 100);
                final float Xitem = (XDp2 / AllSec);
                final Handler handler = new Handler();
                // moves the progress bar in steps of 100 ms until it is fully shown
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        float Sec;
                        try {
                            // The current position uses the same 100 ms units, truncated. At
                            // 15,000 ms, Sec is 150, so the bar sits at -600 + 150 * 2 = -300. If
                            // the position cannot be read, the player has been released and the
                            // bar stops.
                            Sec = (mediaPlayer.getCurrentPosition() / 100);
                            Log.i("sjsjsj", Sec + "=======" + AllSec);

                        } catch (Exception e) {
                            return;
                        }
                        // The threshold is 70% of the units: with AllSec 300 it is met from Sec
                        // 210, which is 21,000 ms. The startQuest check makes the hand-off happen
                        // once.
                        if(Sec>=AllSec*0.7){
                            if(startQuest==0){
                                startQuest();
                            }
                        Log.e("sjsjsj", "==============");
                        }


                        parent.findViewById(R.id.relBaseonPrepare).setX(-XDp2 + (Xitem * Sec));
                        // The task posts itself again every 100 ms while the bar is still left of
                        // 0; it stops once the bar reaches its place or once the position can no
                        // longer be read.
                        if (-XDp2 + (Xitem * Sec) < 0)
                            handler.postDelayed(this, 100);
                    }
                }, 0);
            }

        };
        mainHandler.postDelayed(mainRunnable, 100);

    }
    // end mediaPlayer Styles and functions

    public void resolveErrors(int extra, String errorName) {
        MainActivity.getGlobal().getCacheDir();
        // resolveErrorPlan moves from 0 to 1 here; it becomes 2 only in the OnError of
        // replaceQuestReq.
        if (resolveErrorPlan == 0) {
            String modifiedUrl;
            // Only the scheme is flipped. Url itself stays unchanged, so the report below shows
            // both the old and the new address.
            if (Url.startsWith("https://")) {
                modifiedUrl = Url.replace("https://", "http://");
            } else {
                modifiedUrl = Url.replace("http://", "https://");
            }
            // When extra is -19 no reload is started, but the plan still moves to 1, so the next
            // error goes to question replacement.
            if (extra != -19)
                onLoadMusic(modifiedUrl);
            resolveErrorPlan = 1;
            Presenter.get_global().onErrorLoadMusic(Url + "\n new Url :" + modifiedUrl + "\n" + errorName + "\n  تبدیل  ادرس با حذف یا اضافه کردن s . تلاش اول", "LoadMusic_tryWith_s_url");
        } else if (resolveErrorPlan == 1) {
            // The plan stays at 1, so each later load error after a successful replacement asks
            // the server for another replacement.
            replaceQuestReq();

            Presenter.get_global().onErrorLoadMusic(Url + "\n" + errorName + "\n  جایگزین کردن سوال . تلاش دوم !", "LoadMusic_ReplaceURL");
        } else if (resolveErrorPlan == 2) {
            // Reached only after the replacement request failed; the button hides the box and
            // opens FragSelect.
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener("مشکل در اجرای موسیقی \n لطفا اینترنت خود را بررسی کنید ", "بازگشت", R.drawable.icon_disconnect, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.getGlobal().HideMessageBox();
                    MainActivity.getGlobal().FinishFragStartFrag(new FragSelect());
                }
            }));
            //show Dialog  error
        }
    }

    public void replaceQuestReq() {
        // Posts the session id to the useReplace action; the reply is parsed as replaceReq and
        // comes back through OnSucceed or OnError.
        Presenter.get_global().PostAction(new IView<replaceReq>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(replaceReq Result) {


                if (Result.isSuccess()) {

                    // The replacement question takes the place of the old one, so the later
                    // hand-off to FragQuest uses the new question.
                    QuestResult = Result.getData();
                    // The new link is changed with the same Lollipop rule as in onCreateView
                    // before it is loaded.
                    String Link = Result.getData().getUrl();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                        Url = Link;
                    else
                        Url = Link.replace("https://", "http://");

                    onLoadMusic(Url);
                } else {

                   // When the server declines the replacement, the dialog it sent is shown, and no
                   // further load is started.
                   MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(Result.getDialog()));

                }

            }

            @Override
            public void OnError(String message, int code) {

                // Setting the plan to 2 before the call makes resolveErrors show the message box
                // instead of trying again.
                resolveErrorPlan = 2;

                resolveErrors(0, "ارور ریکویست جایگیزینی سوال ");
            }


        }, "session", "useReplace", "", new reqReplace(SessionId), replaceReq.class);

    }

    /**
     * The field still points at the released player after this call, so a later stop or position
     * read on it fails.
     */
    private void clearMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // The exit is confirmed first. On exit, the pending load is cancelled and the player is
        // stopped if playing, then released.
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener("در صورت خروج بلیط این بازی از بین میرود ، آیا مطمئن هستید ؟", "خروج", R.drawable.exit_icon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClearAnimations();
                // This clears every task still queued on handler, including the delayed first
                // load, start() retries and recovery calls posted from the loading thread.
                handler.removeCallbacksAndMessages(null);
                if (mediaPlayer != null)
                    if (mediaPlayer.isPlaying())
                        mediaPlayer.stop();
                clearMediaPlayer();
                MainActivity.getGlobal().FinishFragStartFrag(new FragSelect());
                MainActivity.getGlobal().HideMessageBox();
            }
        }));
    }

    /**
     * Shown by start() after its rechecks find no active network; the button hides the box and
     * opens FragSelect.
     */
    public void showDialog() {
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWithListener("مشکل در اجرای موسیقی \n لطفا اینترنت خود را بررسی کنید ", "بازگشت", R.drawable.icon_disconnect, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.getGlobal().HideMessageBox();
                MainActivity.getGlobal().FinishFragStartFrag(new FragSelect());
            }
        }));
    }

    /**
     * This is called from the progress timer. It raises startQuest so the timer does not run it
     * twice, and like onMusicEnd() it releases the player.
     */
    public void startQuest() {
        // Raising the counter from 0 stops the 70% check in the progress task from calling this
        // again; once the player is released, that task also stops at its next position read.
        startQuest++;
        onClearAnimations();
        List<View> transitionViews = new ArrayList<>();
        transitionViews.add(parent.findViewById(R.id.relMain));
        MainActivity.getGlobal().FinishFragStartFrag_ShareElement_NoBack(new FragQuest().SetQuest(QuestResult).SetSessionId(SessionId).SetIsTrain(isTrain).SetQMAX(QMaX).SetIsSpecial(isSpecial), transitionViews, R.transition.transition_bound);
        clearMediaPlayer();

    }

}
