package com.zfy.social.core.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.zfy.social.core.SocialSdk;
import com.zfy.social.core.exception.SocialError;
import com.zfy.social.core.listener.OnShareListener;
import com.zfy.social.core.model.ShareObj;

/**
 * Stand-in (stubs/) for the social library's share. The WeChat/QQ apps are not present: a valid web
 * share is accepted as those apps would (onSuccess, later on the main thread). onPrepareInBackground
 * runs on a worker thread first. Targets: 300 QQ friend, 301 QZone, 302 WeChat friend, 303 moments.
 */
public class ShareManager {
    public static final int TARGET_QQ_FRIEND = 300, TARGET_QQ_ZONE = 301, TARGET_WX_FRIEND = 302, TARGET_WX_ZONE = 303;

    public static void share(Activity activity, final int target, final ShareObj obj, final OnShareListener listener) {
        if (listener == null) return;
        final Handler main = new Handler(Looper.getMainLooper());
        if (SocialSdk.getOptions() == null) {
            main.post(() -> listener.onFailure(new SocialError(SocialError.CODE_SDK_INIT_ERROR, "SocialSdk not initialised")));
            return;
        }
        if (target < TARGET_QQ_FRIEND || target > TARGET_WX_ZONE) {
            main.post(() -> listener.onFailure(new SocialError(SocialError.CODE_NOT_SUPPORT, "share target " + target + " not supported")));
            return;
        }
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
