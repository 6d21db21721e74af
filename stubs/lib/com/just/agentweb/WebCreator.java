/** Replacement (stubs/) for the unserved AgentWeb library: gives the WebView an AgentWeb created. */
package com.just.agentweb;

import android.webkit.WebView;

public class WebCreator {
    private final WebView mWebView;

    WebCreator(WebView webView) {
        mWebView = webView;
    }

    public WebView getWebView() {
        return mWebView;
    }
}
