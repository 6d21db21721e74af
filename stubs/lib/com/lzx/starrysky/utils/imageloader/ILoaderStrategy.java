package com.lzx.starrysky.utils.imageloader;

/** Stand-in (stubs/) for the player library's image-loader hook (cover art for the notification). */
public interface ILoaderStrategy {
    void loadImage(LoaderOptions options);
}
