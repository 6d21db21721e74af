/*
 * Binds the annotated view fields of ArticleDetailActivity by looking up each id under a root view
 * and casting it to the field's type, and sends clicks on the comment header to onViewClicked. The
 * constructor does every lookup at once. unbind clears each field and removes the header's click
 * listener, and it can succeed only once per binder.
 */
package com.branolor.tbfy.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.like.LikeButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.branolor.tbfy.R;
import com.branolor.tbfy.widget.ObservableScrollView;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
    private ArticleDetailActivity target;

    private View commentTitleHeaderView;

    @UiThread
    public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
        // Without an explicit root, lookups search the window's decor view, so the content layout
        // must already be set when binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, with the quoted field description in its message, if the id
        // is missing or the view has the wrong type.
        target.albumBgImage = Utils.findRequiredViewAsType(source, R.id.album_bg_image, "field 'albumBgImage'", ImageView.class);
        target.articleName = Utils.findRequiredViewAsType(source, R.id.article_name, "field 'articleName'", TextView.class);
        target.articleMakerName = Utils.findRequiredViewAsType(source, R.id.article_maker_name, "field 'articleMakerName'", TextView.class);
        target.collectStatusImage = Utils.findRequiredViewAsType(source, R.id.collect_status_image, "field 'collectStatusImage'", LikeButton.class);
        target.collectStatusText = Utils.findRequiredViewAsType(source, R.id.collect_status_text, "field 'collectStatusText'", TextView.class);
        target.musicanRecyclerview = Utils.findRequiredViewAsType(source, R.id.musican_recyclerview, "field 'musicanRecyclerview'", RecyclerView.class);
        target.ticketLayout = Utils.findRequiredViewAsType(source, R.id.ticket_layout, "field 'ticketLayout'", ViewStub.class);
        target.musicLayout = Utils.findRequiredViewAsType(source, R.id.music_layout, "field 'musicLayout'", ViewStub.class);
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
        target.leftTitle3 = Utils.findRequiredViewAsType(source, R.id.left_title_3, "field 'leftTitle3'", TextView.class);
        // The header is first looked up untyped because the same view is both the field and the
        // click source; castView then checks its type.
        view = Utils.findRequiredView(source, R.id.comment_title_header, "field 'commentTitleHeader' and method 'onViewClicked'");
        target.commentTitleHeader = Utils.castView(view, R.id.comment_title_header, "field 'commentTitleHeader'", ConstraintLayout.class);
        // Kept here because unbind nulls the activity's field but still needs this view to remove
        // its listener.
        commentTitleHeaderView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so rapid taps do not open the comments screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.commentRecyclerview = Utils.findRequiredViewAsType(source, R.id.comment_recyclerview, "field 'commentRecyclerview'", RecyclerView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ArticleDetailActivity target = this.target;
        // Clearing target right after this check makes a second unbind call throw this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.albumBgImage = null;
        target.articleName = null;
        target.articleMakerName = null;
        target.collectStatusImage = null;
        target.collectStatusText = null;
        target.musicanRecyclerview = null;
        target.ticketLayout = null;
        target.musicLayout = null;
        target.webview = null;
        target.leftTitle3 = null;
        target.commentTitleHeader = null;
        target.commentRecyclerview = null;
        target.scrollView = null;
        target.mSmartRefreshLayout = null;
        target.title = null;

        // Removing the listener releases the closure that holds the activity.
        commentTitleHeaderView.setOnClickListener(null);
        commentTitleHeaderView = null;
    }
}
