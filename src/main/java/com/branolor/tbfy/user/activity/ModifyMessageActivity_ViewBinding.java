/*
 * Connects ModifyMessageActivity's annotated fields to views found under a root view, and routes
 * clicks on ok_btn to onViewClicked. Each lookup goes through Utils.findRequired*, which throws if
 * the id is absent, so binding must happen after the layout is in place. unbind reverses every
 * assignment and the click listener, and throws if called a second time.
 */
package com.branolor.tbfy.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.xw.repo.XEditText;
import com.branolor.tbfy.R;
import com.branolor.tbfy.widget.vcedittext.VerificationCodeEditText;

public class ModifyMessageActivity_ViewBinding implements Unbinder {
  private ModifyMessageActivity target;

  /**
   * Keeps the ok_btn view so unbind can still detach its listener after the target's okBtn field
   * has been cleared.
   */
  private View view2131231120;

  @UiThread
  public ModifyMessageActivity_ViewBinding(ModifyMessageActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyMessageActivity_ViewBinding(final ModifyMessageActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleBar.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", XEditText.class);
    target.verificationCodeEt = Utils.findRequiredViewAsType(source, R.id.verification_code_et, "field 'verificationCodeEt'", VerificationCodeEditText.class);
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'onViewClicked'");
    target.okBtn = Utils.castView(view, R.id.ok_btn, "field 'okBtn'", SuperButton.class);
    view2131231120 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etImage = Utils.findRequiredViewAsType(source, R.id.et_image, "field 'etImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyMessageActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.etPhone = null;
    target.verificationCodeEt = null;
    target.okBtn = null;
    target.etImage = null;

    view2131231120.setOnClickListener(null);
    view2131231120 = null;
  }
}
