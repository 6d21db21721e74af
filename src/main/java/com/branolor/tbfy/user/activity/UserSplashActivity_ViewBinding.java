/*
 * Wires the splash screen's views and clicks. It looks up each required view under the given root
 * and stores the typed ones into the activity's fields. It also routes all four buttons to the
 * activity's single onViewClicked handler through debouncing listeners. References to the
 * clickable views are kept here so unbind can detach their listeners; unbind runs once and clears
 * both the activity fields and those references.
 */
package com.branolor.tbfy.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branolor.tbfy.R;

public class UserSplashActivity_ViewBinding implements Unbinder {
  private UserSplashActivity target;

  /**
   * Clickable views are held only so unbind can remove their listeners; mobile_login and register
   * have no activity field, so these holders are their only references here.
   */
  private View useAppView;

  private View wxLoginView;

  private View mobileLoginView;

  private View registerView;

  @UiThread
  public UserSplashActivity_ViewBinding(UserSplashActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSplashActivity_ViewBinding(final UserSplashActivity target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    View view;
    // Throws if the id is absent from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.use_app, "field 'useApp' and method 'onViewClicked'");
    target.useApp = Utils.castView(view, R.id.use_app, "field 'useApp'", TextView.class);
    useAppView = view;
    // A debouncing listener drops rapid repeat clicks, so a double tap does not open the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "field 'wxLogin' and method 'onViewClicked'");
    target.wxLogin = Utils.castView(view, R.id.wx_login, "field 'wxLogin'", ImageView.class);
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobile_login, "method 'onViewClicked'");
    mobileLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register, "method 'onViewClicked'");
    registerView = view;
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
    UserSplashActivity target = this.target;
    // A second call throws instead of passing silently, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.useApp = null;
    target.wxLogin = null;

    // Clearing the listeners drops their hold on the activity, so a view that outlives it does not
    // keep it in memory.
    useAppView.setOnClickListener(null);
    useAppView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    mobileLoginView.setOnClickListener(null);
    mobileLoginView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
