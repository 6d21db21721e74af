/** Replacement (stubs/) for the unserved DotsIndicator library: a row of dots, one per ViewPager page, the current one highlighted. */
package com.tbuonomo.viewpagerdotsindicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class DotsIndicator extends LinearLayout {
    private ViewPager mPager;
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshDots();
        }
    };

    /**
     * Custom attributes such as dot colour and size are ignored: dots are always 8 dp ovals, white
     * when selected and translucent white otherwise.
     */
    public DotsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager pager) {
        mPager = pager;
        if (pager.getAdapter() != null) pager.getAdapter().registerDataSetObserver(mObserver);
        pager.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(ViewPager vp, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
                if (oldAdapter != null) oldAdapter.unregisterDataSetObserver(mObserver);
                if (newAdapter != null) newAdapter.registerDataSetObserver(mObserver);
                refreshDots();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
        refreshDots();
    }

    private void refreshDots() {
        removeAllViews();
        int count = mPager.getAdapter() == null ? 0 : mPager.getAdapter().getCount();
        int size = (int) (8 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            dot.setBackground(shape);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(dot, lp);
        }
        selectDot(mPager.getCurrentItem());
    }

    private void selectDot(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            // Unlike the library, the selected dot is only recoloured, not widened, and tapping a
            // dot does not change the page.
            dot.setSelected(i == position);
            ((GradientDrawable) dot.getBackground()).setColor(i == position ? 0xFFFFFFFF : 0x66FFFFFF);
        }
    }
}
