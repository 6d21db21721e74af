/*
 * Valid check that holds while the user is not logged in, and whose doValid closes the given
 * activity, first opening MainActivity when it came from the splash screen.
 */
package com.branolor.tbfy.manager;

import android.app.Activity;

import com.branolor.tbfy.main.activity.MainActivity;
import com.branolor.tbfy.util.action.action.Valid;

public class RegisterValid implements Valid {

    private Activity mActivity;

    private boolean mIsSplash;

    public RegisterValid(Activity activity) {
        this(activity, false);
    }

    public RegisterValid(Activity activity, boolean isSplash) {
        mActivity = activity;
        mIsSplash = isSplash;
    }

    @Override
    public boolean check() {
        // True when UserManager reports no login.
        return !UserManager.getInstance().isLogin();
    }

    @Override
    public void doValid() {
        // With a null activity nothing is opened or finished.
        if (mActivity != null) {
            if (mIsSplash) {
                MainActivity.startActivity(mActivity);
            }
            mActivity.finish();
        }
    }
}
