/*
 * Exercises SettingActivity for a logged-in user. Its rows open the profile, about and password
 * screens, and the password screen checks its three fields before the backend accepts a change. An
 * account made through WeChat without a password can set a first one, and logout asks for
 * confirmation first. row clicks a view on the settings screen and returns the screen that click
 * started, while submit fills the password form, clicks OK and waits for the given toast, so each
 * call checks one rule.
 */
package com.branolor.tbfy.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.branolor.tbfy.AppHost;
import com.branolor.tbfy.AppTestBase;
import com.branolor.tbfy.R;
import com.branolor.tbfy.entity.UserInfo;
import com.branolor.tbfy.manager.UserManager;
import com.branolor.tbfy.user.activity.AboutAppActivity;
import com.branolor.tbfy.user.activity.SettingActivity;
import com.branolor.tbfy.user.activity.UserMessageInfoActivity;
import com.google.gson.Gson;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends AppTestBase {
    private Activity settings;

    @Test
    public void rowsOpenProfileAboutAndChangePassword() {
        // The settings screen must show the logged-in user's name.
        UserInfo user = AppHost.loggedIn();
        openSettings();
        assertTrue(AppHost.texts(settings).contains(user.getUserName()));
        assertTrue(row(R.id.mine_message) instanceof UserMessageInfoActivity);
        assertTrue(row(R.id.mine_about) instanceof AboutAppActivity);
        // An account that has a password sees the old-password field.
        assertEquals(View.VISIBLE, row(R.id.password_set).findViewById(R.id.old_password_layout).getVisibility());
    }

    @Test
    public void changePasswordChecksItsFieldsThenSavesTheNewOne() {
        String phone = AppHost.loggedIn().getPhone();
        openSettings();
        Activity set = row(R.id.password_set);
        // The same form is used for every attempt: a five-character old password, then a
        // five-character new one, then repeats that differ, then a wrong old password, and last
        // the right one.
        submit(set, "12345", "newpass1", "newpass1", "旧密码格式不正确");
        submit(set, "secret1", "12345", "12345", "新密码格式不正确");
        submit(set, "secret1", "newpass1", "newpass2", "密码不一致");
        submit(set, "wrong12", "newpass1", "newpass1", "旧密码错误");
        submit(set, "secret1", "newpass1", "newpass1", "修改密码成功");
        assertTrue(set.isFinishing());
        // Logging in through the API with the new password returns code 0.
        assertEquals("0", AppHost.api("user/login", "phone", phone, "passwd", "newpass1").get("code").getAsString());
    }

    @Test
    public void accountWithoutPasswordSetsOne() {
        // The account is created by WeChat login and then phone binding with the SMS code, so it
        // has no password; the openId comes from a fresh phone number so it is not already in use.
        String phone = AppHost.newPhone(), openId = "wx" + phone;
        AppHost.api("wx/login", "openId", openId);
        AppHost.api("user/sms", "phone", phone);
        UserManager.getInstance().setLoginUserInfo(new Gson().fromJson(AppHost.api("wx/login/phone/add", "phone", phone,
                "openId", openId, "verifyCode", AppHost.server.smsCode(phone)).get("data"), UserInfo.class));
        openSettings();
        // The row reads 设置密码 only once the screen knows the account has no password, so the test
        // waits before clicking it.
        AppHost.waitFor(() -> AppHost.texts(settings).contains("设置密码"));
        Activity set = row(R.id.password_set);
        assertEquals(View.GONE, set.findViewById(R.id.old_password_layout).getVisibility());
        ((CommonTitleBar) set.findViewById(R.id.title)).getLeftImageButton().performClick();
        assertTrue(set.isFinishing());
        set = row(R.id.password_set);
        // With no old password asked for, an empty old field is submitted and only the two new
        // fields count.
        submit(set, "", "secret9", "secret9", "设置密码成功");
        assertEquals("0", AppHost.api("user/login", "phone", phone, "passwd", "secret9").get("code").getAsString());
    }

    @Test
    public void logoutAfterConfirmLeavesTheAccount() {
        AppHost.loggedIn();
        openSettings();
        settings.findViewById(R.id.logout_btn).performClick();
        // Logout happens only after the dialog's confirm button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        assertFalse(UserManager.getInstance().isLogin());
        assertTrue(settings.isFinishing());
    }

    private void openSettings() {
        settings = AppHost.open(new Intent(app, SettingActivity.class));
    }

    private Activity row(int id) {
        settings.findViewById(id).performClick();
        return AppHost.follow();
    }

    private static void submit(Activity set, String old, String password, String repeat, String toast) {
        ((TextView) set.findViewById(R.id.et_old_password)).setText(old);
        ((TextView) set.findViewById(R.id.et_password)).setText(password);
        ((TextView) set.findViewById(R.id.et_password_repeat)).setText(repeat);
        set.findViewById(R.id.ok_btn).performClick();
        AppHost.waitFor(() -> toast.equals(AppHost.toast()));
    }
}
