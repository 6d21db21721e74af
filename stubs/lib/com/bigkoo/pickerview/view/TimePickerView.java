/** Replacement (stubs/) for the unserved Android-PickerView library: dialog with a DatePicker (the app picks dates only); confirm passes the Date on. */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private DatePicker mDatePicker;
    private AlertDialog mDialog;

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void show() {
        if (mDialog == null) {
            mDatePicker = new DatePicker(mContext);
            mDialog = new AlertDialog.Builder(mContext)
                    .setView(mDatePicker)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The time fields stay zero, so the Date falls at local midnight; the
                            // library can also show hour, minute and second wheels.
                            Calendar c = Calendar.getInstance();
                            c.clear();
                            c.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                            if (mListener != null) mListener.onTimeSelect(c.getTime(), mDatePicker);
                        }
                    })
                    .create();
        }
        mDialog.show();
    }
}
