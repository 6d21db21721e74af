/*
 * Runs the SocialSdk's HTTP GET requests through one shared OkHttpClient and returns the response
 * body as text; a non-2xx status or a missing body becomes an IOException.
 */
package com.branolor.tbfy.util.social;

import com.zfy.social.core.adapter.IRequestAdapter;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * SocialSdk request adapter (OAuth GET requests) backed by OkHttp.
 */
public class OkHttpRequestAdapter implements IRequestAdapter {

    private final OkHttpClient mClient = new OkHttpClient();

    @Override
    public String getJson(String url) throws IOException {
        Request request = new Request.Builder().url(url).get().build();
        // execute() blocks the calling thread, and try-with-resources closes the response, and its
        // body, on every path, including the throw below.
        try (Response response = mClient.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("request failed: " + response.code());
            }
            // The body is read in full here, before the response is closed.
            return body.string();
        }
    }
}
