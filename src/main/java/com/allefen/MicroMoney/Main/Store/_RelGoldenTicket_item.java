/*
 * One golden-ticket row. The constructor inflates the layout, applies the app typeface to six
 * labels and tints the buy icon. onStart fills the quantity and prices for one item and opens the
 * buy dialog on tap, and onFirst adds the header panel. AdapterGTicket calls onStart before
 * onFirst and only calls onFirst for position 0, so the free-golden panel that onStart hides can
 * reappear only on the first row.
 */
package com.allefen.MicroMoney.Main.Store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.SplitText;
import com.allefen.MicroMoney.Setting.mAnimation;
import com.allefen.MicroMoney.core.Response.Shop.getShopResult;
import com.allefen.MicroMoney.core.Response.Shop.object_items;

public class _RelGoldenTicket_item  extends RelativeLayout {



    public _RelGoldenTicket_item(Context context, FragStore parent) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.rel_golden_ticket_item, this, true);

        new Setting().setTypeFace(((TextView) findViewById(R.id.txtTicket)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtKharid)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtCountGTicket)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtFullPriceGT)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtPriceGT)));
        new Setting().setTypeFace(((TextView) findViewById(R.id.txtTitlee)));
        Setting.setIconTinitColor(getContext(), ((ImageView) findViewById(R.id.btngolden)), R.color.green_btn);


    }


    public void onStart(object_items itemTicketModel, FragStore parent) {
        // Hidden on every bind, so a row shows the panel only when onFirst runs after this.
        findViewById(R.id.panel_free_golden).setVisibility(GONE);

        ((TextView) findViewById(R.id.txtCountGTicket)).setText(String.valueOf(itemTicketModel.getQuantity()));
        ((TextView) findViewById(R.id.txtPriceGT)).setText(SplitText.GetOKPrice(""+itemTicketModel.getPrice() )+ " تومان");
        // A fullPrice of 0 hides the full-price text and lineRedTicket; otherwise both are shown
        // with the full price. Both branches give the price the same colour.
        if (itemTicketModel.getFullPrice() == 0) {
            findViewById(R.id.txtFullPriceGT).setVisibility(GONE);
            findViewById(R.id.lineRedTicket).setVisibility(GONE);
            ((TextView) findViewById(R.id.txtPriceGT)).setTextColor(getResources().getColor(R.color.colorS));
        } else {
            ((TextView) findViewById(R.id.txtFullPriceGT)).setText(SplitText.GetOKPrice(itemTicketModel.getFullPrice()+ "") + " تومان");
            findViewById(R.id.txtFullPriceGT).setVisibility(VISIBLE);
            findViewById(R.id.lineRedTicket).setVisibility(VISIBLE);
            ((TextView) findViewById(R.id.txtPriceGT)).setTextColor(getResources().getColor(R.color.colorS));
        }

        // Rebinding replaces the listener, so a tap always opens the dialog for the item most
        // recently bound to this view.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimation.PressClick(v);
                // Plays the press animation first, then asks FragStore to open the buy dialog for
                // this row's item.
                parent.showDialogBuy(itemTicketModel, " بلیط طلایی "+"اضافه ", 3);
            }
        });
    }





    public void onFirst(FragStore parent, getShopResult result) {
        parent.setRelGoldenTicket_item(this);
        ((TextView) findViewById(R.id.txtGoldenDesc)).setText(result.getGoldenDesc());
        // The free-golden panel is shown only when the shop result's isRollShow is true. Its video
        // button plays the press animation and sends the user to FragStore's roll page.
        if (result.isRollShow())
            findViewById(R.id.panel_free_golden).setVisibility(VISIBLE);
        else
            findViewById(R.id.panel_free_golden).setVisibility(GONE);

        findViewById(R.id.mProgress_Video).setOnClickListener(v->{
            mAnimation.PressClick(v);
            parent.gotoRollPage();
        });

    }



}
