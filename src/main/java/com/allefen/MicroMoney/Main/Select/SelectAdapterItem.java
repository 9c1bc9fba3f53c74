/*
 * Shows a list of data_Item entries as FragSelectItem rows, binding each with its item, the parent
 * FragSelect, the needClick flag given to the constructor and its position.
 */
package com.allefen.MicroMoney.Main.Select;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.core.Response.Select.data_Item;

import java.util.List;

public class SelectAdapterItem extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    FragSelect PARENT;
    List<data_Item> result;
    boolean NEEDCLICK;

    public SelectAdapterItem(List<data_Item> result, FragSelect PARENT, boolean needClick) {
        this.result = result;
        this.PARENT = PARENT;
        this.NEEDCLICK = needClick;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MySelectHolder(new FragSelectItem(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((FragSelectItem) (holder.itemView)).OnStart(result.get(position), PARENT, NEEDCLICK, position);
    }

    @Override
    public int getItemCount() {
        return result.size();
    }

    /**
     * Returning the position makes every row its own view type, so a holder is only recycled for
     * the same position; onCreateViewHolder ignores the type and always builds a FragSelectItem.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Keeps the row view in VIEW; onBindViewHolder casts holder.itemView instead.
     */
    public class MySelectHolder extends RecyclerView.ViewHolder {
        FragSelectItem VIEW;

        public MySelectHolder(@NonNull FragSelectItem itemView) {
            super(itemView);
            VIEW = itemView;
        }
    }
}
