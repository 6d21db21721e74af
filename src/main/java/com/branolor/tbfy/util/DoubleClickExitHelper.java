package com.branolor.tbfy.util;

import android.app.Activity;
import android.os.SystemClock;
import android.view.KeyEvent;

/**
 * "Press back again to exit": the first back press shows a hint, a second one within
 * EXIT_INTERVAL finishes the activity.
 */
public class DoubleClickExitHelper {

    private static final long EXIT_INTERVAL = 2000;

    private final Activity mActivity;
    private long mLastBackTime = -1;

    public DoubleClickExitHelper(Activity activity) {
        mActivity = activity;
    }

    /**
     * Handles BACK (always consumed); other keys are left to the caller.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        if (mLastBackTime >= 0 && now - mLastBackTime < EXIT_INTERVAL) {
            mLastBackTime = -1;
            mActivity.finish();
        } else {
            mLastBackTime = now;
            ToastUtils.showShort("再按一次退出程序");
        }
        return true;
    }
}
