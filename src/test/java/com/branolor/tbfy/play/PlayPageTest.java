/*
 * Robolectric tests of the main screen's play page for the current song. They cover the login gate
 * on the heart and quality buttons, collecting, switching quality, buying a song for HQ, the album
 * and singer links, and sharing. Each test first sets up backend state (login, paid orders) and
 * only then calls openMain, so the page loads with that state. Clicks go to the page at index 0
 * through helpers from AppTestBase and Play. Outcomes are checked on screen and against the
 * backend through AppHost.api, with waitFor polling wherever the app answers asynchronously.
 */
package com.branolor.tbfy.play;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.branolor.tbfy.AppHost;
import com.branolor.tbfy.AppTestBase;
import com.branolor.tbfy.R;
import com.branolor.tbfy.entity.UserInfo;
import com.branolor.tbfy.main.activity.AlbumDetailActivity;
import com.branolor.tbfy.main.activity.MusicanDetailActivity;
import com.branolor.tbfy.main.dialog.ShareBottomDialog;
import com.branolor.tbfy.main.fragment.MainPlayFragment;
import com.branolor.tbfy.user.activity.UserSplashActivity;
import com.branolor.tbfy.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.like.LikeButton;
import com.zfy.social.core.model.ShareObj;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static com.branolor.tbfy.play.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** What the play page offers for the current song; the player is the StarrySky stand-in (MediaPlayer shadow with AppHost's media provider). */
public class PlayPageTest extends AppTestBase {
    /**
     * Calls a list endpoint as the given user and gives back the first entry of data.list. The
     * token pair always leads and the caller's pairs follow, so firstSong(user,
     * "user/collection/list", "type", "2") sends token, <token>, type, 2. An empty list makes
     * get(0) throw, which fails the test.
     */
    private static JsonObject firstSong(UserInfo user, String path, String... more) {
        String[] kv = new String[more.length + 2];
        kv[0] = "token";
        kv[1] = user.getToken();
        System.arraycopy(more, 0, kv, 2, more.length);
        return AppHost.api(path, kv).getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
    }

    /**
     * Opens the quality chooser from the current page, then clicks the wanted choice, which is
     * looked up among the main activity's views rather than the page's.
     */
    private static void chooseQuality(int button) {
        click(page(0).findViewById(R.id.music_sound_quality_btn));
        click(main.findViewById(button));
    }

    @Test
    public void loggedOutHeartAndQualityOpenLoginPrompt() {
        openMain();
        // Logged out, the heart click must lead to the login screen and leave the heart unliked.
        click(page(0).findViewById(R.id.heart_button));
        assertEquals(UserSplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(((LikeButton) page(0).findViewById(R.id.heart_button)).isLiked());
        chooseQuality(R.id.sq_btn);
        assertEquals(UserSplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The label keeps its starting value LQ, so the quality choice was refused as well.
        assertEquals("LQ", text(page(0), R.id.qulity_name));
    }

    @Test
    public void heartCollectsCurrentSong() {
        UserInfo user = AppHost.loggedIn();
        openMain();
        click(page(0).findViewById(R.id.heart_button));
        // Collecting reaches the backend asynchronously, so the test polls until the user's type 2
        // list holds exactly one entry, then checks that it is song 101.
        AppHost.waitFor(() -> AppHost.api("user/collection/list", "token", user.getToken(), "type", "2")
                .getAsJsonObject("data").get("total").getAsInt() == 1);
        assertEquals("101", firstSong(user, "user/collection/list", "type", "2").get("id").getAsString());
        // Far enough away that the page is bound again on coming back.
        for (String id : new String[]{"102", "103", "104"}) swipeTo(id);
        for (String id : new String[]{"103", "102", "101"}) swipeTo(id, true);
        // The heart shows liked again after the page is rebound, so its state on rebinding comes
        // from the saved collection.
        assertTrue(((LikeButton) page(0).findViewById(R.id.heart_button)).isLiked());
    }

    @Test
    public void standardQualitySwitchesAndPaidHqLeadsToBuyDialog() {
        AppHost.loggedIn();
        openMain();
        chooseQuality(R.id.sq_btn);
        assertEquals("SQ", text(page(0), R.id.qulity_name));
        // Switching quality must keep song 101 playing; the wait ends once the player reports it.
        AppHost.waitFor(() -> player().isPlaying() && "101".equals(player().getNowPlayingSongId()));
        chooseQuality(R.id.lq_btn);
        assertEquals("LQ", text(page(0), R.id.qulity_name));
        // HQ on a song not bought opens the buy dialog with its price instead of switching, so the
        // label stays at the LQ chosen just before.
        chooseQuality(R.id.hq_btn);
        assertEquals("单曲购买(2.00元)", text(main.getWindow().getDecorView(), R.id.buy_btn));
        assertEquals("LQ", text(page(0), R.id.qulity_name));
    }

    @Test
    public void boughtSongPlaysHqWithoutBuyDialog() {
        UserInfo user = AppHost.loggedIn();
        // A paid song order (type 1, refId 101) exists before the page opens, so HQ is granted
        // directly: the label changes, no buy button exists, and the current song's URL points at
        // the HQ file.
        AppHost.paidOrder(user, "type", "1", "refId", "101");
        openMain();
        chooseQuality(R.id.hq_btn);
        assertEquals("HQ", text(page(0), R.id.qulity_name));
        assertTrue(main.findViewById(R.id.buy_btn) == null);
        assertTrue(playFragment().getCurrentMusicEntity().getSongUrl().endsWith("/files/s101_hq.wav"));
    }

    /**
     * Searches the main activity's fragments for the play fragment. Throwing an AssertionError
     * when there is none turns a missing page into a test failure instead of a null.
     */
    private static MainPlayFragment playFragment() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainPlayFragment) return (MainPlayFragment) f;
        }
        throw new AssertionError("no play page");
    }

    /** Pay runs through the WeChat pay stand-in, which answers cancelled. */
    @Test
    public void buyingSongEndsUnpaidWhenPayIsCancelled() {
        UserInfo user = AppHost.loggedIn();
        openMain();
        chooseQuality(R.id.hq_btn);
        click(main.findViewById(R.id.buy_btn));
        // Buying hands off to the app's WeChat pay entry activity. Once that reports cancellation,
        // the first song of the home list must still be unbought (isBuy 0).
        assertTrue(AppHost.follow() instanceof WXPayEntryActivity);
        AppHost.waitFor(() -> "支付已取消".equals(AppHost.toast()));
        assertEquals(0, firstSong(user, "music/home", "isFirst", "1").get("isBuy").getAsInt());
    }

    @Test
    public void albumAndSingerButtonsOpenTheirPages() {
        openMain();
        // The more button opens album 201 and the singer button opens musician 301, each id passed
        // as an intent extra.
        click(page(0).findViewById(R.id.more_btn));
        Intent album = nextStarted();
        assertEquals(AlbumDetailActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("201", album.getStringExtra(AlbumDetailActivity.BUNDLE_ALBUM_ID));
        click(page(0).findViewById(R.id.singer_btn));
        Intent singer = nextStarted();
        assertEquals(MusicanDetailActivity.class.getName(), singer.getComponent().getClassName());
        assertEquals("301", singer.getStringExtra(MusicanDetailActivity.BUNDLE_MUSICAN_ID));
    }

    /** Sharing runs through the social stand-in, which reports a web share with a link as done. */
    @Test
    public void shareSendsTheSongsShareInfo() {
        openMain();
        click(main.findViewById(R.id.share_music_btn));
        // The dialog counts as shown once its friend button can be found. Its share object is
        // private, so it is read by reflection.
        AppHost.waitFor(() -> main.findViewById(R.id.wx_friend_btn) != null);
        ShareObj shared = ReflectionHelpers.getField(
                AppHost.find(main.getWindow().getDecorView(), ShareBottomDialog.class), "mShareObj");
        assertEquals("晨光序曲", shared.getTitle());
        // The URL is passed as the assertion message so a failed match shows it. Any host matches,
        // but the query must name type 1 and song 101.
        assertTrue(shared.getTargetUrl(), shared.getTargetUrl().matches("http://.*/share\\?type=1&refId=101"));
        click(main.findViewById(R.id.wx_friend_btn));
        // Done means the dialog has closed and no thread named social-share is still alive. Only
        // then is the toast checked, and AppHost.toast() must be null.
        AppHost.waitFor(() -> main.findViewById(R.id.wx_friend_btn) == null && Thread.getAllStackTraces().keySet()
                .stream().noneMatch(t -> "social-share".equals(t.getName())));
        assertEquals(null, AppHost.toast());
    }
}
