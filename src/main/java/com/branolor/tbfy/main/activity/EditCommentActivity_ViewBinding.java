/*
 * Finds every view the comment screen declares and assigns it to the matching field. The title
 * area and the send button are also wired to the activity's shared onViewClicked, and their views
 * are kept so unbind can detach those listeners. unbind clears all fields and listeners, and a
 * second call throws.
 */
package com.branolor.tbfy.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.android.liuzhuang.rcimageview.RoundCornerImageView;
import com.lqr.emoji.EmotionLayout;
import com.branolor.tbfy.R;
import com.branolor.tbfy.widget.LinesEditView;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditCommentActivity_ViewBinding implements Unbinder {
  private EditCommentActivity target;

  /**
   * Held only for unbind, to remove the click listener from the title area.
   */
  private View title_layoutView;

  /**
   * Held only for unbind, to remove the click listener from the send button.
   */
  private View send_btnView;

  @UiThread
  public EditCommentActivity_ViewBinding(EditCommentActivity target) {
    // Uses the decor view as the search root, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCommentActivity_ViewBinding(final EditCommentActivity target, View source) {
    this.target = target;

    View view;
    target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
    target.albumImage = Utils.findRequiredViewAsType(source, R.id.album_image, "field 'albumImage'", RoundCornerImageView.class);
    target.musicanImage = Utils.findRequiredViewAsType(source, R.id.musican_image, "field 'musicanImage'", CircleImageView.class);
    target.imageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'imageLayout'", FrameLayout.class);
    target.albumName = Utils.findRequiredViewAsType(source, R.id.album_name, "field 'albumName'", TextView.class);
    target.albumTag = Utils.findRequiredViewAsType(source, R.id.album_tag, "field 'albumTag'", SuperButton.class);
    // The view serves both as a field and as a click target, so it is looked up once and then
    // cast, and the error text names both uses.
    view = Utils.findRequiredView(source, R.id.title_layout, "field 'titleLayout' and method 'onViewClicked'");
    target.titleLayout = Utils.castView(view, R.id.title_layout, "field 'titleLayout'", ConstraintLayout.class);
    title_layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view along, because onViewClicked switches on its id to tell the
        // title area from the send button.
        target.onViewClicked(p0);
      }
    });
    target.editView = Utils.findRequiredViewAsType(source, R.id.edit_view, "field 'editView'", LinesEditView.class);
    target.emojiBtn = Utils.findRequiredViewAsType(source, R.id.emoji_btn, "field 'emojiBtn'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.send_btn, "field 'sendBtn' and method 'onViewClicked'");
    target.sendBtn = Utils.castView(view, R.id.send_btn, "field 'sendBtn'", SuperButton.class);
    send_btnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.mElEmotion = Utils.findRequiredViewAsType(source, R.id.elEmotion, "field 'mElEmotion'", EmotionLayout.class);
    target.content_layout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'content_layout'", LinearLayout.class);
    target.bottom_layout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottom_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditCommentActivity target = this.target;
    // A repeated unbind throws here, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backImage = null;
    target.albumImage = null;
    target.musicanImage = null;
    target.imageLayout = null;
    target.albumName = null;
    target.albumTag = null;
    target.titleLayout = null;
    target.editView = null;
    target.emojiBtn = null;
    target.sendBtn = null;
    target.llContent = null;
    target.mElEmotion = null;
    target.content_layout = null;
    target.bottom_layout = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it.
    title_layoutView.setOnClickListener(null);
    title_layoutView = null;
    send_btnView.setOnClickListener(null);
    send_btnView = null;
  }
}
