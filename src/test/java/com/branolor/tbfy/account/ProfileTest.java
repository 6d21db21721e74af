/*
 * Drives the profile screen, UserMessageInfoActivity, as a logged-in user and checks that its
 * edits reach the backend once the screen is left with back. Each test opens the screen, changes
 * fields through the views and the picker dialogs they pop up, presses back, then polls saved()
 * until the backend shows the new value. The helpers share the user and info fields, so
 * openProfile, or a test that sets both itself, must run before text, saved or pickMale.
 */
package com.branolor.tbfy.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.branolor.tbfy.AppHost;
import com.branolor.tbfy.AppTestBase;
import com.branolor.tbfy.R;
import com.branolor.tbfy.backend.BackendServer;
import com.branolor.tbfy.entity.UserInfo;
import com.branolor.tbfy.manager.UserManager;
import com.branolor.tbfy.user.activity.UserMessageInfoActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;

public class ProfileTest extends AppTestBase {
    /**
     * Set by openProfile or by the test itself; saved() reads its token, so it must be set before
     * any call to saved().
     */
    private UserInfo user;
    private Activity info;

    @Test
    public void pickedSexBirthdayAndSignatureAreSavedOnLeaving() {
        openProfile();
        pickMale();
        info.findViewById(R.id.mine_birthday).performClick();
        // DatePicker months count from zero, so 4 means May, and the wait checks only the
        // "1990-05-" prefix of the shown date.
        AppHost.find(pick().getWindow().getDecorView(), DatePicker.class).updateDate(1990, 4, 20);
        confirm();
        AppHost.waitFor(() -> text(R.id.birthday_result).startsWith("1990-05-"));
        ((TextView) info.findViewById(R.id.et_sign)).setText("听海的人");
        // The waits below poll the backend, not the view, because the fields are saved only after
        // back is pressed.
        info.onBackPressed();
        AppHost.waitFor(() -> "听海的人".equals(saved().get("sign").getAsString()));
        assertEquals(1, saved().get("sex").getAsInt());
        // The saved birthday must be exactly the text the screen shows.
        assertEquals(text(R.id.birthday_result), saved().get("birthday").getAsString());
    }

    @Test
    public void newNicknameComesBackAndIsSavedOnLeaving() {
        openProfile();
        info.findViewById(R.id.mine_nick_name).performClick();
        // The nickname row opens a separate edit screen, and its OK button's text serves as a
        // prompt until something is typed.
        Activity modify = AppHost.follow();
        TextView ok = modify.findViewById(R.id.ok_btn);
        assertEquals("填写新昵称", ok.getText().toString());
        ((TextView) modify.findViewById(R.id.et_phone)).setText("晚风");
        assertEquals("提交", ok.getText().toString());
        ok.performClick();
        // The name typed on the edit screen comes back to the profile and shows there before
        // anything is saved.
        AppHost.waitFor(() -> "晚风".equals(text(R.id.nick_name_result)));
        info.onBackPressed();
        AppHost.waitFor(() -> "晚风".equals(saved().get("userName").getAsString()));
    }

    @Test
    public void phoneChangeNeedsAFreeNumberAndItsSmsCode() {
        // The logged-in user's own number is the one the change must refuse as already used.
        String taken = AppHost.loggedIn().getPhone();
        openProfile();
        info.findViewById(R.id.mine_phone).performClick();
        Activity modify = AppHost.follow();
        TextView phone = modify.findViewById(R.id.et_phone), ok = modify.findViewById(R.id.ok_btn);
        // A partial number keeps the button as a prompt, and a complete one turns it into the
        // next-step label.
        phone.setText("1380013");
        assertEquals("填写新号码", ok.getText().toString());
        phone.setText(taken);
        assertEquals("下一步", ok.getText().toString());
        ok.performClick();
        // The backend refuses a number an account already holds, so the screen shows only a toast
        // and stays open.
        AppHost.waitFor(() -> "该手机号已被使用".equals(AppHost.toast()));
        // A number no account holds passes, and the screen then shows the code field.
        String fresh = AppHost.newPhone();
        phone.setText(fresh);
        ok.performClick();
        TextView code = modify.findViewById(R.id.verification_code_et);
        AppHost.waitFor(() -> code.getVisibility() == View.VISIBLE);
        // No further click is made: filling in the code the backend issued is enough for the
        // change to complete.
        code.setText(AppHost.server.smsCode(fresh));
        AppHost.waitFor(() -> fresh.equals(text(R.id.phone_result)));
        // The phone change reaches both the in-memory user and the backend without pressing back.
        assertEquals(fresh, UserManager.getInstance().getUserInfo().getPhone());
        assertEquals(fresh, saved().get("phone").getAsString());
    }

    @Test
    public void leavingSavesTheKnownProfileWhenItsFetchBringsNone() {
        // Opens the screen by hand so its first user/info fetch can be made to fail, which leaves
        // the screen only the locally known profile.
        user = AppHost.loggedIn();
        BooleanSupplier failed = AppHost.failNext("user/info");
        info = AppHost.open(new Intent(app, UserMessageInfoActivity.class));
        AppHost.waitFor(failed);
        ((TextView) info.findViewById(R.id.et_sign)).setText("听海的人");
        info.onBackPressed();
        // Even when the fetch brought nothing, leaving saves the edit and keeps the known user
        // name on both the backend and UserManager.
        AppHost.waitFor(() -> "听海的人".equals(saved().get("sign").getAsString()));
        assertEquals(user.getUserName(), saved().get("userName").getAsString());
        assertEquals(user.getUserName(), UserManager.getInstance().getUserInfo().getUserName());

        // In the second round the fetch answers with code 0 but no data, and the signature saved
        // in the first round must survive a save that changes only the sex.
        BooleanSupplier empty = AppHost.answerNext("user/info", BackendServer.answer("0", "成功"));
        info = AppHost.open(new Intent(app, UserMessageInfoActivity.class));
        AppHost.waitFor(empty);
        pickMale();
        info.onBackPressed();
        AppHost.waitFor(() -> saved().get("sex").getAsInt() == 1);
        assertEquals("听海的人", saved().get("sign").getAsString());
    }

    /**
     * Waits until the fetched phone shows, so that later edits are made on a screen that has
     * finished loading.
     */
    private void openProfile() {
        user = AppHost.loggedIn();
        info = AppHost.open(new Intent(app, UserMessageInfoActivity.class));
        AppHost.waitFor(() -> user.getPhone().equals(text(R.id.phone_result)));
    }

    /**
     * Each call makes a fresh request, so it returns the profile as the backend holds it at that
     * moment.
     */
    private JsonObject saved() {
        return AppHost.api("user/info", "token", user.getToken()).getAsJsonObject("data");
    }

    private String text(int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    /**
     * Picker value 0 shows as 男 and is saved as sex 1, as the first test asserts.
     */
    private void pickMale() {
        info.findViewById(R.id.mine_sex).performClick();
        AppHost.find(pick().getWindow().getDecorView(), NumberPicker.class).setValue(0);
        confirm();
        AppHost.waitFor(() -> "男".equals(text(R.id.sex_result)));
    }

    /**
     * The sex and birthday pickers both open as AlertDialogs, so the latest one shown is the one
     * the last click opened.
     */
    private static AlertDialog pick() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The positive button commits the picked value to the screen.
     */
    private static void confirm() {
        pick().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }
}
