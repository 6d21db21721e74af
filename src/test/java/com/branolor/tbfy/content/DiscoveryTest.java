/*
 * Drives the discovery page of the main screen. setUp opens MainActivity, moves the pager to page
 * 1, and takes the discovery list and the play feed from the attached fragments; the test and
 * awaitFeedPage share both lists. The test checks the section rows and their order, and that each
 * tapped row starts the right detail, "more" or search screen with the right extras. It also
 * checks that tapping a song makes the player play it while the feed shows that song's page.
 */
package com.branolor.tbfy.content;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.branolor.tbfy.AppHost;
import com.branolor.tbfy.AppTestBase;
import com.branolor.tbfy.R;
import com.branolor.tbfy.main.activity.AlbumDetailActivity;
import com.branolor.tbfy.main.activity.ArticleDetailActivity;
import com.branolor.tbfy.main.activity.FragmentActivity;
import com.branolor.tbfy.main.activity.MainActivity;
import com.branolor.tbfy.main.activity.SearchActivity;
import com.branolor.tbfy.main.fragment.MainDiscoveryFragment;
import com.branolor.tbfy.main.fragment.MainPlayFragment;
import com.branolor.tbfy.user.fragment.AlbumListFragment;
import com.branolor.tbfy.user.fragment.MusicListFragment;
import com.lzx.starrysky.manager.MusicManager;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DiscoveryTest extends AppTestBase {
    private RecyclerView list, feed;
    private ViewPager pages;

    @Before
    public void setUp() {
        Activity main = AppHost.open(new Intent(app, MainActivity.class));
        pages = main.findViewById(R.id.view_pager);
        pages.setCurrentItem(1);
        // The list and feed fields stay null unless the matching fragment is attached and has a
        // view.
        for (Fragment f : ((AppCompatActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MainDiscoveryFragment) list = f.getView().findViewById(R.id.recycler_view);
            if (f instanceof MainPlayFragment) feed = f.getView().findViewById(R.id.recycler_view);
        }
        // Waits until the adapter holds at least two items, so no test reads the rows before the
        // page has content.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() > 1);
    }

    @Test
    public void discoveryShowsItsSectionsAndOpensWhatIsClicked() {
        List<String> rows = Ui.rows(list);
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("雨季", "夏夜音乐会开票", "推荐单曲", "晨光序曲",
                "城市夜行", "雨后", "更多推荐单曲", "推荐专辑", "晨与海", "更多专辑", "呗圈资讯", "林夏：写给清晨的歌", "本周推荐歌单")));
        // The containsAll check above proves that each header is present, so these indexOf
        // comparisons only test the order: song picks, then albums, then news.
        assertTrue(rows.indexOf("推荐单曲") < rows.indexOf("推荐专辑") && rows.indexOf("推荐专辑") < rows.indexOf("呗圈资讯"));

        // A childId of 0 makes Ui.click tap the whole row. Each Ui.started call takes the next
        // started intent, so every click must be followed by its own check, in the same order.
        Ui.click(list, "雨季", 0);
        assertEquals("203", Ui.started(AlbumDetailActivity.class).getStringExtra(AlbumDetailActivity.BUNDLE_ALBUM_ID));
        Ui.click(list, "夏夜音乐会开票", 0);
        assertEquals("403", Ui.started(ArticleDetailActivity.class).getStringExtra("bundle_article_id"));
        Ui.click(list, "晨与海", 0);
        assertEquals("201", Ui.started(AlbumDetailActivity.class).getStringExtra(AlbumDetailActivity.BUNDLE_ALBUM_ID));
        Ui.click(list, "林夏：写给清晨的歌", 0);
        assertEquals("401", Ui.started(ArticleDetailActivity.class).getStringExtra("bundle_article_id"));
        Ui.click(list, "更多推荐单曲", 0);
        // Each "more" row starts FragmentActivity with the name of a list fragment; assertMore
        // checks the fragment class name and the list type.
        assertMore(Ui.started(FragmentActivity.class), MusicListFragment.class, MusicListFragment.BUNDLE_MUSIC_LIST_TYPE);
        Ui.click(list, "更多专辑", 0);
        assertMore(Ui.started(FragmentActivity.class), AlbumListFragment.class, AlbumListFragment.BUNDLE_ALBUM_LIST_TYPE);
        // The search button is in the activity layout, not in a list row, so the test reaches it
        // through the root view.
        list.getRootView().findViewById(R.id.search_btn).performClick();
        Ui.started(SearchActivity.class);

        // Plays through the player stand-in; the feed shows the song's own lyrics.
        Ui.click(list, "城市夜行", 0);
        AppHost.waitFor(() -> "103".equals(MusicManager.getInstance().getNowPlayingSongId()));
        // After the tap, the feed should reach position 2 and show the tapped song's name and the
        // first line of its own lyrics.
        awaitFeedPage(2, "城市夜行", "霓虹一盏盏亮起");
        // A song on page 2 of the feed: swiping back reaches page 1.
        Ui.click(list, "雨后", 0);
        AppHost.waitFor(() -> "105".equals(MusicManager.getInstance().getNowPlayingSongId()));
        // Its page shows its own lyric, also after page 1 is put in front of it.
        awaitFeedPage(4, "雨后", "青石板上的光");
        // The test switches the pager back to page 0, then scrolls up by one feed height, which
        // moves one feed page back from "105". The wait then expects song "104" to play.
        pages.setCurrentItem(0);
        feed.smoothScrollBy(0, -feed.getHeight());
        AppHost.waitFor(() -> {
            // Idling inside the condition advances the main looper between checks, so the smooth
            // scroll and the player both make progress.
            pass(100);
            return "104".equals(MusicManager.getInstance().getNowPlayingSongId());
        });
    }

    /** Waits until the feed's page at this row shows the song and its own first lyric line. */
    private void awaitFeedPage(int position, String song, String lyric) {
        AppHost.waitFor(() -> {
            pass(200);
            // findViewByPosition returns null while the page is not laid out; the null check keeps
            // the wait polling instead of throwing.
            View page = feed.getLayoutManager().findViewByPosition(position);
            return page != null && song.equals(((TextView) page.findViewById(R.id.song_name)).getText().toString())
                    && lyric.equals(((TextView) page.findViewById(R.id.title_1)).getText().toString());
        });
    }

    private static void pass(long ms) {
        // Advances the main looper's clock by ms and runs any posted or delayed work that falls
        // due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void assertMore(Intent intent, Class<?> fragment, String typeKey) {
        assertEquals(fragment.getName(), intent.getStringExtra(FragmentActivity.BUNDLE_CLAZZ_NAME));
        Bundle extra = intent.getBundleExtra(FragmentActivity.BUNDLE_EXTRA);
        // Both "more" rows are expected to pass list type 4 in the extra bundle.
        assertEquals(4, extra.getInt(typeKey));
    }
}
