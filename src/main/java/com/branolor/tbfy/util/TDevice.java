/*
 * Converts dp to pixels using the density of MainApplication's resources, or of the system
 * resources when there is no instance yet. It also hides the soft keyboard for an activity.
 */
package com.branolor.tbfy.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.branolor.tbfy.app.MainApplication;

/**
 * Device helpers: dp conversion and the soft keyboard.
 */
public class TDevice {

    private TDevice() {
    }

    private static DisplayMetrics metrics() {
        MainApplication app = MainApplication.getInstance();
        return (app != null ? app.getResources() : Resources.getSystem()).getDisplayMetrics();
    }

    public static float dpToPixel(float dp) {
        return dp * metrics().density;
    }

    public static int dpToPixelInt(float dp) {
        // The result is rounded to the nearest pixel: for example, 10dp at density 2.75 is 27.5 px
        // and becomes 28.
        return Math.round(dpToPixel(dp));
    }

    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        if (view == null) {
            // When nothing has focus, the decor view still supplies a window token for the hide
            // request.
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
