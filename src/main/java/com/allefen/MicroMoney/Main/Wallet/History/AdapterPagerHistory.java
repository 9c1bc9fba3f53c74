/*
 * Supplies a two-page pager. Position 0 shows the wallet history result in a _RelHistory, and
 * every other position shows the payments result in a _RelPeymentsHistory. Each page object is the
 * view itself: instantiateItem adds it to the container, isViewFromObject matches it by identity,
 * and destroyItem removes it. Both results are given at construction and reused whenever a page is
 * rebuilt.
 */
package com.allefen.MicroMoney.Main.Wallet.History;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.allefen.MicroMoney.core.Response.Wallet.getPaymentsHistory;
import com.allefen.MicroMoney.core.Response.Wallet.getWHistoryResult;

public class AdapterPagerHistory extends PagerAdapter {
    Context context;
    private String[] childNames;
    /**
     * Hold the most recently created page of each kind and are overwritten each time the pager
     * instantiates that position again.
     */
    _RelHistory relHistory;
    _RelPeymentsHistory relPeymentsHistory;

         com.allefen.MicroMoney.core.Response.Wallet.getWHistoryResult getWHistoryResult;
        com.allefen.MicroMoney.core.Response.Wallet.getPaymentsHistory getPaymentsHistory;
    public AdapterPagerHistory(Context context, getPaymentsHistory getPaymentsHistory,getWHistoryResult getWHistoryResult) {
        this.context=context;
        this. getPaymentsHistory=getPaymentsHistory;
        this. getWHistoryResult=getWHistoryResult;
        // Two fixed titles indexed by position, matching getCount's value of 2. getPageTitle with
        // any other position throws ArrayIndexOutOfBoundsException.
        this.childNames = new String[]{
                "جون اضافه",
                "بلیط ورود",
        };
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        switch (position){
            case 0 :
                container.addView(relHistory=new _RelHistory(context,getWHistoryResult));
                // The _RelHistory constructor already ran OnStart with this result. This call
                // binds it again with a new adapter.
                relHistory.OnStart(getWHistoryResult);
                return relHistory;
            // Covers position 1 and any other index the pager asks for.
            default:
                container.addView(relPeymentsHistory=new _RelPeymentsHistory(context, getPaymentsHistory));
                relPeymentsHistory.OnStart(getPaymentsHistory);
                return relPeymentsHistory;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The page object and its view are the same instance, so a reference comparison is enough.
        return view== object;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        return childNames[position];
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
}
