package com.lzx.starrysky.manager;

/**
 * Stand-in (stubs/) for the player library's media-session connection. The audio service/host is
 * not rebuilt: playback runs in-process in {@link MusicManager}, so there is nothing to connect to.
 */
public class MediaSessionConnection {
    private static final MediaSessionConnection INSTANCE = new MediaSessionConnection();

    public static MediaSessionConnection getInstance() {
        return INSTANCE;
    }

    public void connect() {
    }

    public void disconnect() {
    }
}
