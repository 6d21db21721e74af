/** Replacement (stubs/) for the unserved OkGo 3 library: base request (url, tag) that runs on okhttp3 and delivers to a Callback. */
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {
    protected String url;
    protected Object tag;

    public Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public String getUrl() {
        return url;
    }

    /** The okhttp request this object describes. */
    public abstract okhttp3.Request generateRequest();

    /** Sends the request off the main thread; the callback runs on the main thread: onStart, onSuccess|onError, onFinish. */
    public void execute(final Callback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        final Call call = okGo.getOkHttpClient().newCall(generateRequest());
        okGo.addCall(call, tag);
        okGo.runOnUi(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) return;
                callback.onStart(Request.this);
                call.enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call c, IOException e) {
                        deliver(call, callback, Response.<T>error(e));
                    }

                    @Override
                    public void onResponse(Call c, okhttp3.Response raw) {
                        Response<T> result;
                        try {
                            // Every non-2xx status fails here before convertResponse runs, whereas
                            // OkGo treats only 404 and 5xx as errors and passes other codes on to
                            // convertResponse.
                            if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code());
                            result = Response.success(callback.convertResponse(raw));
                        } catch (Throwable t) {
                            result = Response.error(t);
                        } finally {
                            raw.close();
                        }
                        deliver(call, callback, result);
                    }
                });
            }
        });
    }

    private static <T> void deliver(final Call call, final Callback<T> callback, final Response<T> result) {
        OkGo.getInstance().postToUi(new Runnable() {
            @Override
            public void run() {
                OkGo.getInstance().removeCall(call);
                if (call.isCanceled()) return;
                if (result.isSuccessful()) callback.onSuccess(result);
                else callback.onError(result);
                callback.onFinish();
            }
        });
    }
}
