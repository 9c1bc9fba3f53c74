/*
 * End-of-game screen: it plays the win sound, shows the text given to SetFinishText and offers a
 * button back to the main screen. Outside training rounds it also offers a button to the league
 * leaderboard for the current game item. Both setters must be called before the view is created,
 * because OnStart reads finishText and isTrain from onCreateView. The main-screen button and
 * system back both replace this fragment with a new Main.
 */
package com.allefen.MicroMoney.Main.Quests.Quest;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allefen.MicroMoney.Main.LeaderBoardLeague.FragLeaderboardLeague;
import com.allefen.MicroMoney.Main.Main;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.mSoundManager;
import com.allefen.MicroMoney.Setting.nValue;

public class FragFinish extends mFragment {
    String finishText;
    View parent;
    /**
     * Defaults to false, so the leaderboard button is shown unless SetIsTrain(true) is called.
     */
    boolean isTrain = false;

    public FragFinish SetFinishText(String _finishText) {
        finishText = _finishText;
        return this;
    }

    public FragFinish SetIsTrain(boolean _isTrain) {
        isTrain = _isTrain;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout._frag_finish, container, false);
        new Setting().setTypeFace(parent.findViewById(R.id.txtBack));
        new Setting().setTypeFace(parent.findViewById(R.id.txtTitleAnswer));
        Setting.setIconTinitColor(getContext(),parent.findViewById(R.id.imgBack), R.color.red_btn);
        Setting.setIconTinitColor(getContext(),parent.findViewById(R.id.imgBtn2), R.color.blue_btn);
        OnStart();
        return parent;
    }

    public void OnStart() {
        mSoundManager.getGlobal().PlayWinFinish();
        ((TextView) parent.findViewById(R.id.txtPrise)).setText(finishText);
        parent.findViewById(R.id.relBackMain).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimation.PressClick(v);
                MainActivity.getGlobal().FinishFragStartFrag(new Main());
            }
        });

        // Training rounds have no leaderboard to go back to
        if(!isTrain) {
            // The button is made visible only here, so in training rounds it keeps the visibility
            // set in the layout.
            parent.findViewById(R.id.relBackToWinner).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.relBackToWinner).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAnimation.PressClick(v);
                    // Opens the league leaderboard for the game item held in nValue, passing a new
                    // Main through SetFragSelectBack.
                    MainActivity.getGlobal().FinishFragStartFrag(new FragLeaderboardLeague().SetGameItem(nValue.getGlobal().getGameItem()).SetFragSelectBack(new Main()));
                }
            });
        }
    }

    @Override
    public void mBackPressed() {
        super.mBackPressed();
        // Back skips any earlier screens and always starts a fresh Main.
        MainActivity.getGlobal().FinishFragStartFrag(new Main());
    }
}
