/*
 * Robolectric tests of buying tickets and of the tickets a user owns, with a logged-in user set up
 * before each test. Buying is driven through the ticket centre for an activity id, after waiting
 * for a known text so the ticket types have loaded. Stock is then checked on the backend through
 * remaining, and the user's tickets through the user ticket endpoints. The last test creates a
 * paid order directly and follows it from the my-tickets tabs into the order detail, where it
 * decodes the QR image shown.
 */
package com.branolor.tbfy.user;

import android.app.Activity;
import android.content.Intent;
import com.branolor.tbfy.main.adapter.SimpleFragmentPageAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branolor.tbfy.AppHost;
import com.branolor.tbfy.AppTestBase;
import com.branolor.tbfy.R;
import com.branolor.tbfy.entity.UserInfo;
import com.branolor.tbfy.user.activity.TicketCenterActivity;
import com.branolor.tbfy.user.activity.TicketOrderDetailActivity;
import com.branolor.tbfy.user.activity.UserTicketActivity;
import com.branolor.tbfy.wxapi.WXPayEntryActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@Config(qualifiers = "h1000dp")
public class TicketTest extends AppTestBase {
    private UserInfo user;

    @Before
    public void setUp() {
        user = AppHost.loggedIn();
    }

    /**
     * Opens the ticket centre for activityId and waits until the text shown appears, so the caller
     * sees loaded ticket types.
     */
    private Activity ticketCenter(String activityId, String shown) {
        Activity center = AppHost.open(new Intent(app, TicketCenterActivity.class)
                .putExtra(TicketCenterActivity.BUNDLE_ACTIVITY_ID, activityId));
        AppHost.waitFor(() -> AppHost.texts(center).contains(shown));
        return center;
    }

    /**
     * Reads from the backend how many tickets are left for the type at row of activity 501's
     * ticketTypeList. The activity id is fixed, so only 501's stock can be checked.
     */
    private int remaining(int row) {
        return AppHost.api("article/activity/info", "activityId", "501").getAsJsonObject("data")
                .getAsJsonArray("ticketTypeList").get(row).getAsJsonObject().get("remainderNum").getAsInt();
    }

    @Test
    public void buyingStepsWithinWhatRemainsAndEndsUnpaid() {
        // Pay runs through the WeChat pay stand-in, which answers unpaid.
        Activity center = ticketCenter("501", "VIP票（余票5）");
        assertTrue(AppHost.texts(center).containsAll(Arrays.asList("夏夜音乐会", "北京·星光剧场",
                "2030-07-01 至 2030-07-01", "普通票（余票50）", "¥180.0", "180.0")));
        // Chooses row 1, whose stock remaining(1) later reads as 5.
        AppHost.clickRow(center.findViewById(R.id.vip_recycler_view), 1);
        ViewGroup stepper = center.findViewById(R.id.snap_stepper);
        // Child 2 of the stepper raises the count and child 1 shows it. Nine clicks ask for more
        // than is left, yet the count stops at the 5 remaining.
        for (int i = 0; i < 9; i++) {
            stepper.getChildAt(2).performClick();
        }
        assertEquals("5", ((TextView) stepper.getChildAt(1)).getText().toString());
        // A total of 1900.0 for five tickets works out to 380.0 each.
        assertEquals("1900.0", ((TextView) center.findViewById(R.id.total_sum)).getText().toString());
        center.findViewById(R.id.ok_btn).performClick();
        assertTrue(AppHost.follow() instanceof WXPayEntryActivity);
        AppHost.waitFor(() -> "支付已取消".equals(AppHost.toast()));
        // The unpaid order takes nothing: row 1 still has 5 left and the user's isConsume 0 list
        // is empty.
        assertEquals(5, remaining(1));
        assertEquals(0, AppHost.api("user/ticket/list", "token", user.getToken(), "isConsume", "0")
                .getAsJsonObject("data").get("total").getAsInt());
    }

    @Test
    public void soldOutDefaultTypeIsRefusedWithTheServersMessage() {
        // Activity 502's default ticket type has none left. Confirming without choosing a row is
        // refused with a toast carrying the server's message.
        Activity center = ticketCenter("502", "早鸟票（余票0）");
        center.findViewById(R.id.ok_btn).performClick();
        AppHost.waitFor(() -> "余票不足".equals(AppHost.toast()));
    }

    @Test
    public void paidOrderShowsInMyTicketsAndOpensItsDetail() throws Exception {
        // The order is two tickets of type 1 for activity 501. paidOrder returns the order id,
        // used below as buyLogId.
        String order = AppHost.paidOrder(user, "type", "3", "refId", "501", "ticketType", "1", "ticketNum", "2");
        Activity tickets = AppHost.open(new Intent(app, UserTicketActivity.class));
        SimpleFragmentPageAdapter tabs = (SimpleFragmentPageAdapter) ((ViewPager) tickets.findViewById(R.id.view_pager)).getAdapter();
        AppHost.waitFor(() -> AppHost.texts(tickets).contains("夏夜音乐会"));
        // Tab 0 lists the order with its show time; tab 1 must not list it.
        List<String> pending = AppHost.texts(tabs.getItem(0).getView());
        assertTrue(pending.contains("演出时间：2030-07-01 22:00:00"));
        assertFalse(AppHost.texts(tabs.getItem(1).getView()).contains("夏夜音乐会"));

        // A click on the row's more button opens the ticket centre for the order's activity, while
        // a click on the row itself opens the order detail.
        AppHost.clickRow(tabs.getItem(0).getView().findViewById(R.id.recycler_view), 0, R.id.more_btn);
        Intent more = AppHost.started();
        assertEquals(TicketCenterActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("501", more.getStringExtra(TicketCenterActivity.BUNDLE_ACTIVITY_ID));

        AppHost.clickRow(tabs.getItem(0).getView().findViewById(R.id.recycler_view), 0);
        Activity detail = AppHost.follow();
        assertTrue(detail instanceof TicketOrderDetailActivity);
        // The ticket codes come from the backend: two of them, one per ticket bought, and the
        // detail must show each one.
        JsonObject info = AppHost.api("user/ticket/info", "token", user.getToken(), "buyLogId", order).getAsJsonObject("data");
        List<String> codes = new ArrayList<>();
        for (JsonElement ticket : info.getAsJsonArray("ticketInfo")) {
            codes.add(((JsonObject) ticket).get("ticketCode").getAsString());
        }
        assertEquals(2, codes.size());
        AppHost.waitFor(() -> AppHost.texts(detail).contains("北京·星光剧场"));
        for (String code : codes) {
            assertTrue(AppHost.texts(detail).contains("票编码码：" + code));
        }
        // Two paid tickets of the first type, which the buying test shows with 50 left, bring its
        // stock to 48.
        assertEquals(48, remaining(0));
        // The QR image the detail shows encodes the order's ticket codes.
        BufferedImage qr = ImageIO.read(new URL(info.getAsJsonObject("userBuyLog").get("ticketQrCode").getAsString()));
        // With scansize equal to the width, getRGB packs the rows end to end, the layout
        // RGBLuminanceSource expects. ZXing then decodes the text, which must be the codes joined
        // by newlines.
        int[] pixels = qr.getRGB(0, 0, qr.getWidth(), qr.getHeight(), null, 0, qr.getWidth());
        assertEquals(String.join("\n", codes), new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText());
    }
}
