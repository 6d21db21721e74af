/*
 * Sets or changes the account password. The type extra defaults to MODIFY_PASSWORD, and only in
 * that mode is the old password row shown and checked; otherwise oldPasswd is sent as an empty
 * string. On ok, the fields are validated in order: old password, new password, then the repeat,
 * which must equal the new one. The first failure is shown as a toast. All three values are then
 * posted to SET_PASSWORD, and on success a toast is shown and the screen finishes.
 */
package com.branolor.tbfy.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.lzy.okgo.OkGo;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.xw.repo.XEditText;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleDialogCallback;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.util.ToastUtils;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.constant.Properties;

public class SetPasswordActivity extends BaseActivity {

    public static final String BUNDLE_SET_PASSWORD_TYPE = "bundle_set_password_type";
    @BindView(R.id.title)
    CommonTitleBar title;
    @BindView(R.id.et_old_password)
    XEditText etOldPassword;
    @BindView(R.id.et_password)
    XEditText etPassword;
    @BindView(R.id.et_password_repeat)
    XEditText etPasswordRepeat;
    @BindView(R.id.ok_btn)
    SuperButton okBtn;
    @BindView(R.id.old_password_layout)
    RelativeLayout oldPasswordLayout;
    @BindView(R.id.new_password_layout)
    RelativeLayout newPasswordLayout;
    @BindView(R.id.password_layout)
    RelativeLayout passwordLayout;

    private int setPasswordType;

    public static void startActivity(Context context, int type) {
        Intent intent = new Intent(context, SetPasswordActivity.class);
        intent.putExtra(BUNDLE_SET_PASSWORD_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void setupArguments(Bundle bundle) {
        // A missing extra means modify mode, which also requires the old password.
        setPasswordType = bundle.getInt(BUNDLE_SET_PASSWORD_TYPE, AnnotationEnums.MODIFY_PASSWORD);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only modify mode shows the old password row and changes the title; other modes keep the
        // layout's defaults.
        if (setPasswordType == AnnotationEnums.MODIFY_PASSWORD) {
            oldPasswordLayout.setVisibility(View.VISIBLE);
            title.getCenterTextView().setText("修改密码");
        }
        initTitleBar(title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_password;
    }

    @Override
    protected boolean isShowWindowStatus() {
        return false;
    }

    @OnClick(R.id.ok_btn)
    public void onViewClicked() {
        // Stays "" outside modify mode and is still sent as oldPasswd.
        String oldPassword = "";
        if (setPasswordType == AnnotationEnums.MODIFY_PASSWORD) {
            oldPassword = etOldPassword.getTextEx();
            if (!CommonUtil.isPasswordValid(oldPassword)) {
                ToastUtils.showShort("旧密码格式不正确");
                return;
            }
        }

        final String newPassword = etPassword.getTextEx();
        if (!CommonUtil.isPasswordValid(newPassword)) {
            ToastUtils.showShort("新密码格式不正确");
            return;
        }

        final String secondNewPassword = etPasswordRepeat.getTextEx();
        // Uses exact string comparison. For example, a new password of "abc123" with a repeat of
        // "abc1234" stops here with a toast before any request is made.
        if (!newPassword.equals(secondNewPassword)) {
            ToastUtils.showShort("密码不一致");
            return;
        }

        OkGo.<ApiResult<String>>post(Properties.BASE_URL + Properties.REQUEST_URL.SET_PASSWORD).tag(this)
                .upJson(new ParamBuilder("oldPasswd", oldPassword)
                        .put("newPasswd", newPassword)
                        .put("secondNewPasswd", secondNewPassword)
                        .build())
                .execute(new SimpleDialogCallback<ApiResult<String>>(this) {
                    @Override
                    public void onSuccess(ApiResult<String> response) {
                        // The toast wording follows the mode, and either way the screen closes. On
                        // error only a toast appears and the fields stay filled for correction.
                        if(setPasswordType == AnnotationEnums.MODIFY_PASSWORD) {
                            ToastUtils.showShort("修改密码成功");
                        }else{
                            ToastUtils.showShort("设置密码成功");
                        }
                        finish();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }
}
