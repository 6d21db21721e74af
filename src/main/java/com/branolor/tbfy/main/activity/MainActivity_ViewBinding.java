/*
 * Connects MainActivity's annotated view fields and its click handler to views in a layout. The
 * constructor looks up each required view by id under the source view (the window's decor view in
 * the one-argument form), assigns it to the target field, and gives the three buttons a
 * DebouncingOnClickListener that forwards to onViewClicked. It keeps those three button views so
 * unbind can remove their listeners after clearing every target field. unbind works only once: a
 * second call finds target null and throws IllegalStateException.
 */
package com.branolor.tbfy.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.branolor.tbfy.R;
import com.branolor.tbfy.widget.TabTextAnimateView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainActivity_ViewBinding implements Unbinder {

  private MainActivity target;

  /**
   * Kept only so that unbind can remove the listeners set in the constructor.
   */
  private View messageMusicBtnView;
  private View shareMusicBtnView;
  private View userLogoView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {

    this.target = target;
    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'",
        ViewPager.class);
    target.dotsIndicator = Utils.findRequiredViewAsType(source, R.id.dots_indicator, "field 'dotsIndicator'",
        DotsIndicator.class);
    // Looked up as a plain View first, because both the typed field and the click listener need
    // it.
    view = Utils.findRequiredView(source, R.id.message_music_btn, "field 'messageMusicBtn' and method 'onViewClicked'");
    target.messageMusicBtn = Utils.castView(view, R.id.message_music_btn, "field 'messageMusicBtn'", FrameLayout.class);
    messageMusicBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_music_btn, "field 'shareMusicBtn' and method 'onViewClicked'");
    target.shareMusicBtn = Utils.castView(view, R.id.share_music_btn, "field 'shareMusicBtn'", FrameLayout.class);
    shareMusicBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_logo, "field 'userLogo' and method 'onViewClicked'");
    target.userLogo = Utils.castView(view, R.id.user_logo, "field 'userLogo'", CircleImageView.class);
    userLogoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.message_music_image = Utils.findRequiredViewAsType(source, R.id.message_music_image, "field 'message_music_image'",
        ImageView.class);
    target.share_music_image = Utils.findRequiredViewAsType(source, R.id.share_music_image, "field 'share_music_image'",
        ImageView.class);
    target.tab_text_layout = Utils.findRequiredViewAsType(source, R.id.tab_text_layout, "field 'tab_text_layout'",
        TabTextAnimateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here is what makes a later unbind call fail the null check above.
    this.target = null;

    target.viewPager = null;
    target.dotsIndicator = null;
    target.messageMusicBtn = null;
    target.shareMusicBtn = null;
    target.userLogo = null;
    target.message_music_image = null;
    target.share_music_image = null;
    target.tab_text_layout = null;

    messageMusicBtnView.setOnClickListener(null);
    messageMusicBtnView = null;
    shareMusicBtnView.setOnClickListener(null);
    shareMusicBtnView = null;
    userLogoView.setOnClickListener(null);
    userLogoView = null;
  }
}
