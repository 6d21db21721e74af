/*
 * Looks up the download screen's title bar, tab strip and pager by id under a root view and stores
 * them in the activity's fields, then clears them on unbind. The one-argument constructor uses the
 * window's decor view as that root. unbind may run at most once, because a second call throws.
 */
package com.branolor.tbfy.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.branolor.tbfy.R;

public class UserDownloadActivity_ViewBinding implements Unbinder {
  private UserDownloadActivity target;

  @UiThread
  public UserDownloadActivity_ViewBinding(UserDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserDownloadActivity_ViewBinding(UserDownloadActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type, so
    // the layout and the field types must agree.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserDownloadActivity target = this.target;
    // Clearing target first marks the binding as spent, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
