/*
 * Drives the main hub screen shown after login. It fills the header from the login data held by
 * nValue and wires each button to replace this fragment through MainActivity. It runs three server
 * calls through Presenter: the daily-gift countdown, a check for a waiting logo gift, and the
 * fetch of that gift. While a logo gift is available, a Handler loop shakes the logo every five
 * seconds, and RemoveCallBack stops that loop before every navigation. The isOpen and isShowDialog
 * flags track the expanded details panel and the in-page gift dialog, and the back button reads
 * the dialog flag.
 */
package com.allefen.MicroMoney.Main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.transition.ChangeBounds;
import android.transition.ChangeTransform;
import android.transition.Scene;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.ronash.pushe.Pushe;

import com.allefen.MicroMoney.Main.LeaderBoard.FragLeaderBoard;
import com.allefen.MicroMoney.Main.Others.FragSetting;
import com.allefen.MicroMoney.Main.Others.Free.FragFree;
import com.allefen.MicroMoney.Main.Others.Freinds.FragFriends;
import com.allefen.MicroMoney.Main.Others.Intro.FragIntro;
import com.allefen.MicroMoney.Main.Others.Roll.FragRoll;
import com.allefen.MicroMoney.Main.Select.FragSelect;
import com.allefen.MicroMoney.Main.Store.FragStore;
import com.allefen.MicroMoney.Main.Wallet.FragWallet;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.RelMessageBox;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.ShowCase.ShowCase;
import com.allefen.MicroMoney.Setting.ShowCase.ShowCaseFinishEvent;
import com.allefen.MicroMoney.Setting.ShowCase.ShowCaseItem;
import com.allefen.MicroMoney.Setting.SplitText;
import com.allefen.MicroMoney.Setting.TimerEvent;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.mLocalData;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.Start.FragLogin;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Response.Main.prizeResult;
import com.allefen.MicroMoney.core.Response.Main.prize_timer;
import com.allefen.MicroMoney.core.Response.getLogoGift;
import com.allefen.MicroMoney.core.Response.seccessResult;
import com.getkeepsafe.taptargetview.TapTarget;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends mFragment, which supplies the mBackPressed hook overridden below; every method here
 * reads views through parent, so none may run before onCreateView has inflated it.
 */
public class Main extends mFragment {
    /**
     * True while the details panel is expanded; only the relCloseOpen handler flips it, and
     * GoToOtherFrag reads it to collapse the panel before leaving.
     */
    boolean isOpen = false;
    /**
     * Root of the inflated layout, kept so listeners and server callbacks that arrive later can
     * still look up views by id.
     */
    View parent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.frag_main, container, false);
        parent = view;
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtTodayPrize));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_UserName));
        Setting.setIconTinitColor(getContext(), ((ImageView) parent.findViewById(R.id.btnV)), R.color.blue_btn);
        // Leaves the "unLogin" topic on both push services each time this view is built, so the
        // device stops getting messages sent to that topic.
        Pushe.unsubscribe(getContext(), "unLogin");
        FirebaseMessaging.getInstance().unsubscribeFromTopic("unLogin");

        // The txtInit prompt shows only when the mobile number is present but empty; a null number
        // hides it just like a filled one, and tapping the prompt opens the login screen.
        if (nValue.getGlobal().getLoginData().getMobile() != null && nValue.getGlobal().getLoginData().getMobile().equals("")) {
            parent.findViewById(R.id.txtInit).setVisibility(android.view.View.VISIBLE);
        } else {
            parent.findViewById(R.id.txtInit).setVisibility(android.view.View.GONE);
        }

        // isRollDaily gates the daily features. When it is false, the timer label gets fixed text,
        // its spinner is hidden and the user block is dimmed to 60% opacity. The same flag is
        // checked again at tap time in the wheel and prize listeners.
        if (nValue.getGlobal().getLoginData().isRollDaily()) {
            parent.findViewById(R.id.rel_user_details).setAlpha(1f);
        } else {
            parent.findViewById(R.id.prizeTimer).setVisibility(View.VISIBLE);
            ((TextView) (parent.findViewById(R.id.prizeTimer))).setText("غیرفعال");
            parent.findViewById(R.id.imgProgressDailyGift).setVisibility(View.GONE);
            parent.findViewById(R.id.rel_user_details).setAlpha(0.6f);
        }
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txtDayGift));
        Setting.setNavigationColor(R.color.colorMainPage);

        // The badge shows, with an endless pulse, only when the server's last support message id
        // is above the locally stored one; for example, 12 against 10 shows it, and 10 against 10
        // hides it.
        if (nValue.getGlobal().getLoginData().getLastSupportID() > mLocalData.getNewMesage(getContext())) {
            parent.findViewById(R.id.newMessage).setVisibility(View.VISIBLE);
            mAnimation.ScaleInfinate(parent.findViewById(R.id.newMessage));
        } else
            parent.findViewById(R.id.newMessage).setVisibility(View.GONE);


        parent.findViewById(R.id.txtInit).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                RemoveCallBack();
                MainActivity.getGlobal().FinishFragStartFrag(new FragLogin());
            }
        });
        // setTickest fills the revenue text, the ticket and life counts and three progress bars;
        // the same call is repeated after a prize or gift so the counts reflect the new balance.
        mAnimation.UpDown(parent.findViewById(R.id.btnPlay));
        (new Setting()).setTickest((TextView)
                parent.findViewById(R.id.txt_Revenue),
                (TextView) parent.findViewById(R.id.txtNumberTicket),
                (TextView) parent.findViewById(R.id.txtNumberTicketGolden),
                (TextView) parent.findViewById(R.id.txtNumberLife),
                (ProgressBar) parent.findViewById(R.id.tLife),
                (ProgressBar) parent.findViewById(R.id.pLife),
                (ProgressBar) parent.findViewById(R.id.gLife)
        );
        parent.findViewById(R.id.imgLogoo).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                onLogoDialog();
            }
        });
        // The countdown request goes out before OnStart wires the buttons and may start the
        // one-time tutorial.
        PrizeTimer();
        OnStart();
        return view;
    }


    /**
     * Runs the tutorial and gift checks, fills the header and binds every tap handler. Calling it
     * again only rebinds the same listeners, because setOnClickListener replaces the previous one.
     */
    public void OnStart() {
        CheckHelp();
        logoGift();
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_Revenue));
        new Setting().setTypeFace((TextView) parent.findViewById(R.id.txt_Rank));
        // The avatar URL is the server base URL joined with the stored avatar path, loaded at 400
        // by 400.
        Setting.LoadImage(getContext(), (ImageView) parent.findViewById(R.id.imgLogo), Setting.GetUrl() + nValue.getGlobal().getLoginData().getAvatar(), 400, 400);
        ((TextView) parent.findViewById(R.id.txtTodayPrize)).setText(nValue.getGlobal().getLoginData().getTotalRewards2());
        ((TextView) parent.findViewById(R.id.txt_UserName)).setText(nValue.getGlobal().getLoginData().getName());
        ((TextView) parent.findViewById(R.id.txt_Rank)).setText(SplitText.GetOKPrice(nValue.getGlobal().getLoginData().getRank() + ""));
        parent.findViewById(R.id.btnInfo).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            RemoveCallBack();
            MainActivity.getGlobal().FinishFragStartFrag(new FragIntro());
        });
        parent.findViewById(R.id.linWheel).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            // The flag is read at tap time, so a change in login data since the view was built
            // still takes effect; when it is false, only an info box is shown and the screen
            // stays.
            if (nValue.getGlobal().getLoginData().isRollDaily()) {
                GoToOtherFrag();
                RemoveCallBack();
                // SetBackFrag hands the wheel screen a fresh Main to return to, rather than this
                // instance.
                MainActivity.getGlobal().FinishFragStartFrag(new FragRoll().SetBackFrag(new Main()));
            } else
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(
                        "در صورتی که بلیط و جون زیادی داشته باشید این گزینه برایتان غیر فعال می شود. با موجودی خود در لیگ ها بازی کنید و جایزه برنده شوید ."
                        , R.drawable.dialog_ic_info));
        });
        // Each navigation handler follows the same order: collapse the panel, play the press
        // animation, stop the shake loop, then replace the fragment. Stopping the loop first keeps
        // it from posting work for a screen that is going away.
        parent.findViewById(R.id.btnStore).setOnClickListener(view -> {
            GoToOtherFrag();
            mAnimation.PressClick(view);
            RemoveCallBack();
            MainActivity.getGlobal().FinishFragStartFrag(new FragStore());
        });
        parent.findViewById(R.id.relative_Lyu_TxtRank).setOnClickListener(view -> {
            GoToOtherFrag();
            mAnimation.PressClick(view);
            RemoveCallBack();
            MainActivity.getGlobal().FinishFragStartFrag(new FragLeaderBoard());

        });
        parent.findViewById(R.id.btnSetting).setOnClickListener(view -> {
            GoToOtherFrag();
            mAnimation.PressClick(view);
            RemoveCallBack();
            MainActivity.getGlobal().FinishFragStartFrag(new FragSetting());
        });
        parent.findViewById(R.id.relative_Lyu_TxtRevenue).setOnClickListener(view -> {
            GoToOtherFrag();
            mAnimation.PressClick(view);
            RemoveCallBack();
            MainActivity.getGlobal().FinishFragStartFrag(new FragWallet());
        });
        parent.findViewById(R.id.btnFree).setOnClickListener(view -> {
            GoToOtherFrag();
            mAnimation.PressClick(view);
            RemoveCallBack();
            MainActivity.getGlobal().FinishFragStartFrag(new FragFree());
        });
        parent.findViewById(R.id.btnPlay).setOnClickListener(view -> {
            GoToOtherFrag();
            mAnimation.PressClick(view);
            RemoveCallBack();
            MainActivity.getGlobal().FinishFragStartFrag(new FragSelect());
        });

        parent.findViewById(R.id.btnFriends).setOnClickListener(view -> {
            GoToOtherFrag();
            mAnimation.PressClick(view);
            RemoveCallBack();
            MainActivity.getGlobal().FinishFragStartFrag(new FragFriends().SetBackFrag(new Main()));
        });


        // Opening swaps the more/fewer icons, shows the content and title, slides the settings,
        // info and user views from offset 0 to 5 over 1000 ms, and then animates the layout change
        // of ConsMaster. Closing reverses each step.
        parent.findViewById(R.id.relCloseOpen).setOnClickListener(view -> {
            if (!isOpen) {
                isOpen = true;
                parent.findViewById(R.id.imgMoreDetails).setVisibility(View.GONE);
                parent.findViewById(R.id.imgFewDetails).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.content).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.linTitle).setVisibility(View.VISIBLE);
                mAnimation.myTransOutLR(parent.findViewById(R.id.btnSetting), 0, 1000, 0, 5);
                mAnimation.myTransOutLR(parent.findViewById(R.id.btnInfo), 0, 1000, 0, 5);
                mAnimation.myTransOutLR(parent.findViewById(R.id.linUser), 0, 1000, 0, 5);
                TransitionResize(parent.findViewById(R.id.ConsMaster), false);
            } else {
                isOpen = false;
                parent.findViewById(R.id.imgMoreDetails).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.imgFewDetails).setVisibility(View.GONE);
                parent.findViewById(R.id.content).setVisibility(View.GONE);
                parent.findViewById(R.id.linTitle).setVisibility(View.GONE);
                mAnimation.myTransOutLR(parent.findViewById(R.id.btnSetting), 0, 1000, 5, 0);
                mAnimation.myTransOutLR(parent.findViewById(R.id.btnInfo), 0, 1000, 5, 0);
                mAnimation.myTransOutLR(parent.findViewById(R.id.linUser), 0, 1000, 5, 0);
                TransitionResize(parent.findViewById(R.id.ConsMaster), true);
            }


        });
    }

    /**
     * On API 21 and above, a 600 ms set of ChangeBounds and ChangeTransform runs over the given
     * view group, so the visibility changes just made animate their size and position; on older
     * versions the changes appear at once. Hidden goes to setReparentWithOverlay and is true when
     * the panel collapses.
     */
    private void TransitionResize(final View view, boolean Hidden) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ChangeBounds changeBounds = new ChangeBounds();
            ChangeTransform changeTransform = new ChangeTransform();

            changeTransform.setReparentWithOverlay(Hidden);
            TransitionSet transitions = new TransitionSet();
            transitions.addTransition(changeBounds);
            transitions.addTransition(changeTransform);
            transitions.setDuration(600);
            TransitionManager.go(new Scene((ViewGroup) view),
                    transitions);
        }
    }

    /**
     * Collapsing through callOnClick reuses the toggle's exact steps; when the panel is already
     * closed, nothing happens.
     */
    private void GoToOtherFrag() {
        if (isOpen)
            parent.findViewById(R.id.relCloseOpen).callOnClick();
    }

    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    Handler handler = new Handler();
    /**
     * Latest shake loop built by logoGift; it stays null until the first successful gift check.
     */
    Runnable runnable;
    /**
     * The shake loop re-posts itself only while this is true.
     */
    boolean vibrate = false;

    /**
     * Stops the shake loop first. If the gift dialog is open, back only closes it; otherwise a
     * two-button box offers to finish the activity or to open the app's rating page in a store
     * app.
     */
    @Override
    public void mBackPressed() {
        super.mBackPressed();
        RemoveCallBack();
        if (isShowDialog)
            OnHideDialog();
        else
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonWith2Listener("آیا برای خروج مطمئن هستید ؟"
                    , "خروج", R.drawable.exit_icon, view -> {
                        MainActivity.getGlobal().HideMessageBox();
                        MainActivity.getGlobal().finish();
                    }
                    , "امتیاز دادن", view -> {
                        MainActivity.getGlobal().HideMessageBox();
                        // the second word of the version name names the store the build was made for
                        String[] version = Setting.getVersionName().split(" ");
                        // Any failure lands in the catch and shows a failure box, including a
                        // version name with no second word (the split leaves no index 1) and a
                        // missing app to handle the intent.
                        try {
                            if (version[1].equals("BAZAR")) {
                                final Intent intent = new Intent(Intent.ACTION_EDIT);
                                intent.setData(Uri.parse("bazaar://details?id=com.allefen.MicroMoney"));
                                intent.setPackage("com.farsitel.bazaar");
                                startActivity(intent);
                            } else if (version[1].equals("MYKET")) {
                                Intent i = new Intent();
                                i.setAction(Intent.ACTION_VIEW);
                                i.setData(Uri.parse("myket://comment?id=com.allefen.MicroMoney"));
                                startActivity(i);
                            } else if (version[1].equals("IRA")) {
                                Intent intent = new Intent();
                                intent.setAction(android.content.Intent.ACTION_VIEW);
                                intent.setPackage("ir.tgbs.android.iranapp");
                                intent.setData(Uri.parse("http://iranapps.ir/app/com.allefen.MicroMoney?a=comment&r=5"));
                                startActivity(intent);
                            } else if (version[1].equals("Google")) {
                                Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException anf) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
                                }
                            } else {
                                // Any unrecognised store word falls back to the same Bazaar
                                // request as "BAZAR".
                                final Intent intent = new Intent(Intent.ACTION_EDIT);
                                intent.setData(Uri.parse("bazaar://details?id=com.allefen.MicroMoney"));
                                intent.setPackage("com.farsitel.bazaar");
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit("عملیات ناموفق", R.drawable.ic_check_false));
                        }
                    }));
    }

    /**
     * Asks dailyGift/sec for the seconds left until the daily prize. SendRequest calls this method
     * again, so a repeated request builds the same callback. OnError does nothing, which leaves
     * the spinner visible.
     */
    public void PrizeTimer() {
        Presenter.get_global().GetAction(new IView<prize_timer>() {
            @Override
            public void SendRequest() {
                PrizeTimer();
            }

            @Override
            public void OnSucceed(prize_timer response) {
                parent.findViewById(R.id.imgProgressDailyGift).setVisibility(View.GONE);
                // Without the daily roll the fixed label set in onCreateView stays.
                if (nValue.getGlobal().getLoginData().isRollDaily()) {
                    // The countdown starts only with the daily roll enabled: each tick writes the
                    // formatted time, and the end writes a fixed label that invites collecting the
                    // prize.
                    new Setting().ShowTimerWithZero(response.getSec(), new TimerEvent() {
                        @Override
                        public void onTick(String ss) {
                            ((TextView) (parent.findViewById(R.id.prizeTimer))).setText(String.valueOf(ss));
                        }

                        @Override
                        public void onFinish() {
                            ((TextView) (parent.findViewById(R.id.prizeTimer))).setText("دریافت جایزه");
                        }
                    });

                    ((TextView) (parent.findViewById(R.id.prizeTimer))).setText(String.valueOf(response.getSec()));
                }
                // The prize area gets its listener only after a successful countdown response, so
                // tapping it before then does nothing.
                parent.findViewById(R.id.linPrize).setOnClickListener(view -> {
                    if (nValue.getGlobal().getLoginData().isRollDaily())
                        checkPrizeTimer();
                    else
                        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(
                                "در صورتی که بلیط و جون زیادی داشته باشید این گزینه برایتان غیر فعال می شود. با موجودی خود در لیگ ها بازی کنید و جایزه برنده شوید ."
                                , R.drawable.dialog_ic_info));
                });
            }

            @Override
            public void OnError(String error, int statusCode) {

            }
        }, "dailyGift", "sec", "", prize_timer.class);
    }

    /**
     * Swaps the timer label for the spinner, then asks dailyGift/get for the prize. Both success
     * and error swap them back, so the label is never left hidden after a reply.
     */
    public void checkPrizeTimer() {
        parent.findViewById(R.id.imgProgressDailyGift).setVisibility(View.VISIBLE);
        parent.findViewById(R.id.prizeTimer).setVisibility(View.INVISIBLE);
        Presenter.get_global().GetAction(new IView<prizeResult>() {
            @Override
            public void SendRequest() {
                checkPrizeTimer();
            }

            @Override
            public void OnSucceed(prizeResult response) {
                parent.findViewById(R.id.prizeTimer).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.imgProgressDailyGift).setVisibility(View.GONE);
                // Counts are refreshed even when the prize was refused, so the header always
                // matches the server after a claim attempt.
                new Setting().setTickest((TextView)
                        parent.findViewById(R.id.txt_Revenue),
                        (TextView) parent.findViewById(R.id.txtNumberTicket),
                        (TextView) parent.findViewById(R.id.txtNumberTicketGolden),
                        (TextView) parent.findViewById(R.id.txtNumberLife),
                        (ProgressBar) parent.findViewById(R.id.tLife),
                        (ProgressBar) parent.findViewById(R.id.pLife),
                        (ProgressBar) parent.findViewById(R.id.gLife)
                );
                // On success, the server-built dialog is shown and the countdown is fetched again
                // for the next prize; otherwise a fixed box explains that the time has not run out
                // yet.
                if (response.isSuccess()) {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(response.getDialog()));
                    PrizeTimer();
                } else {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(
                            "بعد اینکه زمان گنج روزانه تموم شد ، میتونی دوباره بیای و جایزه ات رو دریافت کنی"
                            , R.drawable.ic_check_false));
                }
            }

            @Override
            public void OnError(String error, int statusCode) {
                parent.findViewById(R.id.prizeTimer).setVisibility(View.VISIBLE);
                parent.findViewById(R.id.imgProgressDailyGift).setVisibility(View.GONE);
                // The server's error text is shown as is, with the error icon.
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(error, R.drawable.dialog_ic_error));
            }
        }, "dailyGift", "get", "", prizeResult.class);

    }


    /**
     * Asks gift/logo/check whether a logo gift is waiting. SendRequest is empty, so this request
     * is never repeated. On a true result, the shake runs at once and then every 5000 ms; on
     * false, any shake is cleared.
     */
    public void logoGift() {
        Presenter.get_global().GetAction(new IView<seccessResult>() {
            @Override
            public void SendRequest() {

            }

            @Override
            public void OnSucceed(seccessResult response) {
                if (response.isSuccess()) {
                    vibrate = true;
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            // When vibrate turns false while a post is still pending, this branch
                            // clears the animation and ends the loop by not posting again.
                            if (vibrate) {
                                mAnimation.Viberation(parent.findViewById(R.id.imgLogoo));
                                handler.postDelayed(this, 5000);
                            } else
                                parent.findViewById(R.id.imgLogoo).clearAnimation();
                        }
                    };
                    handler.post(runnable);
                } else {
                    vibrate = false;
                    parent.findViewById(R.id.imgLogoo).clearAnimation();
                }
            }

            @Override
            public void OnError(String error, int statusCode) {

            }
        }, "gift", "logo", "check", seccessResult.class);
    }

    /**
     * Runs when the logo is tapped and asks gift/logo/get for the gift. A false result or an error
     * changes nothing on screen.
     */
    public void onLogoDialog() {
        Presenter.get_global().GetAction(new IView<getLogoGift>() {
            @Override
            public void SendRequest() {
                onLogoDialog();
            }

            @Override
            public void OnSucceed(getLogoGift response) {
                if (response.isSuccess()) {
                    // After showing the gift, the counts are refreshed and the check runs again,
                    // so the shake resumes only if another gift is waiting.
                    OnShowDialog(response);
                    (new Setting()).setTickest((TextView)
                            parent.findViewById(R.id.txt_Revenue),
                            (TextView) parent.findViewById(R.id.txtNumberTicket),
                            (TextView) parent.findViewById(R.id.txtNumberTicketGolden),
                            (TextView) parent.findViewById(R.id.txtNumberLife),
                            (ProgressBar) parent.findViewById(R.id.tLife),
                            (ProgressBar) parent.findViewById(R.id.pLife),
                            (ProgressBar) parent.findViewById(R.id.gLife)
                    );
                    logoGift();
                }
            }

            @Override
            public void OnError(String error, int statusCode) {

            }
        }, "gift", "logo", "get", getLogoGift.class);
    }

    /**
     * Guards the in-page gift dialog. OnShowDialog returns early while it is true, so a second tap
     * cannot stack another dialog, and mBackPressed reads it to decide between closing the dialog
     * and offering exit.
     */
    boolean isShowDialog = false;

    /**
     * Stops the shake before the guard, so even a repeated call quiets the logo. The container is
     * made visible, faded in over 300 ms, and given a new RelLogoDialog built from the response
     * with this fragment passed in.
     */
    public void OnShowDialog(getLogoGift Response) {
        RemoveCallBack();
        if (isShowDialog)
            return;
        isShowDialog = true;
        parent.findViewById(R.id.RelDialogLogo).setVisibility(View.VISIBLE);
        mAnimation.myFadeIn(parent.findViewById(R.id.RelDialogLogo), 0, 300);
        ((RelativeLayout) parent.findViewById(R.id.RelDialogLogo)).addView(new RelLogoDialog(getContext(), Response, this));
    }

    /**
     * Does nothing unless the dialog is open. It clears the flag, restarts the gift check so the
     * shake can resume, and fades the container out over 300 ms.
     */
    public void OnHideDialog() {
        if (!isShowDialog)
            return;
        isShowDialog = false;
        RemoveCallBack();
        logoGift();
        mAnimation.myFadeOut(parent.findViewById(R.id.RelDialogLogo), 0, 300).setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            // Views are removed only when the fade ends, so the dialog stays visible while it
            // fades, then the container is cleared and hidden.
            @Override
            public void onAnimationEnd(Animation animation) {
                ((RelativeLayout) parent.findViewById(R.id.RelDialogLogo)).removeAllViews();
                parent.findViewById(R.id.RelDialogLogo).clearAnimation();
                parent.findViewById(R.id.RelDialogLogo).setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Shows the guided tour only the first time. The done flag is saved before the items are
     * built, and an exception sets it back to false so the tour is tried again on the next visit.
     */
    private void CheckHelp() {
        if (mLocalData.getHelpMain(parent.getContext()))
            return;
        mLocalData.SetHelpMain(parent.getContext(), true);
        try {

            // Nine targets are shown in this order, from the logo down to the play button.
            List<ShowCaseItem> items = new ArrayList<ShowCaseItem>();
            items.add(new ShowCaseItem(parent.findViewById(R.id.imgLogooRahnama), "میکرومانی", "هر وقت دیدی داره تکون میخوره روش کلیک کن "));
            items.add(new ShowCaseItem(parent.findViewById(R.id.linPrize), " جعبه جایزه", "هر وقت زمانش رسید ، بیا و جایزه ات رو دریافت کن "));
            items.add(new ShowCaseItem(parent.findViewById(R.id.linWheel), "گردونه", "با چرخوندن گردونه میتونی جایزه بگیری ، از گردونه vip هم غافل نشو "));
            items.add(new ShowCaseItem(parent.findViewById(R.id.relative_Lyu_TxtRank), "رتبه", "اینجا میتونی رتبه کل خودتو توی میکرومانی رو ببینی"));
            items.add(new ShowCaseItem(parent.findViewById(R.id.relative_Lyu_TxtRevenue), "درآمد", "تمام جایزه هایی که تا الان بردی رو میتونی تو این قسمت ببینی و برداشت کنی "));
            items.add(new ShowCaseItem(parent.findViewById(R.id.btnFriends), "دعوت از دوستان", "بازی رو به دوستات معرفی کن و از ما جایزه بگیر ، علاوه بر جایزه پول نقد هم میگیری"));
            items.add(new ShowCaseItem(parent.findViewById(R.id.btnFree), "جون و بلیط رایگان", "میتونی به صورت رایگان بلیط ورود و جون اضافه بدست بیاری و با خیال راحت تری بازی کنی و پول برنده شی"));
            items.add(new ShowCaseItem(parent.findViewById(R.id.btnStore), "فروشگاه", "از این قسمت میتونی وارد فروشگاه بشی و بلیط و جون بخری و شانستو امتحان کنی و جایزه میلیونی ببری"));
            items.add(new ShowCaseItem(parent.findViewById(R.id.btnPlay), " شروع بازی", "لیگ های ویژه و متنوع ما رو ببین و شروع به بازی کن "));
            ShowCase.setTargets(items, new ShowCaseFinishEvent() {
                @Override
                public void FinishEvent() {
                    // Finishing the tour taps the play button, which leaves for the league
                    // selection screen through the same path as a real tap.
                    parent.findViewById(R.id.btnPlay).callOnClick();
                }

                @Override
                public void onItemId(TapTarget item) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            mLocalData.SetHelpMain(getContext(), false);
        }
    }

    /**
     * Removes pending posts of the current loop only; vibrate is left unchanged, so a later post
     * of the same runnable would start shaking again.
     */
    public void RemoveCallBack() {
        handler.removeCallbacks(runnable);
    }
}
