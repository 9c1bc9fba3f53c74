/*
 * Feeds wallet history entries to a RecyclerView, with one Rel_History_item row per entry.
 * onCreateViewHolder builds a new row that inflates its own layout. onBindViewHolder casts the
 * holder's itemView back to Rel_History_item and passes it the entry and its position; the row
 * uses the position to choose its entry animation.
 */
package com.allefen.MicroMoney.Main.Wallet.History;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.core.Response.Wallet.wHistory_item;

import java.util.List;

public class AdapterHistory extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Stored as passed, not copied. getItemCount and binding both read it directly, so a null list
     * throws on first use.
     */
    List<wHistory_item> settledList;
    public AdapterHistory(List<wHistory_item> settledList) {
        this.settledList=settledList;
    }
    public class SettledViewHolder extends RecyclerView.ViewHolder {
        Rel_History_item View;
        public SettledViewHolder(Rel_History_item History_item) {
            super(History_item);
            this.View = History_item;
        }
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored and every holder wraps a fresh
        // Rel_History_item.
        return new SettledViewHolder(new Rel_History_item(parent.getContext()));
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((Rel_History_item) holder.itemView).onStart(settledList.get(position), position);
    }
    @Override
    public int getItemCount() {
        return settledList.size();
    }
}
