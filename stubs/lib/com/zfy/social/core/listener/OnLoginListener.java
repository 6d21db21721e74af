package com.zfy.social.core.listener;

import com.zfy.social.core.exception.SocialError;
import com.zfy.social.core.model.LoginResult;

/** Stand-in (stubs/) for the social library's sign-in callbacks (main thread). */
public interface OnLoginListener {
    void onStart();

    void onSuccess(LoginResult result);

    void onCancel();

    void onFailure(SocialError e);
}
