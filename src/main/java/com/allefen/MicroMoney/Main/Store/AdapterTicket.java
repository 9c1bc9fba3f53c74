/*
 * Feeds a RecyclerView with ticket offers. Each row is a _RelTicket_item bound to one object_items
 * entry plus the FragStore, and the row at position 0 also receives the whole shop result through
 * onFirst.
 */
package com.allefen.MicroMoney.Main.Store;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.core.Response.Shop.getShopResult;
import com.allefen.MicroMoney.core.Response.Shop.object_items;

import java.util.List;

public class AdapterTicket extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    FragStore fragStore;
    List<object_items> itemTicketList;
    getShopResult result;

    public AdapterTicket(List<object_items> itemTicketList, FragStore fragStore, getShopResult result) {
        this.itemTicketList = itemTicketList;
        this.fragStore=fragStore;
        this.result = result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TicketViewHolder(new _RelTicket_item(parent.getContext(),fragStore));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ( (_RelTicket_item) holder.itemView).onStart(itemTicketList.get(position),fragStore);
        // Only the first row is given the full result; the rest are bound from their own item.
        if (position==0){
            ((_RelTicket_item) holder.itemView).onFirst(fragStore,result);
        }
    }

    @Override
    public int getItemCount() {
        return itemTicketList.size();
    }

    public class TicketViewHolder extends RecyclerView.ViewHolder {
        _RelTicket_item View;

        public TicketViewHolder(_RelTicket_item Item) {
            super(Item);
            View = Item;
        }
    }



    /**
     * Each position gets its own view type, so a row view is only reused for the same position and
     * what onFirst sets on row 0 cannot show up on another row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }




}
