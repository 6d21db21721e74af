/*
 * Fills PhonePasswordActivity's six annotated view fields from a root view. It sends clicks on
 * both ok_btn and wx_login to onViewClicked(View), which switches on the view id. wx_login has no
 * field on the activity and is looked up only to attach its listener. unbind clears the fields,
 * detaches both listeners and throws if called twice.
 */
package com.branolor.tbfy.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.xw.repo.XEditText;
import com.branolor.tbfy.R;

public class PhonePasswordActivity_ViewBinding implements Unbinder {
  private PhonePasswordActivity target;

  /**
   * Holds the wx_login view. The activity has no field for it, so this reference is the only way
   * unbind can reach its listener.
   */
  private View view2131231408;

  /**
   * Holds ok_btn so its listener can be detached after okBtn is nulled.
   */
  private View view2131231120;

  @UiThread
  public PhonePasswordActivity_ViewBinding(PhonePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhonePasswordActivity_ViewBinding(final PhonePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", XEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'onViewClicked'");
    target.okBtn = Utils.castView(view, R.id.ok_btn, "field 'okBtn'", SuperButton.class);
    view2131231120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so the activity's switch can tell the two buttons apart.
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, matching the field's declared type.
    target.thirdLoginLayout = Utils.findRequiredView(source, R.id.third_login_layout, "field 'thirdLoginLayout'");
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.wx_login, "method 'onViewClicked'");
    view2131231408 = view;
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
    PhonePasswordActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etPhone = null;
    target.etPassword = null;
    target.okBtn = null;
    target.thirdLoginLayout = null;
    target.passwordLayout = null;

    view2131231120.setOnClickListener(null);
    view2131231120 = null;
    view2131231408.setOnClickListener(null);
    view2131231408 = null;
  }
}
