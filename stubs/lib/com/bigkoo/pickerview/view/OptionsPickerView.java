/** Replacement (stubs/) for the unserved Android-PickerView library: dialog with a NumberPicker over the options; confirm passes the chosen index on. */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {
    private final Context mContext;
    private final OnOptionsSelectListener mListener;
    private final int mTextColor;
    private final int mTextSize;
    private List<T> mItems = new ArrayList<>();
    private NumberPicker mPicker;
    private AlertDialog mDialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int textColor, int textSize) {
        mContext = context;
        mListener = listener;
        mTextColor = textColor;
        mTextSize = textSize;
    }

    /** Options are shown by their toString(). */
    public void setPicker(List<T> items) {
        mItems = items == null ? new ArrayList<T>() : items;
        if (mPicker != null) fillPicker();
    }

    private void fillPicker() {
        String[] names = new String[mItems.size()];
        for (int i = 0; i < names.length; i++) names[i] = String.valueOf(mItems.get(i));
        mPicker.setDisplayedValues(null);
        mPicker.setMinValue(0);
        mPicker.setMaxValue(Math.max(0, names.length - 1));
        mPicker.setDisplayedValues(names.length > 0 ? names : null);
    }

    public void show() {
        if (mDialog == null) {
            mPicker = new NumberPicker(mContext);
            mPicker.setWrapSelectorWheel(false);
            mPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Text color and size take effect only on API 29 and later; the library draws its own
            // wheel and applies them at any level.
            if (Build.VERSION.SDK_INT >= 29) {
                if (mTextColor != 0) mPicker.setTextColor(mTextColor);
                if (mTextSize > 0) {
                    mPicker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, mTextSize,
                            mContext.getResources().getDisplayMetrics()));
                }
            }
            fillPicker();
            mDialog = new AlertDialog.Builder(mContext)
                    .setView(mPicker)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mListener != null && !mItems.isEmpty()) {
                                // The second and third options are always 0, since only one level
                                // is kept; the library supports up to three linked levels.
                                mListener.onOptionsSelect(mPicker.getValue(), 0, 0, mPicker);
                            }
                        }
                    })
                    .create();
        }
        mDialog.show();
    }
}
