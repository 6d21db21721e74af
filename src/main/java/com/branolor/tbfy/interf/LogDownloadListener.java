/*
 * Download listener whose callbacks each write the task's URL, progress or result to the Android
 * log under one tag and do nothing else.
 */
package com.branolor.tbfy.interf;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

/**
 * Download listener that only logs the task's progress.
 */
public class LogDownloadListener extends DownloadListener {
    private static final String TAG = "LogDownloadListener";

    public LogDownloadListener() {
        // TAG is also given to DownloadListener as this listener's tag.
        super(TAG);
    }

    @Override
    public void onStart(Progress progress) {
        Log.d(TAG, "onStart: " + progress.url);
    }

    @Override
    public void onProgress(Progress progress) {
        // Logs bytes received against the total, e.g. "onProgress: url 2048/10240".
        Log.d(TAG, "onProgress: " + progress.url + " " + progress.currentSize + "/" + progress.totalSize);
    }

    @Override
    public void onError(Progress progress) {
        // Logged at error level with the exception, so its stack trace is printed too.
        Log.e(TAG, "onError: " + progress.url, progress.exception);
    }

    @Override
    public void onFinish(File file, Progress progress) {
        Log.d(TAG, "onFinish: " + file);
    }

    @Override
    public void onRemove(Progress progress) {
        Log.d(TAG, "onRemove: " + progress.url);
    }
}
