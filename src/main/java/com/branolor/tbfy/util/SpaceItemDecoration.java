package com.branolor.tbfy.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Gives every item the same spacing, taken from the sides of a Rect (left, top, right, bottom).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final Rect mSpace;

    /**
     * @param spanCount the callers' column count; items in a flow layout have no fixed column,
     *                  so it does not change the spacing.
     */
    public SpaceItemDecoration(Rect space, int spanCount) {
        mSpace = new Rect(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mSpace);
    }
}
