/*
 * Row view for one FAQ entry. The constructor inflates its layout into itself, and onStart writes
 * an entry's question and answer into the two text views.
 */
package com.allefen.MicroMoney.Main.Others.Faq;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.core.Response.Faq.ItemFaq;

public class RelFaq_Item extends RelativeLayout {
    public RelFaq_Item(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes the inflated views children of this layout, so findViewById in
        // onStart can find them.
        inflater.inflate(R.layout.rel_faq_item, this, true);
    }

    public void onStart(ItemFaq item) {

        ((TextView) findViewById(R.id.txtQuestion)).setText(item.getQuestion());
        ((TextView) findViewById(R.id.txtAnswer)).setText(item.getAnswer());
    }
}
