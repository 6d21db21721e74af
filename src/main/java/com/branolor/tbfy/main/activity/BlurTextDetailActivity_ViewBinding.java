/*
 * Looks up the blur detail views inside the activity's window and stores them in the activity's
 * fields. It also wires the up button so that each click calls onViewClicked. unbind reverses all
 * of this, so it must be called once, after the constructor.
 */
package com.branolor.tbfy.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.branolor.tbfy.R;

public class BlurTextDetailActivity_ViewBinding implements Unbinder {
  private BlurTextDetailActivity target;

  /**
   * Kept only so unbind can remove the listener it attached to the up button.
   */
  private View up_btnView;

  @UiThread
  public BlurTextDetailActivity_ViewBinding(BlurTextDetailActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set before
    // this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BlurTextDetailActivity_ViewBinding(final BlurTextDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.blurImage = Utils.findRequiredViewAsType(source, R.id.album_bg_image, "field 'blurImage'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleBar.class);
    target.blurTitle = Utils.findRequiredViewAsType(source, R.id.blur_title, "field 'blurTitle'", TextView.class);
    target.blurContent = Utils.findRequiredViewAsType(source, R.id.blur_content, "field 'blurContent'", TextView.class);
    target.dialogContanier = Utils.findRequiredViewAsType(source, R.id.dialog_contanier, "field 'dialogContanier'", ConstraintLayout.class);
    target.ablumAddress = Utils.findRequiredViewAsType(source, R.id.ablum_address, "field 'ablumAddress'", TextView.class);
    target.ablumMaker = Utils.findRequiredViewAsType(source, R.id.ablum_maker, "field 'ablumMaker'", TextView.class);
    view = Utils.findRequiredView(source, R.id.up_btn, "method 'onViewClicked'");
    up_btnView = view;
    // The debouncing listener ignores a repeated click that arrives before the previous one has
    // been handled, so a double tap triggers onViewClicked once.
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
    BlurTextDetailActivity target = this.target;
    // target is cleared before the fields, so a second unbind call fails here rather than touching
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.blurImage = null;
    target.title = null;
    target.blurTitle = null;
    target.blurContent = null;
    target.dialogContanier = null;
    target.ablumAddress = null;
    target.ablumMaker = null;

    up_btnView.setOnClickListener(null);
    up_btnView = null;
  }
}
