/** Replacement (stubs/) for the unserved LQREmotionKit library: holds the app context and image loader (the Unicode emoji panel loads no images). */
package com.lqr.emoji;

import android.content.Context;

public class LQREmotionKit {
    static Context sContext;
    static IImageLoader sImageLoader;

    public static void init(Context context, IImageLoader imageLoader) {
        sContext = context.getApplicationContext();
        sImageLoader = imageLoader;
    }
}
