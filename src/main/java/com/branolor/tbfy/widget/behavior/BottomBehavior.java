/*
 * CoordinatorLayout behavior whose only override gives its child a BottomBehaviorAnim; all else
 * comes from CommonBehavior. CoordinatorLayout calls this two-argument constructor for behaviors
 * declared in layout XML.
 */
package com.branolor.tbfy.widget.behavior;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

public class BottomBehavior extends CommonBehavior implements IBehavior {

    public BottomBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @NonNull
    @Override
    public IBehaviorAnim createBehaviorAnim(CoordinatorLayout parent, View child) {
        return new BottomBehaviorAnim(child);
    }
}
