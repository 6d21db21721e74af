/*
 * Runs one round of SMS verification. initView asks the server for a code for mPhone and mType
 * straight away. On success a 60-second countdown keeps the resend link disabled; on failure the
 * link is enabled again at once. The OK button passes the entered code to submit, which picks the
 * endpoint and the meaning of mSecond from mType. A successful submit posts true under the tag
 * user_pp_finish_tag on EventBus for its subscribers, then closes this screen.
 */
package com.branolor.tbfy.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.constant.Properties;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.UserInfo;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleDialogCallback;
import com.branolor.tbfy.manager.UserManager;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.util.ToastUtils;
import com.branolor.tbfy.widget.vcedittext.VerificationCodeEditText;

import org.simple.eventbus.EventBus;

/**
 * 短信验证码: sends the code to the phone, then with the 6 digits registers (1), resets the
 * password (2) or binds the phone to the WeChat account (3).
 */
public class MessageCodeActivity extends BaseActivity {

    /**
     * These extra keys are written by startActivity and read back in setupArguments, so the two
     * sides must use the same constants.
     */
    public static final String BUNDLE_PHONE = "bundle_phone";
    /** The password for types 1 and 2, the WeChat data for type 3. */
    public static final String BUNDLE_SECOND = "bundle_second";
    public static final String BUNDLE_TYPE = "bundle_type";

    @BindView(R.id.title)
    CommonTitleBar title;
    @BindView(R.id.phone_hint_text)
    TextView phoneHintText;
    @BindView(R.id.verification_code_et)
    VerificationCodeEditText verificationCodeEt;
    @BindView(R.id.resend_text)
    TextView resendText;

    private String mPhone;
    private String mSecond;
    private int mType;
    private CountDownTimer mCountDownTimer;

    public static void startActivity(Context context, String phone, String second, int type) {
        Intent intent = new Intent(context, MessageCodeActivity.class);
        intent.putExtra(BUNDLE_PHONE, phone);
        intent.putExtra(BUNDLE_SECOND, second);
        intent.putExtra(BUNDLE_TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void setupArguments(Bundle bundle) {
        mPhone = bundle.getString(BUNDLE_PHONE);
        mSecond = bundle.getString(BUNDLE_SECOND);
        // When no type is passed, the screen falls back to registration, so both the SMS request
        // and submit behave as sign-up.
        mType = bundle.getInt(BUNDLE_TYPE, AnnotationEnums.PP_REGISTER);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message_code;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(title);
        title.getCenterTextView().setText("输入验证码");
        phoneHintText.setText("请输入发送至 " + mPhone + " 的6位验证码");
        // The first code is sent without any tap. Until the request fails or the countdown ends,
        // the resend link stays disabled.
        requestSmsCode();
    }

    @Override
    protected boolean isShowWindowStatus() {
        return false;
    }

    @OnClick({R.id.resend_text, R.id.ok_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.resend_text:
                requestSmsCode();
                break;
            case R.id.ok_btn:
                String code = verificationCodeEt.getText().toString();
                // The format check is left to CommonUtil.isCodeValid. When it fails, a hint asks
                // for 6 digits and no request is sent.
                if (!CommonUtil.isCodeValid(code)) {
                    ToastUtils.showShort("请输入6位验证码");
                    return;
                }
                submit(code);
                break;
        }
    }

    private void requestSmsCode() {
        // The link is disabled before the request goes out, so repeated taps cannot ask for a
        // second SMS while one is in flight. Only onError or the countdown's onFinish enable it
        // again.
        resendText.setEnabled(false);
        // The flow type travels with the phone number as a string, next to the "phone" field.
        OkGo.<ApiResult<String>>post(Properties.BASE_URL + Properties.REQUEST_URL.SMS).tag(this)
                .upJson(new ParamBuilder("phone", mPhone)
                        .put("type", String.valueOf(mType))
                        .build())
                .execute(new SimpleDialogCallback<ApiResult<String>>(this) {
                    @Override
                    public void onSuccess(ApiResult<String> response) {
                        ToastUtils.showShort("验证码已发送");
                        startCountDown();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showShort(msg);
                        resendText.setEnabled(true);
                        resendText.setText("重新发送");
                    }
                });
    }

    private void startCountDown() {
        // Cancelling any running timer first means only one timer ever writes to the resend label.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        mCountDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 before dividing rounds the remaining time up. For example, 59998 ms
                // gives 60997 / 1000 = 60, so the label reads "60s", and 500 ms gives 1499 / 1000
                // = 1, so it reads "1s" rather than 0.
                resendText.setText((millisUntilFinished + 999) / 1000 + "s后重新发送");
            }

            @Override
            public void onFinish() {
                resendText.setEnabled(true);
                resendText.setText("重新发送");
            }
        }.start();
    }

    private void submit(String code) {
        // A password reset returns early: its answer carries no user, so it only shows a toast and
        // closes the screen.
        if (mType == AnnotationEnums.PP_FORGET_PASSWORD) {
            OkGo.<ApiResult<String>>post(Properties.BASE_URL + Properties.REQUEST_URL.MOD_PASSWD).tag(this)
                    .upJson(new ParamBuilder("phone", mPhone)
                            .put("passwd", mSecond)
                            .put("verifyCode", code)
                            .build())
                    .execute(new SimpleDialogCallback<ApiResult<String>>(this) {
                        @Override
                        public void onSuccess(ApiResult<String> response) {
                            ToastUtils.showShort("密码修改成功，请重新登录");
                            onFinishSuccess();
                        }

                        @Override
                        public void onError(String msg) {
                            ToastUtils.showShort(msg);
                        }
                    });
            return;
        }
        String url;
        // The phone and code are sent in every case, and the branch below adds the one field that
        // differs between flows.
        ParamBuilder params = new ParamBuilder("phone", mPhone).put("verifyCode", code);
        // Third-party login sends mSecond as openId. Every other type, not only registration, goes
        // to the register endpoint with mSecond as the password.
        if (mType == AnnotationEnums.PP_THIRD_LOGIN) {
            url = Properties.BASE_URL + Properties.REQUEST_URL.WX_BIND_MOBILE;
            params.put("openId", mSecond);
        } else {
            url = Properties.BASE_URL + Properties.REQUEST_URL.REG;
            params.put("passwd", mSecond);
        }
        OkGo.<ApiResult<UserInfo>>post(url).tag(this)
                .upJson(params.build())
                .execute(new SimpleDialogCallback<ApiResult<UserInfo>>(this) {
                    @Override
                    public void onSuccess(ApiResult<UserInfo> response) {
                        // Both the register and the bind endpoints answer with a UserInfo, which
                        // becomes the logged-in user before the screen closes.
                        UserManager.getInstance().setLoginUserInfo(response.getData());
                        onFinishSuccess();
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtils.showShort(msg);
                    }
                });
    }

    private void onFinishSuccess() {
        EventBus.getDefault().post(true, "user_pp_finish_tag");
        finish();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer here stops onTick and onFinish from touching the views of a
        // destroyed activity.
        if (mCountDownTimer != null) mCountDownTimer.cancel();
        super.onDestroy();
    }
}
