package com.branolor.tbfy.util.update;

import java.io.File;
import java.util.Map;

/**
 * Network side of UpdateAppManager (see impl.OkGoUpdateHttpUtil). Callbacks come on the main thread.
 */
public interface HttpManager {

    /** POST with the params as a JSON body. */
    void asyncPost(String url, Map<String, String> params, Callback callback);

    void download(String url, String path, String fileName, FileCallback callback);

    interface Callback {
        void onResponse(String result);

        void onError(String error);
    }

    interface FileCallback {
        /** progress 0..1 */
        void onProgress(float progress, long totalSize);

        void onResponse(File file);

        void onError(String error);
    }
}
