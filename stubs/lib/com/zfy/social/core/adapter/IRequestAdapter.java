package com.zfy.social.core.adapter;

import java.io.IOException;

/** Stand-in (stubs/) for the social library's HTTP hook (OAuth GETs), implemented by the app. */
public interface IRequestAdapter {
    String getJson(String url) throws IOException;
}
