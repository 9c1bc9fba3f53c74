/*
 * Supplies the three pages of the store's ViewPager: position 0 builds a _RelTicket, 1 a _RelShop
 * and any other position a _RelGoldenTicket. Each is built with the shop result and FragStore and
 * then started with OnStart. The page view itself is the key object, which is why isViewFromObject
 * compares by identity and destroyItem only removes it from the container.
 */
package com.allefen.MicroMoney.Main.Store;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.allefen.MicroMoney.core.Response.Shop.getShopResult;

public class AdapterPagerStore extends PagerAdapter {

    Context context;
    getShopResult result;
    FragStore fragStore;

    private String[] childNames;

    public AdapterPagerStore(Context context, getShopResult result, FragStore fragStore) {
        this.context = context;
        this.result = result;
        this.fragStore = fragStore;
        // Tab titles by page position. getPageTitle indexes this array directly, so its length
        // must stay equal to getCount.
        this.childNames = new String[]{"بلیط ورود", "جون اضافه", "بلیط طلایی"};
    }


    /**
     * Hold the most recently built page of each kind; when the pager rebuilds a page, the newer
     * view replaces the older reference.
     */
    _RelGoldenTicket relGoldenTicket;
    _RelShop relShop;
    _RelTicket relTicket;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        switch (position) {
            case 0:
                container.addView(relTicket = new _RelTicket(context, result, fragStore));
                relTicket.OnStart(result, fragStore);
                return relTicket;
            case 1:
                container.addView(relShop = new _RelShop(context, result, fragStore));
                relShop.OnStart(result, fragStore);
                return relShop;
            default:
                container.addView(relGoldenTicket = new _RelGoldenTicket(context, result, fragStore));
                relGoldenTicket.OnStart(result, fragStore);
                return relGoldenTicket;
        }

    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return childNames[position];
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Fixed at three to match the three cases in instantiateItem and the three titles.
        return 3;
    }
}
