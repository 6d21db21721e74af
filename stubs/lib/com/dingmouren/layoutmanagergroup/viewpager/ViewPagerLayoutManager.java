/**
 * Replacement (stubs/) for the unserved LayoutManagerGroup library: a LinearLayoutManager that snaps one full page at a
 * time and reports page changes, and onInitComplete when the first layout or a jump (scrollToPosition) leaves a single
 * newly attached page.
 */
package com.dingmouren.layoutmanagergroup.viewpager;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mListener;
    private boolean mJumping = true;
    private int mCurrent = -1;
    private int mDrift;
    private boolean mInitPending;
    private final RecyclerView.OnChildAttachStateChangeListener mAttachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // The library calls onInitComplete at once whenever a single child is attached, during
            // ordinary scrolls too; here only the first layout or a jump arms it.
            if (!mJumping || getChildCount() != 1) return;
            mCurrent = getPosition(view);
            mInitPending = mListener != null;
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
            if (mListener != null) mListener.onPageRelease(mDrift >= 0, getPosition(view));
        }
    };

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(mAttachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        view.removeOnChildAttachStateChangeListener(mAttachListener);
        super.onDetachedFromWindow(view, recycler);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (getChildCount() > 0) mJumping = false;
        // Reported once the layout is done, so the page's views can be looked up through the RecyclerView,
        // and before any later message (a fetch's answer) can move the rows.
        if (mInitPending && mListener != null) {
            mInitPending = false;
            mListener.onInitComplete();
        }
    }

    @Override
    public void scrollToPosition(int position) {
        mDrift = position - mCurrent;
        mCurrent = position;
        mJumping = true;
        super.scrollToPosition(position);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE) return;
        View snap = mSnapHelper.findSnapView(this);
        if (snap == null) return;
        int position = getPosition(snap);
        // A page is reported only when it differs from the last one; the library reports every
        // settle with one page attached, even on the same page.
        if (position != mCurrent) {
            mCurrent = position;
            if (mListener != null) mListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }
}
