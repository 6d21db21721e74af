package io.github.mayubao.pay_library;

import android.app.Activity;

/** Stand-in (stubs/) for the pay library's WeChat pay request (the server's pay parameters). */
public class WechatPayReq {
    private Activity activity;
    private String appId, partnerId, prepayId, nonceStr, timeStamp, sign;

    public Activity getActivity() { return activity; }
    public String getPrepayId() { return prepayId; }

    public static class Builder {
        private final WechatPayReq req = new WechatPayReq();

        public Builder with(Activity activity) { req.activity = activity; return this; }
        public Builder setAppId(String appId) { req.appId = appId; return this; }
        public Builder setPartnerId(String partnerId) { req.partnerId = partnerId; return this; }
        public Builder setPrepayId(String prepayId) { req.prepayId = prepayId; return this; }
        public Builder setNonceStr(String nonceStr) { req.nonceStr = nonceStr; return this; }
        public Builder setTimeStamp(String timeStamp) { req.timeStamp = timeStamp; return this; }
        public Builder setSign(String sign) { req.sign = sign; return this; }
        public WechatPayReq create() { return req; }
    }
}
