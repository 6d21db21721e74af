/*
 * Checks the paged "more" lists. The first test fails the first music/list request, taps the retry
 * text and sees page one, which has no "雨后" and no end-of-list text. It then fails the first
 * page-two request on pull-up, and pulls again until page two and the end text show. The second
 * test opens musician 303. For albums, news and songs it taps each header, follows the started
 * screen, and reads its rows once the end text shows. It checks that only this musician's entries
 * are listed and that taps start the right detail screens.
 */
package com.branolor.tbfy.content;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.branolor.tbfy.AppHost;
import com.branolor.tbfy.AppTestBase;
import com.branolor.tbfy.R;
import com.branolor.tbfy.main.activity.AlbumDetailActivity;
import com.branolor.tbfy.main.activity.ArticleDetailActivity;
import com.branolor.tbfy.main.activity.MusicanDetailActivity;
import com.branolor.tbfy.user.fragment.MusicListFragment;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MoreListsTest extends AppTestBase {
    @Test
    public void moreSongsLoadPageTwoOnPullUpAndThenHaveNoMore() {
        BooleanSupplier failed = AppHost.failNext("music/list");
        Activity more = Ui.more(MusicListFragment.class, MusicListFragment.wrapperBundle(4, null));
        // Waiting on the returned supplier makes sure the request has failed before the retry text
        // is tapped.
        AppHost.waitFor(failed);
        AppHost.find(more.getWindow().getDecorView(), "加载失败，点击重试").performClick();
        // The list view may appear only after the retry, hence this wait before it is looked up.
        AppHost.waitFor(() -> more.findViewById(R.id.recycler_view) != null);
        RecyclerView list = more.findViewById(R.id.recycler_view);
        AppHost.waitFor(() -> Ui.rows(list).contains("远山"));
        // "雨后" arrives only with page two, so its absence shows that just one page is loaded.
        assertFalse(Ui.rows(list).contains("雨后"));
        assertFalse(Ui.shown(more).contains("没有更多数据了"));

        failed = AppHost.failNext("music/list");
        Ui.pullUp(more.findViewById(R.id.smart_refresh));
        AppHost.waitFor(failed);
        // The second pull-up repeats the request that failed. Page two then adds "归途" and shows
        // the end-of-list text.
        Ui.pullUp(more.findViewById(R.id.smart_refresh));
        AppHost.waitFor(() -> Ui.rows(list).contains("归途"));
        assertTrue(Ui.rows(list).containsAll(Arrays.asList("晨光序曲", "雨后")));
        assertTrue(Ui.shown(more).contains("没有更多数据了"));
    }

    @Test
    public void musicianMoreListsShowItsAlbumsArticlesAndSongs() {
        Activity musician = AppHost.open(new Intent(app, MusicanDetailActivity.class)
                .putExtra("bundle_musican_id", "303"));
        AppHost.waitFor(() -> Ui.shown(musician).contains("苏遥"));

        // The exact list shows that only these two albums, in this order, belong to musician 303.
        assertEquals(Arrays.asList("夜行者", "雨季"), open(musician, R.id.album_title_header, "更多专辑"));
        Ui.click(lastList(), "雨季", 0);
        assertEquals("203", Ui.started(AlbumDetailActivity.class).getStringExtra(AlbumDetailActivity.BUNDLE_ALBUM_ID));

        List<String> news = open(musician, R.id.news_title_header, "更多资讯");
        assertTrue(news.toString(), news.containsAll(Arrays.asList("夏夜音乐会开票", "秋日民谣专场")) && !news.contains("本周推荐歌单"));
        Ui.click(lastList(), "秋日民谣专场", 0);
        assertEquals("404", Ui.started(ArticleDetailActivity.class).getStringExtra("bundle_article_id"));

        List<String> songs = open(musician, R.id.more_music_btn, "更多音乐");
        assertTrue(songs.toString(), songs.containsAll(Arrays.asList("远山", "雨后", "归途")) && !songs.contains("城市夜行"));
    }

    /** Opens a "more" list from the musician page; its rows once loaded, all on one page. */
    private static List<String> open(Activity musician, int button, String title) {
        musician.findViewById(button).performClick();
        Activity more = AppHost.follow();
        assertTrue(Ui.shown(more).contains(title));
        // The end-of-list text means loading has finished, so the rows read next are complete.
        AppHost.waitFor(() -> Ui.shown(more).contains("没有更多数据了"));
        return Ui.rows(lastList());
    }

    private static RecyclerView lastList() {
        // The list comes from the most recently opened activity that AppHost records, which is the
        // "more" screen just followed.
        return AppHost.opened.get(AppHost.opened.size() - 1).findViewById(R.id.recycler_view);
    }
}
