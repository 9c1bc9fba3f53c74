/*
 * Life-item page of the store pager. The constructor inflates the layout and looks up the
 * mProgress view. OnStart registers the page with FragStore and calls showRV, which fills the
 * RecyclerView with result.getLife() through AdapterItemShop.
 */
package com.allefen.MicroMoney.Main.Store;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.Setting.mProgress;
import com.allefen.MicroMoney.core.Response.Shop.getShopResult;

public class _RelShop extends RelativeLayout {

    mProgress mProgress;

    public _RelShop(Context context, getShopResult result, FragStore parent) {
        super(context);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.rel_shop, this, true);
        mProgress = findViewById(R.id.mProgress);
    }

    public void OnStart(getShopResult result, FragStore parent) {
        parent.setRelShop(this);
        showRV(result, parent);
    }

    /**
     * Each call installs a new adapter and layout manager, so calling it again with another result
     * replaces the rows on screen.
     */
    public void showRV(getShopResult result, FragStore parent) {

        RecyclerView recycleView = findViewById(R.id.rv);
        AdapterItemShop adapter = new AdapterItemShop(result.getLife(), parent, result);
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


}
