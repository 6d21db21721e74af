package com.zfy.social.core.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.zfy.social.core.exception.SocialError;
import com.zfy.social.core.listener.OnShareListener;
import com.zfy.social.core.model.ShareObj;

/**
 * Stand-in (stubs/) for the social library's share. The WeChat/QQ apps are not present: a valid web
 * share is accepted as those apps would (onSuccess, later on the main thread). onPrepareInBackground
 * runs on a worker thread first. Targets: 300 QQ friend, 301 QZone, 302 WeChat friend, 303 moments.
 */
public class ShareManager {
    public static void share(Activity activity, final int target, final ShareObj obj, final OnShareListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart(target, obj);
        new Thread(() -> {
            ShareObj toShare = obj;
            SocialError error = null;
            try {
                ShareObj prepared = listener.onPrepareInBackground(target, obj);
                if (prepared != null) toShare = prepared;
            } catch (Exception e) {
                error = new SocialError(SocialError.CODE_PREPARE_BG_ERROR, String.valueOf(e.getMessage()));
            }
            if (error == null && (toShare == null || TextUtils.isEmpty(toShare.getTargetUrl()))) {
                error = new SocialError(SocialError.CODE_PARAM_ERROR, "web share needs a target url");
            }
            final SocialError failure = error;
            final ShareObj shared = toShare;
            main.post(() -> {
                if (failure != null) {
                    listener.onFailure(failure);
                } else {
                    Log.i("SocialStandIn", "shared to " + target + ": " + shared.getTitle() + " " + shared.getTargetUrl());
                    listener.onSuccess(target);
                }
            });
        }, "social-share").start();
    }
}
