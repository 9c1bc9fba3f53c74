/*
 * A pager of special plans that merges two lists of Special_item into one ViewPager backed by
 * PagerAdapterSpecial. When the merged list is empty the whole view is hidden. With more pages
 * than one, it jumps to the last page shortly after setup. onMeasure sizes the view to its tallest
 * child, because a ViewPager does not wrap its content height.
 */
package com.allefen.MicroMoney.Main.Select;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.allefen.MicroMoney.R;
import com.allefen.MicroMoney.core.Response.Select.Special_item;

import java.util.List;

public class FragSelectSpecial extends RelativeLayout {

    public FragSelectSpecial(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.frag_select_special, this, true);

    }

    public void OnStart(List<Special_item> item, FragSelect PARENT, List<Special_item> specialItems2) {

        // The second list is appended into the caller's first list, which is mutated, and that
        // list then backs the pager.
        item.addAll(specialItems2);

        if (item.size() > 0) {
            ViewPager viewPager = findViewById(R.id.viewPagerTabPage);
            PagerAdapterSpecial pagerAdapter = new PagerAdapterSpecial(getContext(), item, PARENT, false);
            viewPager.setAdapter(pagerAdapter);
            viewPager.getAdapter().notifyDataSetChanged();

            // With a single page the indicator is hidden. Otherwise, after 300 ms, the pager moves
            // to the last index, for example index 2 for three pages.
            if (item.size() == 1)
                findViewById(R.id.pageIndicatorView).setVisibility(GONE);
            else
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewPager.setCurrentItem(item.size() - 1);
                    }
                }, 300);
        } else setVisibility(View.GONE);


    }


    // Sizes this layout to the height of its tallest child.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child is measured with an UNSPECIFIED height so that it reports its natural
            // height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > height) height = h;
        }

        // If every child measures zero high, the incoming height spec is left unchanged. For
        // example, children of 120 and 200 give an exact height of 200.
        if (height != 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


}
