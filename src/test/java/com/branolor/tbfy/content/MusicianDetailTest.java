/*
 * Posts a comment on musician 302 through the API as a logged-in user, then opens that musician's
 * screen. The screen should show the comment, the name, the city, the songs, the album and the
 * articles. The arrow should open the blurred text detail with the right fields. The comment
 * header should lead to a screen that also lists the new comment.
 */
package com.branolor.tbfy.content;

import android.app.Activity;
import android.content.Intent;

import com.branolor.tbfy.AppHost;
import com.branolor.tbfy.AppTestBase;
import com.branolor.tbfy.R;
import com.branolor.tbfy.entity.AbsTextDetailCallback;
import com.branolor.tbfy.entity.UserInfo;
import com.branolor.tbfy.main.activity.BlurTextDetailActivity;
import com.branolor.tbfy.main.activity.MusicanDetailActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MusicianDetailTest extends AppTestBase {
    @Test
    public void musicianDetailShowsTheMusicianAndListsItsComments() {
        UserInfo user = AppHost.loggedIn();
        // Type "3" with refId "302" aims the comment at the musician opened next, so the screen
        // can be checked for the text.
        AppHost.api("user/comment", "token", user.getToken(), "type", "3", "refId", "302", "content", "期待新歌");
        Activity musician = AppHost.open(new Intent(app, MusicanDetailActivity.class)
                .putExtra("bundle_musican_id", "302"));
        AppHost.waitFor(() -> Ui.shown(musician).contains("期待新歌"));
        assertTrue(Ui.shown(musician).toString(), Ui.shown(musician).containsAll(Arrays.asList("陈默", "上海",
                "城市夜行", "远山", "夜行者", "本周推荐歌单", "夏夜音乐会开票")));

        musician.findViewById(R.id.arrow_down_btn).performClick();
        AbsTextDetailCallback intro = (AbsTextDetailCallback) Ui.started(BlurTextDetailActivity.class)
                .getSerializableExtra(BlurTextDetailActivity.BUNDLE_TEXT_DETAIL_MODEL);
        // The four fields are joined with spaces, so one assertion checks them all and a failure
        // shows every value.
        assertEquals("陈默 上海 4 302", intro.getTitleName() + " " + intro.getAddressName() + " " + intro.getShareType()
                + " " + intro.getTargetId());

        musician.findViewById(R.id.comment_title_header).performClick();
        Activity comments = AppHost.follow();
        AppHost.waitFor(() -> Ui.shown(comments).contains("期待新歌"));
    }
}
