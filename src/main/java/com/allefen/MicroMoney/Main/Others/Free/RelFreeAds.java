/*
 * Holds the ads section: the constructor inflates a layout that contains an inner RecyclerView,
 * and onStart fills that list with an AdapterAds built from the response's ad items, one row per
 * ad.
 */
package com.allefen.MicroMoney.Main.Others.Free;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.core.Response.Raygan.Free_Result;

public class RelFreeAds extends RelativeLayout {


    public RelFreeAds(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.rel_ads, this, true);


    }

    /**
     * A new adapter and layout manager are built on every bind; result.getAdItems() must be
     * non-null, and FreeAdapter checks this before it calls.
     */
    public void onStart(Free_Result result, FragFree PARENT) {

        AdapterAds mAdapter = new AdapterAds(result.getAdItems(), result);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        RecyclerView rv = findViewById(R.id.Recycler);
        rv.setVisibility(View.VISIBLE);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(mAdapter);



    }


}
