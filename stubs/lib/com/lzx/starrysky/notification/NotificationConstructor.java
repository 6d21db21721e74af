package com.lzx.starrysky.notification;

import android.app.PendingIntent;

/**
 * Stand-in (stubs/) for the player library's notification settings. No system notification is
 * posted (the audio service/host is not rebuilt); the button PendingIntents are kept.
 */
public class NotificationConstructor {
    private final PendingIntent mPlayOrPauseIntent, mNextIntent, mPreIntent, mCloseIntent;

    private NotificationConstructor(Builder b) {
        mPlayOrPauseIntent = b.playOrPauseIntent;
        mNextIntent = b.nextIntent;
        mPreIntent = b.preIntent;
        mCloseIntent = b.closeIntent;
    }

    public PendingIntent getPlayOrPauseIntent() { return mPlayOrPauseIntent; }
    public PendingIntent getNextIntent() { return mNextIntent; }
    public PendingIntent getPreIntent() { return mPreIntent; }
    public PendingIntent getCloseIntent() { return mCloseIntent; }

    public static class Builder {
        private PendingIntent playOrPauseIntent, nextIntent, preIntent, closeIntent;

        /**
         * Both settings are ignored in this stub, whereas the library's builder stores them to
         * decide whether a system notification is made and which activity it opens.
         */
        public Builder setCreateSystemNotification(boolean create) { return this; }
        public Builder setTargetClass(String className) { return this; }
        public Builder setPlayOrPauseIntent(PendingIntent intent) { playOrPauseIntent = intent; return this; }
        public Builder setNextIntent(PendingIntent intent) { nextIntent = intent; return this; }
        public Builder setPreIntent(PendingIntent intent) { preIntent = intent; return this; }
        public Builder setCloseIntent(PendingIntent intent) { closeIntent = intent; return this; }

        /** Spelled as the caller spells it. */
        public NotificationConstructor bulid() { return new NotificationConstructor(this); }
    }
}
