/*
 * Feeds a RecyclerView with golden-ticket offers. Each row is a _RelGoldenTicket_item filled from
 * one object_items entry, and the row at position 0 also gets the whole shop result so it can show
 * the shared header panel.
 */
package com.allefen.MicroMoney.Main.Store;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.core.Response.Shop.getShopResult;
import com.allefen.MicroMoney.core.Response.Shop.object_items;

import java.util.List;

public class AdapterGTicket extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    FragStore fragStore;
    List<object_items> itemTicketList;
    getShopResult result;

    public AdapterGTicket(List<object_items> itemTicketList, FragStore fragStore, getShopResult result) {
        this.itemTicketList = itemTicketList;
        this.fragStore=fragStore;
        this.result = result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TicketViewHolder(new _RelGoldenTicket_item(parent.getContext(),fragStore));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ( (_RelGoldenTicket_item) holder.itemView).onStart(itemTicketList.get(position),fragStore);
        // onStart runs first and hides the free-golden panel, so only the first row, after
        // onFirst, can show it again.
        if (position==0){
            ((_RelGoldenTicket_item) holder.itemView).onFirst(fragStore,result);
        }
    }

    @Override
    public int getItemCount() {
        return itemTicketList.size();
    }

    public class TicketViewHolder extends RecyclerView.ViewHolder {
        _RelGoldenTicket_item View;

        public TicketViewHolder(_RelGoldenTicket_item Item) {
            super(Item);
            View = Item;
        }
    }



    /**
     * Returning the position gives every row its own view type, so a view built for row 0 is only
     * reused for row 0 and the header state set by onFirst stays there.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }




}
