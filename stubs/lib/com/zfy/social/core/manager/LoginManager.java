package com.zfy.social.core.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.zfy.social.core.exception.SocialError;
import com.zfy.social.core.listener.OnLoginListener;
import com.zfy.social.core.model.LoginResult;
import com.zfy.social.core.model.SocialUser;

/**
 * Stand-in (stubs/) for the social library's sign-in. The WeChat app is not present: its answer is
 * the identity set in system properties "tbfy.wx_open_id" (required), "tbfy.wx_union_id" (default:
 * the open id) and "tbfy.wx_nick_name"; without an open id it fails as a phone without WeChat
 * (code 102). Results arrive later on the main thread, as after a return from the WeChat app.
 */
public class LoginManager {
    public static final String PROP_OPEN_ID = "tbfy.wx_open_id";
    public static final String PROP_UNION_ID = "tbfy.wx_union_id";
    public static final String PROP_NICK_NAME = "tbfy.wx_nick_name";

    public static void login(Activity activity, final int target, final OnLoginListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        final String openId = System.getProperty(PROP_OPEN_ID);
        if (TextUtils.isEmpty(openId)) {
            Log.i("SocialStandIn", "WeChat login: no WeChat app");
            main.post(() -> listener.onFailure(new SocialError(SocialError.CODE_NOT_INSTALL, "WeChat is not installed")));
            return;
        }
        final SocialUser user = new SocialUser(openId, System.getProperty(PROP_UNION_ID, openId),
                System.getProperty(PROP_NICK_NAME, "WeChat user"), "", 0);
        Log.i("SocialStandIn", "WeChat login: openId " + openId);
        main.post(() -> listener.onSuccess(new LoginResult(user)));
    }
}
