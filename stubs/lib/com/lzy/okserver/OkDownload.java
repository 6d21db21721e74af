/** Replacement (stubs/) for the unserved OkServer library: registry of download tasks by tag, their folder and thread pool. */
package com.lzy.okserver;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();
    private final Map<String, DownloadTask> tasks = new LinkedHashMap<>();
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private String folder;

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The task of this tag, created for the request when there is none yet. */
    public static DownloadTask request(String tag, GetRequest<File> request) {
        synchronized (INSTANCE) {
            DownloadTask task = INSTANCE.tasks.get(tag);
            if (task == null) {
                task = new DownloadTask(tag, request);
                INSTANCE.tasks.put(tag, task);
            }
            return task;
        }
    }

    /** Tasks for persisted records (an existing task of the same tag is reused); none is started. */
    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> result = new ArrayList<>();
        synchronized (INSTANCE) {
            for (Progress p : progressList) {
                DownloadTask task = INSTANCE.tasks.get(p.tag);
                if (task == null) {
                    task = new DownloadTask(p);
                    INSTANCE.tasks.put(p.tag, task);
                }
                result.add(task);
            }
        }
        return result;
    }

    /** Stops the task, deletes its record and file, and tells its listeners onRemove. */
    public void removeTask(String tag) {
        DownloadTask task;
        synchronized (this) {
            task = tasks.remove(tag);
        }
        if (task != null) task.remove();
        else DownloadManager.getInstance().delete(tag);
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    /** Download folder: app-specific external "download" dir, else files/download. */
    public synchronized String getFolder() {
        if (folder == null) {
            Context ctx = OkGo.getInstance().getContext();
            File dir = ctx.getExternalFilesDir("download");
            if (dir == null) dir = new File(ctx.getFilesDir(), "download");
            dir.mkdirs();
            folder = dir.getAbsolutePath();
        }
        return folder;
    }
}
