/*
 * Connects the sign-in screen's title, two text fields and login button to the activity's fields.
 * Clicks on the login, forgot-password and third login button all go to the activity's single
 * onViewClicked. Each clickable view is kept in a field here so that unbind can detach its
 * listener. unbind nulls the activity's fields and these views, and throws if it runs a second
 * time.
 */
package com.branolor.tbfy.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.xw.repo.XEditText;
import com.branolor.tbfy.R;

public class UserLoginActivity_ViewBinding implements Unbinder {
  private UserLoginActivity target;

  private View loginBtnView;

  private View forgetPasswordBtnView;

  private View wxLoginView;

  @UiThread
  public UserLoginActivity_ViewBinding(UserLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserLoginActivity_ViewBinding(final UserLoginActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", XEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", XEditText.class);
    // The login button is both a field and a click target, so it is found once as a plain View,
    // cast for the field and then reused for the listener.
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'onViewClicked'");
    target.loginBtn = Utils.castView(view, R.id.login_btn, "field 'loginBtn'", SuperButton.class);
    loginBtnView = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so a
    // fast double tap does not send two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Forgot-password has no field in the activity, only a click, so it is never cast and a
    // missing id names only the method.
    view = Utils.findRequiredView(source, R.id.forget_password_btn, "method 'onViewClicked'");
    forgetPasswordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_login, "method 'onViewClicked'");
    wxLoginView = view;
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
    // Copying to a local lets the check and the clearing work on one reference while the field is
    // nulled.
    UserLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etPhone = null;
    target.etPassword = null;
    target.loginBtn = null;

    // Listeners are removed so the views no longer reach the activity through the anonymous click
    // handlers.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    forgetPasswordBtnView.setOnClickListener(null);
    forgetPasswordBtnView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
  }
}
