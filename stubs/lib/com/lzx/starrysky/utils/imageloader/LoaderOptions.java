package com.lzx.starrysky.utils.imageloader;

import android.content.Context;
import android.graphics.Bitmap;

/** Stand-in (stubs/) for the player library's image request: what to load and where to hand the bitmap. */
public class LoaderOptions {
    public Context mContext;
    public String url;
    public int placeholderResId;
    public int targetWidth;
    public int targetHeight;
    public BitmapCallBack bitmapCallBack;

    public interface BitmapCallBack {
        void onBitmapLoaded(Bitmap bitmap);
    }
}
