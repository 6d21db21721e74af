/*
 * Binds SettingActivity's title bar, avatar, name and password label into its fields. It gives
 * five entries (logout, message, about, cache and password) debounced click listeners, and each
 * listener forwards the tapped view to onViewClicked, which tells them apart by id. Each clickable
 * view is also kept in a field here so unbind can detach its listener. unbind clears the
 * activity's fields and these listeners once and throws if it is called again.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * This field and the four below each hold one clickable entry, and are used only to remove that
   * entry's listener in unbind.
   */
  private View view2131231047;

  private View view2131231071;

  private View view2131231066;

  private View view2131231068;

  private View view2131231137;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is of another type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleBar.class);
    target.userLogo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'userLogo'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.setPasswordTitle = Utils.findRequiredViewAsType(source, R.id.set_password_title, "field 'setPasswordTitle'", TextView.class);
    // The entries get no field in the activity; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.logout_btn, "method 'onViewClicked'");
    view2131231047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_message, "method 'onViewClicked'");
    view2131231071 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_about, "method 'onViewClicked'");
    view2131231066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_cache, "method 'onViewClicked'");
    view2131231068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_set, "method 'onViewClicked'");
    view2131231137 = view;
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
    SettingActivity target = this.target;
    // A second unbind throws here, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.userLogo = null;
    target.userName = null;
    target.setPasswordTitle = null;

    // Removing each listener drops its reference to the activity.
    view2131231047.setOnClickListener(null);
    view2131231047 = null;
    view2131231071.setOnClickListener(null);
    view2131231071 = null;
    view2131231066.setOnClickListener(null);
    view2131231066 = null;
    view2131231068.setOnClickListener(null);
    view2131231068 = null;
    view2131231137.setOnClickListener(null);
    view2131231137 = null;
  }
}
