package com.branolor.tbfy.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Activity state checks.
 */
public class ActivityUtils {

    private ActivityUtils() {
    }

    /**
     * False for a null context and for a finishing or destroyed activity (or a context wrapping
     * one); true otherwise, e.g. for the application context.
     */
    public static boolean activityIsAlive(Context context) {
        if (context == null) {
            return false;
        }
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            Context base = ((ContextWrapper) context).getBaseContext();
            if (base == null || base == context) {
                break;
            }
            context = base;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
