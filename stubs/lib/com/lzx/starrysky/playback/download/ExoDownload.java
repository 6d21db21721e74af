package com.lzx.starrysky.playback.download;

/**
 * Stand-in (stubs/) for the player library's playback cache settings. The audio host is not
 * rebuilt and nothing is cached, so the settings change nothing.
 */
public class ExoDownload {
    private static final ExoDownload INSTANCE = new ExoDownload();

    public static ExoDownload getInstance() {
        return INSTANCE;
    }

    public void setOpenCache(boolean openCache) {
    }

    public void setShowNotificationWhenDownload(boolean show) {
    }

    public void setCacheDestFileDir(String dir) {
    }
}
