/*
 * Binds the views of TicketCenterActivity's layout to its fields and wires the ok button to the
 * activity's onViewClicked, then undoes both in unbind. The one-argument constructor looks up
 * views under the activity window's decor view, and the two-argument one accepts any root view.
 * Each required lookup throws, naming the field in its message, if the id is missing or the view
 * has another class. unbind may run only once, because the first call clears target and a second
 * call fails the null check.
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
import com.branolor.tbfy.widget.snappingstepper.SuperSnappingStepper;

public class TicketCenterActivity_ViewBinding implements Unbinder {
  private TicketCenterActivity target;

  /**
   * Holds the same view that gets the listener, so unbind can detach the listener from exactly
   * that view.
   */
  private View okBtnView;

  @UiThread
  public TicketCenterActivity_ViewBinding(TicketCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TicketCenterActivity_ViewBinding(final TicketCenterActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleBar.class);
    target.showPlace = Utils.findRequiredViewAsType(source, R.id.show_place, "field 'showPlace'", TextView.class);
    target.showTime = Utils.findRequiredViewAsType(source, R.id.show_time, "field 'showTime'", TextView.class);
    target.showName = Utils.findRequiredViewAsType(source, R.id.show_name, "field 'showName'", TextView.class);
    target.vipRecyclerView = Utils.findRequiredViewAsType(source, R.id.vip_recycler_view, "field 'vipRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'onViewClicked'");
    target.okBtn = Utils.castView(view, R.id.ok_btn, "field 'okBtn'", SuperButton.class);
    okBtnView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous click has been
    // delivered, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.snapStepper = Utils.findRequiredViewAsType(source, R.id.snap_stepper, "field 'snapStepper'", SuperSnappingStepper.class);
    target.totalSum = Utils.findRequiredViewAsType(source, R.id.total_sum, "field 'totalSum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind fails the check above instead of
    // nulling fields twice.
    this.target = null;

    target.title = null;
    target.showPlace = null;
    target.showTime = null;
    target.showName = null;
    target.vipRecyclerView = null;
    target.okBtn = null;
    target.snapStepper = null;
    target.totalSum = null;

    // Detaching the listener drops the anonymous class's reference to the activity, so the button
    // no longer keeps the unbound activity reachable.
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
