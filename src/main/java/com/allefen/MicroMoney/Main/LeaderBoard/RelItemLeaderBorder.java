/*
 * One row view of the main leaderboard, which inflates rel_item_rank into itself. That layout
 * holds a single-row block (relSingle) and a podium block with gold, silver and bronze avatars.
 * AdapterLeaderBored calls firstThress for positions below 3 and onStart for the rest. Each method
 * sets the visibility of the blocks it needs, so whichever one binds a recycled view resets it.
 * Images load through Setting.LoadImage from Setting.GetUrl() followed by the entry's url.
 */
package com.allefen.MicroMoney.Main.LeaderBoard;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.SplitText;
import com.allefen.MicroMoney.core.Response.ItemLeaderBorder;
import com.allefen.MicroMoney.core.Response.LeaderBoard.ListLeaderBoard;

public class RelItemLeaderBorder extends RelativeLayout {
    /**
     * imgAvatar belongs to the single-row block, and the three medal avatars belong to the podium
     * block. All four are looked up once in the constructor and reused on every bind.
     */
    ImageView imgAvatar, avatarBronze, avatarGold, avatarSilver;

    public RelItemLeaderBorder(Context context) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the layout's children become children of this
        // RelativeLayout, so the findViewById calls below search this view itself.
        layoutInflater.inflate(R.layout.rel_item_rank, this, true);
        imgAvatar = findViewById(R.id.img_Avatar);
        avatarGold = findViewById(R.id.img_Avatar_Gold);
        avatarBronze = findViewById(R.id.img_Avatar_Bronze);
        avatarSilver = findViewById(R.id.img_Avatar_Silver);
    }

    /**
     * Regular row for ranks below the podium. It hides the white section and username block,
     * because a recycled view may come from row 0, where firstThress made them visible, and shows
     * relSingle, which firstThress hid.
     */
    public void onStart(ItemLeaderBorder itemLeaderBorder, int pos) {
        findViewById(R.id.relSingle).setVisibility(VISIBLE);
        findViewById(R.id.relativeSectionWhite).setVisibility(GONE);
        findViewById(R.id.item_information_username).setVisibility(GONE);
        Setting.LoadImage(getContext(), imgAvatar, Setting.GetUrl() + itemLeaderBorder.getUrl(), 150, 150);
        ((TextView) findViewById(R.id.txt_User_Name)).setText(itemLeaderBorder.getName());
        ((TextView) findViewById(R.id.txt_User_Rank)).setText(String.valueOf(itemLeaderBorder.getPos()));
        ((TextView) findViewById(R.id.txt_Revenue)).setText(SplitText.GetOKPrice(itemLeaderBorder.getWon()));

    }

    /**
     * Fills the podium from entries 0, 1 and 2 of leaderBoard.getBorderList(), whatever index is.
     * index only decides whether the white section and username block show, which happens for
     * index 0 alone. Entry 0 is read without a size check, so the list must not be empty. With two
     * entries, gold and silver are filled and the bronze views keep what they already held.
     */
    public void firstThress(ListLeaderBoard leaderBoard, int index) {
        if (index == 0) {
            findViewById(R.id.relativeSectionWhite).setVisibility(VISIBLE);
            findViewById(R.id.item_information_username).setVisibility(VISIBLE);
        } else {
            findViewById(R.id.relativeSectionWhite).setVisibility(GONE);
            findViewById(R.id.item_information_username).setVisibility(GONE);
        }

        // Hides relSingle so that only the podium shows; onStart makes it visible again when this
        // view is recycled into a later row.
        findViewById(R.id.relSingle).setVisibility(GONE);
        Setting.LoadImage(getContext(), avatarGold, Setting.GetUrl() + leaderBoard.getBorderList().get(0).getUrl(), 250, 250);
        ((TextView) findViewById(R.id.txt_Name_Gold)).setText(leaderBoard.getBorderList().get(0).getName());
        ((TextView) findViewById(R.id.txt_Revenue_Gold)).setText(SplitText.GetOKPrice(leaderBoard.getBorderList().get(0).getWon()) + " ");
        // The size checks nest, so bronze is filled only when silver was. For example, a list of 2
        // fills gold and silver, and a list of 3 or more fills all three.
        if (leaderBoard.getBorderList().size() > 1) {
            Setting.LoadImage(getContext(), avatarSilver, Setting.GetUrl() + leaderBoard.getBorderList().get(1).getUrl(), 250, 250);
            ((TextView) findViewById(R.id.txt_Name_Silver)).setText(leaderBoard.getBorderList().get(1).getName());
            ((TextView) findViewById(R.id.txt_Revenue_Silver)).setText(SplitText.GetOKPrice(leaderBoard.getBorderList().get(1).getWon()) + "  ");
            if (leaderBoard.getBorderList().size() > 2) {
                Setting.LoadImage(getContext(), avatarBronze, Setting.GetUrl() + leaderBoard.getBorderList().get(2).getUrl(), 250, 250);
                ((TextView) findViewById(R.id.txt_Name_Bronze)).setText(leaderBoard.getBorderList().get(2).getName());
                ((TextView) findViewById(R.id.txt_Revenue_Bronze)).setText(SplitText.GetOKPrice(leaderBoard.getBorderList().get(2).getWon()) + " ");
            }
        }
    }
}
