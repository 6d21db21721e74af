/*
 * Connects MainDiscoveryFragment to its layout: the constructor looks up the recycler view and
 * search button in source, stores them in the fragment's fields and routes button clicks through a
 * debouncing listener to onViewClicked; unbind reverses all of this.
 */
package com.branolor.tbfy.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.branolor.tbfy.R;

public class MainDiscoveryFragment_ViewBinding implements Unbinder {
  private MainDiscoveryFragment target;

  private View searchBtnView;

  @UiThread
  public MainDiscoveryFragment_ViewBinding(final MainDiscoveryFragment target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.search_btn, "field 'searchBtn'", FrameLayout.class);
    searchBtnView = view;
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
    MainDiscoveryFragment target = this.target;
    // A second unbind call throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.searchBtn = null;

    // Removing the listener drops its reference to the fragment.
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
