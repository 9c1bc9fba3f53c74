/*
 * Shows the free-rewards screen. When its view is created it requests the gift list, and a
 * successful reply fills a RecyclerView through FreeAdapter. The video flow also runs through this
 * class: ShowVideo asks for a video, the three outcome callbacks report success, error or cancel
 * with the stored Uid, and FinishEvent updates the base row. Every part of that flow reads
 * freeBaseItem, so setFreeBaseItem must be called before ShowVideo or any video callback runs.
 * Back navigation goes to backfragment, or to a new Main when that is null.
 */
package com.allefen.MicroMoney.Main.Others.Free;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.Main.Main;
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
import com.allefen.MicroMoney.core.Response.Raygan.Free_Result;
import com.allefen.MicroMoney.core.Response.Video.GetVideoResult;
import com.allefen.MicroMoney.core.Response.Video.WatchVideoResult;
import com.getkeepsafe.taptargetview.TapTarget;

import java.util.ArrayList;
import java.util.List;

public class FragFree extends mVideoParent implements IView<Free_Result> {

    View parent;
    mProgress mProgress;
    /**
     * Video id from the last successful onGetVideo reply, sent back with every finish report; it
     * stays empty until a video is obtained.
     */
    String Uid = "";
    /**
     * Defaults to a new Main, so back navigation goes to Main unless SetBackFragment replaces it.
     */
    mFragment backfragment = new Main();
    /**
     * Base row view that every video callback updates; it is null until setFreeBaseItem is called.
     */
    RelFreeBaseItem freeBaseItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.freg_free, container, false);
        mProgress = parent.findViewById(R.id.mProgress);
        (new Setting()).setTypeFace(parent.findViewById(R.id.txtTitle));


        Setting.setNavigationColor(R.color.colorViolet);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The request starts before the view is returned; its reply arrives later through
        // OnSucceed or OnError on this IView.
        SendRequest();

        //back press
        parent.findViewById(R.id.imgBack).setOnClickListener(view -> {
            mAnimation.PressClick(view);
            mBackPressed();
        });


        return parent;
    }


    @Override
    public void SendRequest() {

        mProgress.sendReq(parent.findViewById(R.id.Recycler));
        // Asks the global presenter for action "gift" / "list_V2" with an empty payload and
        // Free_Result as the reply type.
        Presenter.get_global().GetAction(this, "gift", "list_V2", "", Free_Result.class);


    }

    @Override
    public void OnSucceed(Free_Result result) {
        // Runs on every success, but CheckHelp shows the tour only while the stored help flag is
        // unset.
        CheckHelp();
        // A server dialog is shown when one is present, and the list is still built after it.
        if (result.getDialog() != null) {
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(result.getDialog()));
        }

        // Stores the new login data globally; CheckBlockVideo later reads the video lock seconds
        // from this store.
        nValue.getGlobal().setLoginData(result.getLoginData());
        mProgress.onSucceed();
        parent.findViewById(R.id.mProgress).setVisibility(View.GONE);
        // A new adapter is built on every success, so a repeated request replaces the whole list.
        FreeAdapter mAdapter = new FreeAdapter(result, FragFree.this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        RecyclerView rv = parent.findViewById(R.id.Recycler);
        rv.setVisibility(View.VISIBLE);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(mAdapter);

    }

    @Override
    public void OnError(String message, int action) {
        mProgress.onError(this);
    }

    /**
     * Returns this so the call can be chained when the fragment is created.
     */
    public FragFree SetBackFragment(mFragment backfragment) {
        this.backfragment = backfragment;
        return this;
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        if (backfragment != null) {
            MainActivity.getGlobal().FinishFragStartFrag(backfragment);
        } else {
            MainActivity.getGlobal().FinishFragStartFrag(new Main());
        }
    }

    public RelFreeBaseItem getFreeBaseItem() {
        return freeBaseItem;
    }

    public void setFreeBaseItem(RelFreeBaseItem freeBaseItem) {
        this.freeBaseItem = freeBaseItem;
    }

    /**
     * Requests a video under the "free" key. Any reply hides the base row's video spinner. On
     * success the activity plays the video and Uid is kept for the finish report; otherwise the
     * watch button is made clickable again and the server's dialog is shown.
     */
    public void ShowVideo() {

        super.onGetVideo("free", new OnGetVideoEvent() {
            @Override
            public void OnSucceed(GetVideoResult result) {
                freeBaseItem.findViewById(R.id.mProgress_dialog_video).setVisibility(View.GONE);

                if (result.isSuccess()) {
                    MainActivity.getGlobal().OnShowVideo(FragFree.this, true, result.isTapsell());
                    Uid = result.getUid();
                } else {
                    freeBaseItem.findViewById(R.id.relWatchVideo).setClickable(true);
                    freeBaseItem.findViewById(R.id.mProgress_dialog_video).setVisibility(View.GONE);
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(result.getDialog()));

                }
            }

            @Override
            public void OnError(IView parent) {
                // On a failed request, the button and spinner are reset as for a refused video,
                // but the generic server-error dialog is shown.
                freeBaseItem.findViewById(R.id.relWatchVideo).setClickable(true);
                freeBaseItem.findViewById(R.id.mProgress_dialog_video).setVisibility(View.GONE);
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Setting.ServerError(), R.drawable.dialog_ic_error));
            }
        });

    }

    @Override
    public void mSucceedVideo(boolean isTapsell) {
        super.mSucceedVideo(isTapsell);
        super.onFinishVideo(Uid, "success", isTapsell, FinishEvent);
        freeBaseItem.findViewById(R.id.mProgress_dialog_video).setVisibility(View.VISIBLE);


    }

    @Override
    public void mErrorVideo(boolean isTapsell) {
        super.mErrorVideo(isTapsell);
        super.onFinishVideo(Uid, "error", isTapsell, FinishEvent);
        freeBaseItem.findViewById(R.id.mProgress_dialog_video).setVisibility(View.VISIBLE);
    }

    @Override
    public void mNotFinishVideo(boolean isTapsell) {
        super.mNotFinishVideo(isTapsell);
        super.onFinishVideo(Uid, "cancel", isTapsell, FinishEvent);
        freeBaseItem.findViewById(R.id.mProgress_dialog_video).setVisibility(View.VISIBLE);
    }


    /**
     * Handles the reply to a finish report. Both branches hide the spinner and re-enable the
     * button. On success the lock timer starts and the bar shows current out of all: for example,
     * current 3 and all 5 give a bar at 3 of max 5 and the texts "3" and "5".
     */
    OnFinishVideoEvent FinishEvent = new OnFinishVideoEvent() {
        @Override
        public void onFinish(WatchVideoResult result) {
            freeBaseItem.findViewById(R.id.mProgress_dialog_video).setVisibility(View.GONE);
            freeBaseItem.findViewById(R.id.relWatchVideo).setClickable(true);

            if (result.isSuccess()) {

                CheckBlockVideo();
                ProgressBar progressBar = freeBaseItem.findViewById(R.id.progressBar1);
                // The max is set before the progress because setProgress clamps to the current
                // max, and a new current above the old max would be cut short.
                progressBar.setMax(result.getLoginData().getVideo().getAll());
                // The animated setProgress overload exists only from API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    progressBar.setProgress(result.getLoginData().getVideo().getCurrent(), true);
                } else {
                    progressBar.setProgress(result.getLoginData().getVideo().getCurrent());
                }


                TextView txtProgressCurrent = freeBaseItem.findViewById(R.id.txtProgressCurrent);
                // Appending "" makes the int into text; setText(int) would treat the number as a
                // string resource id.
                txtProgressCurrent.setText(result.getLoginData().getVideo().getCurrent() + "");

                TextView txtProgressAll = freeBaseItem.findViewById(R.id.txtProgressAll);
                txtProgressAll.setText(result.getLoginData().getVideo().getAll() + "");


            }
        }

        @Override
        public void onError(String dialog, IView parent) {

            freeBaseItem.findViewById(R.id.relWatchVideo).setClickable(true);
            freeBaseItem.findViewById(R.id.mProgress_dialog_video).setVisibility(View.GONE);
            MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(Setting.ServerError(), R.drawable.dialog_ic_error));
        }


    };

    /**
     * Shows the lock label and counts down from the lockedSec value in the globally stored login
     * data. Each tick writes the formatted time into the label, and the label is hidden again when
     * the timer finishes.
     */
    public void CheckBlockVideo() {
        freeBaseItem.findViewById(R.id.txtBlockVideo).setVisibility(View.VISIBLE);
        (new Setting()).ShowTimer(nValue.getGlobal().getLoginData().getVideo().getLockedSec(), new TimerEvent() {
            @Override
            public void onTick(String time) {
                ((TextView) freeBaseItem.findViewById(R.id.txtBlockVideo)).setText(time);
            }

            @Override
            public void onFinish() {
                freeBaseItem.findViewById(R.id.txtBlockVideo).setVisibility(View.GONE);

            }
        });


    }

    /**
     * Shows a one-time guided tour of five areas of the screen. The flag is saved before the tour
     * is built, so a failure while building it still keeps the tour from running again. The 100 ms
     * delay gives the list that OnSucceed has just filled time to lay out before the targets are
     * looked up.
     */
    private void CheckHelp() {

        if (mLocalData.getHelpRayegan(parent.getContext()) == true) {
            return;
        }
        mLocalData.SetHelpReyagan(parent.getContext(), true);
        new Handler().postDelayed(() -> {
            try {
                List<ShowCaseItem> targetViewList = new ArrayList<>();

                targetViewList.add(new ShowCaseItem(parent.findViewById(R.id.txtTamashaVideo), "ویدئو", "میتونی با دیدن چند ویدئو یه راحتی بلیط رایگان به دست بیاری  "));
                targetViewList.add(new ShowCaseItem(parent.findViewById(R.id.relPlay), "پشت سرهم بازی کن", "اگه فک میکنی جون های اضافه ات برای شروع یه لیگ جدید کم هستند میتونی به جای فروشگاه ازین قسمت مستقیما پول هات رو با جون اضافه معادل سازی کنی"));
                // The extra argument 1 is this target's id; onItemId checks for it and scrolls the
                // screen to the bottom.
                targetViewList.add(new ShowCaseItem(parent.findViewById(R.id.txtRefTitle), "دوستات رو معرفی کن", " با معرفی دوستات جون بدست بیار و همچنین وقتی ک برنده شد تو هم برنده باش و پول نقد ببر",1));
                targetViewList.add(new ShowCaseItem(parent.findViewById(R.id.imgIcon2), "اپلیکیشن های پیشنهادی", " اپلیکیشن هایی ک معرفی میکنیم رو میتونی دانلود کنی و جون و بلیط رایگان بدست بیار"));
                targetViewList.add(new ShowCaseItem(parent.findViewById(R.id.relGifCode), "کد جایزه", " کد هایی رو که اعلام میکنیم تو این بخش وارد کن و پول نقد ، بلیط ورود و یا جون اضافه ببر "));
                ShowCase.setTargets(targetViewList, new ShowCaseFinishEvent() {
                    @Override
                    public void onItemId(TapTarget tapTarget) {
                        if(tapTarget.id()==1){
                            ((ScrollView)parent.findViewById(R.id.scrollView)).fullScroll(View.FOCUS_DOWN);
                        }
                    }

                    @Override
                    public void FinishEvent() {
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }, 100);
    }
}
