/*
 * Connects MusicanDetailActivity's annotated fields to views found under a root view and routes
 * clicks on six views to its onViewClicked. The constructor looks up each view by id, casting it
 * to the declared type, and fails if one is missing. Clickable views are also kept in fields here
 * so unbind can detach their listeners. unbind clears every view field on the activity and every
 * listener, and may run only once.
 */
package com.branolor.tbfy.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.like.LikeButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.branolor.tbfy.R;
import com.branolor.tbfy.widget.ObservableScrollView;
import com.branolor.tbfy.widget.PlayPauseView;

public class MusicanDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null by unbind, which is how a second unbind is detected.
   */
  private MusicanDetailActivity target;

  /**
   * Click views are held here apart from the activity's fields, so listeners can still be removed
   * after those fields are nulled.
   */
  private View clickPlayPauseBtn;

  private View clickMoreMusicBtn;

  private View clickCommentTitleHeader;

  private View clickAlbumTitleHeader;

  private View clickNewsTitleHeader;

  private View clickArrowDownBtn;

  @UiThread
  public MusicanDetailActivity_ViewBinding(MusicanDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicanDetailActivity_ViewBinding(final MusicanDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is absent or the view has the wrong
    // type.
    target.albumBgImage = Utils.findRequiredViewAsType(source, R.id.album_bg_image, "field 'albumBgImage'", ImageView.class);
    target.albumName = Utils.findRequiredViewAsType(source, R.id.album_name, "field 'albumName'", TextView.class);
    target.albumAddress = Utils.findRequiredViewAsType(source, R.id.album_address, "field 'albumAddress'", TextView.class);
    target.albumMaker = Utils.findRequiredViewAsType(source, R.id.album_maker, "field 'albumMaker'", TextView.class);
    target.collectStatusImage = Utils.findRequiredViewAsType(source, R.id.collect_status_image, "field 'collectStatusImage'", LikeButton.class);
    target.collectStatusText = Utils.findRequiredViewAsType(source, R.id.collect_status_text, "field 'collectStatusText'", TextView.class);
    target.playPauseView = Utils.findRequiredViewAsType(source, R.id.play_pause_view, "field 'playPauseView'", PlayPauseView.class);
    target.playPauseStatusText = Utils.findRequiredViewAsType(source, R.id.play_pause_status_text, "field 'playPauseStatusText'", TextView.class);
    // Looked up as a plain View first so the same object can be cast into the field and also kept
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.play_pause_btn, "field 'playPauseBtn' and method 'onViewClicked'");
    target.playPauseBtn = Utils.castView(view, R.id.play_pause_btn, "field 'playPauseBtn'", LinearLayout.class);
    clickPlayPauseBtn = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession before forwarding
    // to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.musicRecyclerview = Utils.findRequiredViewAsType(source, R.id.music_recyclerview, "field 'musicRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more_music_btn, "field 'moreMusicBtn' and method 'onViewClicked'");
    target.moreMusicBtn = Utils.castView(view, R.id.more_music_btn, "field 'moreMusicBtn'", LinearLayout.class);
    clickMoreMusicBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relatedAlbumRecyclerview = Utils.findRequiredViewAsType(source, R.id.related_album_recyclerview, "field 'relatedAlbumRecyclerview'", RecyclerView.class);
    target.relatedNewsRecyclerview = Utils.findRequiredViewAsType(source, R.id.related_news_recyclerview, "field 'relatedNewsRecyclerview'", RecyclerView.class);
    target.commentRecyclerview = Utils.findRequiredViewAsType(source, R.id.comment_recyclerview, "field 'commentRecyclerview'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.news_title_header, "field 'news_title_header' and method 'onViewClicked'");
    target.news_title_header = Utils.castView(view, R.id.news_title_header, "field 'news_title_header'", ConstraintLayout.class);
    clickNewsTitleHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_title_header, "field 'comment_title_header' and method 'onViewClicked'");
    target.comment_title_header = Utils.castView(view, R.id.comment_title_header, "field 'comment_title_header'", ConstraintLayout.class);
    clickCommentTitleHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.album_title_header, "field 'album_title_header' and method 'onViewClicked'");
    target.album_title_header = Utils.castView(view, R.id.album_title_header, "field 'album_title_header'", ConstraintLayout.class);
    clickAlbumTitleHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // arrow_down_btn only gets a listener, because the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.arrow_down_btn, "method 'onViewClicked'");
    clickArrowDownBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicanDetailActivity target = this.target;
    // A second call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity keeps no view references after unbind.
    target.albumBgImage = null;
    target.albumName = null;
    target.albumAddress = null;
    target.albumMaker = null;
    target.collectStatusImage = null;
    target.collectStatusText = null;
    target.playPauseView = null;
    target.playPauseStatusText = null;
    target.playPauseBtn = null;
    target.musicRecyclerview = null;
    target.moreMusicBtn = null;
    target.relatedAlbumRecyclerview = null;
    target.relatedNewsRecyclerview = null;
    target.commentRecyclerview = null;
    target.title = null;
    target.scrollView = null;
    target.mSmartRefreshLayout = null;
    target.news_title_header = null;
    target.comment_title_header = null;
    target.album_title_header = null;

    // Listeners are removed through the saved click views, not through the activity fields cleared
    // above.
    clickPlayPauseBtn.setOnClickListener(null);
    clickPlayPauseBtn = null;
    clickMoreMusicBtn.setOnClickListener(null);
    clickMoreMusicBtn = null;
    clickNewsTitleHeader.setOnClickListener(null);
    clickNewsTitleHeader = null;
    clickCommentTitleHeader.setOnClickListener(null);
    clickCommentTitleHeader = null;
    clickAlbumTitleHeader.setOnClickListener(null);
    clickAlbumTitleHeader = null;
    clickArrowDownBtn.setOnClickListener(null);
    clickArrowDownBtn = null;
  }
}
