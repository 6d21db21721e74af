package com.branolor.tbfy.util.viewpager;

import android.support.v4.view.ViewPager;

/**
 * Binds an OnPageScrollListener to a ViewPager. ViewPager reports (left page, offset, pixels); this
 * turns it into (target page, pixels, progress): while moving away from the resting page
 * towards page t the progress runs 0 to 1, and a page at rest is reported as (page, width, 1).
 */
public class ViewPagerUtil {

    private ViewPagerUtil() {
    }

    public static void bind(final ViewPager viewPager, final OnPageScrollListener listener) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The page the pager last rested on; decides the direction of a scroll.
            private int mRestPage = viewPager.getCurrentItem();

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                int target;
                float progress;
                if (positionOffset == 0f) {
                    mRestPage = position;
                    target = position;
                    progress = 1f;
                } else if (position < mRestPage) {
                    target = position;
                    progress = 1f - positionOffset;
                } else {
                    target = position + 1;
                    progress = positionOffset;
                }
                int width = viewPager.getWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight();
                listener.onPageScroll(target, Math.round(width * progress), progress);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }
}
