/*
 * Eagerly created singleton that remembers the current activity through a WeakReference, so
 * holding it here does not keep the activity alive.
 */
package com.branolor.tbfy.manager;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class TbfyActivityManager {

    private static TbfyActivityManager sInstance = new TbfyActivityManager();
    private WeakReference<Activity> sCurrentActivityWeakRef;

    private TbfyActivityManager() {

    }

    public static TbfyActivityManager getInstance() {
        return sInstance;
    }

    /**
     * Returns null if no activity was ever set or the one stored has since been garbage-collected.
     */
    public Activity getCurrentActivity() {
        Activity currentActivity = null;
        if (sCurrentActivityWeakRef != null) {
            currentActivity = sCurrentActivityWeakRef.get();
        }
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        sCurrentActivityWeakRef = new WeakReference<Activity>(activity);
    }

}
