package com.branolor.tbfy.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewConfiguration;

import com.lxj.xpopup.interfaces.OnDragChangeListener;

/**
 * Drag-to-dismiss container of the blurred detail popup: a vertical drag moves the content; let go
 * past a quarter of the height it calls onRelease, otherwise the content springs back. Touches
 * are ignored while isReleaseing (show/dismiss running).
 */
public class BlurPopupViewContanier extends ConstraintLayout {

    public boolean isReleaseing = false;
    /** Background colour the popup fades to when shown. */
    public int blackColor = Color.BLACK;

    private OnDragChangeListener mOnDragChangeListener;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean isDragging = false;

    public BlurPopupViewContanier(Context context) {
        this(context, null);
    }

    public BlurPopupViewContanier(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The popup animates the background as a ColorDrawable.
        if (getBackground() == null) setBackgroundColor(Color.TRANSPARENT);
    }

    public void setOnDragChangeListener(OnDragChangeListener listener) {
        mOnDragChangeListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isReleaseing || mOnDragChangeListener == null) return super.onInterceptTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                float dy = ev.getY() - mDownY;
                // A child that can still scroll that way (e.g. the text) keeps the gesture.
                if (Math.abs(dy) > mTouchSlop && Math.abs(dy) > Math.abs(dx)
                        && !canChildScroll(this, mDownX, mDownY, dy > 0 ? -1 : 1)) {
                    isDragging = true;
                }
                break;
        }
        return isDragging || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isReleaseing || mOnDragChangeListener == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (ev.getY() - mDownY);
                scrollTo(0, -dy);
                float fraction = Math.min(1f, Math.abs(dy) / (float) Math.max(getHeight(), 1));
                mOnDragChangeListener.onDragChange(dy, 1 - fraction * 0.2f, fraction);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isDragging = false;
                if (Math.abs(getScrollY()) > getHeight() / 4) {
                    mOnDragChangeListener.onRelease();
                } else {
                    springBack();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private static boolean canChildScroll(ViewGroup group, float x, float y, int direction) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            float cx = x + group.getScrollX() - child.getLeft();
            float cy = y + group.getScrollY() - child.getTop();
            if (child.getVisibility() != VISIBLE || cx < 0 || cy < 0 || cx >= child.getWidth() || cy >= child.getHeight()) {
                continue;
            }
            if (child.canScrollVertically(direction)) return true;
            if (child instanceof ViewGroup && canChildScroll((ViewGroup) child, cx, cy, direction)) return true;
        }
        return false;
    }

    private void springBack() {
        ValueAnimator animator = ValueAnimator.ofInt(getScrollY(), 0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (int) animation.getAnimatedValue());
            }
        });
        animator.setDuration(200).start();
    }
}
