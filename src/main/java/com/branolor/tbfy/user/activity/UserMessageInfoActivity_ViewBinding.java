/*
 * Binds the profile screen's title, avatar, name and sign labels, four result labels and the sign
 * editor to the activity's fields. Clicks on the four profile rows go to the activity's
 * onViewClicked. The rows have no fields in the activity and are held here only so unbind can
 * remove their listeners. unbind clears the nine activity fields, detaches the listeners and
 * throws on a second call.
 */
package com.branolor.tbfy.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.xw.repo.XEditText;
import com.branolor.tbfy.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserMessageInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the check at the top of unbind depends on this.
   */
  private UserMessageInfoActivity target;

  private View mineNickNameView;

  private View mineSexView;

  private View minePhoneView;

  private View mineBirthdayView;

  @UiThread
  public UserMessageInfoActivity_ViewBinding(UserMessageInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserMessageInfoActivity_ViewBinding(final UserMessageInfoActivity target, View source) {
    this.target = target;

    View view;
    // Lookups run in this order, so the first missing id throws and leaves the later fields unset.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", CommonTitleBar.class);
    target.userLogo = Utils.findRequiredViewAsType(source, R.id.user_logo, "field 'userLogo'", CircleImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userSign = Utils.findRequiredViewAsType(source, R.id.user_sign, "field 'userSign'", TextView.class);
    target.nickNameResult = Utils.findRequiredViewAsType(source, R.id.nick_name_result, "field 'nickNameResult'", TextView.class);
    target.sexResult = Utils.findRequiredViewAsType(source, R.id.sex_result, "field 'sexResult'", TextView.class);
    target.phoneResult = Utils.findRequiredViewAsType(source, R.id.phone_result, "field 'phoneResult'", TextView.class);
    target.birthdayResult = Utils.findRequiredViewAsType(source, R.id.birthday_result, "field 'birthdayResult'", TextView.class);
    target.etSign = Utils.findRequiredViewAsType(source, R.id.et_sign, "field 'etSign'", XEditText.class);
    // Click-only rows are found without a cast, since any View can take a listener; a missing id
    // still throws, with the method named in the message.
    view = Utils.findRequiredView(source, R.id.mine_nick_name, "method 'onViewClicked'");
    mineNickNameView = view;
    // Each row gets its own debouncing listener, so a fast second tap on a row does not run
    // onViewClicked again before the first tap has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_sex, "method 'onViewClicked'");
    mineSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_phone, "method 'onViewClicked'");
    minePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_birthday, "method 'onViewClicked'");
    mineBirthdayView = view;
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
    UserMessageInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.userLogo = null;
    target.userName = null;
    target.userSign = null;
    target.nickNameResult = null;
    target.sexResult = null;
    target.phoneResult = null;
    target.birthdayResult = null;
    target.etSign = null;

    // Each row's listener is detached before its reference is dropped, so the row no longer
    // reaches the activity through its click handler.
    mineNickNameView.setOnClickListener(null);
    mineNickNameView = null;
    mineSexView.setOnClickListener(null);
    mineSexView = null;
    minePhoneView.setOnClickListener(null);
    minePhoneView = null;
    mineBirthdayView.setOnClickListener(null);
    mineBirthdayView = null;
  }
}
