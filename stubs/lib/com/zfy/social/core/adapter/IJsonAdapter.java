package com.zfy.social.core.adapter;

/** Stand-in (stubs/) for the social library's JSON hook, implemented by the app. */
public interface IJsonAdapter {
    <T> T toObj(String json, Class<T> cls);

    String toJson(Object obj);
}
