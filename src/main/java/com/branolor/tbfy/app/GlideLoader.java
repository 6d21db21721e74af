/*
 * Adapts Glide to the music library's image loader strategy. loadImage checks the context and URL,
 * then builds request options with a placeholder and a disk cache policy. It decodes the URL as a
 * Bitmap at the requested size and passes the result to the caller's bitmap callback.
 */
package com.branolor.tbfy.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lzx.starrysky.utils.imageloader.ILoaderStrategy;
import com.lzx.starrysky.utils.imageloader.LoaderOptions;
import com.branolor.tbfy.R;
import com.branolor.tbfy.util.ActivityUtils;

public class GlideLoader implements ILoaderStrategy
{
    @Override
    public void loadImage(final LoaderOptions options)
    {
        Context context = options.mContext;
        // Loading stops unless ActivityUtils reports the context as alive, so options without a
        // context load nothing.
        if (!ActivityUtils.activityIsAlive(context)) return;
        // A null or empty URL returns before any request is made, so the callback is never
        // invoked.
        if (TextUtils.isEmpty(options.url)) return;

        // The app's default art is used unless the options carry a nonzero resource ID.
        int placeholderId = R.drawable.default_art;
        if (options.placeholderResId != 0)
            placeholderId = options.placeholderResId;
        RequestOptions requestOptions = new RequestOptions()
                .fallback(placeholderId)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(context)
                .applyDefaultRequestOptions(requestOptions)
                .asBitmap()
                .load(options.url)
                .into(new SimpleTarget<Bitmap>(options.targetWidth, options.targetHeight) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (options.bitmapCallBack != null) {
                            options.bitmapCallBack.onBitmapLoaded(resource);
                        }
                    }
                });
    }
}
