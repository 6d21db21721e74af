/*
 * Robolectric tests of the user centre and the screens it leads to, plus the about page's update
 * check and the main screen's back-key handling. Backend state (login, play log, collections, paid
 * orders) is set up through AppHost before a screen opens, and each screen is checked after
 * waiting for a known text. AppHost.started is used where only an intent's target and extras
 * matter, and AppHost.follow where the opened activity itself is inspected. The update test
 * changes backend data by reflection and restores it in a finally block.
 */
package com.branolor.tbfy.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.branolor.tbfy.AppHost;
import com.branolor.tbfy.AppTestBase;
import com.branolor.tbfy.R;
import com.branolor.tbfy.entity.UserInfo;
import com.branolor.tbfy.main.activity.AlbumDetailActivity;
import com.branolor.tbfy.main.activity.ArticleDetailActivity;
import com.branolor.tbfy.main.activity.MainActivity;
import com.branolor.tbfy.main.adapter.SimpleFragmentPageAdapter;
import com.branolor.tbfy.user.activity.AboutAppActivity;
import com.branolor.tbfy.user.activity.SystemMessageActivty;
import com.branolor.tbfy.user.activity.UserActivity;
import com.branolor.tbfy.user.activity.UserLikeActivity;
import com.branolor.tbfy.user.activity.UserSplashActivity;
import com.branolor.tbfy.user.activity.UserVipActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h1000dp")
public class UserCentreTest extends AppTestBase {
    /**
     * Opens the user centre, clicks the view with the given entry id, and gives back the activity
     * that click opens.
     */
    private Activity fromUserCentre(int entry) {
        Activity centre = AppHost.open(new Intent(app, UserActivity.class));
        centre.findViewById(entry).performClick();
        return AppHost.follow();
    }

    @Test
    public void avatarAsksForLoginThenOpensUserCentreWithRecentPlays() {
        Activity main = AppHost.open(new Intent(app, MainActivity.class));
        // Logged out, the avatar leads to login. After logging in and logging a play of song 103,
        // the same avatar opens the user centre, which must show that song's title and the user's
        // name.
        main.findViewById(R.id.user_logo).performClick();
        assertEquals(UserSplashActivity.class.getName(), AppHost.started().getComponent().getClassName());
        UserInfo user = AppHost.loggedIn();
        AppHost.api("user/music/log/add", "token", user.getToken(), "musicId", "103");
        main.findViewById(R.id.user_logo).performClick();
        Activity centre = AppHost.follow();
        assertTrue(centre instanceof UserActivity);
        AppHost.waitFor(() -> AppHost.texts(centre).contains("城市夜行"));
        assertTrue(AppHost.texts(centre).contains(user.getUserName()));
    }

    @Test
    public void collectedItemsShowInTheirTabs() {
        UserInfo user = AppHost.loggedIn();
        // Each row holds a type, a collected id and the text its tab must show. Rows are in tab
        // order, so tab i is checked against row i, and each call below collects one item.
        String[][] collected = {{"2", "102", "海边的风"}, {"1", "202", "夜行者"}, {"3", "303", "苏遥"}, {"4", "401", "林夏：写给清晨的歌"}};
        for (String[] c : collected) {
            AppHost.api("user/collection", "token", user.getToken(), "type", c[0], "collectionId", c[1], "operateType", "1");
        }
        Activity likes = fromUserCentre(R.id.mine_like);
        assertTrue(likes instanceof UserLikeActivity);
        SimpleFragmentPageAdapter tabs = (SimpleFragmentPageAdapter) ((ViewPager) likes.findViewById(R.id.view_pager)).getAdapter();
        // Waits only for the last row's text, then checks each tab's own view for its row.
        AppHost.waitFor(() -> AppHost.texts(likes).contains("林夏：写给清晨的歌"));
        for (int tab = 0; tab < 4; tab++) {
            assertTrue(collected[tab][2], AppHost.texts(tabs.getItem(tab).getView()).contains(collected[tab][2]));
        }
    }

    @Test
    public void systemMessagesLeadWhereTheirTypeSays() {
        UserInfo user = AppHost.loggedIn();
        AppHost.paidOrder(user, "type", "1", "refId", "101");
        AppHost.paidOrder(user, "type", "2", "refId", "2");
        Activity messages = fromUserCentre(R.id.mine_message);
        assertTrue(messages instanceof SystemMessageActivty);
        AppHost.waitFor(() -> AppHost.texts(messages).contains("您已成功开通VIP：3个月"));
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        Map<String, Intent> leads = new HashMap<>();
        // Clicks the button of each of the four rows and keys the started intent by the button's
        // label. Two rows with the same label would keep only the later intent, and a label that
        // never appears makes its get return null.
        for (int row = 0; row < 4; row++) {
            AppHost.clickRow(list, row, R.id.button_text);
            // findViewHolderForAdapterPosition gives null for a row that is not laid out, so all
            // four rows must fit on this 1000dp-tall screen.
            View button = list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.button_text);
            leads.put(((TextView) button).getText().toString(), AppHost.started());
        }
        assertEquals("203", leads.get("进入专辑").getStringExtra(AlbumDetailActivity.BUNDLE_ALBUM_ID));
        assertEquals("101", leads.get("播放音乐").getStringExtra(MainActivity.BUDLE_PLAY_ID));
        assertEquals(UserVipActivity.class.getName(), leads.get("进入我的VIP").getComponent().getClassName());
        assertEquals("403", leads.get("进入文章").getStringExtra(ArticleDetailActivity.BUNDLE_ARTICLE_ID));
    }

    @Test
    public void updateCheckSaysCurrentOrOffersTheNewerVersionWhichInstalls() throws Exception {
        Activity about = AppHost.open(new Intent(app, AboutAppActivity.class));
        assertTrue(AppHost.texts(about).contains("当前版本 V1.0.0"));
        about.findViewById(R.id.check_update_btn).performClick();
        AppHost.waitFor(() -> "没有新版本".equals(AppHost.toast()));
        // The backend stand-in announces a newer release.
        JsonObject release = ((JsonObject) ReflectionHelpers.getField(ReflectionHelpers.getField(AppHost.server, "state"), "cat"))
                .getAsJsonObject("app");
        release.addProperty("version", "1.0.1");
        try {
            about.findViewById(R.id.check_update_btn).performClick();
            AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        } finally {
            release.addProperty("version", "1.0.0");
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否升级到1.0.1版本？", shadowOf(dialog).getTitle().toString());
        // Accepting the update saves the package in the external cache as update_1.0.1.apk and
        // starts an install intent for it through the app's file provider. The file holds the
        // bytes the server served.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent install = AppHost.started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.branolor.tbfy.fileprovider/external_cache/update_1.0.1.apk", install.getData().toString());
        assertEquals("placeholder package tbfy-1.0.0.apk", new String(Files.readAllBytes(
                new File(app.getExternalCacheDir(), "update_1.0.1.apk").toPath()), StandardCharsets.UTF_8));
    }

    @Test
    public void backTwiceWithinTheTimeLeavesMain() {
        Activity main = AppHost.open(new Intent(app, MainActivity.class));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", AppHost.toast());
        // Idling the main looper for 3 seconds lets the exit window pass, so the next back press
        // counts as a first press again: one more toast and no finish. The third press follows at
        // once and finishes main.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        int toasts = ShadowToast.shownToastCount();
        main.dispatchKeyEvent(back);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }
}
