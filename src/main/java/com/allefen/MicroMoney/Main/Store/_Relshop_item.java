/*
 * A single heart row in the store, built the same way as the ticket row. The constructor inflates
 * the layout, applies the typeface, tints the heart icon red and starts mAnimation.nabz on
 * relHeart. onStart turns the row into a purchasable item with a quantity and prices, and a tap
 * opens the buy dialog with type 2. onFirst shows the free section, registers the row with the
 * store fragment and sends taps to gotoRefCodePage.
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

public class _Relshop_item extends RelativeLayout {

    public _Relshop_item(Context context, FragStore fragStore) {
        super(context);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.rel_shop_item, this, true);

        new Setting().setTypeFace((TextView) findViewById(R.id.txtTicket));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtTitlee));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtKharid));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtCountHeart));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtFullPrice));
        new Setting().setTypeFace((TextView) findViewById(R.id.txtPrice));

        Setting.setIconTinitColor(getContext(), (ImageView) findViewById(R.id.btnheart), R.color.red_btn);

        // This runs once at construction, so every row gets the animation on relHeart, whether
        // onStart or onFirst sets it up.
        mAnimation.nabz(findViewById(R.id.relHeart), 1.1f, 1.1f, 1.0f, 1.0f, 0L, 1000);
    }


    public void onStart(object_items itemShop, FragStore fragStore) {
        // linFree is used only by the onFirst variant, so it is hidden here.
        findViewById(R.id.linFree).setVisibility(View.GONE);

        ((TextView) findViewById(R.id.txtCountHeart)).setText(itemShop.getQuantity() + "");
        ((TextView) findViewById(R.id.txtPrice)).setText(SplitText.GetOKPrice(itemShop.getPrice() + "") + " تومان");
        // The rule matches the ticket row. A zero full price hides txtFullPrice and lineRed,
        // leaving only the current price. Any other value, for example 30000, is formatted through
        // SplitText.GetOKPrice and shown with lineRed.
        if (itemShop.getFullPrice() == 0) {
            findViewById(R.id.txtFullPrice).setVisibility(View.GONE);
            findViewById(R.id.lineRed).setVisibility(View.GONE);
            ((TextView) findViewById(R.id.txtPrice)).setTextColor(getResources().getColor(R.color.colorS));
        } else {
            ((TextView) findViewById(R.id.txtFullPrice)).setText(SplitText.GetOKPrice(itemShop.getFullPrice() + "") + " تومان");
            findViewById(R.id.txtFullPrice).setVisibility(View.VISIBLE);
            findViewById(R.id.lineRed).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.txtPrice)).setTextColor(getResources().getColor(R.color.colorS));
        }

        findViewById(R.id.relShopItem).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimation.PressClick(v);

                // The fragment receives the same object_items this row displays, along with a
                // fixed title and the value 2.
                fragStore.showDialogBuy(itemShop, " جون اضافه", 2);
            }
        });
    }

    public void onFirst(FragStore fragStore, getShopResult data) {
        fragStore.setRelShop_item(this);

        // Unlike the ticket row's onFirst, visibility here does not depend on any flag; the data
        // argument is not read at all.
        findViewById(R.id.linFree).setVisibility(View.VISIBLE);

        findViewById(R.id.mProgress_Video).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAnimation.PressClick(v);

                fragStore.gotoRefCodePage();
            }
        });

    }
}
