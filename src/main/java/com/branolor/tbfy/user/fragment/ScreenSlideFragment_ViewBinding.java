/*
 * Wires ScreenSlideFragment to its layout. The constructor finds the image and the button in the
 * given root view and assigns them to the fragment's fields. It also routes clicks on the button
 * to onViewClicked. unbind reverses all of this exactly once.
 */
package com.branolor.tbfy.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branolor.tbfy.R;

public class ScreenSlideFragment_ViewBinding implements Unbinder {
  private ScreenSlideFragment target;

  private View view2131230963;

  @UiThread
  public ScreenSlideFragment_ViewBinding(final ScreenSlideFragment target, View source) {
    this.target = target;

    View view;
    target.imgview = Utils.findRequiredViewAsType(source, R.id.imgview, "field 'imgview'", ImageView.class);
    // findRequiredView throws if the layout lacks this id, so a missing button fails at bind time.
    view = Utils.findRequiredView(source, R.id.goIn, "field 'goIn' and method 'onViewClicked'");
    target.goIn = Utils.castView(view, R.id.goIn, "field 'goIn'", TextView.class);
    // The button is kept so unbind can detach its listener later.
    view2131230963 = view;
    // The debouncing listener drops rapid repeat clicks, so onViewClicked runs once per tap burst.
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
    ScreenSlideFragment target = this.target;
    // A second call to unbind throws here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgview = null;
    target.goIn = null;

    view2131230963.setOnClickListener(null);
    view2131230963 = null;
  }
}
