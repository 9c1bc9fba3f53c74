/*
 * One selectable game item: it shows a category label, a formatted prize and an image loaded from
 * the server URL joined with the item's image path. When enabled, a tap stores the item as the
 * current game item and opens the fragment's dialog with the item's details and leaderboard. When
 * disabled, it is dimmed and gets no click listener. The enabled item at position 0 registers
 * itself with FragSelect as the help tour's target.
 */
package com.allefen.MicroMoney.Main.Select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.SplitText;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.Setting.nValue;
import com.allefen.MicroMoney.core.Response.Select.data_Item;

public class FragSelectItem extends RelativeLayout {

    public FragSelectItem(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.frag_select_item, this, true);

    }

    public void OnStart(data_Item item, FragSelect PARENT, boolean isEnable, int position) {

        (new Setting()).setTypeFace(findViewById(R.id.txt_label));
        mAnimation.ViberationR(findViewById(R.id.txt_money), 0);

        ((TextView) findViewById(R.id.txt_label)).setText(item.getCat());
        ((TextView) findViewById(R.id.txt_money)).setText(SplitText.GetOKPrice(item.getPrize() + ""));


        // The image path is appended to the base URL from Setting.GetUrl and loaded at 150 by 150.
        Setting.LoadImage(getContext(), findViewById(R.id.img_icon), Setting.GetUrl() + item.getImage(), 150, 150);

        if (isEnable) {

            // Only the enabled item at position 0 becomes the tour target, so a later item never
            // overwrites it.
            if (position == 0)
                PARENT.setFragSelectItem(this);

            findViewById(R.id.Relitem).setOnClickListener(view -> {
                mAnimation.PressClick(view);
                // Setting the normal item and clearing the special item records which kind of game
                // the dialog refers to.
                nValue.getGlobal().setGameItem(item);
                nValue.getGlobal().setSpecial_item(null);
                PARENT.OnShowDialog(new FragSelect_Dialog(getContext())
                        .init(item.getCat(),
                                item.getDesc(),
                                item.getPrize() + "",
                                "تومان",
                                item.getCount() + "",
                                R.drawable.money,
                                item.getImage(), false, false, item.getId(), false,
                                null, item.getPrice_type(), item.getPrice_count(), 1, false)
                        .initLeaderBoardNormalItem(item, new FragSelect().SetBackFrag(PARENT.getBackFragment())));
            });
        } else
            setAlpha(0.4f);
    }
}
