package com.branolor.tbfy.widget.behavior;

import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

/**
 * Slides a title bar up out of sight (hide) and back down (show).
 */
public class TitleBehaviorAnim implements IBehaviorAnim {

    private final View mView;
    private int mDuration = 300;
    private Interpolator mInterpolator = new FastOutSlowInInterpolator();

    public TitleBehaviorAnim(View child) {
        mView = child;
    }

    @Override
    public void show() {
        mView.animate().cancel();
        mView.animate().translationY(0).setDuration(mDuration).setInterpolator(mInterpolator).start();
    }

    @Override
    public void hide() {
        int margin = 0;
        if (mView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            margin = ((ViewGroup.MarginLayoutParams) mView.getLayoutParams()).topMargin;
        }
        mView.animate().cancel();
        mView.animate().translationY(-(mView.getHeight() + margin)).setDuration(mDuration)
                .setInterpolator(mInterpolator).start();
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
