/*
 * One row of the league leaderboard. It inflates recycle_model into itself, and LeaderAdapter
 * calls onStart for each position to fill the user's name, played count and avatar.
 */
package com.allefen.MicroMoney.Main.LeaderBoardLeague;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.core.Response.leaderboard_items;

public class FragLeaderItems extends RelativeLayout {

    public FragLeaderItems(Context context) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.recycle_model, this, true);

    }

    public void onStart(leaderboard_items userItem) {
        ((TextView) findViewById(R.id.txtUsername)).setText(userItem.getName());
        ((TextView) findViewById(R.id.txtPlayedCount)).setText(userItem.getCount() + "");
        Setting.LoadImage(getContext(), (ImageView) findViewById(R.id.ImgUserAvatar), Setting.GetUrl() + userItem.getUrl(), 150, 150);

        // A getSelf() value of exactly 1 gives the row the gray background with a white divider;
        // any other value gives the blue background with the colorSormei divider. Both branches
        // set both views, so a recycled row never keeps the other style.
        if (userItem.getSelf() == 1) {
            findViewById(R.id.relUserItems).setBackgroundResource(R.drawable.shape_rec_item_gray);
            findViewById(R.id.split).setBackgroundColor(getResources().getColor(R.color.colorWhite));
        } else {
            findViewById(R.id.relUserItems).setBackgroundResource(R.drawable.shape_rec_item_blue);
            findViewById(R.id.split).setBackgroundColor(getResources().getColor(R.color.colorSormei));
        }

    }


}
