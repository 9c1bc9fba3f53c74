/*
 * A day card that shows a day's date and total rewards, plus a horizontal row of that day's items
 * built with SelectAdapterItem. The owning FragSelect and the isEnable flag are passed through to
 * every item. A marker dot is hidden only for an enabled day on which the response has no special
 * and no speedy entries.
 */
package com.allefen.MicroMoney.Main.Select;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.SplitText;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.core.Response.Select.Tarikh_Item;
import com.allefen.MicroMoney.core.Response.Select.getDataResult;

public class FragSelectDay extends RelativeLayout {

    public FragSelectDay(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates the layout with attachToRoot true, so the child views live directly under this
        // view and findViewById works on it.
        inflater.inflate(R.layout.frag_select_day, this, true);
    }

    public void OnStart(FragSelect parent, Tarikh_Item data, boolean isEnable, getDataResult getDataResult) {

        ((TextView) findViewById(R.id.txt_today)).setText(data.getDate());

        (new Setting()).setTypeFace(findViewById(R.id.txt_mizan_money_today));
        mAnimation.ViberationR(findViewById(R.id.txt_mizan_money_today), 0);

        ((TextView) findViewById(R.id.txt_mizan_money_today)).setText(SplitText.GetOKPrice(data.getTotalRewards()) + " میلیون تومان ");

        ///For.....Load.....Items
        RecyclerView rvBase = findViewById(R.id.rvToday);
        // Items receive the fragment so that clicks can open its dialog overlay. isEnable decides
        // whether they respond to clicks at all.
        SelectAdapterItem adapter = new SelectAdapterItem(data.getData(), parent, isEnable);
        rvBase.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true));
        rvBase.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        rvBase.scheduleLayoutAnimation();

        // For example, an enabled day with empty special and speedy lists hides the dot, while a
        // disabled day always shows it.
        if (getDataResult.getSpecial().size() == 0 && getDataResult.getSpeedy().size() == 0 && isEnable)
            findViewById(R.id.imgDot).setVisibility(GONE);
        else
            findViewById(R.id.imgDot).setVisibility(VISIBLE);
    }
}
