/** Replacement (stubs/) for the unserved XPopup library: popup whose impl layout slides up from the bottom of the dimmed screen. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

import com.lxj.xpopup.util.XPopupUtils;

/**
 * Slides in and out by animation only and cannot be dragged; the library's bottom popup sits in a
 * drag layout and dismisses when pulled down.
 */
public abstract class BottomPopupView extends BasePopupView {
    private ContentFrame mFrame;

    public BottomPopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    @Override
    void addContent() {
        mFrame = new ContentFrame(this, getImplLayoutId());
        addDimmedFrame(mFrame, Gravity.BOTTOM, LayoutParams.MATCH_PARENT);
    }

    @Override
    public void doShowAnimation() {
        super.doShowAnimation();
        mFrame.setTranslationY(mFrame.getHeight() > 0 ? mFrame.getHeight() : XPopupUtils.getWindowHeight(getContext()));
        mFrame.animate().translationY(0f).setDuration(getAnimationDuration()).start();
    }

    @Override
    public void doDismissAnimation() {
        super.doDismissAnimation();
        mFrame.animate().translationY(mFrame.getHeight()).setDuration(getAnimationDuration()).start();
    }
}
