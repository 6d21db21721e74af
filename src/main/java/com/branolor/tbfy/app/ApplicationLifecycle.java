/*
 * Tracks the foreground activity for TbfyActivityManager from lifecycle callbacks: creation and
 * resume record the activity, destruction clears the record, and the other callbacks do nothing.
 */
package com.branolor.tbfy.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.branolor.tbfy.manager.TbfyActivityManager;

/**
 * Keeps TbfyActivityManager's current activity: the one last created or resumed.
 */
public class ApplicationLifecycle implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        TbfyActivityManager.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        TbfyActivityManager.getInstance().setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compared by identity so that a stale activity cannot wipe a newer record; e.g. A
        // resumes, B resumes, A is destroyed: B stays current.
        if (TbfyActivityManager.getInstance().getCurrentActivity() == activity) {
            TbfyActivityManager.getInstance().setCurrentActivity(null);
        }
    }
}
