package com.lzx.starrysky.manager;

/**
 * Stand-in (stubs/) for the player library's media-session connection. The audio service/host is
 * not rebuilt: playback runs in-process in {@link MusicManager}, so this only tracks the state.
 */
public class MediaSessionConnection {
    private static final MediaSessionConnection INSTANCE = new MediaSessionConnection();
    private boolean mConnected;

    public static MediaSessionConnection getInstance() {
        return INSTANCE;
    }

    public void connect() {
        mConnected = true;
    }

    public void disconnect() {
        mConnected = false;
    }

    public boolean isConnected() {
        return mConnected;
    }
}
