/*
 * Every Builder setter ignores its value and build() keeps none, unlike the library's options.
 */
package com.zfy.social.core;

import android.content.Context;

import com.zfy.social.core.adapter.IJsonAdapter;
import com.zfy.social.core.adapter.IRequestAdapter;

/** Stand-in (stubs/) for the social library's settings; the stand-in apps need none of them. */
public class SocialOptions {
    private SocialOptions() {
    }

    public static class Builder {
        public Builder(Context context) { }
        public Builder debug(boolean debug) { return this; }
        public Builder failImgRes(int res) { return this; }
        public Builder tokenExpiresHours(int hours) { return this; }
        public Builder shareSuccessIfStay(boolean yes) { return this; }
        public Builder wbProgressColor(int color) { return this; }
        public Builder jsonAdapter(IJsonAdapter adapter) { return this; }
        public Builder requestAdapter(IRequestAdapter adapter) { return this; }
        public SocialOptions build() { return new SocialOptions(); }
    }
}
