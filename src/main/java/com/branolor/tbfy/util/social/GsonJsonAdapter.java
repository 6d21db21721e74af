/*
 * Lets the SocialSdk turn JSON text into objects and back through one Gson instance, which toObj
 * and toJson share.
 */
package com.branolor.tbfy.util.social;

import com.google.gson.Gson;
import com.zfy.social.core.adapter.IJsonAdapter;

/**
 * SocialSdk JSON adapter backed by Gson.
 */
public class GsonJsonAdapter implements IJsonAdapter {

    private final Gson mGson = new Gson();

    @Override
    public <T> T toObj(String json, Class<T> cls) {
        return mGson.fromJson(json, cls);
    }

    @Override
    public String toJson(Object obj) {
        return mGson.toJson(obj);
    }
}
