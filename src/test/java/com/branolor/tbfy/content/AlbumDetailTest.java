/*
 * Checks album 202's detail page opened from the main screen: its texts, that play starts song
 * 103, and that its more-music list holds this album's songs. It then opens the intro page, its
 * share dialog and its close button. Ui.shown and Ui.rows collect the texts on screen, and each
 * check first waits for one loaded text, since the content arrives after the screen opens.
 */
package com.branolor.tbfy.content;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.branolor.tbfy.AppHost;
import com.branolor.tbfy.AppTestBase;
import com.branolor.tbfy.R;
import com.branolor.tbfy.entity.UserInfo;
import com.branolor.tbfy.main.activity.AlbumDetailActivity;
import com.branolor.tbfy.main.activity.MainActivity;
import com.branolor.tbfy.main.dialog.ShareBottomDialog;
import com.lzx.starrysky.manager.MusicManager;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AlbumDetailTest extends AppTestBase {
    @Test
    public void albumDetailShowsTheAlbumPlaysItAndListsAllItsSongs() {
        UserInfo user = AppHost.loggedIn();
        // A comment is posted first so the detail page's comment section has 夜里循环 to show.
        AppHost.api("user/comment", "token", user.getToken(), "type", "1", "refId", "202", "content", "夜里循环");
        Activity main = AppHost.open(new Intent(app, MainActivity.class));
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(1);
        AlbumDetailActivity.startActivity(main, "202");
        Activity album = AppHost.follow();
        // Waits for both a song and the comment, so the song list and the comment section have
        // both loaded.
        AppHost.waitFor(() -> Ui.shown(album).containsAll(Arrays.asList("远山", "夜里循环")));
        List<String> shown = Ui.shown(album);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("夜行者", "上海", "音乐制作人 陈默", "陈默", "苏遥", "城市夜行", "远山")));
        // 晨光序曲, which the main screen shows, must not appear among this album's songs.
        assertFalse(shown.contains("晨光序曲"));

        // Plays through the player stand-in, on the main screen's feed.
        album.findViewById(R.id.play_pause_btn).performClick();
        // Play is expected to start song 103 from this album.
        AppHost.waitFor(() -> "103".equals(MusicManager.getInstance().getNowPlayingSongId()));

        album.findViewById(R.id.more_music_btn).performClick();
        Activity more = AppHost.follow();
        RecyclerView list = more.findViewById(R.id.recycler_view);
        AppHost.waitFor(() -> Ui.rows(list).contains("城市夜行"));
        List<String> songs = Ui.rows(list);
        // The full list includes 远山 but neither 晨光序曲 nor 雨后.
        assertTrue(songs.toString(), songs.contains("远山") && !songs.contains("晨光序曲") && !songs.contains("雨后"));
        assertTrue(Ui.shown(more).contains("更多音乐"));
    }

    @Test
    public void introPageShowsTheAlbumTextSharesAndCloses() {
        Activity album = AppHost.open(new Intent(app, AlbumDetailActivity.class)
                .putExtra(AlbumDetailActivity.BUNDLE_ALBUM_ID, "202"));
        AppHost.waitFor(() -> Ui.shown(album).contains("夜行者"));
        album.findViewById(R.id.arrow_down_btn).performClick();
        Activity intro = AppHost.follow();
        assertTrue(Ui.shown(intro)
                .containsAll(Arrays.asList("夜行者", "上海", "音乐制作人 陈默", "城市与远方。")));

        // The share dialog leads to the WeChat/QQ share stand-ins.
        ((CommonTitleBar) intro.findViewById(R.id.title)).getRightImageButton().performClick();
        ViewGroup content = intro.findViewById(android.R.id.content);
        // The share dialog is added as the last child of the content view, so it is looked for
        // there.
        AppHost.waitFor(() -> content.getChildAt(content.getChildCount() - 1) instanceof ShareBottomDialog);
        intro.findViewById(R.id.up_btn).performClick();
        // The up button finishes the intro page.
        assertTrue(intro.isFinishing());
    }
}
