/*
 * Shows and edits the signed-in user's profile. The fields are first filled from UserManager's
 * stored profile and then refreshed by a server fetch. Nickname and phone edits come back from
 * ModifyMessageActivity through onActivityResult, sex and birthday are chosen in pickers built on
 * first use, and the sign is typed inline. Every edit sets isChangeValue. On back press,
 * modifyUserInfo writes the nickname, sex, birthday and sign to UserManager and posts them to the
 * server, and does nothing if the flag is unset.
 */
package com.branolor.tbfy.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.xw.repo.XEditText;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.SexInfoEntity;
import com.branolor.tbfy.entity.UserInfo;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleHttpCallback;
import com.branolor.tbfy.interf.SimpleOnXTextChangeListener;
import com.branolor.tbfy.manager.UserManager;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.util.ToastUtils;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.constant.Properties;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class UserMessageInfoActivity extends BaseActivity {

    @BindView(R.id.title)
    CommonTitleBar title;
    @BindView(R.id.user_logo)
    CircleImageView userLogo;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_sign)
    TextView userSign;
    @BindView(R.id.nick_name_result)
    TextView nickNameResult;
    @BindView(R.id.sex_result)
    TextView sexResult;
    @BindView(R.id.phone_result)
    TextView phoneResult;
    @BindView(R.id.birthday_result)
    TextView birthdayResult;
    @BindView(R.id.et_sign)
    XEditText etSign;
    /**
     * Any edit on this screen sets this flag, and nothing resets it; it is the only gate on saving
     * when the user leaves.
     */
    private boolean isChangeValue = false;
    private OptionsPickerView<SexInfoEntity> sexOptionsPickerView;
    private TimePickerView timePickerView;
    /**
     * Starts as the stored profile and is replaced by the fetched one. Its sex code is what gets
     * saved, because sexResult only shows a label.
     */
    private UserInfo mUserInfo;

    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitleBar(title);
        mUserInfo = UserManager.getInstance().getUserInfo();
        CommonUtil.withHeadImageView(this, mUserInfo.getHeadImage(), userLogo);
        userName.setText(mUserInfo.getUserName());
        // What leaving saves starts from the profile kept here, so a failed fetch posts no blanks.
        nickNameResult.setText(mUserInfo.getUserName());
        birthdayResult.setText(mUserInfo.getBirthday());
        etSign.setText(mUserInfo.getSign());
        // The listener is attached after the initial setText above, so filling the sign from the
        // stored profile does not count as an edit.
        etSign.setOnXTextChangeListener(new SimpleOnXTextChangeListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                isChangeValue = true;
            }
        });
        // The fetch is asynchronous, so until it answers the screen shows the stored values.
        getUserInfo();
    }

    @OnClick({R.id.mine_nick_name, R.id.mine_sex, R.id.mine_phone, R.id.mine_birthday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mine_nick_name:
                ModifyMessageActivity.startActivity(this, AnnotationEnums.MODIFY_NICKNAME);
                break;
            case R.id.mine_sex:
                // The picker is built on the first tap and kept, so its list and callback are
                // created once per activity.
                if (sexOptionsPickerView == null) {
                    List<SexInfoEntity> list = new ArrayList<>();
                    // The list position maps to the sex code: position 0 gives code 1 and position
                    // 1 gives code 2. The callback's options1 is that position.
                    list.add(new SexInfoEntity("男", 1));
                    list.add(new SexInfoEntity("女", 2));
                    sexOptionsPickerView = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
                        SexInfoEntity sexInfoEntity = list.get(options1);
                        // The code is written to mUserInfo because modifyUserInfo reads sex from
                        // there.
                        mUserInfo.setSex(sexInfoEntity.getCode());
                        sexResult.setText(sexInfoEntity.getName());
                        isChangeValue = true;
                    }).setDividerColor(Color.BLACK)
                            .setTextColorCenter(Color.BLACK)
                            .setContentTextSize(20)
                            .build();
                    sexOptionsPickerView.setPicker(list);
                }
                sexOptionsPickerView.show();
                break;
            case R.id.mine_phone:
                ModifyMessageActivity.startActivity(this, AnnotationEnums.MODIFY_PHONE);
                break;
            case R.id.mine_birthday:
                if (timePickerView == null) {
                    timePickerView = new TimePickerBuilder(this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            birthdayResult.setText(CommonUtil.formatDate(date, CommonUtil.yymmddFormatter));
                            isChangeValue = true;
                        }
                    }).setType(new boolean[]{true, true, true, false, false, false}).build();
                }
                timePickerView.show();
                break;
        }
    }

    private void modifyUserInfo() {
        // Leaving without an edit sends nothing and leaves the stored profile unchanged.
        if (!isChangeValue) {
            return;
        }

        // Values are taken from what the screen shows, not from mUserInfo, except sex, which has
        // only a label on screen.
        UserInfo temp = UserManager.getInstance().getUserInfo();
        temp.setUserName(nickNameResult.getText().toString());
        temp.setSex(mUserInfo.getSex());
        temp.setBirthday(birthdayResult.getText().toString());
        temp.setSign(etSign.getTextEx());
        // The local profile is saved before the request, so it keeps the edits even if the post
        // fails.
        UserManager.getInstance().saveUserInfo(temp);

        PostRequest<ApiResult<String>> postRequest = OkGo.post(Properties.BASE_URL + Properties.REQUEST_URL.MODIFY_USER_INFO);
        // Sex is sent as text, for example code 2 becomes "2". The phone is not part of this
        // request.
        ParamBuilder builder = new ParamBuilder("nickName", nickNameResult.getText().toString())
                .put("birthday", birthdayResult.getText().toString())
                .put("sign", etSign.getTextEx())
                .put("sex", String.valueOf(mUserInfo.getSex()));
        postRequest.upJson(builder.build());
        // A successful save needs no further action; only errors reach the user.
        postRequest.execute(new SimpleHttpCallback<ApiResult<String>>() {
            @Override
            public void onSuccess(ApiResult<String> result) {
            }

            @Override
            public void onError(String message) {
                ToastUtils.showShort(message);
            }
        });
    }

    private void getUserInfo() {
        PostRequest<ApiResult<UserInfo>> postRequest = OkGo.post(Properties.BASE_URL + Properties.REQUEST_URL.USER_INFO);
        postRequest.tag(this);
        // The request body carries no parameters.
        postRequest.upJson(new ParamBuilder().build());
        postRequest.execute(new SimpleHttpCallback<ApiResult<UserInfo>>() {
            @Override
            public void onSuccess(ApiResult<UserInfo> result) {
                UserInfo userInfo = result.getData();
                // Null data leaves mUserInfo and every view as they were.
                if (userInfo != null) {
                    mUserInfo = userInfo;
                    CommonUtil.withHeadImageView(UserMessageInfoActivity.this, userInfo.getHeadImage(), userLogo);
                    userName.setText(userInfo.getUserName());
                    userSign.setText(userInfo.getSign());
                    etSign.setText(userInfo.getSign());
                    nickNameResult.setText(userInfo.getUserName());
                    // Sex code 1 shows the first label, and any other code, including 0, shows the
                    // second.
                    sexResult.setText(userInfo.getSex() == 1 ? "男" : "女");
                    phoneResult.setText(userInfo.getPhone());
                    birthdayResult.setText(userInfo.getBirthday());
                }
            }

            // Fetch errors are silent, and the stored values stay on screen.
            @Override
            public void onError(String message) {
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Within this class, back press is the only caller of modifyUserInfo.
        modifyUserInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both lookups check the same result; an empty or null value skips its branch.
        String nickValue = ModifyMessageActivity.onUserInfoResult(AnnotationEnums.MODIFY_NICKNAME, requestCode, resultCode, data);
        if (!TextUtils.isEmpty(nickValue)) {
            nickNameResult.setText(nickValue);
            // A nickname change marks the form for saving. A phone change below only updates the
            // label, because the save request carries no phone.
            isChangeValue = true;
        }
        String phoneValue = ModifyMessageActivity.onUserInfoResult(AnnotationEnums.MODIFY_PHONE, requestCode, resultCode, data);
        if (!TextUtils.isEmpty(phoneValue)) {
            phoneResult.setText(phoneValue);
        }
    }

    @Override
    protected boolean isShowWindowStatus() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_message;
    }
}
