/*
 * A page view for wallet history. It inflates rel_history, and OnStart either shows the empty text
 * or fills recyclerSettled with an AdapterHistory over the result's list. The constructor itself
 * calls OnStart, so a newly built page already shows its data.
 */
package com.allefen.MicroMoney.Main.Wallet.History;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.core.Response.Wallet.getWHistoryResult;

public class _RelHistory extends RelativeLayout {

    public _RelHistory(Context context, getWHistoryResult getWHistoryResult) {
        super(context);
        LayoutInflater li = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        li.inflate(R.layout.rel_history, this, true);
        // Runs after inflation, because OnStart looks up txtEmpty and recyclerSettled among the
        // inflated children.
        OnStart(getWHistoryResult);
    }

     public void OnStart(getWHistoryResult getWHistoryResult) {
        // An empty list shows txtEmpty and hides the list. A null result or list throws here.
        if (getWHistoryResult.getList().size()==0){
            findViewById(R.id.txtEmpty).setVisibility(VISIBLE);
            findViewById(R.id.recyclerSettled).setVisibility(GONE);
        }
        else {
            findViewById(R.id.txtEmpty).setVisibility(GONE);
            findViewById(R.id.recyclerSettled).setVisibility(VISIBLE);
            RecyclerView recyclerView = findViewById(R.id.recyclerSettled);
            // Each call creates a new adapter and layout manager, so calling OnStart again
            // replaces the shown data rather than adding to it.
            AdapterHistory settled = new AdapterHistory(getWHistoryResult.getList());
            recyclerView.setLayoutManager(new LinearLayoutManager((getContext())));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(settled);
            settled.notifyDataSetChanged();
        }
    }
}
