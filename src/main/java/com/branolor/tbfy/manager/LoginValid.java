package com.branolor.tbfy.manager;

import android.app.Activity;

import com.branolor.tbfy.user.activity.UserSplashActivity;
import com.branolor.tbfy.util.action.action.Valid;

/**
 * Passes when a user is logged in; otherwise sends the user to the login screen.
 */
public class LoginValid implements Valid {

    private Activity mActivity;

    public LoginValid(Activity activity) {
        mActivity = activity;
    }

    @Override
    public boolean check() {
        return UserManager.getInstance().isLogin();
    }

    @Override
    public void doValid() {
        if (mActivity != null) {
            UserSplashActivity.startActivity(mActivity);
        }
    }
}
