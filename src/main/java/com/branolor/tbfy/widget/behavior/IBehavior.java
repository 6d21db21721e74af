/*
 * Contract for a behavior that shows or hides its child and builds the animation object it uses.
 */
package com.branolor.tbfy.widget.behavior;

import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;

public interface IBehavior {
    void show();

    void hide();

    @NonNull
    IBehaviorAnim createBehaviorAnim(CoordinatorLayout parent, View child);
}
