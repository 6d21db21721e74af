package com.zfy.social.core.listener;

import com.zfy.social.core.exception.SocialError;
import com.zfy.social.core.model.ShareObj;

/** Stand-in (stubs/) for the social library's share callbacks (main thread, except the prepare step). */
public interface OnShareListener {
    void onStart(int shareTarget, ShareObj obj);

    /** Runs on a background thread; a non-null result replaces the object to share. */
    ShareObj onPrepareInBackground(int shareTarget, ShareObj obj) throws Exception;

    void onSuccess(int shareTarget);

    void onCancel();

    void onFailure(SocialError e);
}
