/** Replacement (stubs/) for the unserved LQREmotionKit library: the Unicode emoji panel needs neither the context nor an image loader. */
package com.lqr.emoji;

import android.content.Context;

public class LQREmotionKit {
    public static void init(Context context, IImageLoader imageLoader) {
    }
}
