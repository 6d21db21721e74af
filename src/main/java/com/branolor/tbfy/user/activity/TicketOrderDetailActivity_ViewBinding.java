/*
 * Binds the seven annotated views of TicketOrderDetailActivity to its fields and clears them again
 * in unbind. The one-argument constructor searches the window's decor view, and the two-argument
 * form accepts any root view. No click listeners are set, so unbind only nulls the fields and the
 * stored target.
 */
package com.branolor.tbfy.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.branolor.tbfy.R;

public class TicketOrderDetailActivity_ViewBinding implements Unbinder {
  private TicketOrderDetailActivity target;

  @UiThread
  public TicketOrderDetailActivity_ViewBinding(TicketOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketOrderDetailActivity_ViewBinding(TicketOrderDetailActivity target, View source) {
    // target is kept only so unbind can reach the fields it has to clear.
    this.target = target;

    // A missing id or a view of the wrong class makes findRequiredViewAsType throw, with the
    // quoted field name in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleBar.class);
    target.activityPlace = Utils.findRequiredViewAsType(source, R.id.activity_place, "field 'activityPlace'", TextView.class);
    target.activityTime = Utils.findRequiredViewAsType(source, R.id.activity_time, "field 'activityTime'", TextView.class);
    target.activityName = Utils.findRequiredViewAsType(source, R.id.activity_name, "field 'activityName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ticketQrCode = Utils.findRequiredViewAsType(source, R.id.ticket_qr_code, "field 'ticketQrCode'", ImageView.class);
    target.qrcodeLayout = Utils.findRequiredViewAsType(source, R.id.qrcode_layout, "field 'qrcodeLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketOrderDetailActivity target = this.target;
    // A second unbind throws here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.activityPlace = null;
    target.activityTime = null;
    target.activityName = null;
    target.recyclerView = null;
    target.ticketQrCode = null;
    target.qrcodeLayout = null;
  }
}
