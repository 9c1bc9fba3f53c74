/*
 * A RelativeLayout that inflates the ticket panel, registers itself with the store fragment and
 * fills its RecyclerView with the ticket items of a shop result. The constructor calls OnStart
 * only after inflation, because showRV looks up recyclerTicket inside the inflated layout and
 * would find nothing before it.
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

public class _RelTicket extends RelativeLayout {


    public _RelTicket(Context context, getShopResult data, FragStore fragStore) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.rel_ticket, this, true);

        OnStart(data, fragStore);
    }

    public void OnStart(getShopResult data, FragStore fragStore) {
        fragStore.setRelTicket(this);

        showRV(data, fragStore);
    }

    public void showRV(getShopResult data, FragStore fragStore) {
        RecyclerView recyclerTicket = findViewById(R.id.recyclerTicket);

        // The adapter gets the ticket list, the store fragment and the whole shop result.
        AdapterTicket mAdapter = new AdapterTicket(data.getTicket(), fragStore, data);

        recyclerTicket.setLayoutManager(new LinearLayoutManager(this.getContext()));
        recyclerTicket.setItemAnimator(new DefaultItemAnimator());
        recyclerTicket.setAdapter(mAdapter);

        mAdapter.notifyDataSetChanged();
    }
}
