package com.branolor.tbfy.http.callback;

/**
 * SimpleHttpCallback that hands the result to a list screen (SimpleHttpListListener). Created as
 * an anonymous subclass so the result type can be read.
 */
public abstract class SimpleHttpListCallback<T> extends SimpleHttpCallback<T> {
    private SimpleHttpListListener<T, ?> mListener;

    public SimpleHttpListCallback(SimpleHttpListListener<T, ?> listener) {
        mListener = listener;
    }

    @Override
    public void onSuccess(T t) {
        mListener.onSuccess(t);
    }

    @Override
    public void onError(String msg) {
        mListener.onError(msg);
    }

    @Override
    public void onFinish() {
        mListener.onFinish();
    }
}
