/*
 * Settings screen that shows the stored user's avatar and name, sends taps on its entries to other
 * screens and offers logout behind a confirmation dialog. Each onResume re-reads the user from
 * UserManager and posts a settings query. Its reply sets the password entry's label and
 * mSetPasswordType, and the password entry passes that type to SetPasswordActivity. Until a reply
 * with data arrives, the type stays MODIFY_PASSWORD.
 */
package com.branolor.tbfy.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lzy.okgo.OkGo;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;
import com.branolor.tbfy.R;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.entity.ApiResult;
import com.branolor.tbfy.entity.UserInfo;
import com.branolor.tbfy.http.ParamBuilder;
import com.branolor.tbfy.http.callback.SimpleHttpCallback;
import com.branolor.tbfy.manager.UserManager;
import com.branolor.tbfy.util.CommonUtil;
import com.branolor.tbfy.util.ToastUtils;
import com.branolor.tbfy.constant.AnnotationEnums;
import com.branolor.tbfy.constant.Properties;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.title)
    CommonTitleBar title;
    @BindView(R.id.user_logo)
    CircleImageView userLogo;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.set_password_title)
    TextView setPasswordTitle;

    //1是设置 2 是修改
    private int mSetPasswordType = AnnotationEnums.MODIFY_PASSWORD;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only the title bar is set up here; user info and password state load in onResume, so
        // they refresh each time the screen returns to the front.
        initTitleBar(title);
    }

    private void initUserInfo(){
        // Requires a user in UserManager, because userInfo is dereferenced without a null check.
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        CommonUtil.withHeadImageView(this,userInfo.getHeadImage(),userLogo);
        userName.setText(userInfo.getUserName());
    }

    @OnClick({R.id.logout_btn, R.id.mine_message, R.id.mine_about, R.id.mine_cache, R.id.password_set})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.logout_btn:
                // Nothing is cleared unless the confirm button is pressed.
                new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("退出登录")
                        .setCancelText("取消")
                        .setContentText("是否确认退出登录！")
                        .setConfirmText("确认")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                // Clears the stored auth before closing this screen, so no screen
                                // opened afterwards sees the old login.
                                UserManager.getInstance().clearAuth();
                                finish();
                            }
                        }).show();
                break;
            case R.id.mine_message:
                startActivity(UserMessageInfoActivity.class);
                break;
            case R.id.mine_about:
                startActivity(AboutAppActivity.class);
                break;
            case R.id.mine_cache:

                break;
            case R.id.password_set:
                // Passes the type chosen by the latest settings reply, or MODIFY_PASSWORD if no
                // reply with data has arrived yet.
                SetPasswordActivity.startActivity(this,mSetPasswordType);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads avatar and name so that changes made on other screens show on return.
        initUserInfo();
        // Asked again on each return, since setting a password changes what the entry does.
        requestSettingMessage();
    }

    private void requestSettingMessage(){
        // Sends an empty parameter set; only isHasPasswd of the returned UserInfo is used.
        OkGo.<ApiResult<UserInfo>>post(Properties.BASE_URL + Properties.REQUEST_URL.GET_SETTING_INFO)
                .upJson(new ParamBuilder().build())
                .execute(new SimpleHttpCallback<ApiResult<UserInfo>>() {
                    @Override
                    public void onSuccess(ApiResult<UserInfo> response) {
                        UserInfo data = response.getData();
                        // A reply without data leaves the label and type as they were.
                        if (data!=null){
                            // isHasPasswd 0 gives the label "设置密码" and type SET_PASSWORD; any
                            // other value, such as 1, gives "修改密码" and MODIFY_PASSWORD.
                            setPasswordTitle.setText(data.getIsHasPasswd()==0?"设置密码":"修改密码");
                            mSetPasswordType = data.getIsHasPasswd()==0?AnnotationEnums.SET_PASSWORD:AnnotationEnums.MODIFY_PASSWORD;
                        }
                    }

                    @Override
                    public void onError(String message) {
                        // A failure only shows a toast; the label and type keep their previous
                        // values.
                        ToastUtils.showShort(message);
                    }
                });
    }
}
