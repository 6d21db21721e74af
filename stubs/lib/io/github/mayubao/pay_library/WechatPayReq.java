package io.github.mayubao.pay_library;

import android.app.Activity;

/** Stand-in (stubs/) for the pay library's WeChat pay request; the pay stand-in needs only the activity and the prepay id. */
public class WechatPayReq {
    private Activity activity;
    private String prepayId;

    public Activity getActivity() { return activity; }
    public String getPrepayId() { return prepayId; }

    public static class Builder {
        private final WechatPayReq req = new WechatPayReq();

        public Builder with(Activity activity) { req.activity = activity; return this; }
        public Builder setAppId(String appId) { return this; }
        public Builder setPartnerId(String partnerId) { return this; }
        public Builder setPrepayId(String prepayId) { req.prepayId = prepayId; return this; }
        public Builder setNonceStr(String nonceStr) { return this; }
        public Builder setTimeStamp(String timeStamp) { return this; }
        public Builder setSign(String sign) { return this; }
        public WechatPayReq create() { return req; }
    }
}
