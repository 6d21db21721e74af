/*
 * Wires the VIP screen's views and clicks. Each required view is looked up under the given root
 * and stored in the activity's fields. The ok button and both agreement links are routed to the
 * activity's single onViewClicked handler through debouncing listeners. The clickable views are
 * kept here so unbind can detach their listeners. Unbind runs once and clears the activity fields
 * and these references.
 */
package com.branolor.tbfy.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.branolor.tbfy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserVipActivity_ViewBinding implements Unbinder {
  private UserVipActivity target;

  /**
   * Held only so unbind can remove listeners; the two agreement links have no activity field, so
   * these are their only references here.
   */
  private View okBtnView;

  private View serverProtText1View;

  private View serverProtText2View;

  @UiThread
  public UserVipActivity_ViewBinding(UserVipActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserVipActivity_ViewBinding(final UserVipActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the view is missing or of another type, naming the field in
    // the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleBar.class);
    target.userIcon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'userIcon'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userVipStatus = Utils.findRequiredViewAsType(source, R.id.user_vip_status, "field 'userVipStatus'", TextView.class);
    target.vipValidDate = Utils.findRequiredViewAsType(source, R.id.vip_valid_date, "field 'vipValidDate'", TextView.class);
    target.vipTag = Utils.findRequiredViewAsType(source, R.id.vip_tag, "field 'vipTag'", SuperButton.class);
    target.vipRecyclerView = Utils.findRequiredViewAsType(source, R.id.vip_recycler_view, "field 'vipRecyclerView'", RecyclerView.class);
    View view;
    // ok_btn is both a field and a click target, so it is found once, cast into okBtn, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'onViewClicked'");
    target.okBtn = Utils.castView(view, R.id.ok_btn, "field 'okBtn'", SuperButton.class);
    okBtnView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not start two
    // payments or cancellations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.server_prot_text_1, "method 'onViewClicked'");
    serverProtText1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.server_prot_text_2, "method 'onViewClicked'");
    serverProtText2View = view;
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
    UserVipActivity target = this.target;
    // Throws on a second call, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.userIcon = null;
    target.userName = null;
    target.userVipStatus = null;
    target.vipValidDate = null;
    target.vipTag = null;
    target.vipRecyclerView = null;
    target.okBtn = null;

    // Detaching the listeners drops their hold on the activity, so views that outlive it do not
    // keep it in memory.
    okBtnView.setOnClickListener(null);
    okBtnView = null;
    serverProtText1View.setOnClickListener(null);
    serverProtText1View = null;
    serverProtText2View.setOnClickListener(null);
    serverProtText2View = null;
  }
}
