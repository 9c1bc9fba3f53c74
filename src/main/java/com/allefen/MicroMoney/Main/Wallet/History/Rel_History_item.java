/*
 * Binds one wallet history entry into a row inflated from rel_history_item. onStart hides the
 * tracking-code field, then writes the timestamp, the formatted amount with its sign, a red or
 * green marker chosen by sign, and the description or a placeholder. It then starts a slide-in
 * animation whose direction alternates by position.
 */
package com.allefen.MicroMoney.Main.Wallet.History;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.Setting.SplitText;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.core.Response.Wallet.wHistory_item;

public class Rel_History_item extends RelativeLayout {

    public Rel_History_item(Context context) {
        super(context);
        LayoutInflater li = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the layout's views become children of this RelativeLayout, so
        // findViewById on this view finds them.
        li.inflate(R.layout.rel_history_item, this, true);

    }
    public void onStart(wHistory_item history_item, int position) {

        findViewById(R.id.txtTrackingCode).setVisibility(GONE);
        ((TextView)findViewById(R.id.text_date_new)).setText(history_item.getTimestamp());

        // A negative value is negated before formatting and the minus sign is added by hand. For
        // example, -2500 is formatted from "2500" and shown as "-" plus the result. Zero and
        // positive values are formatted directly.
        if (history_item.getValue()<0) {
            String price = SplitText.GetOKPrice(history_item.getValue()*-1+"");
            ((TextView) findViewById(R.id.text_money_new)).setText("-"+price );
        }
        else {
            ((TextView) findViewById(R.id.text_money_new)).setText(SplitText.GetOKPrice(history_item.getValue() + ""));
        }
        // Zero counts as non-negative and gets the green marker.
        if (history_item.getValue()<0) { findViewById(R.id.imageColor_paid_new).setBackgroundResource(R.drawable.back_item_rec_answer_red); }
        else { findViewById(R.id.imageColor_paid_new).setBackgroundResource(R.drawable.back_item_rec_answer_green);}

        // An empty description shows a fixed placeholder text. A null description throws here
        // because equals is called on it.
        if(history_item.getDescription().equals("")){
            ((TextView)findViewById(R.id.text_success_new)).setText("نامعلوم");
        }else{
            ((TextView)findViewById(R.id.text_success_new)).setText(history_item.getDescription());
        }
        // Even positions use the right-side animation and odd positions the left-side one with
        // different arguments, so adjacent rows alternate. It runs on every bind, including
        // recycled rows.
        if (position % 2 == 0) {
            mAnimation.myTransInRight(findViewById(R.id.relItems), 0L, 1500, 1);
        } else {
            mAnimation.myTransInLeft(findViewById(R.id.relItems), 500L, 1500, -1);
        }
    }
}
