/*
 * Opens the "more" song list of type 4 and drives the "more" menu on the row "城市夜行". entry opens
 * MusicSettingPopup on that row and taps one entry; popup finds an attached popup by type among
 * the content view's children. The collect entry first needs a login, then adds song 103 to the
 * collection. The musician, album and comment entries start their screens with the right ids, and
 * share brings up ShareBottomDialog.
 */
package com.branolor.tbfy.content;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.branolor.tbfy.AppHost;
import com.branolor.tbfy.AppTestBase;
import com.branolor.tbfy.R;
import com.branolor.tbfy.entity.AbsCommentCallback;
import com.branolor.tbfy.entity.UserInfo;
import com.branolor.tbfy.main.activity.AlbumDetailActivity;
import com.branolor.tbfy.main.activity.MoreCommentInfoActivity;
import com.branolor.tbfy.main.activity.MusicanDetailActivity;
import com.branolor.tbfy.main.dialog.MusicSettingPopup;
import com.branolor.tbfy.main.dialog.ShareBottomDialog;
import com.branolor.tbfy.user.activity.UserSplashActivity;
import com.branolor.tbfy.user.fragment.MusicListFragment;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SongMenuTest extends AppTestBase {
    private Activity screen;
    private RecyclerView list;

    @Before
    public void setUp() {
        screen = Ui.more(MusicListFragment.class, MusicListFragment.wrapperBundle(4, null));
        list = screen.findViewById(R.id.recycler_view);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() > 1);
    }

    @Test
    public void songMenuEntriesDoTheirThings() {
        entry(R.id.collect_btn);
        // Without a login, the collect entry starts the login splash screen.
        Ui.started(UserSplashActivity.class);

        UserInfo user = AppHost.loggedIn();
        entry(R.id.collect_btn);
        // The collection may change only after the tap returns, so the API list is polled until it
        // holds song 103.
        AppHost.waitFor(() -> has(AppHost.api("user/collection/list", "token", user.getToken(), "type", "2")));

        entry(R.id.musican_btn);
        assertEquals("302", Ui.started(MusicanDetailActivity.class).getStringExtra("bundle_musican_id"));
        entry(R.id.album_btn);
        assertEquals("202", Ui.started(AlbumDetailActivity.class).getStringExtra(AlbumDetailActivity.BUNDLE_ALBUM_ID));
        entry(R.id.comment_btn);
        AbsCommentCallback comments = (AbsCommentCallback) Ui.started(MoreCommentInfoActivity.class)
                .getSerializableExtra(MoreCommentInfoActivity.BUNLLE_COMMENT_ENTITY);
        // The comment screen gets the song's id "103" and comment type 2 together in one
        // assertion.
        assertEquals("103 2", comments.getTargetId() + " " + comments.getCommentType());
        // The menu popup is still attached after the comment entry, so share is tapped on it
        // directly.
        popup(MusicSettingPopup.class).findViewById(R.id.share_btn).performClick();
        // The share dialog leads to the WeChat/QQ share stand-ins.
        AppHost.waitFor(() -> popup(ShareBottomDialog.class) != null);
    }

    private void entry(int id) {
        Ui.click(list, "城市夜行", R.id.more_btn);
        popup(MusicSettingPopup.class).findViewById(id).performClick();
        AppHost.waitFor(() -> true);
    }

    private View popup(Class<? extends View> type) {
        // Popups are searched only among the direct children of android.R.id.content. The method
        // returns null when none of that type is attached, and the share wait polls on that null.
        ViewGroup content = screen.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (type.isInstance(content.getChildAt(i))) return content.getChildAt(i);
        }
        return null;
    }

    private static boolean has(JsonObject reply) {
        // Matches the raw JSON text, so the id must appear as the string field "id":"103"; a
        // numeric id would not match.
        return reply.getAsJsonObject("data").getAsJsonArray("list").toString().contains("\"id\":\"103\"");
    }
}
