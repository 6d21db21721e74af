/*
 * Tests the play feed on the main screen through the shared Play steps, which open MainActivity,
 * wait for playback, and move time on by idling the main looper. One test pauses and resumes by
 * tapping the page, checks that progress and lyrics advance and that a short flick in the seek
 * zone does not move playback back, then swipes to the next song and checks the play log. Other
 * tests let a song run to its end, page the feed past a failed load, drive the player through the
 * notification's pending intents, and check the floating window. That window opens
 * MusicDetailActivity for the current song.
 */
package com.branolor.tbfy.play;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.branolor.tbfy.AppHost;
import com.branolor.tbfy.AppTestBase;
import com.branolor.tbfy.R;
import com.branolor.tbfy.entity.UserInfo;
import com.branolor.tbfy.main.activity.MusicDetailActivity;
import com.branolor.tbfy.window.WindowShowService;
import com.google.gson.JsonArray;
import com.lzx.starrysky.notification.NotificationConstructor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.function.BooleanSupplier;

import static com.branolor.tbfy.play.Play.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The play feed, the notification buttons and the floating window; the player is the StarrySky stand-in (MediaPlayer shadow with AppHost's media provider). */
public class PlayFeedTest extends AppTestBase {
    @Test
    public void feedPlaysPausesSwipesToNextSongWithProgressLyricsAndPlayLog() {
        UserInfo user = AppHost.loggedIn();
        openMain();
        assertEquals("101", player().getNowPlayingSongId());
        assertEquals("晨光序曲", text(page(0), R.id.song_name));
        // A tap on the page pauses playback and shows the play/pause overlay; a second tap resumes
        // it.
        click(page(0));
        assertFalse(player().isPlaying());
        assertEquals(View.VISIBLE, main.findViewById(R.id.play_pause_view).getVisibility());
        click(page(0));
        AppHost.waitFor(() -> player().isPlaying());

        ProgressBar progress = main.findViewById(R.id.music_progress);
        // The first 2 s give a baseline once playback is moving. After 3 s more, the bar must have
        // advanced and the first lyric line must be on screen.
        pass(2000);
        int before = progress.getProgress();
        pass(3000);
        assertTrue(progress.getProgress() > before);
        assertEquals("风从东方来", text(page(0), R.id.title_1));
        // A flick in the seek zone that ends before any drag showed the seek layer seeks nowhere.
        long at = player().getPlayingPosition();
        View seekZone = main.findViewById(R.id.progress_root_layout);
        long t = SystemClock.uptimeMillis();
        // The three events share one timestamp at 90% of the zone's height: down at x 100, a 30 px
        // move, then up. So the position must not be behind the saved value.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 130}, {MotionEvent.ACTION_UP, 130}}) {
            seekZone.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], e[1], seekZone.getHeight() * 0.9f, 0));
        }
        pass(100);
        assertTrue(player().getPlayingPosition() >= at);

        swipeTo("102");
        assertEquals("海边的风", text(page(1), R.id.song_name));
        // The log is polled until it holds two plays, and the newest, "102", comes first.
        AppHost.waitFor(() -> played(user).size() == 2);
        assertEquals("102", played(user).get(0).getAsJsonObject().get("id").getAsString());
    }

    private static JsonArray played(UserInfo user) {
        return AppHost.api("user/music/log", "token", user.getToken(), "pageNum", "1")
                .getAsJsonObject("data").getAsJsonArray("list");
    }

    @Test
    public void feedMovesOnAtSongEndAndLoadsNextPageAtBottom() {
        openMain();
        // 121 s of host time is expected to carry the first song past its end, so the player moves
        // to "102" by itself.
        pass(121000);
        AppHost.waitFor(() -> player().isPlaying() && "102".equals(player().getNowPlayingSongId()));
        assertEquals("海边的风", text(page(1), R.id.song_name));
        pass(2000);
        assertEquals("吹过蓝色的岸", text(page(1), R.id.title_1));
        swipeTo("103");
        // Fails the next music/home request during the swipe to "104". Going back and forward
        // again makes the feed load once more, after which it holds 6 pages.
        BooleanSupplier failed = AppHost.failNext("music/home");
        swipeTo("104");
        AppHost.waitFor(failed);
        swipeTo("103", true);
        swipeTo("104");
        AppHost.waitFor(() -> feed().getAdapter().getItemCount() == 6);
        swipeTo("105");
        assertEquals("雨后", text(page(4), R.id.song_name));
    }

    @Test
    public void notificationButtonsDriveThePlayer() throws Exception {
        openMain();
        NotificationConstructor buttons = player().getNotificationConstructor();
        buttons.getPlayOrPauseIntent().send();
        pass(100);
        assertFalse(player().isPlaying());
        buttons.getPlayOrPauseIntent().send();
        AppHost.waitFor(() -> player().isPlaying());
        buttons.getNextIntent().send();
        AppHost.waitFor(() -> player().isPlaying() && "102".equals(player().getNowPlayingSongId()));
        buttons.getPreIntent().send();
        AppHost.waitFor(() -> player().isPlaying() && "101".equals(player().getNowPlayingSongId()));
        buttons.getCloseIntent().send();
        pass(100);
        assertFalse(player().isPlaying());
    }

    @Test
    public void floatingWindowOpensFullScreenPlayerWithCurrentSong() {
        ShadowSettings.setCanDrawOverlays(true);
        openMain();
        Context app = RuntimeEnvironment.getApplication();
        // With overlay drawing allowed, opening the main screen starts WindowShowService.
        // Robolectric only records started services, so the test builds the service from that
        // intent and runs it.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(WindowShowService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(WindowShowService.class, service).create().startCommand(0, 1);
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        // The last view added to the window manager is the floating window, and it stays hidden
        // while the play page shows.
        View window = windows.get(windows.size() - 1);
        assertEquals(View.GONE, window.getVisibility());
        swipeTo("102");

        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        // After the pager moves to page 1 and 3 s pass, the window shows, and its first text must
        // be a time from 00:01 to 00:09.
        pass(3000);
        assertEquals(View.VISIBLE, window.getVisibility());
        assertTrue(AppHost.texts(window).get(0).matches("00:0[1-9]"));

        click(window);
        Activity detail = AppHost.follow();
        assertTrue(detail instanceof MusicDetailActivity);
        List<String> shown = AppHost.texts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("海边的风") && !shown.contains("晨光序曲"));
        assertTrue(player().isPlaying() && "102".equals(player().getNowPlayingSongId()));

        // After recreating the detail screen and waiting for the network to go idle, the screen
        // must still show the current song, not the first one.
        Activity again = AppHost.recreate(detail);
        AppHost.waitFor(AppHost::networkIdle);
        shown = AppHost.texts(again.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("海边的风") && !shown.contains("晨光序曲"));
    }
}
