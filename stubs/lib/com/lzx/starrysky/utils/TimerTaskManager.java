package com.lzx.starrysky.utils;

import android.os.Handler;
import android.os.Looper;

/** Stand-in (stubs/) for the player library's progress timer: runs a task on the main thread every second. */
public class TimerTaskManager {
    private static final long INTERVAL_MS = 1000L;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mTask;
    private boolean mRunning;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mRunning) return;
            if (mTask != null) mTask.run();
            mHandler.postDelayed(this, INTERVAL_MS);
        }
    };

    public void setUpdateProgressTask(Runnable task) {
        mTask = task;
    }

    public void startToUpdateProgress() {
        mHandler.removeCallbacks(mTick);
        mRunning = true;
        mHandler.post(mTick);
    }

    public void stopToUpdateProgress() {
        mRunning = false;
        mHandler.removeCallbacks(mTick);
    }

    public void removeUpdateProgressTask() {
        stopToUpdateProgress();
        mTask = null;
    }
}
