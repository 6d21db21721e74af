package com.branolor.tbfy.util.update;

/**
 * Outcome of UpdateAppManager.checkNewApp. parseJson turns the answer into an UpdateAppBean; its
 * update flag picks hasNewApp or noNewApp. onBefore/onAfter wrap the request.
 */
public abstract class UpdateCallback {

    protected abstract UpdateAppBean parseJson(String json);

    protected abstract void hasNewApp(UpdateAppBean updateApp, UpdateAppManager updateAppManager);

    protected void onBefore() {
    }

    protected void onAfter() {
    }

    protected void noNewApp(String error) {
    }
}
