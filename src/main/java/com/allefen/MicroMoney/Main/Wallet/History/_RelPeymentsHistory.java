/*
 * The payments page of the history pager. It inflates rel_history_peyments, and showRV either
 * shows the empty text or fills recyclerSettled with an AdapterItemSettled. Unlike _RelHistory,
 * the constructor only inflates, so the page stays unfilled until OnStart is called;
 * AdapterPagerHistory calls it right after construction.
 */
package com.allefen.MicroMoney.Main.Wallet.History;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.Setting.mProgress;
import com.allefen.MicroMoney.core.Response.Wallet.getPaymentsHistory;

public class _RelPeymentsHistory extends RelativeLayout {
    mProgress mProgress;
    /**
     * Only inflates the layout; the list content arrives through OnStart.
     */
    public _RelPeymentsHistory(Context context, getPaymentsHistory getPaymentsHistory) {
        super(context);
        LayoutInflater li = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.rel_history_peyments, this, true);
    }
    public void OnStart(getPaymentsHistory getPaymentsHistory) {

        // Filling is delegated to showRV, which does all the binding.
        showRV(getPaymentsHistory);
    }



    public void showRV(getPaymentsHistory getPaymentsHistory) {

        // With 0 entries the empty text replaces the list. A null result or list throws here.
        if (getPaymentsHistory.getList().size()==0){
            findViewById(R.id.txtEmpty).setVisibility(VISIBLE);
            findViewById(R.id.recyclerSettled).setVisibility(GONE);
        }
        else {
            findViewById(R.id.txtEmpty).setVisibility(GONE);
            findViewById(R.id.recyclerSettled).setVisibility(VISIBLE);
            RecyclerView recyclerView = findViewById(R.id.recyclerSettled);
            // A new adapter and layout manager on each call, so repeated calls replace the
            // previous binding.
            AdapterItemSettled settled = new AdapterItemSettled(getPaymentsHistory.getList());
            recyclerView.setLayoutManager(new LinearLayoutManager((getContext())));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(settled);
            settled.notifyDataSetChanged();
        }
    }
}
