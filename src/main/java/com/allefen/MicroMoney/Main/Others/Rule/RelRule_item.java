/*
 * One row of the rules list: the constructor inflates rel_rule_item into this RelativeLayout, and
 * OnStart copies an item's title and text into its two TextViews, so RuleAdapter can create rows
 * empty and fill them on bind.
 */
package com.allefen.MicroMoney.Main.Others.Rule;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.core.Response.Rule.RuleObject_Item;

public class RelRule_item extends RelativeLayout {

    public RelRule_item(Context context) {
        super(context);
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.rel_rule_item, this, true);
    }

    public void OnStart(RuleObject_Item item) {
        ((TextView)findViewById(R.id.txt_title)).setText(item.getTitle());
        ((TextView)findViewById(R.id.txt_content)).setText(item.getText());
    }

}
