package com.zfy.social.core.model;

/** Stand-in (stubs/) for the social library's share content; only the web-page kind is used. */
public class ShareObj {
    private String title, targetUrl;

    public static ShareObj buildWebObj(String title, String summary, String thumbImagePath, String targetUrl) {
        ShareObj obj = new ShareObj();
        obj.title = title;
        obj.targetUrl = targetUrl;
        return obj;
    }

    public String getTitle() { return title; }
    public String getTargetUrl() { return targetUrl; }
}
