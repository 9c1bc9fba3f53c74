package com.allefen.MicroMoney.Main.Others.Free;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.core.Response.Raygan.AdItems;
import com.allefen.MicroMoney.core.Response.Raygan.Free_Result;

import java.util.List;

/**
 * Inner list of ads. Each row is bound with its own AdItems plus the full list, its position and
 * the whole result.
 */
public class AdapterAds extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<AdItems> itemWallet;

    Free_Result result;

    public AdapterAds(List<AdItems> itemWallet, Free_Result result) {
        this.itemWallet = itemWallet;
        this.result = result;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return new HistoryWalletViewHolder(new RelAdsItem(parent.getContext()));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((RelAdsItem) holder.itemView).onStart(itemWallet.get(position), itemWallet, position, result);
    }

    @Override
    public int getItemCount() {
        // itemWallet must not be null. FreeAdapter binds the ads row only after checking
        // getAdItems() for null.
        return itemWallet.size();
    }

    public class HistoryWalletViewHolder extends RecyclerView.ViewHolder {
        RelAdsItem View;

        public HistoryWalletViewHolder(RelAdsItem v) {
            super(v);
            View = v;
        }
    }

}
