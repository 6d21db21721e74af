package com.branolor.tbfy.util.viewpager;

/**
 * Page scroll callbacks as ViewPagerUtil reports them: onPageScroll gives the page being moved
 * towards and how far the move has come (1 = arrived), with that distance also in pixels.
 */
public interface OnPageScrollListener {
    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPageScroll(int position, int pixel, float positionOffset);
}
