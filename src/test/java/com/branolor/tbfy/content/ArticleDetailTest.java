/*
 * Opens two article screens by id and checks what each one shows. Article "403" lists its event,
 * its performers, its dates, its price and a booking button, and the button starts the ticket
 * screen. Article "402" lists its songs and has no booking button.
 */
package com.branolor.tbfy.content;

import android.app.Activity;
import android.content.Intent;

import com.branolor.tbfy.AppHost;
import com.branolor.tbfy.AppTestBase;
import com.branolor.tbfy.R;
import com.branolor.tbfy.main.activity.ArticleDetailActivity;
import com.branolor.tbfy.user.activity.TicketCenterActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ArticleDetailTest extends AppTestBase {
    @Test
    public void ticketArticleShowsItsEventAndBookingWhileMusicArticleShowsItsSongs() {
        Activity tickets = open("403", "北京·星光剧场");
        List<String> shown = Ui.shown(tickets);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("夏夜音乐会开票", "文：活动组", "陈默", "苏遥",
                "夏夜音乐会", "2030-07-01 至 2030-07-01", "¥180起", "订票")));
        // The booking button passes the event's id "501" to the ticket screen, not the article id
        // "403".
        tickets.findViewById(R.id.book_btn).performClick();
        assertEquals("501", Ui.started(TicketCenterActivity.class).getStringExtra(TicketCenterActivity.BUNDLE_ACTIVITY_ID));

        shown = Ui.shown(open("402", "城市夜行"));
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("本周推荐歌单", "文：编辑部", "林夏", "陈默", "晨光序曲")));
        assertFalse(shown.contains("订票"));
    }

    /**
     * Waits until the given text is on screen, so the caller reads the screen only after its
     * content has arrived.
     */
    private Activity open(String id, String shown) {
        Activity article = AppHost.open(new Intent(app, ArticleDetailActivity.class).putExtra("bundle_article_id", id));
        AppHost.waitFor(() -> Ui.shown(article).contains(shown));
        return article;
    }
}
