/*
 * Lists the ad entries of a gift-list response in a RecyclerView, with one RelAdsItem row per
 * entry. Each row is created empty, and on bind it receives its own entry, the whole list, its
 * position and the full response, then fills its own views.
 */
package com.allefen.MicroMoney.Main.Others.Free;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.core.Response.Raygan.AdItems;
import com.allefen.MicroMoney.core.Response.Raygan.Free_Result;

import java.util.List;

public class AdapterAds extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<AdItems> adItems;

    /**
     * Full response, passed unchanged to every row on bind.
     */
    Free_Result result;

    public AdapterAds(List<AdItems> adItems, Free_Result result) {
        this.adItems = adItems;
        this.result = result;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new AdsViewHolder(new RelAdsItem(parent.getContext()));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RelAdsItem) holder.itemView).onStart(adItems.get(position), adItems, position, result);
    }

    @Override
    public int getItemCount() {
        // adItems must not be null. FreeAdapter binds the ads row only after checking
        // getAdItems() for null.
        return adItems.size();
    }

    /**
     * The holder only keeps a typed reference to the row; binding reaches the row through
     * holder.itemView instead.
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder {
        RelAdsItem View;

        public AdsViewHolder(RelAdsItem v) {
            super(v);
            View = v;
        }
    }

}
