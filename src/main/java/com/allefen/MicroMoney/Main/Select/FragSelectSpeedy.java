/*
 * Holds the horizontal pager of special items. OnStart gives the pager a PagerAdapterSpecial over
 * the list and hides the whole view when the list is empty. With one item it hides the page
 * indicator; with more, it jumps to the last page after 300 ms. onMeasure makes the view as tall
 * as its tallest child, so the pager's pages set its height.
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

public class FragSelectSpeedy extends RelativeLayout {

    public FragSelectSpeedy(Context context) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.frag_select_special, this, true);
    }

    public void OnStart(final List<Special_item> items, final FragSelect PARENT) {
        if (items.size() > 0) {
            final ViewPager viewPager = findViewById(R.id.viewPagerTabPage);
            // The final true is handed to the adapter, as the speedy flag is handed to each item
            // card.
            viewPager.setAdapter(new PagerAdapterSpecial(getContext(), items, PARENT,true));
            viewPager.getAdapter().notifyDataSetChanged();
            if (items.size() == 1) {
                findViewById(R.id.pageIndicatorView).setVisibility(GONE);
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With three items this selects index 2, the last page.
                        viewPager.setCurrentItem(items.size() - 1);
                    }
                }, 300);

            }
        } else {
            setVisibility(GONE);
        }

    }


    // Sizes the view to its tallest child
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            // An UNSPECIFIED height lets each child report its natural height instead of being
            // limited by the parent's spec.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int measuredHeight = view.getMeasuredHeight();
            if (measuredHeight > mHeight) {mHeight = measuredHeight;}
        }
        // If every child measures zero, the parent's original height spec is used unchanged.
        int mHeightMeasureSpec = (mHeight != 0) ? MeasureSpec.makeMeasureSpec(mHeight, MeasureSpec.EXACTLY) : heightMeasureSpec;
        super.onMeasure(widthMeasureSpec, mHeightMeasureSpec);
    }
}
