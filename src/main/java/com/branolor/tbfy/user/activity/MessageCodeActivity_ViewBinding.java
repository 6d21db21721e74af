/*
 * Binds MessageCodeActivity's four view fields and routes clicks on the resend link and on the OK
 * button to the same onViewClicked(View), which tells them apart by id. unbind clears the fields
 * and both listeners.
 */
package com.branolor.tbfy.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.branolor.tbfy.R;
import com.branolor.tbfy.widget.vcedittext.VerificationCodeEditText;

public class MessageCodeActivity_ViewBinding implements Unbinder {
  private MessageCodeActivity target;

  private View view2131231244;

  private View view2131231120;

  @UiThread
  public MessageCodeActivity_ViewBinding(MessageCodeActivity target) {
    // Without an explicit root, views are searched under the window's decor view, so the
    // activity's layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCodeActivity_ViewBinding(final MessageCodeActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleBar.class);
    target.phoneHintText = Utils.findRequiredViewAsType(source, R.id.phone_hint_text, "field 'phoneHintText'", TextView.class);
    target.verificationCodeEt = Utils.findRequiredViewAsType(source, R.id.verification_code_et, "field 'verificationCodeEt'", VerificationCodeEditText.class);
    // The resend link is both a field and a click target. It is found once, cast to TextView for
    // the field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.resend_text, "field 'resendText' and method 'onViewClicked'");
    target.resendText = Utils.castView(view, R.id.resend_text, "field 'resendText'", TextView.class);
    view2131231244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onViewClicked switches on its id to choose between
        // resend and submit.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onViewClicked'");
    view2131231120 = view;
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
    MessageCodeActivity target = this.target;
    // A second unbind throws. Setting target to null first is what marks this binding as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.phoneHintText = null;
    target.verificationCodeEt = null;
    target.resendText = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity.
    view2131231244.setOnClickListener(null);
    view2131231244 = null;
    view2131231120.setOnClickListener(null);
    view2131231120 = null;
  }
}
