/*
 * Supplies ViewPager pages for a list of special items, one new FragSelectSpecial_Speedy_Item per
 * page, all built with the same speedy flag. The page view itself is returned as the page key,
 * which is why isViewFromObject compares by identity and destroyItem removes that view.
 */
package com.allefen.MicroMoney.Main.Select;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.allefen.MicroMoney.core.Response.Select.Special_item;

import java.util.List;

public class PagerAdapterSpecial extends PagerAdapter {

    Context context;

    List<Special_item> result;
    FragSelect fragSelect;

    boolean isSpeeedy;

    /**
     * The Boolean isSpeedy is unboxed here, so a null argument throws NullPointerException.
     */
    public PagerAdapterSpecial(Context context, List<Special_item> result, FragSelect select, Boolean isSpeedy) {
        this.context = context;
        this.result = result;
        this.fragSelect = select;
        this.isSpeeedy = isSpeedy;
    }

    @Override
    public int getCount() {
        return result.size();
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The view is added to the container before being bound with its item, the FragSelect and
        // the page position.
        FragSelectSpecial_Speedy_Item view = new FragSelectSpecial_Speedy_Item(context, isSpeeedy);
        container.addView(view);
        view.OnStart(result.get(position), fragSelect, position);
        return view;
    }

}
