/*
 * Stores int settings by key in the file NAME. Every call goes through prefs, which uses the
 * application context, so the preferences are not tied to an activity that is passed in.
 */
package com.branolor.tbfy.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Int settings kept in one private preferences file of the app.
 */
public class SharedPreferencesUtil {

    private static final String NAME = "tbfy_preferences";

    private SharedPreferencesUtil() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply writes to disk in the background, yet getInt sees the new value immediately.
        prefs(context).edit().putInt(key, value).apply();
    }
}
