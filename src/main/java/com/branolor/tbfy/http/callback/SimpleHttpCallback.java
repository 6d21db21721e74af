package com.branolor.tbfy.http.callback;

import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.SimpleApiResult;
import com.branolor.tbfy.manager.UserManager;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * OkGo callback that parses the body with Gson into T, the type argument given by the (anonymous)
 * subclass, usually ApiResult&lt;X&gt;. onSuccess(T) only for code "0"; any other code, and any
 * network or parse failure, ends in onError(message). Code "3" also clears the local user.
 */
public abstract class SimpleHttpCallback<T> extends AbsCallback<T> {
    private static final Gson GSON = new Gson();

    public abstract void onSuccess(T t);

    public abstract void onError(String msg);

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        JsonElement root = new JsonParser().parse(response.body().string());
        if (root.isJsonObject()) {
            JsonObject object = root.getAsJsonObject();
            JsonElement code = object.get("code");
            if (code != null && !ApiResult.CODE_SUCCESS.equals(code.isJsonNull() ? null : code.getAsString())) {
                throw new ApiException(GSON.fromJson(object, SimpleApiResult.class).toLzyResponse());
            }
        }
        return GSON.fromJson(root, getResultType());
    }

    @Override
    public void onSuccess(Response<T> response) {
        onSuccess(response.body());
    }

    @Override
    public void onError(Response<T> response) {
        Throwable e = response.getException();
        if (e instanceof ApiException) {
            ApiResult result = ((ApiException) e).mResult;
            if (ApiResult.CODE_CLEAR_USER.equals(result.getCode())) {
                UserManager.getInstance().clearAuth();
            }
            String message = result.getMessage();
            onError(message == null || message.isEmpty() ? "请求失败" : message);
        } else if (e instanceof SocketTimeoutException) {
            onError("网络连接超时");
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            onError("网络连接失败，请检查网络");
        } else if (e instanceof JsonParseException || e instanceof IllegalStateException) {
            onError("数据解析错误");
        } else {
            onError("请求失败");
        }
    }

    /** The first type argument given to a superclass by the subclass chain; ApiResult when none. */
    private Type getResultType() {
        for (Class<?> c = getClass(); c != SimpleHttpCallback.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
                if (!(arg instanceof TypeVariable)) return arg;
            }
        }
        return ApiResult.class;
    }

    /** An answer with a code other than success. */
    private static class ApiException extends Exception {
        final ApiResult mResult;

        ApiException(ApiResult result) {
            super(result.getMessage());
            mResult = result;
        }
    }
}
