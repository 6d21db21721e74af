/*
 * Binds MoreCommentInfoActivity's annotated fields to views found by id under a root view. Clicks
 * on the title layout and the write button are routed to onViewClicked. The constructor does all
 * lookups and listener setup. unbind reverses it by nulling the fields and detaching both
 * listeners, and it may only run once.
 */
package com.branolor.tbfy.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.branolor.tbfy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MoreCommentInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private MoreCommentInfoActivity target;

  /**
   * Title layout view, kept only so unbind can remove its click listener.
   */
  private View view2131231321;

  /**
   * Write-comment button view, kept for the same reason.
   */
  private View view2131230908;

  @UiThread
  public MoreCommentInfoActivity_ViewBinding(MoreCommentInfoActivity target) {
    // Looks views up under the window's decor view, so the activity's content must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreCommentInfoActivity_ViewBinding(final MoreCommentInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent under source or the view has another type;
    // the quoted string names the field in that message.
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.albumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumImage'", RoundCornerImageView.class);
    target.albumName = Utils.findRequiredViewAsType(source, R.id.album_name, "field 'albumName'", TextView.class);
    target.albumTag = Utils.findRequiredViewAsType(source, R.id.album_tag, "field 'albumTag'", SuperButton.class);
    // Found as a plain View first, so the same object can be cast into the field, stored for
    // unbind and given the click listener.
    view = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout' and method 'onViewClicked'");
    target.titleLayout = Utils.castView(view, R.id.title_layout, "field 'titleLayout'", ConstraintLayout.class);
    view2131231321 = view;
    // Clicks go through a debouncing listener, so a rapid second tap is not delivered to
    // onViewClicked at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.leftTitle3 = Utils.findRequiredViewAsType(source, R.id.left_title_3, "field 'leftTitle3'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", ConstraintLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.userLogo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'userLogo'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_text_btn, "field 'editTextBtn' and method 'onViewClicked'");
    target.editTextBtn = Utils.castView(view, R.id.edit_text_btn, "field 'editTextBtn'", SuperButton.class);
    view2131230908 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreCommentInfoActivity target = this.target;
    // A second unbind call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    		target.backImage = null;
    		target.albumImage = null;
    		target.albumName = null;
    		target.albumTag = null;
    		target.titleLayout = null;
    		target.leftTitle3 = null;
    		target.topLayout = null;
    		target.recyclerView = null;
    		target.mSmartRefreshLayout = null;
    		target.userLogo = null;
    		target.editTextBtn = null;

    // Detaching the listeners stops them from calling into the released activity.
    view2131231321.setOnClickListener(null);
    view2131231321 = null;
    view2131230908.setOnClickListener(null);
    view2131230908 = null;
  }
}
