/*
 * Shows the wallet history screen. onCreateView inflates the layout, shows a progress state and
 * requests the wallet history. Only when that succeeds does it request the payments history, so
 * both results are in hand before any list is bound. Both tabs share one RecyclerView; the tab
 * listener swaps its adapter and toggles an empty-text view, depending on whether the selected
 * result's list is empty. Failures pass the current callback to mProgress, whose retry path calls
 * that callback's SendRequest. Back navigation replaces this fragment with FragWallet.
 */
package com.allefen.MicroMoney.Main.Wallet.History;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allefen.MicroMoney.Main.Wallet.FragWallet;
import com.allefen.MicroMoney.MainActivity;
import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.Setting.Setting;
import com.allefen.MicroMoney.Setting.mFragment;
import com.allefen.MicroMoney.Setting.mProgress;
import com.allefen.MicroMoney.core.IView;
import com.allefen.MicroMoney.core.Presenter;
import com.allefen.MicroMoney.core.Response.Wallet.getPaymentsHistory;
import com.allefen.MicroMoney.core.Response.Wallet.getWHistoryResult;
import com.google.android.material.tabs.TabLayout;

public class FragWalletHistory extends mFragment {
    /**
     * Progress view found in the inflated layout. It covers RelVT while a request runs and
     * receives the callback to retry on error.
     */
    mProgress mProgress;
    /**
     * Holds the RecyclerView found by viewPagerTabPage.
     */
    RecyclerView historyList;
    /**
     * Assigned in getHistiry and filled with tabs only after both requests succeed.
     */
    TabLayout tabs;
    /**
     * Root of the inflated layout. getHistiry and every callback look up views through it, so it
     * must be assigned before getHistiry runs.
     */
    View parent;

    public FragWalletHistory() {
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parent = inflater.inflate(R.layout.frag_wallet_history_main_new,container,false);
        Setting.setNavigationColor(R.color.color_action_blue_relHeaderHistory);
        mProgress= parent.findViewById(R.id.mProgress);
        // Runs after parent and mProgress are set, because the request and its callbacks use both.
        getHistiry();

        return parent;
    }

    /**
     * Chains two Presenter requests, wallet/history and then wallet/paymentsHistory, nesting the
     * second inside the first's success handler. The outer callback's SendRequest re-runs this
     * whole method, so a retry from there starts again with the wallet history.
     */
    public  void getHistiry() {
        tabs = parent.findViewById(R.id.tabLayout_frag_history);
        // The progress state is shown over RelVT before each wallet history request, including
        // retries.
        mProgress.sendReq(parent.findViewById(R.id.RelVT));
        Presenter.get_global().GetAction(new IView<getWHistoryResult>() {
            @Override
            public void SendRequest() {
                getHistiry();
            }

            @Override
            public void OnSucceed(getWHistoryResult historyResult) {
                // A reply that arrives but reports failure gets the same error and retry path as a
                // failed request.
                if(historyResult.isSuccess()){

                    Presenter.get_global().GetAction(new IView<getPaymentsHistory>() {
                        @Override
                        public void SendRequest() {
                            // Retry here asks for the payments history again; the wallet history
                            // already loaded is kept.
                            mProgress.sendReq(parent.findViewById(R.id.RelVT));
                            // Passes this same callback, so the repeated request reports back
                            // here.
                            Presenter.get_global().GetAction(this,"wallet","paymentsHistory","",getPaymentsHistory.class);
                        }
                        @Override
                        public void OnSucceed(getPaymentsHistory paymentsResult) {
                            mProgress.onSucceed();
                            // viewPagerTabPage is used as a RecyclerView and serves both tabs,
                            // stored below as historyList.
                            RecyclerView recyclerView = parent.

                                    findViewById(R.id.viewPagerTabPage);
                            // The payments adapter is attached first. With tab 0 selected, it is
                            // replaced by the history adapter a few steps later.
                            recyclerView.setAdapter(new AdapterItemSettled(paymentsResult.getList()));

                            // Two untitled tabs. The first tab added to an empty TabLayout becomes
                            // selected, so position 0 is selected afterwards.
                            tabs.addTab(tabs.newTab());
                            tabs.addTab(tabs.newTab());

                            AdapterHistory adapterHistory = new AdapterHistory(historyResult.getList());
                            historyList = recyclerView;
                            historyList.setLayoutManager(new LinearLayoutManager(getContext()));

                            historyList.setItemAnimator(new DefaultItemAnimator());
                            adapterHistory.notifyDataSetChanged();

                            // A separate AdapterItemSettled over the same list, kept for the tab
                            // listener to attach when tab 1 is picked.
                            AdapterItemSettled adapterPayments = new AdapterItemSettled(paymentsResult.getList());
                            historyList.setLayoutManager(new LinearLayoutManager(getContext()));
                            historyList.setItemAnimator(new DefaultItemAnimator());
                            adapterPayments.notifyDataSetChanged();

                            tabs.setSelectedTabIndicatorColor(8);


                            // The TabLayout's first child holds the tab views. Each gets left and
                            // right margins of 8 pixels, and requestLayout applies the changed
                            // params.
                            for (int i = 0; i < tabs.getTabCount(); i++) {
                                //noinspection ConstantConditions
                                View tab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(i);
                                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                                p.setMargins(8, 0, 8, 0);
                                tab.requestLayout();
                            }
                            // Since tab 0 is selected after the tabs are added, the list starts on
                            // wallet history. The empty-text view is not toggled here, only in the
                            // listener.
                            if(tabs.getSelectedTabPosition()==0){
                                historyList.setAdapter(adapterHistory);
                                adapterHistory.notifyDataSetChanged();
                            }


                            // Only onTabSelected does work, so reselecting the current tab changes
                            // nothing. Example: if the payments list has 0 entries, choosing tab 1
                            // hides the list and shows txtEmpty; choosing tab 0 with 3 history
                            // entries shows the list again and hides txtEmpty.
                            tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                                @Override
                                public void onTabSelected(TabLayout.Tab tab) {
                                    if(tabs.getSelectedTabPosition()==1) {
                                        if(paymentsResult.getList().size()==0) {
                                            historyList.setVisibility(View.GONE);
                                            parent.findViewById(R.id.txtEmpty).setVisibility(View.VISIBLE);
                                        }else {
                                            historyList.setVisibility(View.VISIBLE);
                                            parent.findViewById(R.id.txtEmpty).setVisibility(View.GONE);
                                        }
                                        historyList.setAdapter(adapterPayments);
                                        adapterPayments.notifyDataSetChanged();
                                    }
                                    if(tabs.getSelectedTabPosition()==0) {
                                        if(historyResult.getList().size()==0) {
                                            historyList.setVisibility(View.GONE);
                                            parent.findViewById(R.id.txtEmpty).setVisibility(View.VISIBLE);
                                        }else {
                                            historyList.setVisibility(View.VISIBLE);
                                            parent.findViewById(R.id.txtEmpty).setVisibility(View.GONE);
                                        }
                                        historyList.setAdapter(adapterHistory);
                                        adapterHistory.notifyDataSetChanged();
                                    }


                                }

                                @Override
                                public void onTabUnselected(TabLayout.Tab tab) {
                                }

                                @Override
                                public void onTabReselected(TabLayout.Tab tab) {
                                }
                            });



                            // The back button gets its listener only after both requests succeed.
                            parent.findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mBackPressed();
                                }
                            });

                        }

                        @Override
                        public void OnError(String ex, int type) {
                            // A retry through this inner callback requests only the payments
                            // history again.
                            mProgress.onError(this);
                        }
                    },"wallet","paymentsHistory","",getPaymentsHistory.class);


                }
                else {
                    // Here this is the outer callback, so a retry restarts from the wallet history
                    // request.
                    mProgress.onError(this);
                }
            }

            @Override
            public void OnError(String ex, int type) {
                mProgress.onError(this);
            }
        },"wallet","history","", getWHistoryResult.class);
    }


    @Override
    public void mBackPressed() {
        // After the base handling, MainActivity swaps this fragment for a new FragWallet.
        super.mBackPressed();
        MainActivity.getGlobal().FinishFragStartFrag(new FragWallet());
    }
}
