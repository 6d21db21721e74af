/** Replacement (stubs/) for the unserved OkGo 3 library: request entry point on okhttp3, main-thread delivery, cancel by tag. */
package com.lzy.okgo;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private Application context;
    private OkHttpClient okHttpClient;
    private Handler delivery;
    /** Calls not yet delivered, with their tag (compared by identity). */
    private final Map<Call, Object> calls = new IdentityHashMap<>();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();
        }
        return okHttpClient;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    /** Runs r on the main thread: at once when already there, else posted. */
    public void runOnUi(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else postToUi(r);
    }

    public void postToUi(Runnable r) {
        synchronized (this) {
            if (delivery == null) delivery = new Handler(Looper.getMainLooper());
        }
        delivery.post(r);
    }

    public synchronized void addCall(Call call, Object tag) {
        calls.put(call, tag);
    }

    public synchronized void removeCall(Call call) {
        calls.remove(call);
    }

    /** Cancels every pending call whose tag is this object; their callbacks are dropped. */
    public void cancelTag(Object tag) {
        List<Call> hit = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<Call, Object> e : calls.entrySet()) {
                if (e.getValue() == tag) hit.add(e.getKey());
            }
            for (Call c : hit) calls.remove(c);
        }
        for (Call c : hit) c.cancel();
    }
}
