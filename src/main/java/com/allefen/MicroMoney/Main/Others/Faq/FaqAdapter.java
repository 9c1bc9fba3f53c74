/*
 * Shows FAQ entries in a RecyclerView. Each row is a RelFaq_Item view built in code rather than
 * inflated from a layout. Binding hands the entry at that position to the row's onStart, which
 * fills in the question and answer.
 */
package com.allefen.MicroMoney.Main.Others.Faq;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.core.Response.Faq.ItemFaq;

import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Backing list, assigned as given. Its size is the item count.
     */
    List<ItemFaq> itemFaqList;

    public FaqAdapter(List<ItemFaq> itemFaqList) {
        this.itemFaqList = itemFaqList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FaqViewHolder(new RelFaq_Item(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        ((RelFaq_Item) holder.itemView).onStart(itemFaqList.get(position));
    }

    @Override
    public int getItemCount() {
        return itemFaqList.size();
    }

    public int getItemViewType(int position) {
        return position;
    }

    public class FaqViewHolder extends RecyclerView.ViewHolder {
        RelFaq_Item View;

        public FaqViewHolder(RelFaq_Item View) {
            super(View);


            this.View = View;
        }
    }
}
