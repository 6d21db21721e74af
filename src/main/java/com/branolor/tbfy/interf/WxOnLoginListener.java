/*
 * Handles the outcome of a social-SDK WeChat login for one activity. On success it checks the
 * returned SocialUser, posts its identity with the common request fields, and lets
 * SimpleDialogCallback show the waiting dialog meanwhile. The answer picks the next step: no data
 * gives a failure toast, an empty phone opens the bind-phone screen, and otherwise UserManager
 * stores the user as logged in. Cancel and failure only show a toast.
 */
package com.branolor.tbfy.interf;

import android.app.Activity;
import android.text.TextUtils;

import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.constant.Properties;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.UserInfo;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleDialogCallback;
import com.branolor.tbfy.manager.UserManager;
import com.branolor.tbfy.user.activity.PhonePasswordActivity;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.zfy.social.core.exception.SocialError;
import com.zfy.social.core.listener.OnLoginListener;
import com.zfy.social.core.model.LoginResult;
import com.zfy.social.core.model.SocialUser;

/**
 * WeChat login. The WeChat identity is sent to wx/login. A user with a phone is logged in; a WeChat
 * account without a phone goes to PhonePasswordActivity (type 3, bind phone) with its openId as the
 * extra data, which MessageCodeActivity sends to wx/login/phone/add.
 */
public class WxOnLoginListener implements OnLoginListener {

    /**
     * Used as the request tag, the dialog host and the start point of the bind screen.
     */
    private Activity mActivity;

    public WxOnLoginListener(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(LoginResult result) {
        final SocialUser user = result.getSocialUser();
        // Without an openId nothing identifies the account, so no request is sent.
        if (user == null || TextUtils.isEmpty(user.getOpenId())) {
            ToastUtils.showShort("微信登录失败");
            return;
        }
        // Gender goes out as its string form; a null unionId, nickname or head image URL is simply
        // left out of the body.
        OkGo.<ApiResult<UserInfo>>post(Properties.BASE_URL + Properties.REQUEST_URL.WX_LOGIN)
                .tag(mActivity)
                .upJson(new ParamBuilder("openId", user.getOpenId())
                        .put("unionId", user.getUnionId())
                        .put("nickName", user.getNickName())
                        .put("headImage", user.getHeadImageUrl())
                        .put("sex", String.valueOf(user.getGender()))
                        .build())
                .execute(new SimpleDialogCallback<ApiResult<UserInfo>>(mActivity) {
                    @Override
                    public void onSuccess(ApiResult<UserInfo> response) {
                        // Only code "0" reaches here, because SimpleHttpCallback turns every other
                        // code into onError.
                        UserInfo userInfo = response.getData();
                        if (userInfo == null) {
                            ToastUtils.showShort("微信登录失败");
                        } else if (TextUtils.isEmpty(userInfo.getPhone())) {
                            // 未绑定手机号: 先绑定
                            PhonePasswordActivity.startActivity(mActivity, AnnotationEnums.PP_THIRD_LOGIN, user.getOpenId());
                        } else {
                            UserManager.getInstance().setLoginUserInfo(userInfo);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        // errorMsg is already readable text from SimpleHttpCallback, such as the
                        // server message or a timeout notice.
                        ToastUtils.showShort(errorMsg);
                    }
                });
    }

    @Override
    public void onCancel() {
        ToastUtils.showShort("取消微信登录");
    }

    @Override
    public void onFailure(SocialError e) {
        ToastUtils.showShort(CommonUtil.SocialErrorParseString(e));
    }
}
