/*
 * Opens a URL in an AgentWeb view placed under a title bar. Callers use startActivity with a URL
 * and an optional title, setupArguments reads them back from the extras, and initView builds the
 * web view and loads the URL. A given title is shown at once, and page titles replace it only
 * while the web view can go back. Lifecycle calls and key presses are passed to AgentWeb.
 */
package com.branolor.tbfy.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.just.agentweb.AgentWeb;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.util.WebDefaultSettingsManager;

public class SimpleWebActivity extends BaseActivity {

    /**
     * Extra keys shared by startActivity and setupArguments; both sides must use the same
     * constants.
     */
    private static final String BUNDLE_WEB_URL   = "bundle_web_url";
    private static final String BUNDLE_WEB_TITLE = "bundle_web_title";

    @BindView(R.id.title)
    CommonTitleBar   titleView;
    @BindView(R.id.content)
    FrameLayout      content;

    protected AgentWeb       mAgentWeb;
    private   String         mWebUrl;
    private   String         mWebTitle;
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (titleView != null && !TextUtils.isEmpty(title)) {
                // Example: opened with the title "Help", the first page's own title is ignored;
                // after following a link canGoBack is true, so that page's title is shown. With no
                // given title, every page title is shown.
                if (TextUtils.isEmpty(mWebTitle) || (!TextUtils.isEmpty(mWebTitle) && mAgentWeb.getWebCreator().getWebView().canGoBack())) {
                    //防止别的方式加载的网页把标题栏修改掉
                    titleView.getCenterTextView().setText(title);
                }
            }
        }
    };

    public static void startActivity(Context context, String url) {
        // A null title leaves the title bar to page titles.
        startActivity(context, url, null);
    }

    public static void startActivity(Context context, String url, String title) {
        Intent intent = new Intent(context, SimpleWebActivity.class);
        intent.putExtra(SimpleWebActivity.BUNDLE_WEB_URL, url);
        intent.putExtra(SimpleWebActivity.BUNDLE_WEB_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void setupArguments(Bundle extras) {
        mWebUrl = extras.getString(BUNDLE_WEB_URL);
        mWebTitle = extras.getString(BUNDLE_WEB_TITLE);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(titleView);
        if(!TextUtils.isEmpty(mWebTitle)){
            titleView.getCenterTextView().setText(mWebTitle);
        }

        // The web view fills the content frame and loads mWebUrl as soon as it is ready.
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
                .setAgentWebParent(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 。
                .useDefaultIndicator()// 使用默认进度条
                .setAgentWebWebSettings(WebDefaultSettingsManager.getInstance())//WebSettings
                .setWebChromeClient(mWebChromeClient)
                .createAgentWeb()
                .ready()
                .go(mWebUrl);
    }

    @Override
    protected void onPause() {
        // The web view is paused before the activity and resumed before it, but destroyed only
        // after super.onDestroy.
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When AgentWeb consumes the key, as with back stepping through web history, the activity
        // stays open.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected boolean isShowWindowStatus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_web;
    }
}
