/** Replacement (stubs/) for the unserved XPopup library: popup whose impl layout sits in the middle of the dimmed screen. */
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;

public abstract class CenterPopupView extends BasePopupView {
    private ContentFrame mFrame;

    public CenterPopupView(Context context) {
        super(context);
    }

    protected abstract int getImplLayoutId();

    @Override
    void addContent() {
        mFrame = new ContentFrame(this, getImplLayoutId());
        addDimmedFrame(mFrame, Gravity.CENTER, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void doShowAnimation() {
        super.doShowAnimation();
        mFrame.setScaleX(0.85f);
        mFrame.setScaleY(0.85f);
        mFrame.animate().scaleX(1f).scaleY(1f).setDuration(getAnimationDuration()).start();
    }

    @Override
    public void doDismissAnimation() {
        super.doDismissAnimation();
        mFrame.animate().scaleX(0.85f).scaleY(0.85f).setDuration(getAnimationDuration()).start();
    }
}
