/*
 * Adapter that renders each GetMessage_Item in a RelMessanger_Item and lets the messenger screen
 * append new messages at the bottom.
 */
package com.allefen.MicroMoney.Main.Others.Messanger;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.core.Response.Messanger.GetMessage_Item;

import java.util.List;

public class AdapterMsg extends RecyclerView.Adapter<AdapterMsg.MyViewHolder>{
    /**
     * Holds the caller's list itself, so items added through OnAddItem also appear in that list.
     */
    private List<GetMessage_Item> Items;

    public AdapterMsg(List<GetMessage_Item> history) {
        this.Items = history;
    }

    @NonNull
    @Override
    public AdapterMsg.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder(new RelMessanger_Item(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterMsg.MyViewHolder holder, int position) {
        holder.VIEW.OnStart(Items.get(position));
    }

    @Override
    public int getItemCount() {
            return Items.size();
    }
    /**
     * Appends the item, notifies only the new last position (size minus one, e.g. 4 after the
     * fifth message), then scrolls the given RecyclerView toward the end.
     */
    public void OnAddItem(GetMessage_Item message_item , RecyclerView recyclerView){
        Items.add(message_item);
        notifyItemInserted(Items.size()-1);
        recyclerView.smoothScrollToPosition(Items.size());
    }
    public class MyViewHolder extends RecyclerView.ViewHolder{
        RelMessanger_Item VIEW ;
        public MyViewHolder(RelMessanger_Item v) {
            super(v);
            VIEW = v ;
        }
    }
}
