package com.lzx.starrysky.notification;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in (stubs/) for the player library's notification settings. No system notification is
 * posted (the audio service/host is not rebuilt); the button PendingIntents and the tap target are kept.
 */
public class NotificationConstructor {
    /** Extra on the tap intent; the target activity checks it to show the play page. */
    public static final String KEY_NOTIFICATION_ENTRY = "notification_entry";
    public static final String NOTIFICATION_TO_MAINACTIVITY = "com.lzx.starrysky.EXTRY_NOTIFICATION_TO_MAINACTIVITY";

    private final boolean mCreateSystemNotification;
    private final String mTargetClass;
    private final PendingIntent mPlayOrPauseIntent, mNextIntent, mPreIntent, mCloseIntent;

    private NotificationConstructor(Builder b) {
        mCreateSystemNotification = b.createSystemNotification;
        mTargetClass = b.targetClass;
        mPlayOrPauseIntent = b.playOrPauseIntent;
        mNextIntent = b.nextIntent;
        mPreIntent = b.preIntent;
        mCloseIntent = b.closeIntent;
    }

    public boolean isCreateSystemNotification() { return mCreateSystemNotification; }
    public String getTargetClass() { return mTargetClass; }
    public PendingIntent getPlayOrPauseIntent() { return mPlayOrPauseIntent; }
    public PendingIntent getNextIntent() { return mNextIntent; }
    public PendingIntent getPreIntent() { return mPreIntent; }
    public PendingIntent getCloseIntent() { return mCloseIntent; }

    /** The intent a tap on the notification would start, or null without a target class. */
    public Intent getContentIntent(Context context) {
        if (mTargetClass == null) return null;
        return new Intent().setClassName(context, mTargetClass)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(KEY_NOTIFICATION_ENTRY, NOTIFICATION_TO_MAINACTIVITY);
    }

    public static class Builder {
        private boolean createSystemNotification = true;
        private String targetClass;
        private PendingIntent playOrPauseIntent, nextIntent, preIntent, closeIntent;

        public Builder setCreateSystemNotification(boolean create) { createSystemNotification = create; return this; }
        public Builder setTargetClass(String className) { targetClass = className; return this; }
        public Builder setPlayOrPauseIntent(PendingIntent intent) { playOrPauseIntent = intent; return this; }
        public Builder setNextIntent(PendingIntent intent) { nextIntent = intent; return this; }
        public Builder setPreIntent(PendingIntent intent) { preIntent = intent; return this; }
        public Builder setCloseIntent(PendingIntent intent) { closeIntent = intent; return this; }

        /** Spelled as the caller spells it. */
        public NotificationConstructor bulid() { return new NotificationConstructor(this); }
    }
}
