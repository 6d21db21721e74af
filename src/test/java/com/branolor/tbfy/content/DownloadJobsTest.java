/*
 * Downloads a song from the song menu in album 201. tapDownload opens the album, opens the first
 * song's "more" menu and taps its download entry. download then waits until a toast has shown and
 * OkGo's DownloadManager holds a finished task. The tests check the saved file and the server's
 * download list. They check that the downloads screen lists the song and its album, also when
 * reopened from the same intent. They check that an expired token gives an error toast and no
 * task, and that the next tap opens the login screen.
 */
package com.branolor.tbfy.content;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.branolor.tbfy.AppHost;
import com.branolor.tbfy.AppTestBase;
import com.branolor.tbfy.R;
import com.branolor.tbfy.main.activity.AlbumDetailActivity;
import com.branolor.tbfy.user.activity.UserActivity;
import com.branolor.tbfy.user.activity.UserSplashActivity;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Download a song from its "more" menu, then find it under my downloads. */
public class DownloadJobsTest extends AppTestBase {
    @Test
    public void downloadsSongFromItsMenu() {
        String token = AppHost.loggedIn().getToken();
        download();
        assertEquals("已添加下载任务中", AppHost.toast());
        // download() waited for FINISH on the first recorded task, so get(0) is this song's
        // finished download.
        Progress p = DownloadManager.getInstance().getAll().get(0);
        // The check needs more than 1000 bytes, so it proves the file has real content and was not
        // just created.
        assertTrue(p.filePath.endsWith("s101.wav") && new File(p.filePath).length() > 1000);
        // The api call takes key and value pairs. It lists the user's downloads of type "2", page
        // "1", and expects the song "101" first.
        assertEquals("101", AppHost.api("user/download/list", "type", "2", "pageNum", "1", "token", token)
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void myDownloadsListSongAndAlbumAgainAfterRestart() {
        AppHost.loggedIn();
        download();
        Activity user = AppHost.open(new Intent(app, UserActivity.class));
        user.findViewById(R.id.mine_download).performClick();
        Activity list = AppHost.follow();
        AppHost.waitFor(() -> AppHost.texts(list).contains("晨光序曲") && AppHost.texts(list).contains("晨与海"));
        list.finish();
        // Reopening with the finished screen's own intent builds a new instance, so both titles
        // must come from a fresh load.
        Activity again = AppHost.open(list.getIntent());
        AppHost.waitFor(() -> AppHost.texts(again).contains("晨光序曲") && AppHost.texts(again).contains("晨与海"));
    }

    @Test
    public void expiredSessionShowsErrorThenDownloadAsksForLogin() {
        // With the token set to "expired", the download attempt is expected to end in the error
        // toast, with no task recorded.
        AppHost.loggedIn().setToken("expired");
        Activity album = tapDownload();
        AppHost.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("下载错误", AppHost.toast());
        assertTrue(DownloadManager.getInstance().getAll().isEmpty());
        // The download entry is still on the album screen after the failure, and tapping it again
        // now leads to the login splash screen.
        album.findViewById(R.id.download_btn).performClick();
        assertEquals(UserSplashActivity.class.getName(), AppHost.follow().getClass().getName());
    }

    /** Album 201's first song, "晨光序曲", through its menu's download entry, until the file is in. */
    private void download() {
        tapDownload();
        AppHost.waitFor(() -> ShadowToast.getLatestToast() != null && !DownloadManager.getInstance().getAll().isEmpty()
                && DownloadManager.getInstance().getAll().get(0).status == Progress.FINISH);
    }

    private Activity tapDownload() {
        Activity album = AppHost.open(new Intent(app, AlbumDetailActivity.class).putExtra(AlbumDetailActivity.BUNDLE_ALBUM_ID, "201"));
        AppHost.waitFor(() -> AppHost.texts(album).contains("晨光序曲"));
        RecyclerView songs = album.findViewById(R.id.music_recyclerview);
        // getChildAt(0) is the first laid-out row, the song whose title the wait above confirmed.
        songs.getChildAt(0).findViewById(R.id.more_btn).performClick();
        // The download entry exists only after the menu opens, so the code waits for it before
        // findViewById.
        AppHost.waitFor(() -> album.findViewById(R.id.download_btn) != null);
        album.findViewById(R.id.download_btn).performClick();
        return album;
    }
}
