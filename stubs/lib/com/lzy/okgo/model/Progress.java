/** Replacement (stubs/) for the unserved OkGo 3 library: state of one download task, persisted by db.DownloadManager. */
package com.lzy.okgo.model;

import java.io.Serializable;

public class Progress implements Serializable {
    private static final long serialVersionUID = 1L;
    public static final int NONE = 0, WAITING = 1, LOADING = 2, PAUSE = 3, ERROR = 4, FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    /** 0..1 */
    public float fraction;
    public long totalSize = -1;
    public long currentSize;
    public int status = NONE;
    public transient Throwable exception;
    public Serializable extra1;
}
