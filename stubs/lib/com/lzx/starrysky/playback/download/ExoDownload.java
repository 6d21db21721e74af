package com.lzx.starrysky.playback.download;

/**
 * Stand-in (stubs/) for the player library's playback cache settings. The audio host is not
 * rebuilt and nothing is cached; the settings are only kept.
 */
public class ExoDownload {
    private static final ExoDownload INSTANCE = new ExoDownload();
    private boolean mOpenCache;
    private boolean mShowNotificationWhenDownload;
    private String mCacheDestFileDir;

    public static ExoDownload getInstance() {
        return INSTANCE;
    }

    public void setOpenCache(boolean openCache) {
        mOpenCache = openCache;
    }

    public void setShowNotificationWhenDownload(boolean show) {
        mShowNotificationWhenDownload = show;
    }

    public void setCacheDestFileDir(String dir) {
        mCacheDestFileDir = dir;
    }

}
