/** Replacement (stubs/) for the unserved OkServer library: downloads one URL to a file with okhttp, keeps and saves its Progress. */
package com.lzy.okserver.download;

import android.os.SystemClock;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {
    public Progress progress;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private volatile Call call;
    private volatile boolean removed;

    public DownloadTask(String tag, GetRequest<File> request) {
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
    }

    /** From a persisted record; a download cut off by a restart counts as paused. */
    public DownloadTask(Progress progress) {
        this.progress = progress;
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) progress.status = Progress.PAUSE;
    }

    /** Tasks run in the order they start. */
    public DownloadTask priority(int priority) {
        // The value is ignored in this stub, whereas OkServer's download pool orders waiting tasks
        // by priority.
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    /** A listener with the same tag as an earlier one replaces it. */
    public DownloadTask register(DownloadListener listener) {
        synchronized (listeners) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    /** Starts (or restarts) the download unless it is already waiting/running. */
    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) return;
        if (progress.status == Progress.FINISH && progress.filePath != null && new File(progress.filePath).exists()) {
            notify(Event.FINISH);
            return;
        }
        removed = false;
        progress.status = Progress.WAITING;
        progress.exception = null;
        OkDownload.getInstance().getExecutor().execute(this);
    }

    @Override
    public void run() {
        if (removed) return;
        progress.status = Progress.LOADING;
        // A restart always begins at byte zero and overwrites the file, whereas OkServer resumes
        // from currentSize with an HTTP Range request.
        progress.currentSize = 0;
        progress.fraction = 0;
        if (progress.folder == null) progress.folder = OkDownload.getInstance().getFolder();
        save();
        notify(Event.START);
        okhttp3.Request request = new okhttp3.Request.Builder().url(progress.url).get().build();
        call = OkGo.getInstance().getOkHttpClient().newCall(request);
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
            ResponseBody body = response.body();
            if (progress.fileName == null) progress.fileName = fileName(response);
            File file = new File(progress.folder, progress.fileName);
            progress.filePath = file.getAbsolutePath();
            progress.totalSize = body.contentLength();
            long last = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    if (removed) return;
                    out.write(buf, 0, n);
                    progress.currentSize += n;
                    if (progress.totalSize > 0) progress.fraction = progress.currentSize * 1f / progress.totalSize;
                    long now = SystemClock.elapsedRealtime();
                    if (now - last >= 300) {
                        last = now;
                        save();
                        notify(Event.PROGRESS);
                    }
                }
            }
            progress.fraction = 1f;
            progress.status = Progress.FINISH;
            save();
            notify(Event.PROGRESS);
            notify(Event.FINISH);
        } catch (Exception e) {
            if (removed) return;
            progress.status = Progress.ERROR;
            progress.exception = e;
            save();
            notify(Event.ERROR);
        }
    }

    /** Called by OkDownload.removeTask: stops, deletes record and file, then onRemove. */
    public void remove() {
        removed = true;
        Call c = call;
        if (c != null) c.cancel();
        DownloadManager.getInstance().delete(progress.tag);
        if (progress.filePath != null) new File(progress.filePath).delete();
        progress.status = Progress.NONE;
        notify(Event.REMOVE);
    }

    /** Last URL path segment, made unique in the folder ("a(1).mp3"). */
    private String fileName(Response response) {
        // This stub takes the name only from the URL path, whereas OkServer first tries the
        // Content-Disposition header of the response.
        List<String> segments = response.request().url().pathSegments();
        String name = segments.get(segments.size() - 1);
        if (name.isEmpty()) name = "download_" + Math.abs(progress.tag.hashCode());
        int dot = name.lastIndexOf('.');
        String base = dot > 0 ? name.substring(0, dot) : name, ext = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; new File(progress.folder, name).exists(); i++) name = base + "(" + i + ")" + ext;
        return name;
    }

    private enum Event { START, PROGRESS, ERROR, FINISH, REMOVE }

    private void notify(final Event event) {
        OkGo.getInstance().postToUi(new Runnable() {
            @Override
            public void run() {
                List<DownloadListener> copy;
                synchronized (listeners) {
                    copy = new ArrayList<>(listeners.values());
                }
                for (DownloadListener l : copy) {
                    switch (event) {
                        case START: l.onStart(progress); break;
                        case PROGRESS: l.onProgress(progress); break;
                        case ERROR: l.onError(progress); break;
                        case FINISH: l.onFinish(new File(progress.filePath), progress); break;
                        default: l.onRemove(progress);
                    }
                }
            }
        });
    }
}
