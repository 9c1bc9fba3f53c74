/*
 * Lays out the free screen as one or two rows. Position 0 is a RelFreeBaseItem bound with the
 * response and the fragment. Position 1 exists only when the response has ad items, and it is a
 * RelFreeAds that builds the nested ad list.
 */
package com.allefen.MicroMoney.Main.Others.Free;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.core.Response.Raygan.Free_Result;

public class FreeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fragment handed to both row types when they are bound.
     */
    FragFree PARENT;
    Free_Result result;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than 0 creates an ads row; because getItemCount is at most 2, that
        // type can only be 1.
        if (viewType == 0) {
            return new otherItemsViewHolder(new RelFreeBaseItem(parent.getContext()));
        } else {
            return new AdsHolder(new RelFreeAds(parent.getContext()));
        }
    }

    public FreeAdapter(Free_Result result, FragFree parent) {
        this.result = result;
        this.PARENT = parent;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 0) {
            ((RelFreeBaseItem) holder.itemView).onStart(result, PARENT);

        } else if (holder.getItemViewType() == 1) {
            // Repeats the null check from getItemCount: with null ads the count is 1, so no type-1
            // row is ever bound.
            if (result.getAdItems() != null) {
                ((RelFreeAds) holder.itemView).onStart(result,PARENT);
            }
        }
    }

    @Override
    public int getItemCount() {
        if (result.getAdItems() != null) {
            // One base row plus one row that lists all the ads. For example, 3 ads give 2 rows, and
            // null ads give only the base row.
            return 2;
        }else{
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The view type equals the position. Type 0 creates RelFreeBaseItem and type 1 creates
        // RelFreeAds.
        return position;
    }

    public class otherItemsViewHolder extends RecyclerView.ViewHolder {
        RelFreeBaseItem View;

        public otherItemsViewHolder(RelFreeBaseItem v) {
            super(v);
            View = v;
        }
    }

    public class AdsHolder extends RecyclerView.ViewHolder {
        RelFreeAds VIEW;

        public AdsHolder(RelFreeAds v) {
            super(v);
            VIEW = v;
        }
    }

}
