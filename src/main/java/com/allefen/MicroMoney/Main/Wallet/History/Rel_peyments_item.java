/*
 * Binds one payment entry into a row that reuses the rel_history_item layout of wallet history
 * rows. onStart writes the date, the description and the signed formatted amount, then picks an
 * alternating animation. Tracking-code visibility is first set by whether the code is empty. The
 * status switch then sets the final visibility, the marker color and the code text.
 */
package com.allefen.MicroMoney.Main.Wallet.History;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.Setting.SplitText;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.core.Response.Wallet.paymentWHistory_item;

public class Rel_peyments_item extends RelativeLayout {

    public Rel_peyments_item(Context context) {
        super(context);
        LayoutInflater li = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.rel_history_item, this, true);
    }
     public void onStart(paymentWHistory_item history_item, int position) {

        ((TextView)findViewById(R.id.text_date_new)).setText(history_item.getDate());
        ((TextView)findViewById(R.id.text_success_new)).setText(history_item.getDesc());
        ((TextView) findViewById(R.id.text_money_new)).setText(SplitText.GetOKPrice(history_item.getVal()+ ""));
       // Negative amounts are formatted from their absolute value with a hand-added minus. For
       // example, -1200 becomes "-" plus GetOKPrice("1200").
       if (history_item.getVal()<0){
            String price = SplitText.GetOKPrice(history_item.getVal()*-1+"");
                ((TextView) findViewById(R.id.text_money_new)).setText("-"+price );
        }
            else {
                ((TextView) findViewById(R.id.text_money_new)).setText(SplitText.GetOKPrice(history_item.getVal() + ""));
            }

        // Same alternation as wallet history rows, with 1000 instead of 1500 as the third
        // argument.
        if (position % 2 == 0) {
            mAnimation.myTransInRight(findViewById(R.id.relItems), 0L, 1000, 1);
        } else {
            mAnimation.myTransInLeft(findViewById(R.id.relItems), 500L, 1000, -1);
        }

        // Comparing in this order means a null tracking code does not throw; null falls into the
        // else branch and makes the field visible.
        if ("".equals(history_item.getTrackingCode())) {
            findViewById(R.id.txtTrackingCode).setVisibility(GONE);
        }
        else{
            findViewById(R.id.txtTrackingCode).setVisibility(View.VISIBLE);
        }

         // Status 1 shows the code followed by " : " with a green marker. Statuses -1 and 0 hide
         // the field, with red and orange markers. Any other status keeps the visibility set above
         // and sets no marker, so a recycled row keeps its previous marker.
         switch (history_item.getStatus()) {
             case 1:
                 findViewById(R.id.txtTrackingCode).setVisibility(View.VISIBLE);
                 findViewById(R.id.imageColor_paid_new).setBackgroundResource(R.drawable.back_item_rec_answer_green);
                 ((TextView)findViewById(R.id.txtTrackingCode)).setText(history_item.getTrackingCode()+" : ");
                 break;
             case -1:
                 findViewById(R.id.txtTrackingCode).setVisibility(GONE);
                 findViewById(R.id.imageColor_paid_new).setBackgroundResource(R.drawable.back_item_rec_answer_red);
                 ((TextView)findViewById(R.id.txtTrackingCode)).setText(history_item.getTrackingCode());
                 break;
             case 0:
                 findViewById(R.id.txtTrackingCode).setVisibility(GONE);
                 findViewById(R.id.imageColor_paid_new).setBackgroundResource(R.drawable.back_item_rec_answer_orange);
                 ((TextView)findViewById(R.id.txtTrackingCode)).setText(history_item.getTrackingCode());
                 break;
         }
     }

}
