/*
 * Feeds payment history entries to a RecyclerView, one Rel_peyments_item row per entry.
 * onCreateViewHolder creates the row view. onBindViewHolder casts the holder's itemView back to
 * that type and calls its onStart with the entry and its position, which the row uses for its
 * alternating animation.
 */
package com.allefen.MicroMoney.Main.Wallet.History;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.core.Response.Wallet.paymentWHistory_item;

import java.util.List;

public class AdapterItemSettled extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, so changes to the caller's list show up on the next bind or count. A null
     * list throws in getItemCount.
     */
    List<paymentWHistory_item> settledList;
    public AdapterItemSettled(List<paymentWHistory_item> settledList) {
        this.settledList=settledList;
    }
    public class SettledViewHolder extends RecyclerView.ViewHolder {
        Rel_peyments_item View;
        public SettledViewHolder(Rel_peyments_item History_item) {
            super(History_item);
            this.View = History_item;
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is not consulted; every holder gets a new Rel_peyments_item built from the
        // parent's context.
        return new SettledViewHolder(new Rel_peyments_item(parent.getContext()));
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Rel_peyments_item) holder.itemView).onStart(settledList.get(position),position);
    }
    @Override
    public int getItemCount() {
        return settledList.size();
    }
}
