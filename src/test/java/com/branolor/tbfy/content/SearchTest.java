/*
 * Drives SearchActivity through its text box. setUp waits until the loading text is gone and OkGo
 * has no running calls, so the answer for the box's first empty text cannot land during typing.
 * The test checks results grouped under kind headers, a single musician result that does not grow
 * on pull-up, and an empty result. It also checks the history shown for empty text, which pages on
 * pull-up and, when an entry is tapped, fills the box and searches again.
 */
package com.branolor.tbfy.content;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.branolor.tbfy.AppHost;
import com.branolor.tbfy.AppTestBase;
import com.branolor.tbfy.R;
import com.branolor.tbfy.main.activity.AlbumDetailActivity;
import com.branolor.tbfy.main.activity.MusicanDetailActivity;
import com.branolor.tbfy.main.activity.SearchActivity;
import com.lzy.okgo.OkGo;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SearchTest extends AppTestBase {
    private Activity search;
    private EditText box;
    private RecyclerView list;

    @Before
    public void setUp() {
        // As the discovery page's search button starts it.
        search = AppHost.open(new Intent(app, SearchActivity.class));
        box = search.findViewById(R.id.search_edittext);
        list = search.findViewById(R.id.recycler_view);
        // The history the screen asks for the box's first (empty) text comes in before typing.
        AppHost.waitFor(() -> !Ui.shown(search).contains("加载中...")
                && OkGo.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
    }

    @Test
    public void searchShowsResultsByKindAnEmptyResultAndWhatWasSearched() {
        List<String> rows = find("雨", "雨后");
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("歌曲", "雨后", "专辑", "雨季")));
        // No musician matches this search, so the "歌手" header is absent.
        assertFalse(rows.contains("歌手"));
        Ui.click(list, "雨季", 0);
        assertEquals("203", Ui.started(AlbumDetailActivity.class).getStringExtra(AlbumDetailActivity.BUNDLE_ALBUM_ID));

        assertEquals(Arrays.asList("歌手", "林夏"), find("林夏", "歌手"));
        // Pulling up at the end asks for the next page, which has no more rows; loading then ends.
        Ui.pullUp(search.findViewById(R.id.smart_refresh));
        // The footer prompt returns once loading has ended; the rows are then checked to be
        // unchanged.
        AppHost.waitFor(() -> Ui.shown(search).contains("上拉加载更多"));
        assertEquals(Arrays.asList("歌手", "林夏"), Ui.rows(list));
        Ui.click(list, "林夏", 0);
        assertEquals("301", Ui.started(MusicanDetailActivity.class).getStringExtra("bundle_musican_id"));

        box.setText("没有这首歌");
        AppHost.waitFor(() -> Ui.shown(search).contains("暂无数据"));

        // Five searches through the API add newer history entries, which push "雨" off the first
        // history page.
        for (String word : new String[]{"晨", "海", "夜", "远", "归"}) AppHost.api("user/search", "content", word);
        List<String> history = find("", "归");
        assertFalse(history.contains("雨"));
        // The next page of the history goes below the rows already shown.
        Ui.pullUp(search.findViewById(R.id.smart_refresh));
        AppHost.waitFor(() -> Ui.rows(list).contains("雨"));
        // The "雨" from page two is appended after the six rows already shown, not swapped in for
        // them.
        assertEquals(Arrays.asList("林夏", "归", "远", "夜", "海", "晨", "雨"), Ui.rows(list));
        Ui.click(list, "雨", 0);
        // Tapping a history row puts its text in the box, and that triggers a new search whose
        // results include "雨后".
        assertEquals("雨", box.getText().toString());
        AppHost.waitFor(() -> Ui.shown(search).contains("雨后"));
    }

    private List<String> find(String text, String shown) {
        // The expected text must come from the new results; otherwise rows left from the previous
        // search could end the wait early.
        box.setText(text);
        AppHost.waitFor(() -> Ui.rows(list).contains(shown));
        return Ui.rows(list);
    }
}
