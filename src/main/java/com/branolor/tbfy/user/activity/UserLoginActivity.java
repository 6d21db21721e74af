/*
 * Runs the phone-and-password sign-in screen. A click on the login button checks both inputs,
 * hides the keyboard and posts them as JSON. On success the returned user goes to UserManager and
 * the screen closes. The same click handler also opens PhonePasswordActivity in forget-password
 * mode and calls onWxLogin for the third button.
 */
package com.branolor.tbfy.user.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.xw.repo.XEditText;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.UserInfo;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleDialogCallback;
import com.branolor.tbfy.manager.UserManager;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.util.TDevice;
import com.branolor.tbfy.util.ToastUtils;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.constant.Properties;

public class UserLoginActivity extends BaseActivity {
    @BindView(R.id.title)
    CommonTitleBar title;
    @BindView(R.id.et_phone)
    XEditText etPhone;
    @BindView(R.id.et_password)
    XEditText etPassword;
    @BindView(R.id.login_btn)
    SuperButton loginBtn;

    /**
     * One handler serves all three buttons and dispatches on the clicked view's id; an id outside
     * these three does nothing.
     */
    @OnClick({R.id.login_btn, R.id.forget_password_btn, R.id.wx_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                String phone = etPhone.getTextEx();
                // The phone is checked before the password, so when both are invalid only the
                // phone message shows, and no request is sent in either case.
                if (!CommonUtil.isMobileValid(phone)) {
                    ToastUtils.showShort("手机格式不正确");
                    return;
                }
                String password = etPassword.getTextEx();
                if (!CommonUtil.isPasswordValid(password)) {
                    ToastUtils.showShort("密码格式不正确");
                    return;
                }
                TDevice.hideSoftKeyboard(this);
                login(phone, password);
                break;
            case R.id.forget_password_btn:
                PhonePasswordActivity.startActivity(this, AnnotationEnums.PP_FORGET_PASSWORD);
                break;
            case R.id.wx_login:
                onWxLogin();
                break;
        }
    }

    private void login(String phone, String password) {
        String url = Properties.BASE_URL + Properties.REQUEST_URL.LOGIN;
        // The result type ApiResult<UserInfo> must match what the callback below expects.
        PostRequest<ApiResult<UserInfo>> request = OkGo.post(url);
        // Tagging with the activity lets OkGo match this request by that tag, which is what its
        // cancel-by-tag calls use.
        request.tag(this);
        // The body keys are phone and passwd, so renaming the local variables does not change what
        // the server receives.
        ParamBuilder paramBuilder = new ParamBuilder("phone", phone).put("passwd", password);
        request.upJson(paramBuilder.build());
        request.execute(new SimpleDialogCallback<ApiResult<UserInfo>>(this) {
            @Override
            public void onSuccess(ApiResult<UserInfo> result) {
                // The user data is stored before finish, so it is already in place when the screen
                // closes.
                UserManager.getInstance().setLoginUserInfo(result.getData());
                UserLoginActivity.this.finish();
            }

            @Override
            public void onError(String message) {
                // A failure shows the message and leaves the screen open with both inputs intact
                // for another attempt.
                ToastUtils.showShort(message);
            }
        });
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(title);
    }

    @Override
    protected boolean isShowWindowStatus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }
}
