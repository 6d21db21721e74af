package com.zfy.social.core;

import android.content.Context;

import com.zfy.social.core.adapter.IJsonAdapter;
import com.zfy.social.core.adapter.IRequestAdapter;

/** Stand-in (stubs/) for the social library's settings; kept, the stand-in apps need none of them. */
public class SocialOptions {
    private final Context mContext;
    private final boolean mDebug, mShareSuccessIfStay;
    private final int mFailImgRes, mTokenExpiresHours, mWbProgressColor;
    private final IJsonAdapter mJsonAdapter;
    private final IRequestAdapter mRequestAdapter;

    private SocialOptions(Builder b) {
        mContext = b.context;
        mDebug = b.debug;
        mFailImgRes = b.failImgRes;
        mTokenExpiresHours = b.tokenExpiresHours;
        mShareSuccessIfStay = b.shareSuccessIfStay;
        mWbProgressColor = b.wbProgressColor;
        mJsonAdapter = b.jsonAdapter;
        mRequestAdapter = b.requestAdapter;
    }

    public static class Builder {
        private final Context context;
        private boolean debug, shareSuccessIfStay;
        private int failImgRes, tokenExpiresHours, wbProgressColor;
        private IJsonAdapter jsonAdapter;
        private IRequestAdapter requestAdapter;

        public Builder(Context context) { this.context = context.getApplicationContext(); }
        public Builder debug(boolean debug) { this.debug = debug; return this; }
        public Builder failImgRes(int res) { this.failImgRes = res; return this; }
        public Builder tokenExpiresHours(int hours) { this.tokenExpiresHours = hours; return this; }
        public Builder shareSuccessIfStay(boolean yes) { this.shareSuccessIfStay = yes; return this; }
        public Builder wbProgressColor(int color) { this.wbProgressColor = color; return this; }
        public Builder jsonAdapter(IJsonAdapter adapter) { this.jsonAdapter = adapter; return this; }
        public Builder requestAdapter(IRequestAdapter adapter) { this.requestAdapter = adapter; return this; }
        public SocialOptions build() { return new SocialOptions(this); }
    }
}
