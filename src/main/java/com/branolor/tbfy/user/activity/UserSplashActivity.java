/*
 * Shows an entry screen whose four buttons let the user continue without an account, use the wx
 * login, sign in by phone, or register, all dispatched from one click handler. The screen closes
 * itself when the continue option is tapped or when a login-status event reports a login, so a
 * login completed in another screen also removes it.
 */
package com.branolor.tbfy.user.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.branolor.tbfy.R;
import com.branolor.tbfy.app.MainApplication;
import com.branolor.tbfy.base.BaseActivity;
import com.branolor.tbfy.constant.AnnotationEnums;

import org.simple.eventbus.Subscriber;

/**
 * 启动介绍界面
 */
public class UserSplashActivity extends BaseActivity {

    @BindView(R.id.logo)
    ImageView logo;
    @BindView(R.id.use_app)
    TextView useApp;
    @BindView(R.id.wx_login)
    ImageView wxLogin;

    /**
     * Starts from the caller's own context, so the screen joins the caller's task and needs no
     * extra flags.
     */
    public static void startActivity(Context context) {
        context.startActivity(new Intent(context, UserSplashActivity.class));
    }

    /**
     * Starts from the application context, which belongs to no activity task;
     * FLAG_ACTIVITY_NEW_TASK is needed there, or Android refuses to start an activity from a
     * non-activity context.
     */
    public static void startActivity() {
        Context context = MainApplication.getInstance();
        Intent intent = new Intent(context, UserSplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected boolean isShowWindowStatus() {
        return false;
    }

    @OnClick({R.id.use_app, R.id.wx_login, R.id.mobile_login, R.id.register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Continuing without an account just finishes this screen, revealing whatever lies
            // beneath it.
            case R.id.use_app:
                finish();
                break;
            case R.id.wx_login:
                onWxLogin();
                break;
            case R.id.mobile_login:
                startActivity(UserLoginActivity.class);
                break;
            case R.id.register:
                // Opens the phone/password screen in registration mode by passing the PP_REGISTER
                // constant.
                PhonePasswordActivity.startActivity(this, AnnotationEnums.PP_REGISTER);
                break;
            default:
                break;
        }
    }

    /**
     * Receives only events posted under this exact tag string; a true value closes the screen, a
     * false one leaves it open.
     */
    @Subscriber(tag = "user_login_status_change_tag")// 登录状态变化监听
    public void onUserLoginStatusChange(boolean isLogin) {
        if (isLogin) {
            finish();
        }
    }
}
