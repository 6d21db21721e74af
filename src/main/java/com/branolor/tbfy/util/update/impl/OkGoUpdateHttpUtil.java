/*
 * Carries out UpdateAppManager's network calls with OkGo. The check copies the given params into a
 * ParamBuilder and posts the built result as JSON. The download streams the response body straight
 * into a file, posting whole-percent progress to the UI thread as it goes. Both routes use an OkGo
 * callback whose convertResponse reads the body and whose onSuccess or onError passes the outcome
 * to the HttpManager callback.
 */
package com.branolor.tbfy.util.update.impl;

import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.util.update.HttpManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * HttpManager on OkGo: upgrade check as JSON POST (with the common ParamBuilder fields),
 * apk download as GET into a file.
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    @Override
    public void asyncPost(String url, Map<String, String> params, Callback callback) {
        ParamBuilder builder = new ParamBuilder();
        // Each entry is put on top of whatever ParamBuilder adds itself; params must not be null,
        // because the map is iterated directly.
        for (Map.Entry<String, String> e : params.entrySet()) {
            builder.put(e.getKey(), e.getValue());
        }
        // upJson sends what builder.build() returns as the request body.
        OkGo.<String>post(url).upJson(builder.build()).execute(new StringCallback(callback));
    }

    @Override
    public void download(String url, final String path, final String fileName, final FileCallback callback) {
        OkGo.<File>get(url).execute(new AbsCallback<File>() {
            @Override
            public File convertResponse(okhttp3.Response response) throws Throwable {
                File dir = new File(path);
                // The result of mkdirs is not checked; if the directory is missing, opening the
                // FileOutputStream below throws and the download fails.
                dir.mkdirs();
                File file = new File(dir, fileName);
                ResponseBody body = response.body();
                // contentLength is -1 when the server sends no length; then the total > 0 test
                // fails on every chunk and only the final result is reported.
                final long total = body.contentLength();
                long done = 0;
                // Starting at -1 forces a post for the first chunk; after that, progress is posted
                // only when the whole percent changes, so at most 101 posts (0..100) are made,
                // however small the chunks.
                int percent = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        // E.g. with total 2,000,000 and done 8,192, the integer percent is 0,
                        // which differs from -1, so the fraction 0.004096 is posted; the next post
                        // waits until done*100/total reaches 1.
                        if (total > 0 && (int) (done * 100 / total) != percent) {
                            percent = (int) (done * 100 / total);
                            // Captured as a final local, so the lambda that runs later on the UI
                            // thread sees this chunk's value.
                            final float fraction = done * 1f / total;
                            OkGo.getInstance().postToUi(() -> callback.onProgress(fraction, total));
                        }
                    }
                }
                // The returned file becomes response.body() in onSuccess.
                return file;
            }

            @Override
            public void onSuccess(Response<File> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onError(Response<File> response) {
                // String.valueOf turns a null exception message into the text "null" instead of
                // passing null on.
                callback.onError(String.valueOf(response.getException().getMessage()));
            }
        });
    }

    /**
     * Adapts OkGo's string callback to HttpManager.Callback, reading the whole body as text.
     */
    private static class StringCallback extends AbsCallback<String> {
        private final Callback mCallback;

        StringCallback(Callback callback) {
            mCallback = callback;
        }

        @Override
        public String convertResponse(okhttp3.Response response) throws Throwable {
            return response.body().string();
        }

        @Override
        public void onSuccess(Response<String> response) {
            mCallback.onResponse(response.body());
        }

        @Override
        public void onError(Response<String> response) {
            mCallback.onError(String.valueOf(response.getException().getMessage()));
        }
    }
}
