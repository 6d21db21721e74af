/*
 * Handles the phone-and-password step for registration, forgotten password, and binding a phone
 * after a third-party login, chosen by the type extra. The ok button validates input locally
 * first. Third-party binding then goes straight to MessageCodeActivity with the extra data string.
 * The other modes first post the phone and password to a check endpoint and continue only on
 * success. Two EventBus subscribers close the screen when a login completes or when the flow
 * signals it is done.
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
import com.branolor.tbfy.util.TDevice;
import com.branolor.tbfy.util.ToastUtils;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.constant.Properties;

import org.simple.eventbus.Subscriber;

/**
 * 登录注册界面
 */
public class PhonePasswordActivity extends BaseActivity {

    public static final String BUNDLE_PHONE_PASSWORD_TYPE = "bundle_phone_password_type";
    /**
     * Optional string passed unchanged to MessageCodeActivity in third-party login mode; it may be
     * null.
     */
    public static final String BUNDLE_EXTRA_DATA = "bundle_extra_data";

    @BindView(R.id.title)
    CommonTitleBar title;
    @BindView(R.id.et_phone)
    XEditText etPhone;
    @BindView(R.id.et_password)
    XEditText etPassword;
    @BindView(R.id.ok_btn)
    SuperButton okBtn;
    @BindView(R.id.third_login_layout)
    View thirdLoginLayout;
    @BindView(R.id.password_layout)
    RelativeLayout passwordLayout;

    private int mPhonePasswordType;
    private String mExtraData;

    /**
     * Starts the screen with a null extra data string.
     */
    public static void startActivity(Context context, int type) {
        startActivity(context, type, null);
    }

    public static void startActivity(Context context, int type, String data) {
        Intent intent = new Intent(context, PhonePasswordActivity.class);
        intent.putExtra(BUNDLE_PHONE_PASSWORD_TYPE, type);
        intent.putExtra(BUNDLE_EXTRA_DATA, data);
        // Uses plain startActivity, so nothing is returned to the caller.
        context.startActivity(intent);
    }

    @Override
    protected void setupArguments(Bundle bundle) {
        // A missing type falls back to PP_REGISTER.
        mPhonePasswordType = bundle.getInt(BUNDLE_PHONE_PASSWORD_TYPE, AnnotationEnums.PP_REGISTER);
        mExtraData = bundle.getString(BUNDLE_EXTRA_DATA);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(title);
        // Third-party binding hides the third-party login row and the password row, because only a
        // phone number is collected in that mode. Forgot-password mode keeps the layout's
        // defaults.
        if (mPhonePasswordType == AnnotationEnums.PP_REGISTER) {
            title.getCenterTextView().setText("注册");
        } else if (mPhonePasswordType == AnnotationEnums.PP_THIRD_LOGIN) {
            title.getCenterTextView().setText("绑定手机");
            thirdLoginLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected boolean isShowWindowStatus() {
        return false;
    }

    @OnClick({R.id.ok_btn, R.id.wx_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ok_btn:
                final String phone = etPhone.getTextEx();
                if (!CommonUtil.isMobileValid(phone)) {
                    ToastUtils.showShort("手机格式不正确");
                    return;
                }

                // Stays "" in third-party mode, where no password is read or checked.
                String password = "";
                if (mPhonePasswordType != AnnotationEnums.PP_THIRD_LOGIN) {
                    password = etPassword.getTextEx();
                    if (!CommonUtil.isPasswordValid(password)) {
                        ToastUtils.showShort("密码格式不正确");
                        return;
                    }
                }

                // Hides the keyboard before either navigating or showing the request's dialog.
                TDevice.hideSoftKeyboard(this);
                // Third-party binding skips the server check and passes mExtraData to the code
                // screen; the other modes check first.
                if(mPhonePasswordType == AnnotationEnums.PP_THIRD_LOGIN) {
                    MessageCodeActivity.startActivity(this, phone, mExtraData, mPhonePasswordType);
                }else {
                    onPhonePasswordCheck(phone, password);
                }
                break;
            case R.id.wx_login:
                onWxLogin();
                break;
            default:
        }
    }

    private void onPhonePasswordCheck(String phone, String password) {
        // Maps the mode to an endpoint: register uses user/regCheck and forgotten password uses
        // user/modPasswdCheck. This method is reached only for non-third-party modes.
        String path = "";
        if (mPhonePasswordType == AnnotationEnums.PP_REGISTER) {
            path = "user/regCheck";
        } else if (mPhonePasswordType == AnnotationEnums.PP_FORGET_PASSWORD) {
            path = "user/modPasswdCheck";
        }

        OkGo.<ApiResult<String>>post(Properties.BASE_URL + path).tag(this)
                .upJson(new ParamBuilder("phone", phone)
                        .put("passwd", password)
                        .build())
                .execute(new SimpleDialogCallback<ApiResult<String>>(this) {
                    @Override
                    public void onSuccess(ApiResult<String> response) {

                        // After a passed check, the phone, password and mode go to
                        // MessageCodeActivity. Here the password fills the slot that mExtraData
                        // takes in third-party mode.
                        MessageCodeActivity.startActivity(PhonePasswordActivity.this,phone, password,mPhonePasswordType);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    /**
     * Closes the screen once a login succeeds; a false value, meaning not logged in, is ignored.
     */
    @Subscriber(tag = "user_login_status_change_tag")
    public void onUserLoginStatusChange(boolean isLogin) {
        if (isLogin) {
            finish();
        }
    }

    /**
     * Closes the screen on this tag whatever the boolean carries.
     */
    @Subscriber(tag = "user_pp_finish_tag")
    public void onPPFinish(boolean data) {
        finish();
    }
}
