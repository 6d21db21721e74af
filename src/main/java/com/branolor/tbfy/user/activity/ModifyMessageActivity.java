/*
 * Lets the user change either a nickname or a phone number on one screen, with the mode read from
 * the type extra and compared against AnnotationEnums.MODIFY_NICKNAME. In nickname mode the typed
 * text is handed back to the caller as the activity result, with no network call. Phone mode has
 * two steps. The button posts the number to the check endpoint, and on success the code field
 * appears. Once a typed code passes CommonUtil.isCodeValid, the change is posted, the cached
 * UserInfo is updated and the new number is returned. Callers launch it with startActivity and
 * read the reply with onUserInfoResult.
 */
package com.branolor.tbfy.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.lzy.okgo.OkGo;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.xw.repo.XEditText;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.UserInfo;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleHttpCallback;
import com.branolor.tbfy.interf.SimpleOnXTextChangeListener;
import com.branolor.tbfy.interf.SimpleTextWatcher;
import com.branolor.tbfy.manager.UserManager;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.util.ToastUtils;
import com.branolor.tbfy.widget.vcedittext.VerificationCodeEditText;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.constant.Properties;

public class ModifyMessageActivity extends BaseActivity {

    /**
     * Request code passed to startActivityForResult. onUserInfoResult accepts a reply only when it
     * carries both this value and RESULT_CODE_FOR_USER_INFO.
     */
    public static int REQUEST_CODE_FOR_USER_INFO = 111;
    public static int RESULT_CODE_FOR_USER_INFO = 112;

    public static final String BUNDLE_MODIFY_TYPE = "bundle_modify_type";
    public static final String BUNDLE_MODIFY_NICKNAME_RESULT = "bundle_modify_nickname_result";
    public static final String BUNDLE_MODIFY_PHONE_RESULT = "bundle_modify_phone_result";

    @BindView(R.id.title)
    CommonTitleBar title;
    @BindView(R.id.et_phone)
    XEditText etPhone;
    @BindView(R.id.verification_code_et)
    VerificationCodeEditText verificationCodeEt;
    @BindView(R.id.ok_btn)
    SuperButton okBtn;
    @BindView(R.id.et_image)
    ImageView etImage;

    private int modifyType;

    /**
     * Takes an Activity rather than a Context because the reply is delivered to that activity's
     * onActivityResult.
     */
    public static void startActivity(Activity context, int type) {
        Intent intent = new Intent(context, ModifyMessageActivity.class);
        intent.putExtra(BUNDLE_MODIFY_TYPE, type);
        context.startActivityForResult(intent, REQUEST_CODE_FOR_USER_INFO);
    }

    /**
     * Call this from the caller's onActivityResult with the same type used to launch. It returns
     * "" unless the request code, the result code and a non-null data Intent all match. For
     * example, a back press sets no RESULT_CODE_FOR_USER_INFO, so the result is "". Any type other
     * than MODIFY_NICKNAME reads the phone extra.
     */
    public static String onUserInfoResult(int type, int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_CODE_FOR_USER_INFO) {
            if (resultCode == RESULT_CODE_FOR_USER_INFO) {
                if (data != null) {
                    if (type == AnnotationEnums.MODIFY_NICKNAME) {
                        return data.getStringExtra(BUNDLE_MODIFY_NICKNAME_RESULT);
                    } else {
                        return data.getStringExtra(BUNDLE_MODIFY_PHONE_RESULT);
                    }
                }
            }
        }
        return "";
    }

    @Override
    protected void setupArguments(Bundle bundle) {
        // A missing extra gives 0, so the screen runs in phone mode unless MODIFY_NICKNAME is 0.
        modifyType = bundle.getInt(BUNDLE_MODIFY_TYPE);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(title);

        // Nickname mode reuses the phone field: it hides the field's image, switches to plain text
        // input, and relabels the title, hint and button.
        if (modifyType == AnnotationEnums.MODIFY_NICKNAME) {
            etImage.setVisibility(View.GONE);
            title.getLeftTextView().setText("填写昵称");
            etPhone.setHint("请输入昵称");
            etPhone.setInputType(InputType.TYPE_CLASS_TEXT);
            okBtn.setText("填写新昵称");
            etPhone.setOnXTextChangeListener(new SimpleOnXTextChangeListener() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Any non-empty nickname enables the button and switches its label to the
                    // submit text; clearing the field disables it again.
                    boolean valid = !TextUtils.isEmpty(etPhone.getTextEx());
                    okBtn.setEnabled(valid);
                    okBtn.setText(valid ? "提交" : "填写新昵称");
                }
            });
        } else {
            // Phone mode keeps the layout's defaults and enables the button only while
            // CommonUtil.isMobileValid accepts the number.
            etPhone.setOnXTextChangeListener(new SimpleOnXTextChangeListener() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    boolean valid = CommonUtil.isMobileValid(etPhone.getTextEx());
                    okBtn.setEnabled(valid);
                    okBtn.setText(valid ? "下一步" : "填写新号码");
                }
            });


            // The second step is triggered by typing rather than a button. Every change re-checks
            // the whole code, and each time it passes, a modify request is sent with the phone
            // field's current text.
            verificationCodeEt.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String code = verificationCodeEt.getText().toString();
                    if (CommonUtil.isCodeValid(code)) {
                        OkGo.<ApiResult<String>>post(Properties.BASE_URL + Properties.REQUEST_URL.MODIFY_PHONE).tag(this)
                                .upJson(new ParamBuilder("phone", etPhone.getTextEx())
                                        .put("verifyCode", code)
                                        .build())
                                .execute(new SimpleHttpCallback<ApiResult<String>>() {
                                    @Override
                                    public void onSuccess(ApiResult<String> response) {
                                        ToastUtils.showShort("修改成功");

                                        // Writes the new number into the UserInfo held by
                                        // UserManager and stores it back, so the cached user
                                        // matches the accepted change before the screen closes.
                                        UserInfo userInfo = UserManager.getInstance().getUserInfo();
                                        userInfo.setPhone(etPhone.getTextEx());
                                        UserManager.getInstance().setUserInfo(userInfo);

                                        // Returned under BUNDLE_MODIFY_PHONE_RESULT, which
                                        // onUserInfoResult reads for every non-nickname type.
                                        Intent data = new Intent();
                                        data.putExtra(BUNDLE_MODIFY_PHONE_RESULT, etPhone.getTextEx());
                                        setResult(RESULT_CODE_FOR_USER_INFO, data);
                                        finish();
                                    }

                                    @Override
                                    public void onError(String msg) {
                                        ToastUtils.showShort(msg);
                                    }
                                });
                    }
                }
            });
        }
    }

    @OnClick(R.id.ok_btn)
    public void onViewClicked() {
        // Nickname mode finishes at once with the typed text and makes no request here. Saving the
        // nickname is left to whoever receives the result.
        if(modifyType == AnnotationEnums.MODIFY_NICKNAME){
            Intent data = new Intent();
            data.putExtra(BUNDLE_MODIFY_NICKNAME_RESULT, etPhone.getTextEx());
            setResult(RESULT_CODE_FOR_USER_INFO, data);
            finish();
        }else{
            // First phone step: only the number goes to MODIFY_CHECK_PHONE, and the code field
            // stays hidden until this succeeds.
            OkGo.<ApiResult<String>>post(Properties.BASE_URL + Properties.REQUEST_URL.MODIFY_CHECK_PHONE).tag(this)
                    .upJson(new ParamBuilder("phone", etPhone.getTextEx())
                            .build())
                    .execute(new SimpleHttpCallback<ApiResult<String>>() {
                        @Override
                        public void onSuccess(ApiResult<String> response) {
                            // Locks the number field so the code sent later pairs with the number
                            // that passed the check, then swaps the button for the code field and
                            // focuses it. On error the form stays unchanged and only the message
                            // is shown.
                            etPhone.setCursorVisible(false);
                            etPhone.setFocusable(false);
                            etPhone.setFocusableInTouchMode(false);

                            okBtn.setVisibility(View.GONE);
                            verificationCodeEt.setVisibility(View.VISIBLE);
                            verificationCodeEt.setFocusable(true);
                            verificationCodeEt.setFocusableInTouchMode(true);
                            verificationCodeEt.requestFocus();
                        }

                        @Override
                        public void onError(String msg) {
                            ToastUtils.showShort(msg);
                        }
                    });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected boolean isShowWindowStatus() {
        return false;
    }
}
