/*
 * Feeds a RecyclerView with the life items of the shop result, one _Relshop_item per object_items
 * entry. FragStore is handed to every row so their actions reach the store screen, and the row at
 * position 0 also receives the full result.
 */
package com.allefen.MicroMoney.Main.Store;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.core.Response.Shop.getShopResult;
import com.allefen.MicroMoney.core.Response.Shop.object_items;

import java.util.List;

public class AdapterItemShop extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    FragStore fragStore;
    getShopResult result;
    List<object_items> itemShopList;

    public AdapterItemShop(List<object_items> itemShopList, FragStore fragStore,getShopResult result) {
        this.itemShopList = itemShopList;
        this.fragStore = fragStore;
        this.result = result;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopViewHolder(new _Relshop_item(parent.getContext(), fragStore));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ( (_Relshop_item) holder.itemView).onStart(itemShopList.get(position),fragStore);
        // Only position 0 gets onFirst with the full shop result; every other row is bound from
        // its own item alone.
        if (position==0){
            ((_Relshop_item) holder.itemView).onFirst(fragStore,result);
        }
    }

    @Override
    public int getItemCount() {
        return itemShopList.size();
    }

    public class ShopViewHolder extends RecyclerView.ViewHolder {
        _Relshop_item View;

        public ShopViewHolder(_Relshop_item Item) {
            super(Item);
            View = Item;
        }
    }



    /**
     * Returning the position makes each row its own view type, so a view is only recycled into the
     * same position and the extra binding done for row 0 never lands on another row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }




}
