/*
 * Makes a quick adapter act as a loop. With two or more items it reports SCROLL_MAX extra
 * positions, and binding and view-type lookups map each adapter position back onto a real item
 * through getBannerPosition.
 */
package com.branolor.tbfy.util;

import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class BaseLoopAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {


    static final int SCROLL_LEFT = 3;
    static final int SCROLL_RIGHT = 7;

    static final int SCROLL_MAX = SCROLL_RIGHT + SCROLL_LEFT;


    public BaseLoopAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }


    /**
     * Maps an adapter position onto a real item position, shifted so that
     * SCROLL_LEFT extra items sit before the first real one.
     */
    public final int getBannerPosition(int position) {
        // Lists with fewer than two items are not looped, which matches getItemCount adding no
        // extra positions for them.
        int bannerSize = super.getItemCount();
        if (bannerSize < 2) {
            return position;
        }
        // Example with 5 items: leftSize is 3 and moveRight is 2, so positions 0, 1 and 2 map to
        // 2, 3 and 4, position 3 maps to 0, and position 14 maps to (14-3)%5=1. With 3 items
        // leftSize is 0 and positions simply wrap.
        int leftSize = SCROLL_LEFT % bannerSize;

        if (leftSize == 0) {
            return position % bannerSize;
        } else {
            int moveRight = bannerSize - leftSize;
            if (position < leftSize) {
                return moveRight + position;
            } else {
                return (position - leftSize) % bannerSize;
            }
        }
    }


    @Override
    public int getItemCount() {
        int itemCount = super.getItemCount();
        return itemCount >= 2 ? itemCount + SCROLL_MAX : itemCount;
    }

    @Override
    public void onBindViewHolder(K helper, int position) {
        super.onBindViewHolder(helper, getBannerPosition(position));
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(getBannerPosition(position));
    }
}
