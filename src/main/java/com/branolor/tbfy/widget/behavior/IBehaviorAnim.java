/*
 * Contract for an animation that shows or hides a view, with settable duration and interpolator.
 */
package com.branolor.tbfy.widget.behavior;

import android.view.animation.Interpolator;

public interface IBehaviorAnim {
    void show();

    void hide();

    int getDuration();

    void setDuration(int duration);

    void setInterpolator(Interpolator interpolator);

    Interpolator getInterpolator();
}
