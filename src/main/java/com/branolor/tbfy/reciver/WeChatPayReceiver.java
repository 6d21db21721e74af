package com.branolor.tbfy.reciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.branolor.tbfy.constant.Properties;
import com.branolor.tbfy.manager.CommonPayManager;

/**
 * Receives the WeChat pay result broadcast by WXPayEntryActivity ("action_wx_pay_result"); code 0 is
 * paid, anything else goes to the pay error path with its message.
 */
public class WeChatPayReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        int resultCode = intent.getIntExtra(Properties.BUNDLE_WX_PAY_RESULT_CODE, -1);
        String message = intent.getStringExtra(Properties.BUNDLE_WX_PAY_RESULT_MESSAGE);
        CommonPayManager.getInstance().checkOrderStatus(resultCode == 0, message);
    }
}
