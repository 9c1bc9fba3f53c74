/*
 * A single ticket row in the store. The constructor inflates the row, applies the app typeface to
 * its text views and tints the buy icon, and then one of two setup calls configures it. onStart
 * shows a purchasable ticket with its quantity, price and optional full price, and opens the buy
 * dialog on tap. onFirst instead shows the free-golden panel, registers the row with the store
 * fragment and sends taps to the roll page.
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

public class _RelTicket_item extends RelativeLayout {

    public _RelTicket_item(Context context, FragStore fragStore) {
        super(context);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.rel_ticket_item, this, true);

        new Setting().setTypeFace((TextView) findViewById(R.id.txtTicket));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtKharid));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtCountTicket));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtFullPriceTicket));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtPriceTicket));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtTitlee));

        Setting.setIconTinitColor(getContext(), (ImageView) findViewById(R.id.btnTicket), R.color.blue_btn);
    }

    public void onStart(object_items itemTicket, FragStore fragStore) {
        // The free panel belongs only to the onFirst variant, so it is hidden here.
        findViewById(R.id.panel_free_golden).setVisibility(View.GONE);

        ((TextView) findViewById(R.id.txtCountTicket)).setText(itemTicket.getQuantity() + "");
        ((TextView) findViewById(R.id.txtPriceTicket)).setText(SplitText.GetOKPrice(itemTicket.getPrice() + "") + " تومان");
        // A full price of zero hides txtFullPriceTicket and lineRedTicket so only the current
        // price shows. Any other value, for example 50000 beside a price of 40000, is formatted by
        // SplitText.GetOKPrice, given the same suffix as the price, and shown together with
        // lineRedTicket.
        if (itemTicket.getFullPrice() == 0) {
            findViewById(R.id.txtFullPriceTicket).setVisibility(View.GONE);
            findViewById(R.id.lineRedTicket).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.txtPriceTicket)).setTextColor(getResources().getColor(R.color.colorS));
        } else {
            ((TextView) findViewById(R.id.txtFullPriceTicket)).setText(SplitText.GetOKPrice(itemTicket.getFullPrice() + "") + " تومان");
            findViewById(R.id.txtFullPriceTicket).setVisibility(View.VISIBLE);
            findViewById(R.id.lineRedTicket).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtPriceTicket)).setTextColor(getResources().getColor(R.color.colorS));
        }

        findViewById(R.id.relTicketItem).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                mAnimation.PressClick(view);

                // The ticket variant passes the value 1 and its own title, while _Relshop_item
                // passes 2 for its items. The tapped item object itself goes to the fragment.
                fragStore.showDialogBuy(itemTicket, " بلیط اضافه ", 1);
            }
        });

    }

    public void onFirst(FragStore fragStore, getShopResult data) {
        findViewById(R.id.panel_free_golden).setVisibility(View.VISIBLE);
        fragStore.setRelTicket_item(this);

        ((TextView) findViewById(R.id.txtGoldenDesc)).setText(data.getGoldenDesc());

        // Whether the free panel stays visible depends on the shop result's isRollShow flag, not
        // on the call to onFirst alone.
        if (data.isRollShow()) findViewById(R.id.panel_free_golden).setVisibility(View.VISIBLE);
        else findViewById(R.id.panel_free_golden).setVisibility(View.GONE);

        // mProgress_Video is the tap target for the free offer. It plays the press animation
        // before switching to the roll page.
        findViewById(R.id.mProgress_Video).setOnClickListener((view) -> {
            mAnimation.PressClick(view);

            fragStore.gotoRollPage();
        });
    }

}
