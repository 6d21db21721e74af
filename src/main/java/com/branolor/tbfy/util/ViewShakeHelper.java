/*
 * Shakes views with a TranslateAnimation driven by a CycleInterpolator, so each target swings
 * around its start and ends back in place. Each call builds one new animation and starts that same
 * instance on every target.
 */
package com.branolor.tbfy.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

public class ViewShakeHelper {

    private Animation shakeAnimation;

    private CycleInterpolator cycleInterpolator = new CycleInterpolator(8);
    /**
     * The context is not used.
     */
    public ViewShakeHelper(Context context) {
    }

    public void shake( float fromXDelta,  float toXDelta,  float fromYDelta,
            float toYDelta,TextView... targets) {
        // Moves by the given deltas, eight cycles within 300 ms.
        shakeAnimation = new TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta);

        shakeAnimation.setDuration(300);
        shakeAnimation.setInterpolator(cycleInterpolator);
        for (View target : targets) {
            target.startAnimation(shakeAnimation);
        }
    }
    /**
     * Shakes vertically: the eight sine cycles swing the view between +20 and -20 pixels and bring
     * it back to zero.
     */
    public void shake(View... targets) {
        shakeAnimation = new TranslateAnimation(0,0,0, 20);
        shakeAnimation.setDuration(300);
        // This replaces the shared interpolator, which the other overload then uses; both hold
        // eight cycles.
        cycleInterpolator = new CycleInterpolator(8);
        shakeAnimation.setInterpolator(cycleInterpolator);
        for (View target : targets) {
            target.startAnimation(shakeAnimation);
        }
    }
}
