/*
 * Hides or shows its child from the direction of nested vertical scrolling: a positive dy hides it
 * and a negative dy shows it. The animation object is made lazily when the first nested scroll
 * starts, and isHide keeps repeated scroll events from restarting the same animation. Subclasses
 * supply createBehaviorAnim, and show and hide may also be called directly.
 */
package com.branolor.tbfy.widget.behavior;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/**
 * Behavior base: hides its child while the content scrolls up and shows it again when it scrolls
 * down, through the animation the subclass builds in createBehaviorAnim.
 */
public abstract class CommonBehavior extends CoordinatorLayout.Behavior<View> implements IBehavior {

    private IBehaviorAnim mBehaviorAnim;
    private boolean isHide = false;

    public CommonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        if (mBehaviorAnim == null) {
            // Created once, on the first nested scroll; until then show() and hide() do nothing.
            mBehaviorAnim = createBehaviorAnim(coordinatorLayout, child);
        }
        // Only vertical scrolls are accepted; returning false means no pre-scroll events follow
        // for that gesture.
        return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Nothing is written to consumed, so the content scrolls as usual; a dy of zero changes
        // nothing.
        if (dy > 0) {
            hide();
        } else if (dy < 0) {
            show();
        }
    }

    @Override
    public void show() {
        // isHide flips only when an animation is actually started.
        if (isHide && mBehaviorAnim != null) {
            isHide = false;
            mBehaviorAnim.show();
        }
    }

    @Override
    public void hide() {
        if (!isHide && mBehaviorAnim != null) {
            isHide = true;
            mBehaviorAnim.hide();
        }
    }
}
