/*
 * Golden-ticket page of the store pager. The constructor only inflates the layout. OnStart must
 * then be called to register the page with FragStore and fill its vertical RecyclerView with
 * result.getGolden() through AdapterGTicket.
 */
package com.allefen.MicroMoney.Main.Store;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.core.Response.Shop.getShopResult;

public class _RelGoldenTicket extends RelativeLayout {
    public _RelGoldenTicket(Context context, getShopResult result, FragStore parent) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.rel_golde_ticket, this, true);

    }

    public void OnStart(getShopResult result, FragStore parent) {
        parent.setRelGoldenTicket(this);
        RecyclerView recycleView = findViewById(R.id.recyclerGTicket);
        // Each call builds a fresh adapter over the golden list, so calling OnStart again replaces
        // the previous rows.
        AdapterGTicket adapter = new AdapterGTicket(result.getGolden(), parent, result);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

}
