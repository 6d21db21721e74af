/*
 * Lets a caller subclass anonymously and react to a single page event, for example onPageSelected,
 * while scroll offsets and state changes are ignored.
 */
package com.branolor.tbfy.interf;

import com.branolor.tbfy.util.viewpager.OnPageScrollListener;

/**
 * OnPageScrollListener with empty methods; override only what is needed.
 */
public class SimpleOnPageScrollListener implements OnPageScrollListener {
    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScroll(int position, int positionOffsetPixels, float positionOffset) {
    }
}
