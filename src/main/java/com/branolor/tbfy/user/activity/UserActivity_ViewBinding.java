/*
 * Looks up UserActivity's views, assigns them to its fields and routes clicks on five shortcut
 * rows to onViewClicked, then reverses all of it in unbind. Clicks pass through
 * DebouncingOnClickListener, which drops repeat taps until the previous click has been delivered.
 * Each clickable view is also kept in a field of its own, so unbind can detach the listener from
 * the exact view it was set on. Four of the rows also fill activity fields, while the ticket row
 * is wired for clicks only. unbind may run once; a second call throws.
 */
package com.branolor.tbfy.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.branolor.tbfy.R;
import com.branolor.tbfy.widget.ObservableScrollView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserActivity_ViewBinding implements Unbinder {
  private UserActivity target;

  /**
   * These five references exist only so the listeners can be removed; the activity's own fields
   * are cleared separately in unbind.
   */
  private View mineLikeView;

  private View mineDownloadView;

  private View mineMessageView;

  private View mineVipView;

  private View mineTicketView;

  @UiThread
  public UserActivity_ViewBinding(UserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserActivity_ViewBinding(final UserActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes findRequiredViewAsType throw, naming the field
    // in the message.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleBar.class);
    target.userLogo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'userLogo'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    // The description names both the field and the method, so a lookup error points at both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.mine_like, "field 'mineLike' and method 'onViewClicked'");
    target.mineLike = Utils.castView(view, R.id.mine_like, "field 'mineLike'", RelativeLayout.class);
    mineLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_download, "field 'mineDownload' and method 'onViewClicked'");
    target.mineDownload = Utils.castView(view, R.id.mine_download, "field 'mineDownload'", RelativeLayout.class);
    mineDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_message, "field 'mineMessage' and method 'onViewClicked'");
    target.mineMessage = Utils.castView(view, R.id.mine_message, "field 'mineMessage'", RelativeLayout.class);
    mineMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_vip, "field 'mineVip' and method 'onViewClicked'");
    target.mineVip = Utils.castView(view, R.id.mine_vip, "field 'mineVip'", RelativeLayout.class);
    mineVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ObservableScrollView.class);
    // mine_ticket is only looked up and given a listener; there is no activity field to assign, so
    // its description names just the method.
    view = Utils.findRequiredView(source, R.id.mine_ticket, "method 'onViewClicked'");
    mineTicketView = view;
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
    UserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind fail at the check above.
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.title = null;
    target.userLogo = null;
    target.userName = null;
    target.mineLike = null;
    target.mineDownload = null;
    target.mineMessage = null;
    target.mineVip = null;
    target.recyclerView = null;
    target.scrollView = null;

    // Detaching the listeners drops each anonymous class's reference to the activity once it is
    // unbound.
    mineLikeView.setOnClickListener(null);
    mineLikeView = null;
    mineDownloadView.setOnClickListener(null);
    mineDownloadView = null;
    mineMessageView.setOnClickListener(null);
    mineMessageView = null;
    mineVipView.setOnClickListener(null);
    mineVipView = null;
    mineTicketView.setOnClickListener(null);
    mineTicketView = null;
  }
}
