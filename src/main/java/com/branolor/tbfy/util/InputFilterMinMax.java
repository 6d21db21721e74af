/*
 * Input filter for an EditText that lets an edit through only if the resulting text is a number
 * within min and max with at most POINTER_MAX_LENGTH decimal places, or lies between 0 and the
 * lower bound; rejected edits are dropped and the field shakes.
 */
package com.branolor.tbfy.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;

//自定义最大最小范围过滤器

public class InputFilterMinMax implements InputFilter {
    public int POINTER_MAX_LENGTH = 2;

    private EditText editText;
    private double min, max;
    private ViewShakeHelper editTextShakeHelper;



    public InputFilterMinMax(double min, double max, EditText editText) {
        this.min = min;
        this.max = max;
        this.editText = editText;
    }



    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            String oldVal = dest.toString();

            String newVal = oldVal;
            // Builds the text as it would look after the edit: appended when inserting at the end,
            // otherwise with dstart..dend replaced by the source.
            if (oldVal.length() != dstart) {
                newVal = new StringBuilder(oldVal).replace(dstart, dend, source.toString()).toString();
            } else {
                newVal = oldVal + source.toString();
            }

            // A value still below the lower bound is kept too, as more digits can bring it in range.
            if (isInRange(min, max, newVal) || isInRange(0, Math.min(min, max), newVal)) {
                // Null keeps the edit. With min 10 and max 100, typing 5 gives "5", which fails
                // 10..100 but passes 0..10 and is kept; "500" fails both and shakes.
                return null;
            } else {
                shakeView(editText);
            }


        } catch (NumberFormatException nfe) { }

        // Reached on rejection, and also when the text doesn't parse, such as a lone ".", in which
        // case the edit is dropped without a shake.
        return "";
    }



    private boolean isInRange(double min, double max, String f) {
        //  判断小数点之后几位
        if (f.contains(".")&&(f.length() - f.indexOf(".") - 1 > POINTER_MAX_LENGTH)) {
            return false;
        }


        double b = -1;
        double val = Double.parseDouble(f);


        // Bounds are inclusive and may be given in either order.
        if (max > min)
            b = val >= min && val <= max ? 1 : -1;
        else
            b = val >= max && val <= min ? 1 : -1;
        return b > 0 ? true : false;
    }



    /**
     * 抖动输入框
     */
    private void shakeView(View view) {
        if (view == null) {
            return;
        }
        if (editTextShakeHelper == null) {
            editTextShakeHelper = new ViewShakeHelper(editText.getContext());

        }
        editTextShakeHelper.shake(view);

    }
}
