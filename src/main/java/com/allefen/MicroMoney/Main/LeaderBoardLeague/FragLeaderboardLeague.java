/*
 * Shows the leaderboard for one game's league. The chained setters SetGameItem and
 * SetFragSelectBack must be called before the fragment is shown, because OnStart reads item during
 * onCreateView and mBackPressed passes selectBackFragment on to FragSelect. onCreateView runs
 * OnStart, which draws the header and calls SendRequest to fetch the "leaderboard"/"game" action
 * for item's id. OnSucceed then fills the prize and winner figures, runs the one-time help
 * showcase and fills the user list through LeaderAdapter.
 */
package com.allefen.MicroMoney.Main.LeaderBoardLeague;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.Main.Select.FragSelect;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.RelMessageBox;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.ShowCase.ShowCase;
import com.allefen.MicroMoney.Setting.ShowCase.ShowCaseItem;
import com.allefen.MicroMoney.Setting.SplitText;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.mLocalData;
import com.allefen.MicroMoney.Setting.mProgress;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Response.Getleaderboard;
import com.allefen.MicroMoney.core.Response.Select.data_Item;

import java.util.ArrayList;
import java.util.List;

public class FragLeaderboardLeague extends mFragment implements IView<Getleaderboard> {


    View parent;
    /**
     * The game entry set through SetGameItem. Its category, image and id drive the header and the
     * request, and OnStart dereferences it without a null check.
     */
    data_Item item;
    /**
     * Kept only so that back navigation can hand it to the new FragSelect.
     */
    mFragment selectBackFragment;
    /**
     * Assigned in SendRequest rather than onCreateView, so OnSucceed and OnError depend on
     * SendRequest having run first.
     */
    mProgress mProgress;

    public FragLeaderboardLeague() {
        super();
    }


    /**
     * Returns this so that calls can be chained, for example new
     * FragLeaderboardLeague().SetGameItem(game).SetFragSelectBack(back).
     */
    public FragLeaderboardLeague SetGameItem(data_Item item) {
        this.item = item;
        return FragLeaderboardLeague.this;
    }

    public FragLeaderboardLeague SetFragSelectBack(mFragment selectBackFragment) {
        this.selectBackFragment = selectBackFragment;
        return FragLeaderboardLeague.this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_leaderboeard_new, container, false);

        OnStart();
        // The league details stay hidden from the moment the view is created until OnSucceed makes
        // them visible.
        parent.findViewById(R.id.relLeagueDetails).setVisibility(View.GONE);
        Setting.setNavigationColor(R.color.colorViolet);
        ((TextView) parent.findViewById(R.id.txtCount)).setText(nValue.getGlobal().getGameItem().getCount());
        return parent;
    }

    public void OnStart() {


        // The header gradient uses the two colour strings of the global game item in nValue, not
        // item, with a corner radius of 30. Color.parseColor throws IllegalArgumentException if
        // either string cannot be parsed.
        parent.findViewById(R.id.soal_header_soal).setBackground(Setting.setBackGradiantFullRad(getContext(),
                Color.parseColor(nValue.getGlobal().getGameItem().getBackColor1()),
                Color.parseColor(nValue.getGlobal().getGameItem().getBackColor2()), 30.0F));

        ((TextView) parent.findViewById(R.id.txt_league)).setText(item.getCat());

        Setting.LoadImage(getContext(), (ImageView) parent.findViewById(R.id.img_soal_icon), Setting.GetUrl() + item.getImage(), 150, 150);
        Setting.LoadImage(getContext(), (ImageView) parent.findViewById(R.id.img_soal_icon), Setting.GetUrl() + item.getImage(), 150, 150);

        parent.findViewById(R.id.btnBack).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            mBackPressed();
        });

        SendRequest();
    }

    @Override
    public void SendRequest() {
        mProgress = parent.findViewById(R.id.mProgress);
        mProgress.sendReq(parent.findViewById(R.id.RelBaseLeaderBoardLeague));
        // The item id becomes the request's string argument; for example, id 7 is sent as "7".
        Presenter.get_global().GetAction(this, "leaderboard", "game", item.getId() + "", Getleaderboard.class);

    }

    @Override
    public void OnSucceed(Getleaderboard response) {
        if (response.getDialog() != null) {
            // The dialog is considered only once the help flag is already set. Because CheckHelp
            // sets that flag just after this check, a first visit shows the help showcase instead
            // of the dialog.
            if (mLocalData.getHelpLeaderBoardLeague(parent.getContext())) {
                if (mLocalData.SetDialogIds(getContext(), response.getDialog().getId())) {
                    MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(response.getDialog()));
                }
            }
        }
        CheckHelp();
        mProgress.onSucceed();
        parent.findViewById(R.id.relLeagueDetails).setVisibility(View.VISIBLE);
        ((TextView) parent.findViewById(R.id.txtWinCount)).setText(SplitText.GetOKPrice(response.getWinners() + ""));
        ((TextView) parent.findViewById(R.id.txtHeaderTitle)).setText(response.getText());
        ((TextView) parent.findViewById(R.id.txtAllGiftCount)).setText(SplitText.GetOKPrice(response.getPrize() + ""));
        // With winners at 0 the per-person prize shows "-" and no division is done. With prize at
        // 0 and winners above 0, the prize value itself, 0, is shown.
        if (response.getPrize() == 0 || response.getWinners() == 0) {
            if (response.getWinners() == 0) {

                //تنظیمات در حالتی که تعداد برندگان صفر باشد
                ((TextView) parent.findViewById(R.id.txtPlayerGiftCount)).setText(SplitText.GetOKPrice("-"));
            } else {
                ((TextView) parent.findViewById(R.id.txtPlayerGiftCount)).setText(SplitText.GetOKPrice((response.getPrize() + "")));
            }

        } else {
            // Integer division drops the remainder; for example, a prize of 1000 with 3 winners
            // shows 333.
            Integer prize = response.getPrize() / response.getWinners();
            ((TextView) parent.findViewById(R.id.txtPlayerGiftCount)).setText(SplitText.GetOKPrice("" + prize));
        }
        parent.findViewById(R.id.rel_recycle_title).setVisibility(View.VISIBLE);
        RecyclerView userList = parent.findViewById(R.id.recycleUsers);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        userList.setLayoutManager(layoutManager);
        // A new adapter is built on every success, so a repeated response replaces the list rather
        // than appending to it.
        LeaderAdapter adapter = new LeaderAdapter(response.getList());
        userList.setAdapter(adapter);

        userList.setItemAnimator(new DefaultItemAnimator());
        adapter.notifyDataSetChanged();


    }

    @Override
    public void OnError(String res, int code) {
        // Only the progress view reacts to an error; unlike FragLeaderBoard, no message box is
        // shown.
        mProgress.onError(this);
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // The new FragSelect receives selectBackFragment, so its own back navigation returns to
        // the screen that opened this league.
        MainActivity.getGlobal().FinishFragStartFrag(new FragSelect().SetBackFrag(selectBackFragment));
    }

    /**
     * Runs the help showcase at most once. The flag is set before the showcase is built, so
     * leaving the screen mid-tour does not show it again, and later visits return at the first
     * check.
     */
    private void CheckHelp() {
        if (mLocalData.getHelpLeaderBoardLeague(parent.getContext()))
            return;
        mLocalData.SetHelpLeaderBoardLeague(parent.getContext(), true);
        List<ShowCaseItem> show = new ArrayList<>();

        // Each ShowCaseItem pairs a target view (total prize, per-person prize, winner count) with
        // a title and an explanation.
        show.add(new ShowCaseItem(parent.findViewById(R.id.RelAllGift), "جایزه کل لیگ", "اینجا میتونی کل جایزه امروز مربوط به این لیگ رو ببینی"));
        show.add(new ShowCaseItem(parent.findViewById(R.id.RelPersonGift), "جایزه هر نفر", "آخر روز مشخص میشه هر نفر چقدر برنده شده اما به صورت تقریبی میتونی هر لحظه مبلغ برنده شده رو ببینی"));
        show.add(new ShowCaseItem(parent.findViewById(R.id.RelPersonCount), "برندگان این لیگ", "اینجا میتونی تعداد برندگان این لیگ رو تا الان رو ببینی"));

        ShowCase.setTargets(show, null);
    }
}
