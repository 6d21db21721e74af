package com.branolor.tbfy.http.callback;

import java.util.List;

/**
 * A list screen's side of SimpleHttpListCallback.
 * <T> parsed answer, <M> item of the list inside it
 */
public interface SimpleHttpListListener<T, M> {

    void onSuccess(T data);

    List<M> parseSuccessData(T data);

    void onError(String msg);

    void onFinish();
}
