/*
 * Connects a SetPasswordActivity to its layout views. The constructor looks up each required view
 * by id, casts it and stores it in the activity's fields, then gives the OK button a debounced
 * click listener that calls the activity's onViewClicked. unbind reverses this by nulling the
 * activity's view fields and detaching that listener. It works once per binding: a second call
 * finds the target cleared and throws.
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

public class SetPasswordActivity_ViewBinding implements Unbinder {
  private SetPasswordActivity target;

  /**
   * Keeps the OK button so unbind can still remove its listener after the activity's field has
   * been nulled.
   */
  private View view2131231120;

  @UiThread
  public SetPasswordActivity_ViewBinding(SetPasswordActivity target) {
    // Searches from the window's decor view, so the activity's content layout must already be set,
    // or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPasswordActivity_ViewBinding(final SetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleBar.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", XEditText.class);
    target.oldPasswordLayout = Utils.findRequiredViewAsType(source, R.id.old_password_layout, "field 'oldPasswordLayout'", RelativeLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", XEditText.class);
    target.newPasswordLayout = Utils.findRequiredViewAsType(source, R.id.new_password_layout, "field 'newPasswordLayout'", RelativeLayout.class);
    target.etPasswordRepeat = Utils.findRequiredViewAsType(source, R.id.et_password_repeat, "field 'etPasswordRepeat'", XEditText.class);
    target.passwordLayout = Utils.findRequiredViewAsType(source, R.id.password_layout, "field 'passwordLayout'", RelativeLayout.class);
    // The button is fetched untyped first so the same View can be cast into the field and also
    // kept for the listener.
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'onViewClicked'");
    target.okBtn = Utils.castView(view, R.id.ok_btn, "field 'okBtn'", SuperButton.class);
    view2131231120 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes any later unbind call fail at the check above.
    this.target = null;

    target.title = null;
    target.etOldPassword = null;
    target.oldPasswordLayout = null;
    target.etPassword = null;
    target.newPasswordLayout = null;
    target.etPasswordRepeat = null;
    target.passwordLayout = null;
    target.okBtn = null;

    // Removing the listener drops its reference to the activity.
    view2131231120.setOnClickListener(null);
    view2131231120 = null;
  }
}
