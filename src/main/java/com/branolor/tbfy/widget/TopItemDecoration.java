/*
 * Reserves a 57dp gap above the item at layout position 0 of a RecyclerView and paints that gap
 * with a transparent colour. getItemOffsets creates the gap, and onDraw finds the matching child
 * among the attached views and fills the same band.
 */
package com.branolor.tbfy.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Description　:在第一个条目上方留出空白区域的ItemDecoration
 */
public class TopItemDecoration extends RecyclerView.ItemDecoration {

    private int mTitleHeight;
    private Paint mPaint;

    public TopItemDecoration(Context context) {
        this.mPaint = new Paint();
        // Converted once using the display density, so 57dp is 114px at density 2.
        this.mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 57, context.getResources().getDisplayMetrics());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // Only the first layout position gets a top offset. Every other item keeps the zero rect
        // that super set.
        if (itemPosition == 0) {
            // 和对应的RecyclerView的Item View的排列方式相匹配
            outRect.set(0, mTitleHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);
        int paddingLeft = parent.getPaddingLeft();
        int paddingRight = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // Only current child views are walked, so nothing is drawn once item 0 is no longer among
        // them.
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int itemPosition = params.getViewLayoutPosition();
            if (itemPosition == 0) {
                drawEmpty(canvas, paddingLeft, paddingRight, view, params, itemPosition);
            }
        }
    }

    /**
     * 在第一个条目上方绘制透明的空白区域
     */
    private void drawEmpty(Canvas canvas, int paddingLeft, int paddingRight, View child,
                           RecyclerView.LayoutParams params, int itemPosition) {
        mPaint.setColor(Color.TRANSPARENT);
        // The band runs from the child's top minus its top margin up by mTitleHeight, which
        // matches the offset from getItemOffsets. It spans the width inside the parent's
        // horizontal padding.
        canvas.drawRect(paddingLeft, child.getTop() - params.topMargin - mTitleHeight, paddingRight, child.getTop() - params.topMargin, mPaint);
    }

}
