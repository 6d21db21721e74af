package com.branolor.tbfy.widget.behavior;

import android.view.View;
import android.view.ViewGroup;

/**
 * Slides a title bar up out of sight (hide) and back down (show).
 */
public class TitleBehaviorAnim extends BottomBehaviorAnim {

    public TitleBehaviorAnim(View child) {
        super(child);
    }

    /** Up by the bar's height and top margin. */
    @Override
    protected float hiddenTranslationY() {
        ViewGroup.LayoutParams lp = mView.getLayoutParams();
        return -(mView.getHeight() + (lp instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) lp).topMargin : 0));
    }
}
