/*
 * Singleton that runs one WeChat payment on behalf of one activity. init registers a broadcast
 * receiver for "action_wx_pay_result". startPay posts the order parameters to the pre-order
 * endpoint, keeps the returned buy log id and opens the payment page with the returned parameters.
 * checkOrderStatus takes the payment result: a failure goes straight to the OnPayCallback, and a
 * success is first confirmed with the server. The expected order is init, setOnPayCallback,
 * startPay, checkOrderStatus, then onDestory, which unregisters the receiver and drops the
 * activity, the callback and the order id.
 */
package com.branolor.tbfy.manager;

import android.app.Activity;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.PreOrderInfoEntity;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleDialogCallback;
import com.branolor.tbfy.interf.OnPayCallback;
import com.branolor.tbfy.reciver.WeChatPayReceiver;
import com.branolor.tbfy.util.ToastUtils;
import com.branolor.tbfy.constant.Properties;

import io.github.mayubao.pay_library.PayAPI;
import io.github.mayubao.pay_library.WechatPayReq;

import java.util.Map;

import org.json.JSONObject;

public class CommonPayManager {

    private static CommonPayManager instance;

    public static CommonPayManager getInstance() {
        if (instance == null) {
            synchronized (CommonPayManager.class) {
                if (instance == null) {
                    instance = new CommonPayManager();
                }
            }
        }
        return instance;
    }

    /**
     * May be null; every use checks it first, so the payment flow runs even with no callback set.
     */
    private OnPayCallback mOnPayCallback;

    public CommonPayManager setOnPayCallback(OnPayCallback onPayCallback) {
        mOnPayCallback = onPayCallback;
        return this;
    }

    private WeChatPayReceiver weChatPayReceiver;

    private Activity mActivityContext;

    /**
     * The receiver instance is created once and reused, but it is registered with the given
     * activity on every call.
     */
    public CommonPayManager init(Activity activity) {
        mActivityContext = activity;
        if (weChatPayReceiver == null) {
            weChatPayReceiver = new WeChatPayReceiver();
        }
        mActivityContext.registerReceiver(weChatPayReceiver, new IntentFilter("action_wx_pay_result"));
        return this;
    }

    public void startPay(PayParamsBuilder builder) {
        // Without a prior init there is no context, so the call returns without doing anything.
        if (mActivityContext == null) {
            return;
        }
        // Cleared first so that a checkOrderStatus arriving before this order's id is known
        // returns early instead of confirming an older order.
        currentOrderId = null;
        OkGo.<ApiResult<PreOrderInfoEntity>>post(Properties.BASE_URL + Properties.REQUEST_URL.WX_PAY_PRE_ORDER)
                .tag(mActivityContext)
                .upJson(builder.build())
                .execute(new SimpleDialogCallback<ApiResult<PreOrderInfoEntity>>(mActivityContext) {
                    @Override
                    public void onSuccess(ApiResult<PreOrderInfoEntity> response) {
                        // The payment page opens only when the server sends a non-empty parameter
                        // map; otherwise nothing happens and the order id stays null.
                        if (response.getData().getPayParams() != null && response.getData().getPayParams().size() > 0) {
                            currentOrderId = response.getData().getBuyLogId();
                            wxPay(mActivityContext, response.getData().getPayParams());
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        ToastUtils.showShort(errorMessage);
                    }
                });
    }

    /**
     * The buy log id of the order in progress; it is sent as userBuyId when the result is
     * confirmed.
     */
    private String currentOrderId;


    /**
     * A failure is passed to the callback without contacting the server. A success with no stored
     * order id returns without any callback.
     */
    public void checkOrderStatus(boolean isSucess, String errorMsg) {
        if (!isSucess) {
            if (mOnPayCallback != null) {
                mOnPayCallback.onPayError(errorMsg);
            }
            return;
        }
        // Failures have already returned above, so the payStatus sent below is always "0".
        if (TextUtils.isEmpty(currentOrderId)) {
            return;
        }
        //支付成功之后，通知服务器支付结果。
        OkGo.<ApiResult<String>>post(Properties.BASE_URL + Properties.REQUEST_URL.CHECK_ORDER_STATUS)
                .tag(mActivityContext)
                .upJson(new ParamBuilder("payStatus", isSucess ? "0" : "1")
                        .put("userBuyId", currentOrderId)
                        .build())
                .execute(new SimpleDialogCallback<ApiResult<String>>(mActivityContext) {
                    @Override
                    public void onSuccess(ApiResult<String> response) {
                        if (mOnPayCallback != null) {
                            // Passes the order id as it stands when the confirmation response
                            // arrives.
                            mOnPayCallback.onPaySuccess(currentOrderId);
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        if (mOnPayCallback != null) {
                            mOnPayCallback.onPayError(errorMessage);
                        }
                    }
                });
    }

    /**
     * 微信支付。拉起微信支付页面。
     */
    private void wxPay(Activity activity, Map<String, String> params) {
        // Each field is read from the server map by its lowercase key; a missing key leaves that
        // field null.
        WechatPayReq wxpayReq = new WechatPayReq.Builder()
                .with(activity)
                .setAppId(params.get("appid"))
                .setPartnerId(params.get("partnerid"))
                .setPrepayId(params.get("prepayid"))
                .setNonceStr(params.get("noncestr"))
                .setTimeStamp(params.get("timestamp"))
                .setSign(params.get("sign"))
                .create();
        PayAPI.getInstance().sendPayRequest(wxpayReq);
    }


    /**
     * Collects the values for the pre-order request; the constructor is private, so instances come
     * from newInstance.
     */
    public static class PayParamsBuilder {

        int type;

        String refId;

        int ticketNum;

        int ticketType;

        private PayParamsBuilder() {

        }

        public static PayParamsBuilder newInstance() {
            return new PayParamsBuilder();
        }

        public PayParamsBuilder setType(int type) {
            this.type = type;
            return this;
        }

        //用于设置内容ID。
        public PayParamsBuilder setRefId(String refId) {
            this.refId = refId;
            return this;
        }

        //用于设置点歌卷数量
        public PayParamsBuilder setTicketNum(int ticketNum) {
            this.ticketNum = ticketNum;
            return this;
        }

        //用于设置点歌卷类型
        public PayParamsBuilder setTicketType(int ticketType) {
            this.ticketType = ticketType;
            return this;
        }

        /**
         * Only type 3 adds ticketNum and ticketType; other types send just type and refId.
         * Example: type 3, refId "a", ticketNum 2, ticketType 1 give {type:"3", refId:"a",
         * ticketNum:"2", ticketType:"1"}. Ints left unset are sent as "0".
         */
        public JSONObject build() {
            ParamBuilder builder = new ParamBuilder("type", String.valueOf(type)).put("refId", refId);
            if (type == 3) {
                builder.put("ticketNum", String.valueOf(ticketNum));
                builder.put("ticketType", String.valueOf(ticketType));
            }
            return builder.build();
        }
    }


    /**
     * Unregisters only when both the receiver and the activity are set; the receiver object is
     * kept for the next init.
     */
    public void onDestory() {
        if (weChatPayReceiver != null && mActivityContext != null) {
            mActivityContext.unregisterReceiver(weChatPayReceiver);
        }
        currentOrderId = null;
        mOnPayCallback = null;
        mActivityContext = null;
    }
}
