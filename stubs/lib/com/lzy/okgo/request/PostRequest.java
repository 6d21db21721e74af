/** Replacement (stubs/) for the unserved OkGo 3 library: POST with a JSON body (application/json). */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");
    /**
     * Without upJson this stub sends "{}" as JSON, where OkGo would build a form body from the
     * request's params.
     */
    private String json = "{}";

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(JSONObject jsonObject) {
        json = jsonObject == null ? "{}" : jsonObject.toString();
        return this;
    }

    @Override
    public okhttp3.Request generateRequest() {
        return new okhttp3.Request.Builder().url(url).tag(tag).post(RequestBody.create(JSON, json)).build();
    }
}
