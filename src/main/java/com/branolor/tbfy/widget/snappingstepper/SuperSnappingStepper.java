/*
 * A horizontal "- value +" counter built in code from three text cells inside a thin rounded
 * border. Taps on the outer cells go through onClick into setValue, which is the single place that
 * clamps mValue to [mMinValue, mMaxValue] and updates the middle cell. The listener is told only
 * when a tap actually moves the value.
 */
package com.branolor.tbfy.widget.snappingstepper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Count stepper "- value +" for the ticket number: the value stays within [1, max], and a tap on
 * - or + that changes it tells the listener. setValue/setMaxValue do not notify.
 */
public class SuperSnappingStepper extends LinearLayout implements View.OnClickListener {

    private int mMinValue = 1;
    private int mMaxValue = Integer.MAX_VALUE;
    private int mValue = 1;
    private final TextView mMinusView;
    private final TextView mValueView;
    private final TextView mPlusView;
    private SnappingStepperValueChangeListener mListener;

    public SuperSnappingStepper(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable border = new GradientDrawable();
        // The 1dp border width is truncated to whole pixels, so a density of 2.75 gives a 2px
        // stroke.
        border.setStroke((int) density, Color.rgb(204, 204, 204));
        border.setCornerRadius(3 * density);
        setBackground(border);
        mMinusView = addCell(context, "-", density);
        // The value cell takes its first text from mValue, so it starts at 1.
        mValueView = addCell(context, String.valueOf(mValue), density);
        mPlusView = addCell(context, "+", density);
        mMinusView.setOnClickListener(this);
        mPlusView.setOnClickListener(this);
    }

    private TextView addCell(Context context, String text, float density) {
        TextView cell = new TextView(context);
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.rgb(51, 51, 51));
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Each cell is at least 32dp wide, so the one-character "-" and "+" cells stay easy to
        // tap.
        cell.setMinWidth((int) (32 * density));
        addView(cell, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return cell;
    }

    public void setOnValueChangeListener(SnappingStepperValueChangeListener listener) {
        mListener = listener;
    }

    /**
     * The shown value is not changed here; the new max applies from the next setValue or tap.
     */
    public void setMaxValue(int maxValue) {
        mMaxValue = maxValue;
    }

    public int getValue() {
        return mValue;
    }

    public void setValue(int value) {
        // The clamp takes the min with the max first, then the max with the min. For example, with
        // max 0 and a value of 5: min(5, 0) is 0, then max(1, 0) is 1, so the lower bound wins.
        mValue = Math.max(mMinValue, Math.min(value, mMaxValue));
        mValueView.setText(String.valueOf(mValue));
    }

    @Override
    public void onClick(View v) {
        int old = mValue;
        // Any view other than the plus cell counts as minus. At value 1, a minus tap asks for 0,
        // which is clamped back to 1.
        setValue(v == mPlusView ? mValue + 1 : mValue - 1);
        // Comparing with the old value keeps taps at either limit silent.
        if (mValue != old && mListener != null) {
            mListener.onValueChange(this, mValue);
        }
    }
}
