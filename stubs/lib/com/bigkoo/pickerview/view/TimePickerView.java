/** Replacement (stubs/) for the unserved Android-PickerView library: dialog with a DatePicker (and a TimePicker when hours or minutes are asked for); confirm passes the Date on. */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private final boolean[] mType;
    private DatePicker mDatePicker;
    private TimePicker mTimePicker;
    private AlertDialog mDialog;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type) {
        mContext = context;
        mListener = listener;
        mType = type;
    }

    public void show() {
        if (mDialog == null) {
            LinearLayout layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            mDatePicker = new DatePicker(mContext);
            layout.addView(mDatePicker);
            if (mType.length > 4 && (mType[3] || mType[4])) {
                mTimePicker = new TimePicker(mContext);
                mTimePicker.setIs24HourView(true);
                layout.addView(mTimePicker);
            }
            mDialog = new AlertDialog.Builder(mContext)
                    .setView(layout)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Calendar c = Calendar.getInstance();
                            c.clear();
                            c.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
                            if (mTimePicker != null) {
                                c.set(Calendar.HOUR_OF_DAY, mTimePicker.getHour());
                                c.set(Calendar.MINUTE, mTimePicker.getMinute());
                            }
                            if (mListener != null) mListener.onTimeSelect(c.getTime(), mDatePicker);
                        }
                    })
                    .create();
        }
        mDialog.show();
    }
}
