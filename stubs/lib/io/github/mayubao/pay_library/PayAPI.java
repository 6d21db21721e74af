package io.github.mayubao.pay_library;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Stand-in (stubs/) for the pay library; WeChat and its billing are not present and it never
 * charges. Like WeChat, it answers by starting the app's own {@code <package>.wxapi.WXPayEntryActivity}
 * with the result in the intent; its answer is always "cancelled" (errCode -2, unpaid). That
 * activity is exported, so a "paid" code (errCode 0) may come from anyone; the backend stand-in
 * grants an order only when WeChat pay's order query says paid, which outside the tests it never does.
 */
public class PayAPI {
    /** Intent extras of the answer (WeChat convention: 0 paid, -1 failed, -2 cancelled). */
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    public static final String EXTRA_ERR_STR = "_wxapi_baseresp_errstr";
    public static final String EXTRA_PREPAY_ID = "_wxapi_payresp_prepayid";
    public static final int ERR_OK = 0, ERR_COMM = -1, ERR_USER_CANCEL = -2;

    private static final PayAPI INSTANCE = new PayAPI();

    public static PayAPI getInstance() {
        return INSTANCE;
    }

    public void sendPayRequest(WechatPayReq req) {
        Activity activity = req == null ? null : req.getActivity();
        if (activity == null) return;
        Log.i("PayStandIn", "WeChat pay request " + req.getPrepayId() + ": answered cancelled (stand-in never pays)");
        String pkg = activity.getPackageName();
        Intent answer = new Intent().setClassName(pkg, pkg + ".wxapi.WXPayEntryActivity")
                .putExtra(EXTRA_ERR_CODE, ERR_USER_CANCEL)
                .putExtra(EXTRA_ERR_STR, "")
                .putExtra(EXTRA_PREPAY_ID, req.getPrepayId());
        activity.startActivity(answer);
    }
}
