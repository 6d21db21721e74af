/*
 * Fills the four view fields of MainPlayFragment by finding each view by id in the given root
 * view. unbind sets them back to null, and can run only once per binding.
 */
package com.branolor.tbfy.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branolor.tbfy.R;
import com.branolor.tbfy.widget.PlayPauseView;
import com.branolor.tbfy.widget.progresslayout.TouchBlurProgressLayout;

public class MainPlayFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind clears it; null afterwards marks the binding as
   * released.
   */
  private MainPlayFragment target;

  @UiThread
  public MainPlayFragment_ViewBinding(MainPlayFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type, and the quoted field name
    // describes the field in an error if it does not.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.playPauseView = Utils.findRequiredViewAsType(source, R.id.play_pause_view, "field 'playPauseView'", PlayPauseView.class);
    target.musicProgress = Utils.findRequiredViewAsType(source, R.id.music_progress, "field 'musicProgress'", ProgressBar.class);
    target.progressRootLayout = Utils.findRequiredViewAsType(source, R.id.progress_root_layout, "field 'progressRootLayout'", TouchBlurProgressLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainPlayFragment target = this.target;
    // A second unbind throws, because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.playPauseView = null;
    target.musicProgress = null;
    target.progressRootLayout = null;
  }
}
