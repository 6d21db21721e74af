/*
 * Walks the sign-in screens from UserSplashActivity: phone login with its input checks,
 * registration and password reset confirmed by the SMS code the backend issued, and WeChat
 * sign-in, which binds a phone the first time and logs straight in after that. submit fills the
 * phone and password fields of whatever screen it is given and clicks the named button. enterCode
 * reads the code from the backend once it exists, and expectToast waits for a toast's text. A test
 * passes when UserManager reports a login for the expected phone and the screens that led there
 * are finishing.
 */
package com.branolor.tbfy.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.branolor.tbfy.AppHost;
import com.branolor.tbfy.AppTestBase;
import com.branolor.tbfy.R;
import com.branolor.tbfy.manager.UserManager;
import com.branolor.tbfy.user.activity.MessageCodeActivity;
import com.branolor.tbfy.user.activity.UserLoginActivity;
import com.branolor.tbfy.user.activity.UserSplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SignInTest extends AppTestBase {
    /**
     * The app and the test share this UserManager, so the login state it holds is the one the
     * screens set.
     */
    private final UserManager users = UserManager.getInstance();

    @Test
    public void phoneLoginRefusesBadInputAndWrongPasswordThenLogsIn() {
        // A loggedIn account logs in with secret1, which the last submit below relies on.
        String phone = registeredLoggedOut();
        Activity splash = AppHost.open(new Intent(app, UserSplashActivity.class));
        splash.findViewById(R.id.mobile_login).performClick();
        Activity login = AppHost.follow();
        // The four attempts each fail one check in turn: an 11-digit number the app rejects by
        // format, a five-character password, a wrong password, and finally the right one.
        submit(login, R.id.login_btn, "12345678901", "secret1");
        expectToast("手机格式不正确");
        submit(login, R.id.login_btn, phone, "12345");
        expectToast("密码格式不正确");
        submit(login, R.id.login_btn, phone, "wrong12");
        expectToast("密码错误");
        submit(login, R.id.login_btn, phone, "secret1");
        AppHost.waitFor(users::isLogin);
        assertEquals(phone, users.getUserInfo().getPhone());
        // A successful login finishes both the login screen and the splash screen under it.
        assertTrue(login.isFinishing() && splash.isFinishing());
    }

    @Test
    public void registerWithSmsCodeLogsIn() {
        Activity splash = AppHost.open(new Intent(app, UserSplashActivity.class));
        splash.findViewById(R.id.register).performClick();
        Activity form = AppHost.follow();
        assertTrue(AppHost.texts(form.getWindow().getDecorView()).contains("注册"));
        String phone = AppHost.newPhone();
        // Submitting the form sends a code, and enterCode asserts that the screen it opens is
        // MessageCodeActivity.
        submit(form, R.id.ok_btn, phone, "secret1");
        enterCode(AppHost.follow(), phone);
        AppHost.waitFor(users::isLogin);
        assertEquals(phone, users.getUserInfo().getPhone());
        assertTrue(form.isFinishing() && splash.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() {
        String phone = registeredLoggedOut();
        Activity login = AppHost.open(new Intent(app, UserLoginActivity.class));
        login.findViewById(R.id.forget_password_btn).performClick();
        Activity form = AppHost.follow();
        submit(form, R.id.ok_btn, phone, "newpass1");
        Activity code = AppHost.follow();
        // The code screen reports that the code was sent, and OK with the field empty is refused
        // with the six-digit hint.
        expectToast("验证码已发送");
        code.findViewById(R.id.ok_btn).performClick();
        expectToast("请输入6位验证码");
        enterCode(code, phone);
        expectToast("密码修改成功，请重新登录");
        // A reset does not log in, so the login screen opened first is used again, this time with
        // the new password.
        assertTrue(form.isFinishing() && !users.isLogin());
        submit(login, R.id.login_btn, phone, "newpass1");
        AppHost.waitFor(users::isLogin);
    }

    @Test
    public void weChatSignInBindsAPhoneOnceThenLogsStraightIn() {
        // WeChat sign-in runs through the social stand-in.
        Activity splash = AppHost.open(new Intent(app, UserSplashActivity.class));
        // Without an open id set, the first click only shows a toast.
        splash.findViewById(R.id.wx_login).performClick();
        expectToast("没有安装应用");
        String phone = AppHost.newPhone();
        // Once the property holds an open id, the same click goes on to the bind screen; basing it
        // on a fresh phone number keeps the id unused.
        System.setProperty("tbfy.wx_open_id", "wx" + phone);
        try {
            splash.findViewById(R.id.wx_login).performClick();
            Activity bind = AppHost.follow();
            assertTrue(AppHost.texts(bind.getWindow().getDecorView()).contains("绑定手机"));
            // Binding needs no password, so its field is hidden and an empty password is
            // submitted.
            assertEquals(View.GONE, bind.findViewById(R.id.password_layout).getVisibility());
            submit(bind, R.id.ok_btn, phone, "");
            enterCode(AppHost.follow(), phone);
            AppHost.waitFor(users::isLogin);
            assertTrue(bind.isFinishing() && splash.isFinishing());

            // A second sign-in with the same open id logs the bound account in without the bind
            // screen.
            users.clearAuth();
            Activity again = AppHost.open(new Intent(app, UserSplashActivity.class));
            again.findViewById(R.id.wx_login).performClick();
            AppHost.waitFor(users::isLogin);
            assertEquals(phone, users.getUserInfo().getPhone());
            assertTrue(again.isFinishing());
        } finally {
            // The property is cleared even if the test fails, so it does not carry into later
            // tests in the same JVM.
            System.clearProperty("tbfy.wx_open_id");
        }
    }

    private String registeredLoggedOut() {
        // Gives an account that is still registered but logged out.
        String phone = AppHost.loggedIn().getPhone();
        users.clearAuth();
        return phone;
    }

    private static void submit(Activity screen, int button, String phone, String password) {
        ((TextView) screen.findViewById(R.id.et_phone)).setText(phone);
        ((TextView) screen.findViewById(R.id.et_password)).setText(password);
        screen.findViewById(button).performClick();
    }

    private static void enterCode(Activity code, String phone) {
        assertTrue(code instanceof MessageCodeActivity);
        // The code exists on the backend only after the app has asked for it, so the test polls
        // for it before typing it in.
        AppHost.waitFor(() -> AppHost.server.smsCode(phone) != null);
        ((TextView) code.findViewById(R.id.verification_code_et)).setText(AppHost.server.smsCode(phone));
        code.findViewById(R.id.ok_btn).performClick();
    }

    private static void expectToast(String text) {
        AppHost.waitFor(() -> text.equals(AppHost.toast()));
    }
}
