/*
 * Shows a short toast with the given text beside a left icon, inflating the toast layout on each
 * call. One static Toast is built on first use and then reused, so a new message replaces the view
 * of the shared toast rather than stacking a second toast.
 */
package com.branolor.tbfy.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.branolor.tbfy.R;
import com.branolor.tbfy.app.MainApplication;

public class ToastUtils {
    private static Toast mToast;

    public ToastUtils() {
    }

    /**
     * Uses the application context, the fixed icon and white text.
     */
    public static void showShort(String info) {
        showIconToast(MainApplication.getInstance(), info, R.mipmap.jingg, R.color.white);
    }

    public static void showIconToast(Context context, String info, int icon, int color) {
        // Null or empty text shows nothing.
        if (!TextUtils.isEmpty(info)) {
            LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View toastRoot = inflater.inflate(R.layout.view_toast, null);
            // The cast needs the layout's root to be a TextView itself.
            TextView textView = (TextView)toastRoot;
            textView.setText(info);
            textView.setCompoundDrawablePadding((int) TDevice.dpToPixel(12.0F));
            textView.setTextColor(ContextCompat.getColor(context, color));
            textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
            // Gravity, offset and duration are set only when the toast is first created, with the
            // context of that first call.
            if (mToast == null) {
                mToast = new Toast(context);
                // Raised 102dp from the bottom edge.
                mToast.setGravity(Gravity.BOTTOM, 0, TDevice.dpToPixelInt(102.0F));
                mToast.setDuration(Toast.LENGTH_SHORT);
            }

            mToast.setView(toastRoot);
            mToast.show();
        }
    }
}
