/*
 * Displays one leaderboard entry as a list row: the constructor inflates the row layout into this
 * view, then onStart fills name, play count, points, rank, avatar and an optional gift panel from
 * one entry.
 */
package com.allefen.MicroMoney.Main.LeaderBoardSpecial;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.core.Response.SpecialBoard.data_list;

public class FragLeaderSpecial_item extends RelativeLayout {


    public FragLeaderSpecial_item(Context context) {
        super(context);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.frag_leaderboard_special_item, this, true);
    }


    public void onStart(data_list entry){

        ((TextView) findViewById(R.id.txtUsernameItem)).setText(entry.getName());
        ((TextView) findViewById(R.id.txtPlayedCountItem)).setText(entry.getTryy()+"");
        ((TextView) findViewById(R.id.txtCountAnswerItem)).setText(entry.getPoint() + "");
        ((TextView) findViewById(R.id.txtUserRankItem)).setText(entry.getPos()+"");

        // The avatar URL is the base URL from Setting plus the entry's avatar path, loaded at 100
        // by 100.
        Setting.LoadImage(getContext(),((ImageView) findViewById(R.id.imgUserAvatarItem)), Setting.GetUrl() + entry.getAvatar(),100,100);

        // The gift text must not be null; an empty string hides the gift panel, and any other text
        // is shown in it.
        if(entry.getGift().equals("")){
            findViewById(R.id.relGift).setVisibility(GONE);
        }else {
            findViewById(R.id.relGift).setVisibility(VISIBLE);
            ((TextView)findViewById(R.id.txtCountPrizeItem)).setText(entry.getGift());
        }

        // The same avatar is loaded a second time, into the layout's ImgUserAvatar view.
        Setting.LoadImage(getContext(),((ImageView) findViewById(R.id.ImgUserAvatar)), Setting.GetUrl() + entry.getAvatar(),100,100);


    }
}
