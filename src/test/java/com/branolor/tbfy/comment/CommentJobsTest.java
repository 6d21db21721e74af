/*
 * Each test seeds comments through the backend API, opens the comment screen, and checks what the
 * screen shows against what the backend then lists. Comments are posted and listed with type 1 and
 * the album id as refId. Each loggedIn call gives a different user, which is how a test gets a
 * comment written by someone other than the current user.
 */
package com.branolor.tbfy.comment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.branolor.tbfy.AppHost;
import com.branolor.tbfy.AppTestBase;
import com.branolor.tbfy.R;
import com.branolor.tbfy.main.activity.AlbumDetailActivity;
import com.branolor.tbfy.manager.UserManager;
import com.branolor.tbfy.user.activity.UserSplashActivity;
import com.branolor.tbfy.widget.LinesEditView;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Read, post and praise comments, on the comment screen an album's detail page opens. */
public class CommentJobsTest extends AppTestBase {
    @Test
    public void readsCommentsPageByPage() {
        // Five comments are posted to album 202, and the first load shows four adapter items, with
        // 第5条 among the texts.
        String token = AppHost.loggedIn().getToken();
        for (int i = 1; i <= 5; i++) comment(token, "202", "第" + i + "条");
        Activity a = openComments("202", "夜行者");
        RecyclerView rows = a.findViewById(R.id.recycler_view);
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 4);
        assertTrue(AppHost.texts(a).contains("夜行者") && AppHost.texts(a).contains("专辑") && AppHost.texts(a).contains("第5条"));
        // The next-page request is made to fail; scrolling up and back down retries it, and the
        // count then reaches five.
        BooleanSupplier failed = AppHost.failNext("user/comment/list");
        rows.scrollBy(0, 5000);
        AppHost.waitFor(failed);
        rows.scrollBy(0, -200);
        rows.scrollBy(0, 5000);
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 5);
        // A further scroll brings the oldest comment, 第1条, into view.
        rows.scrollBy(0, 5000);
        AppHost.waitFor(() -> AppHost.texts(a).contains("第1条"));
    }

    @Test
    public void postsCommentWithEmoji() {
        AppHost.loggedIn();
        Activity a = openComments("201", "晨与海");
        a.findViewById(R.id.edit_text_btn).performClick();
        Activity edit = AppHost.follow();
        View send = edit.findViewById(R.id.send_btn);
        // Send stays disabled until the edit box has content.
        assertFalse(send.isEnabled());
        edit.findViewById(R.id.emoji_btn).performClick();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.elEmotion).getVisibility());
        ((LinesEditView) edit.findViewById(R.id.edit_view)).getEditText().append("好听");
        // The emoji panel's 👍 key appends to the text already typed, so the posted content is 好听👍.
        AppHost.find(edit.findViewById(R.id.elEmotion), "👍").performClick();
        assertTrue(send.isEnabled());
        send.performClick();
        AppHost.waitFor(edit::isFinishing);
        // The toast is read once the edit screen has finished, and the list then shows the new
        // comment.
        assertEquals("评论成功", AppHost.toast());
        AppHost.waitFor(() -> AppHost.texts(a).contains("好听👍"));
        assertEquals("好听👍", first("201", "").get("content").getAsString());
    }

    @Test
    public void praisesAnotherUsersComment() {
        // One user posts the comment and a second user praises it, since a user's own comment
        // cannot be praised.
        comment(AppHost.loggedIn().getToken(), "203", "写得好");
        String token = AppHost.loggedIn().getToken();
        Activity a = openComments("203", "雨季");
        AppHost.waitFor(() -> AppHost.texts(a).contains("写得好"));
        View like = a.findViewById(R.id.like_btn);
        like.performClick();
        AppHost.waitFor(() -> like.findViewById(R.id.like_status_image).isSelected());
        assertEquals("1", ((TextView) like.findViewById(R.id.like_num)).getText().toString());
        // The backend marks the praise for the praising token and counts one praise.
        assertEquals(1, first("203", token).get("isPraise").getAsInt());
        assertEquals(1, first("203", token).get("praiseNum").getAsInt());
    }

    @Test
    public void praiseRefusalsShowTheirMessageAndLoggedOutUserIsAskedToLogIn() {
        // The other user's comment is posted first, so the newer own comment sits in row 0 and the
        // other user's in row 1.
        comment(AppHost.loggedIn().getToken(), "201", "别人的评论");
        String token = AppHost.loggedIn().getToken();
        comment(token, "201", "自己的评论");
        Activity a = openComments("201", "晨与海");
        AppHost.waitFor(() -> AppHost.texts(a).contains("别人的评论"));
        RecyclerView rows = a.findViewById(R.id.recycler_view);
        View mine = rows.getChildAt(0).findViewById(R.id.like_btn), other = rows.getChildAt(1).findViewById(R.id.like_btn);
        mine.performClick();
        // The refusal toast shows right after the click, and the backend count stays 0.
        assertEquals("无法点赞自己的评论", AppHost.toast());
        assertFalse(mine.findViewById(R.id.like_status_image).isSelected());
        assertEquals(0, first("201", "").get("praiseNum").getAsInt());
        // Praised meanwhile from another device: the server refuses.
        String id = AppHost.api("user/comment/list", "type", "1", "refId", "201", "pageNum", "1").getAsJsonObject("data")
                .getAsJsonArray("list").get(1).getAsJsonObject().get("id").getAsString();
        // Index 1 of the list is the comment in screen row 1, and praising it here with the same
        // token makes the app's click a repeat.
        AppHost.api("user/comment/praise", "token", token, "commentId", id, "praiseType", "1");
        other.performClick();
        AppHost.waitFor(() -> "已经点过赞了".equals(AppHost.toast()));
        assertFalse(other.findViewById(R.id.like_status_image).isSelected());
        // After the refusal, the like stays unselected and the count shown stays at the 0 the
        // screen loaded.
        assertEquals("0", ((TextView) other.findViewById(R.id.like_num)).getText().toString());
        // Once logged out, both the like button and the comment box start UserSplashActivity
        // instead of acting.
        UserManager.getInstance().clearAuth();
        for (int gate : new int[]{R.id.like_btn, R.id.edit_text_btn}) {
            a.findViewById(gate).performClick();
            assertEquals(UserSplashActivity.class.getName(),
                    AppHost.started().getComponent().getClassName());
        }
    }

    private static void comment(String token, String album, String content) {
        JsonObject r = AppHost.api("user/comment", "token", token, "type", "1", "refId", album, "content", content);
        // A failed seed stops the test at this point, not later at a confusing screen check.
        assertEquals("0", r.get("code").getAsString());
    }

    /** The newest comment on the album as the backend lists it to the token's user. */
    private static JsonObject first(String album, String token) {
        return AppHost.api("user/comment/list", "type", "1", "refId", album, "pageNum", "1", "token", token)
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
    }

    /** From the album's detail page, whose comment button opens the comment screen. */
    private Activity openComments(String album, String name) {
        Activity detail = AppHost.open(new Intent(app, AlbumDetailActivity.class)
                .putExtra(AlbumDetailActivity.BUNDLE_ALBUM_ID, album));
        // Waiting for the album name makes sure the detail page has loaded before its comment
        // button is pressed.
        AppHost.waitFor(() -> AppHost.texts(detail).contains(name));
        detail.findViewById(R.id.more_comment_btn).performClick();
        return AppHost.follow();
    }

}
