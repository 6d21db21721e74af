package com.branolor.tbfy.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;

import com.lxj.xpopup.interfaces.OnDragChangeListener;

/**
 * Container of the blurred detail page. Its drag-to-dismiss listener comes only from
 * BlurViewerPopupView, which nothing shows, so dragging is not built.
 */
public class BlurPopupViewContanier extends ConstraintLayout {

    public boolean isReleaseing = false;
    /** Background colour the popup fades to when shown. */
    public int blackColor = Color.BLACK;

    public BlurPopupViewContanier(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDragChangeListener(OnDragChangeListener listener) {
    }
}
