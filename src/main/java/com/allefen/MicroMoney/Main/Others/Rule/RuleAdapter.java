/*
 * Feeds the rules list into a RecyclerView: each holder wraps a fresh RelRule_item, and binding
 * casts the holder's itemView back to RelRule_item and fills it from the item at that position.
 */
package com.allefen.MicroMoney.Main.Others.Rule;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.core.Response.Rule.RuleObject_Item;

import java.util.List;

public class RuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<RuleObject_Item> result;
    public RuleAdapter(List<RuleObject_Item> _result) {
        result = _result;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RuleViewHolder(new RelRule_item(parent.getContext()));
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a row view built for one
        // position is not handed to another.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RelRule_item) holder.itemView).OnStart(result.get(position));
    }


    public void onBindViewHolder(@NonNull RuleViewHolder holder, int position) {
        holder.VIEW.OnStart(result.get(position));
    }

    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor; if that list changes later,
        // the change shows only after a notify call.
        return result.size();
    }

    public class RuleViewHolder extends RecyclerView.ViewHolder {
        RelRule_item VIEW;

        public RuleViewHolder(RelRule_item itemView) {
            super(itemView);
            VIEW = itemView;
        }
    }
}
