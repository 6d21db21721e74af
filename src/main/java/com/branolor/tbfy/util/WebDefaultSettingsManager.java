/*
 * Applies a fixed set of WebView settings on top of the AgentWeb base defaults. These turn file
 * access off, enlarge the fonts and text zoom, fit pages to the screen width, enable zoom and
 * geolocation, and make UTF-8 the default encoding.
 */
package com.branolor.tbfy.util;

import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;

public class  WebDefaultSettingsManager extends AbsAgentWebSettings
{

    /**
     * Each call returns a new instance, not a shared one.
     */
    public static WebDefaultSettingsManager getInstance() {
        return new WebDefaultSettingsManager();
    }

    @Override
    protected void bindAgentWebSupport(AgentWeb agentWeb) {

    }


    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        // The base settings are applied first so that the values below override them.
        super.toSetting(webView);
        //IAgentWebSettings 的实现类是 AbsAgentWebSettings , 你可以在这里继续设置自己的属性。
        getWebSettings().setBlockNetworkImage(false);
        getWebSettings().setAllowFileAccess(false);
        // The two file-URL access setters exist only from API 16 onward, so this guard is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            getWebSettings().setAllowFileAccessFromFileURLs(false);
            getWebSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        getWebSettings().setNeedInitialFocus(true);
        // Font sizes are in points, and a text zoom of 120 means 120 percent.
        getWebSettings().setDefaultFontSize(24);
        getWebSettings().setMinimumFontSize(18);
        getWebSettings().setGeolocationEnabled(true);

        getWebSettings().setUseWideViewPort(true);// 设置加载进来的页面自适应手机屏幕
        getWebSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        getWebSettings().setLoadWithOverviewMode(true);
        getWebSettings().setSupportZoom(true);// 设置出现缩放工具
        getWebSettings().setDefaultTextEncodingName("UTF-8");
        getWebSettings().setTextZoom(120);


        return this;

    }

}
