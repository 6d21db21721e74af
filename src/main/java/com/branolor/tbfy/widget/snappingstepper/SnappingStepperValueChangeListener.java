/*
 * Notified with a view and its new integer value when a stepper's value changes.
 */
package com.branolor.tbfy.widget.snappingstepper;

import android.view.View;

public interface SnappingStepperValueChangeListener {
    public void onValueChange(View view, int value);
}
