/*
 * Robolectric tests of the VIP page: showing plans, buying, the effect of pay results, cancelling
 * the monthly renewal, and the agreement link. setUp logs a user in, opens the page and waits for
 * the plan list, so each test starts with plans shown and no plan chosen. Outcomes are read back
 * from the backend's user/vip/info through vipInfo.
 */
package com.branolor.tbfy.user;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.branolor.tbfy.AppHost;
import com.branolor.tbfy.AppTestBase;
import com.branolor.tbfy.R;
import com.branolor.tbfy.constant.Properties;
import com.branolor.tbfy.entity.UserInfo;
import com.branolor.tbfy.main.activity.SimpleWebActivity;
import com.branolor.tbfy.user.activity.UserVipActivity;
import com.branolor.tbfy.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;

import io.github.mayubao.pay_library.PayAPI;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "h1000dp")
public class VipTest extends AppTestBase {
    private UserInfo user;
    private Activity vip;

    @Before
    public void setUp() {
        user = AppHost.loggedIn();
        vip = AppHost.open(new Intent(app, UserVipActivity.class));
        AppHost.waitFor(() -> AppHost.texts(vip).contains("12个月"));
    }

    private JsonObject vipInfo() {
        return AppHost.api("user/vip/info", "token", user.getToken()).getAsJsonObject("data");
    }

    private TextView okBtn() {
        return vip.findViewById(R.id.ok_btn);
    }

    private void choose(int row) {
        AppHost.clickRow(vip.findViewById(R.id.vip_recycler_view), row);
    }

    @Test
    public void plansShownAndBuyingEndsUnpaid() {
        // Pay runs through the WeChat pay stand-in, which answers unpaid.
        assertTrue(AppHost.texts(vip).containsAll(java.util.Arrays.asList(
                "当前不是VIP", "连续包月", "¥15", "3个月", "¥45", "¥158")));
        // With no plan chosen, confirm is refused with a toast.
        okBtn().performClick();
        assertEquals("未选择套餐", AppHost.toast());
        choose(1);
        assertEquals("开通套餐", okBtn().getText().toString());
        okBtn().performClick();
        Activity answer = AppHost.follow();
        assertTrue(answer instanceof WXPayEntryActivity);
        AppHost.waitFor(() -> "支付已取消".equals(AppHost.toast()));
        // After the cancelled pay, vipStatus stays 0.
        assertEquals(0, vipInfo().get("vipStatus").getAsInt());
    }

    @Test
    public void paidWordFromOutsideGrantsNothing() {
        choose(1);
        okBtn().performClick();
        AppHost.follow();
        AppHost.waitFor(() -> "支付已取消".equals(AppHost.toast()));
        // A success broadcast sent from outside after the pay was cancelled must not grant VIP.
        // The app answers with the unpaid-order toast, and vipStatus stays 0.
        app.sendBroadcast(new Intent(WXPayEntryActivity.ACTION_WX_PAY_RESULT)
                .putExtra(Properties.BUNDLE_WX_PAY_RESULT_CODE, PayAPI.ERR_OK));
        AppHost.waitFor(() -> "订单未支付".equals(AppHost.toast()));
        assertEquals(0, vipInfo().get("vipStatus").getAsInt());
    }

    @Test
    public void paidMonthlyPlanIsGrantedAndCanBeCancelledOnce() {
        choose(0);
        okBtn().performClick();
        // WeChat's part, played by the test: the stand-in's cancelled answer is dropped, the app's pay
        // entry gets a paid one, and the order query says paid.
        AppHost.started();
        AppHost.weChatPaid();
        // Opening the pay entry with ERR_OK delivers the paid answer. The page then shows VIP
        // status and the end time the backend reports.
        AppHost.open(new Intent(app, WXPayEntryActivity.class).putExtra(PayAPI.EXTRA_ERR_CODE, PayAPI.ERR_OK));
        AppHost.waitFor(() -> AppHost.texts(vip).contains("当前是VIP"));
        JsonObject info = vipInfo();
        assertEquals(2, info.get("vipStatus").getAsInt());
        assertTrue(AppHost.texts(vip).contains("到期时间：" + info.get("vipEndTime").getAsString()));
        // Choosing plan 0 again while subscribed turns the button into the cancel action. A second
        // cancel once autoRenew is 0 is refused with a toast, and choosing another plan turns the
        // button into the change action.
        choose(0);
        assertEquals("取消连续包月", okBtn().getText().toString());
        okBtn().performClick();
        AppHost.waitFor(() -> "取消连续包月成功".equals(AppHost.toast()));
        assertEquals(0, vipInfo().get("autoRenew").getAsInt());
        okBtn().performClick();
        AppHost.waitFor(() -> "未开通连续包月".equals(AppHost.toast()));
        choose(2);
        assertEquals("变更套餐", okBtn().getText().toString());
    }

    @Test
    public void agreementLinkLoadsThePageInTheWebView() {
        // The agreement text opens the web activity, whose WebView must have loaded the VIP
        // agreement page.
        vip.findViewById(R.id.server_prot_text_1).performClick();
        Activity web = AppHost.follow();
        assertTrue(web instanceof SimpleWebActivity);
        WebView view = AppHost.find(web.findViewById(R.id.content), WebView.class);
        assertEquals("http://h5.app.example/v1/h5/agreement?type=vip", shadowOf(view).getLastLoadedUrl());
    }
}
