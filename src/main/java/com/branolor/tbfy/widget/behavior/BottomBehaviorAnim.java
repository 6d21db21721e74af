/*
 * Moves the given view with translationY through its ViewPropertyAnimator: to zero to show it, and
 * down by its height plus bottom margin to hide it. Duration and interpolator can be changed at
 * any time and apply to the next animation.
 */
package com.branolor.tbfy.widget.behavior;

import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

/**
 * Slides a bottom bar down out of sight (hide) and back up (show).
 */
public class BottomBehaviorAnim implements IBehaviorAnim {

    protected final View mView;
    private int mDuration = 300;
    private Interpolator mInterpolator = new FastOutSlowInInterpolator();

    public BottomBehaviorAnim(View child) {
        mView = child;
    }

    @Override
    public void show() {
        // Cancelling first stops a running hide, so the new animation starts from the current
        // position instead of competing with it.
        mView.animate().cancel();
        mView.animate().translationY(0).setDuration(mDuration).setInterpolator(mInterpolator).start();
    }

    @Override
    public void hide() {
        mView.animate().cancel();
        mView.animate().translationY(hiddenTranslationY()).setDuration(mDuration)
                .setInterpolator(mInterpolator).start();
    }

    /** Down by the bar's height and bottom margin. */
    protected float hiddenTranslationY() {
        // Read when hide starts, so it uses the view's current height; e.g. 56px tall with a 16px
        // bottom margin gives 72px, and layout params without margins add 0.
        ViewGroup.LayoutParams lp = mView.getLayoutParams();
        return mView.getHeight() + (lp instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) lp).bottomMargin : 0);
    }

    @Override
    public int getDuration() {
        return mDuration;
    }

    @Override
    public void setDuration(int duration) {
        mDuration = duration;
    }

    @Override
    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    @Override
    public Interpolator getInterpolator() {
        return mInterpolator;
    }
}
