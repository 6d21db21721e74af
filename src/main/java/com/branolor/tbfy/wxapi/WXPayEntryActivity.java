package com.branolor.tbfy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.branolor.tbfy.constant.Properties;

import io.github.mayubao.pay_library.PayAPI;

/**
 * WeChat pay answer entry. WeChat starts it with the pay result in the intent; it forwards the
 * result as the "action_wx_pay_result" broadcast that WeChatPayReceiver listens for, and closes.
 */
public class WXPayEntryActivity extends Activity {

    public static final String ACTION_WX_PAY_RESULT = "action_wx_pay_result";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleResult(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleResult(intent);
    }

    private void handleResult(Intent intent) {
        int errCode = intent.getIntExtra(PayAPI.EXTRA_ERR_CODE, PayAPI.ERR_COMM);
        String message;
        if (errCode == PayAPI.ERR_OK) {
            message = "支付成功";
        } else if (errCode == PayAPI.ERR_USER_CANCEL) {
            message = "支付已取消";
        } else {
            String errStr = intent.getStringExtra(PayAPI.EXTRA_ERR_STR);
            message = errStr == null || errStr.isEmpty() ? "支付失败" : errStr;
        }
        // CommonPayManager registers the receiver with Context.registerReceiver, so a normal broadcast,
        // kept inside the app by the package.
        Intent result = new Intent(ACTION_WX_PAY_RESULT);
        result.setPackage(getPackageName());
        result.putExtra(Properties.BUNDLE_WX_PAY_RESULT_CODE, errCode);
        result.putExtra(Properties.BUNDLE_WX_PAY_RESULT_MESSAGE, message);
        sendBroadcast(result);
        finish();
    }
}
