/*
 * Adds the host activity's waiting dialog around a request: onStart shows it and onFinish hides
 * it, while parsing and result routing stay in SimpleHttpCallback.
 */
package com.branolor.tbfy.http.callback;

import android.app.Activity;

import com.branolor.tbfy.base.BaseActivity;
import com.lzy.okgo.request.base.Request;

/**
 * SimpleHttpCallback that shows the BaseActivity waiting dialog while the request runs.
 */
public abstract class SimpleDialogCallback<T> extends SimpleHttpCallback<T> {
    private Activity mActivity;

    public SimpleDialogCallback(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        // Hosts that are not BaseActivity, or are already finishing, get no dialog.
        if (mActivity instanceof BaseActivity && !mActivity.isFinishing()) {
            ((BaseActivity) mActivity).showWaitingDialog();
        }
    }

    @Override
    public void onFinish() {
        // No finishing check here, so a shown dialog is hidden even if the activity began
        // finishing meanwhile.
        if (mActivity instanceof BaseActivity) {
            ((BaseActivity) mActivity).hideWaitingDialog();
        }
    }
}
