/*
 * Fills AlbumDetailActivity's annotated view fields from a source view and sends taps on four
 * views to its onViewClicked, then undoes both in unbind. Each required lookup fails with an
 * exception naming the field or method if the id is missing or has the wrong type. Taps go through
 * ButterKnife's DebouncingOnClickListener, whose enabled flag is shared by every instance, so a
 * tap is dropped while any bound click is still in its debounce window. unbind must be called at
 * most once.
 */
package com.branolor.tbfy.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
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

public class AlbumDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and uses that to detect a second call.
   */
  private AlbumDetailActivity target;

  /**
   * View holding the arrow-down listener, kept so unbind can remove it.
   */
  private View view2131230797;

  /**
   * View holding the play/pause button listener, kept for unbind.
   */
  private View view2131231153;

  /**
   * View holding the more-music button listener, kept for unbind.
   */
  private View view2131231082;

  /**
   * View holding the more-comments listener; this view has no matching field in the activity.
   */
  private View view2131231081;

  @UiThread
  public AlbumDetailActivity_ViewBinding(AlbumDetailActivity target) {
    // Uses the window's decor view as the source, so every id must be in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlbumDetailActivity_ViewBinding(final AlbumDetailActivity target, View source) {
    this.target = target;

    View view;
    target.albumBgImage = Utils.findRequiredViewAsType(source, R.id.album_bg_image, "field 'albumBgImage'", ImageView.class);
    target.albumName = Utils.findRequiredViewAsType(source, R.id.album_name, "field 'albumName'", TextView.class);
    target.albumAddress = Utils.findRequiredViewAsType(source, R.id.album_address, "field 'albumAddress'", TextView.class);
    target.albumMaker = Utils.findRequiredViewAsType(source, R.id.album_maker, "field 'albumMaker'", TextView.class);
    // The description string is only used in the error message when the view is missing.
    view = Utils.findRequiredView(source, R.id.arrow_down_btn, "field 'arrowDownBtn' and method 'onViewClicked'");
    target.arrowDownBtn = Utils.castView(view, R.id.arrow_down_btn, "field 'arrowDownBtn'", FrameLayout.class);
    view2131230797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four listeners call the same onViewClicked, which picks the action by the clicked
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    target.collectStatusImage = Utils.findRequiredViewAsType(source, R.id.collect_status_image, "field 'collectStatusImage'", LikeButton.class);
    target.collectStatusText = Utils.findRequiredViewAsType(source, R.id.collect_status_text, "field 'collectStatusText'", TextView.class);
    target.albumMusicanRecyclerview = Utils.findRequiredViewAsType(source, R.id.album_musican_recyclerview, "field 'albumMusicanRecyclerview'", RecyclerView.class);
    target.playPauseView = Utils.findRequiredViewAsType(source, R.id.play_pause_view, "field 'playPauseView'", PlayPauseView.class);
    target.playPauseStatusText = Utils.findRequiredViewAsType(source, R.id.play_pause_status_text, "field 'playPauseStatusText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.play_pause_btn, "field 'playPauseBtn' and method 'onViewClicked'");
    target.playPauseBtn = Utils.castView(view, R.id.play_pause_btn, "field 'playPauseBtn'", LinearLayout.class);
    view2131231153 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.musicRecyclerview = Utils.findRequiredViewAsType(source, R.id.music_recyclerview, "field 'musicRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more_music_btn, "field 'moreMusicBtn' and method 'onViewClicked'");
    target.moreMusicBtn = Utils.castView(view, R.id.more_music_btn, "field 'moreMusicBtn'", LinearLayout.class);
    view2131231082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.commentRecyclerview = Utils.findRequiredViewAsType(source, R.id.comment_recyclerview, "field 'commentRecyclerview'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleBar.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    // Only the method is bound here: the activity declares no field for this view.
    view = Utils.findRequiredView(source, R.id.more_comment_btn, "method 'onViewClicked'");
    view2131231081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumDetailActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the activity is released even though the views below are still touched.
    this.target = null;

    target.albumBgImage = null;
    target.albumName = null;
    target.albumAddress = null;
    target.albumMaker = null;
    target.arrowDownBtn = null;
    target.collectStatusImage = null;
    target.collectStatusText = null;
    target.albumMusicanRecyclerview = null;
    target.playPauseView = null;
    target.playPauseStatusText = null;
    target.playPauseBtn = null;
    target.musicRecyclerview = null;
    target.moreMusicBtn = null;
    target.commentRecyclerview = null;
    target.scrollView = null;
    target.title = null;
    target.mSmartRefreshLayout = null;

    // Each anonymous listener captures the activity, so removing the listeners stops the views
    // from keeping it reachable.
    view2131230797.setOnClickListener(null);
    view2131230797 = null;
    view2131231153.setOnClickListener(null);
    view2131231153 = null;
    view2131231082.setOnClickListener(null);
    view2131231082 = null;
    view2131231081.setOnClickListener(null);
    view2131231081 = null;
  }
}
