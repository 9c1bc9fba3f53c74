/*
 * Shows the main leaderboard screen. onCreateView inflates the layout, colours the navigation bar
 * and calls SendRequest, which wires the back button, puts mProgress into its loading state over
 * relMasterLeader and asks Presenter for the "leaderboard"/"main" action. Presenter answers
 * through the IView callbacks: OnSucceed fills the current user's own rank block and builds
 * AdapterLeaderBored from the board list, while OnError resets the progress view and shows the
 * error text. Back navigation finishes this fragment and starts Main.
 */
package com.allefen.MicroMoney.Main.LeaderBoard;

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

import com.allefen.MicroMoney.Main.Main;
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
import com.allefen.MicroMoney.core.Response.LeaderBoard.ListLeaderBoard;

public class FragLeaderBoard extends mFragment implements IView<ListLeaderBoard> {
    mProgress mProgress;
    View parent;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_leader_board, container, false);
        // mProgress must be found before SendRequest runs, because SendRequest calls sendReq on it
        // straight away.
        mProgress = parent.findViewById(R.id.mProgress);
        Setting.setNavigationColor(R.color.color_action_blue_relHeaderHistory);
        new Setting().setTypeFace(parent.findViewById(R.id.txt_Title));
        SendRequest();

        return parent;
    }

    @Override
    public void SendRequest() {
        parent.findViewById(R.id.img_back).setOnClickListener(v -> {
            mAnimation.PressClick(v);
            mBackPressed();
        });
        // Puts the progress view into its loading state over relMasterLeader; OnSucceed or OnError
        // later calls onSucceed or onError on the same instance.
        mProgress.sendReq(parent.findViewById(R.id.relMasterLeader));
        Presenter.get_global().GetAction(this, "leaderboard", "main", "",
                ListLeaderBoard.class);


    }

    @Override
    public void OnSucceed(ListLeaderBoard listLeaderBoard) {
        // A server dialog is optional, and it is shown only when mLocalData.SetDialogIds returns
        // true for its id.
        if (listLeaderBoard.getDialog() != null) {
            if (mLocalData.SetDialogIds(getContext(), listLeaderBoard.getDialog().getId())) {
                MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).CustomDialog(listLeaderBoard.getDialog()));
            }
        }
        mProgress.onSucceed();
        ((TextView) parent.findViewById(R.id.txt_Self_User_Name)).setText(nValue.getGlobal().getLoginData().getName());
        Setting.LoadImage(getContext(), (ImageView) parent.findViewById(R.id.img_Self_Avatar),
                Setting.GetUrl() + nValue.getGlobal().getLoginData().getAvatar(), 90, 90);
        ((TextView) parent.findViewById(R.id.txt_Self_Rank)).setText("" + listLeaderBoard.getSelf().getRank());
        ((TextView) parent.findViewById(R.id.txt_Self_Price)).setText(SplitText.GetOKPrice(listLeaderBoard.getSelf().getSum()) + " تومان ");
        RecyclerView rvLeader;

        rvLeader = parent.findViewById(R.id.recycler_Rank);
        // The same response feeds both adapter arguments. The board list drives rows 3 and up, and
        // the whole object lets rows 0 to 2 read the podium entries.
        AdapterLeaderBored adapter = new AdapterLeaderBored(listLeaderBoard.getBorderList(), listLeaderBoard);
        rvLeader.setLayoutManager(new LinearLayoutManager(getContext()));
        rvLeader.setItemAnimator(new DefaultItemAnimator());
        rvLeader.setAdapter(adapter);
        // A new adapter and layout manager are set on every successful response, so repeated calls
        // replace the previous list rather than append to it.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void OnError(String res, int code) {
        // Passing this to onError hands the fragment to mProgress, which holds the IView callbacks
        // such as SendRequest.
        mProgress.onError(this);
        MainActivity.getGlobal().ShowMessageBox(new RelMessageBox(getContext()).ButtonExit(res, R.drawable.dialog_ic_error));

    }

    @Override
    public void mBackPressed() {
        // super.mBackPressed runs first, then the activity finishes this fragment and starts a
        // fresh Main.
        super.mBackPressed();
        MainActivity.getGlobal().FinishFragStartFrag(new Main());
    }
}
