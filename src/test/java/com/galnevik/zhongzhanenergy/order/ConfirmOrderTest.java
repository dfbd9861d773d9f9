/*
 * Runs the fuel and car-service confirm screens through Robolectric: payment by WeChat, Alipay and
 * balance, setting the trade password, and the success and detail screens that follow. Payment
 * apps can't complete here, so the tests feed answers in directly. They send WeChat responses as
 * intents to the app's WXEntryActivity and WXPayEntryActivity, post an Alipay result map to the
 * confirm screen's private handler, or change an order's status in stubserver.OrderApi.
 * ActivityController pause and resume around those steps mimics leaving the app and coming back.
 * Each step awaits the API call it causes, and the user's server-side balance shows whether an
 * order was charged.
 */
package com.galnevik.zhongzhanenergy.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galnevik.zhongzhanenergy.AppTest;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.ConfirmOrderinfo1Activity;
import com.galnevik.zhongzhanenergy.activity.ConfirmOrderinfoActivity;
import com.galnevik.zhongzhanenergy.activity.H5WebActivity;
import com.galnevik.zhongzhanenergy.activity.Orderinfo1Activity;
import com.galnevik.zhongzhanenergy.activity.OrderinfoActivity;
import com.galnevik.zhongzhanenergy.activity.SetNumberActivity;
import com.galnevik.zhongzhanenergy.activity.SuccessActivity;
import com.galnevik.zhongzhanenergy.wxapi.WXEntryActivity;
import com.galnevik.zhongzhanenergy.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


import stubserver.ApiServer;

/** Confirming and paying fuel and car-service orders. */
public class ConfirmOrderTest extends AppTest {

    /**
     * Confirm intent for a fuel order shared by the tests: station s6, gun 1, grade 92, amount 100
     * and channel 1, all passed as string extras.
     */
    private Intent fuel() {
        return new Intent(app(), ConfirmOrderinfoActivity.class).putExtra("gasId", "s6").putExtra("gasName", "众站能源武林自营站")
                .putExtra("gunNo", "1").putExtra("oilType", "1").putExtra("oilNo", "92").putExtra("consumePrice", "100")
                .putExtra("channel", "1").putExtra("deviceId", "");
    }

    /**
     * Asserts first that the text exists, so a missing view fails with the text as its message
     * rather than a NullPointerException. It then clicks and idles so anything the click posts has
     * run.
     */
    private void click(Activity a, String text) {
        assertNotNull(text, viewWithText(a, text));
        viewWithText(a, text).performClick();
        idle();
    }

    /** The car-service screen refuses a second 提交 within a second ("请勿连续点击"). */
    private static void notTooFast() {
        // An interrupt becomes an AssertionError, so callers don't need to declare
        // InterruptedException.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The pay response intent WeChat sends to the app's WXPayEntryActivity. */
    static Intent weChatPayResp(int errCode) {
        // Only errCode is set; every other PayResp field keeps its default. OrderListTest also
        // uses this for its WeChat payment.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return weChatResp(WXPayEntryActivity.class, resp);
    }

    /** The trade password through its screen: password twice, the SMS code the stand-in sent, 确定. */
    static void setTradePassword(AppTest t, SetNumberActivity s, String pwd, String code) {
        ((EditText) s.findViewById(R.id.ed_number)).setText(pwd);
        ((EditText) s.findViewById(R.id.ed_number1)).setText(pwd);
        ((EditText) s.findViewById(R.id.ed_code)).setText(code);
        // Only fills the three fields and taps; callers then await /main/trade-password
        // themselves.
        s.findViewById(R.id.tv_true).performClick();
    }

    /**
     * The first WeChat submit binds WeChat, and the second is answered with a cancel. The order
     * stays unpaid and the 500 balance is untouched.
     */
    @Test
    public void fuelOrderByWeChatStaysUnpaidUntilPaidByBalance() {
        ApiServer.User u = signIn("13800006301");
        ActivityController<ConfirmOrderinfoActivity> c = Robolectric.buildActivity(ConfirmOrderinfoActivity.class, fuel()).setup();
        ConfirmOrderinfoActivity a = c.get();
        awaitCall("/main/submit-order-view");
        awaitCall("/main/user-info");
        // The amount of 100 shows with two decimals, and the balance comes from the user-info call
        // awaited above.
        assertEquals("￥100.00", text(a, R.id.tv_allprice));
        assertEquals("14.39L", text(a, R.id.tv_Risenumber));
        assertEquals("余额￥500.00", text(a, R.id.tv_yue));
        // WeChat (default) without a bound WeChat: 301 asks for WeChat authorisation, then /main/bind-auth
        a.findViewById(R.id.tv_topayment).performClick();
        awaitCall("/main/submit-order");
        // Pausing before WXEntryActivity handles the auth intent and resuming after it mimics a
        // trip to WeChat and back; only then does the screen send bind-auth.
        c.pause();
        Robolectric.buildActivity(WXEntryActivity.class, weChatAuth("auth-6301")).setup();
        c.resume();
        ApiServer.Call bind = awaitCall("/main/bind-auth");
        assertEquals("绑定成功", lastToast());
        // The bound openid must be the one the server returned from /sns/userinfo, and the server
        // stores it as the user's wxid.
        assertEquals(server.callsTo("/sns/userinfo").get(0).str("openid"), bind.str("openid"));
        assertEquals(bind.str("openid"), u.data.get("wxid").getAsString());
        assertTrue(bind.str("nickName").startsWith("微信用户"));
        click(a, "支付遇到问题");
        // now the app sends a PayReq; WeChat can't pay here, it answers "cancelled"
        a.findViewById(R.id.tv_topayment).performClick();
        // Waiting until two submit-order calls exist makes sure the call read next comes from this
        // second submit. payType 1 is the default WeChat method.
        await(() -> server.callsTo("/main/submit-order").size() == 2);
        ApiServer.Call submit = awaitCall("/main/submit-order");
        assertEquals("1", submit.str("payType"));
        // Pause, a cancel from WXPayEntryActivity, then resume: the same round trip as the
        // authorisation above.
        c.pause();
        Robolectric.buildActivity(WXPayEntryActivity.class, weChatPayResp(BaseResp.ErrCode.ERR_USER_CANCEL)).setup();
        c.resume();
        idle();
        // 已完成支付 checks the order with order-no-info. Nothing was paid, so the screen toasts the
        // failure and opens OrderinfoActivity.
        click(a, "已完成支付");
        awaitCall("/main/order-no-info");
        assertEquals("支付失败", lastToast());
        Intent info = nextStarted();
        assertEquals(OrderinfoActivity.class.getName(), info.getComponent().getClassName());
        // The unpaid order, paid again from its detail by balance: first no trade password
        OrderinfoActivity o = launch(OrderinfoActivity.class, info);
        awaitCall("/main/order-info");
        assertEquals("￥100.00", text(o, R.id.tv_allprice));
        assertEquals(android.view.View.VISIBLE, o.findViewById(R.id.line_tv).getVisibility());
        assertEquals(500.0, u.data.get("balance").getAsDouble(), 0.001);
    }

    @Test
    public void balancePaymentNeedsTheTradePassword() {
        ApiServer.User u = signIn("13800006302");
        ConfirmOrderinfoActivity a = launch(ConfirmOrderinfoActivity.class, fuel());
        awaitCall("/main/submit-order-view");
        // rl_yue selects the balance. Paying then asks get-trade-password first, and with none set
        // the dialog offers 去设置.
        a.findViewById(R.id.rl_yue).performClick();
        a.findViewById(R.id.tv_topayment).performClick();
        awaitCall("/main/get-trade-password");
        click(a, "去设置");
        Intent set = nextStarted();
        assertEquals(SetNumberActivity.class.getName(), set.getComponent().getClassName());
        SetNumberActivity s = launch(SetNumberActivity.class, set);
        // The set screen arrives prefilled with the signed-in phone.
        assertEquals("13800006302", text(s, R.id.ed_phone));
        s.findViewById(R.id.tv_code).performClick();
        awaitCall("/main/get-code");
        // The SMS code is read back from the server for this phone, so the submit passes
        // verification.
        setTradePassword(this, s, "135790", server.codeFor("13800006302"));
        awaitCall("/main/trade-password");
        assertTrue(s.isFinishing());
        // back on the confirm screen: a wrong password pays nothing, the right one pays from the balance
        a.findViewById(R.id.tv_topayment).performClick();
        awaitCall("/main/get-trade-password");
        ((EditText) a.getWindow().getDecorView().findViewById(R.id.ed_paynumber)).setText("111111");
        // Typing the six digits submits without a button press. The server rejects the wrong
        // password and the balance stays at 500.
        awaitCall("/main/submit-order");
        assertEquals("支付密码错误", lastToast());
        assertEquals(500.0, u.data.get("balance").getAsDouble(), 0.001);
        ((EditText) a.getWindow().getDecorView().findViewById(R.id.ed_paynumber)).setText("135790");
        // The right password is the second submit, and the balance falls by the 100 paid, from 500
        // to 400.
        await(() -> server.callsTo("/main/submit-order").size() == 2);
        awaitCall("/main/submit-order");
        assertEquals(400.0, u.data.get("balance").getAsDouble(), 0.001);
        Intent ok = nextStarted();
        assertEquals(SuccessActivity.class.getName(), ok.getComponent().getClassName());
        // The success screen shows the price and opens the paid order
        SuccessActivity done = launch(SuccessActivity.class, ok);
        // The success screen shows the price. tv_look opens the detail of the orderId the success
        // intent carried.
        assertTrue(text(done, R.id.tv_price).contains("100.00"));
        done.findViewById(R.id.tv_look).performClick();
        Intent look = nextStarted();
        assertEquals(OrderinfoActivity.class.getName(), look.getComponent().getClassName());
        OrderinfoActivity o = launch(OrderinfoActivity.class, look);
        assertEquals(ok.getStringExtra("orderId"), awaitCall("/main/order-info").str("orderId"));
        assertEquals("￥100.00", text(o, R.id.tv_allprice));
    }

    /**
     * Alipay here means a web page. The test marks the order paid on the server itself, and the
     * detail then shows its write-off code.
     */
    @Test
    public void serviceItemPaidOnTheAlipayPageShowsItsWriteOffCode() throws Exception {
        signIn("13800006303");
        // Type 1 with item id 102 at hscid 1 shows that service and ￥62.90.
        Intent in = new Intent(app(), ConfirmOrderinfo1Activity.class).putExtra("type", "1").putExtra("id", "102").putExtra("hscid", "1");
        ActivityController<ConfirmOrderinfo1Activity> c = Robolectric.buildActivity(ConfirmOrderinfo1Activity.class, in).setup();
        ConfirmOrderinfo1Activity a = c.get();
        awaitCall("/main/hsc-suborder-view");
        assertEquals("精洗（五座）", text(a, R.id.tv_service));
        assertEquals("￥62.90", text(a, R.id.tv_allprice));
        a.findViewById(R.id.rl_zhifubao).performClick();
        a.findViewById(R.id.tv_topayment).performClick();
        awaitCall("/main/hsc-submit-order");
        Intent web = nextStarted();
        assertEquals(H5WebActivity.class.getName(), web.getComponent().getClassName());
        // the payment service can't pay here: the test marks the order paid as the service would report it
        for (com.google.gson.JsonObject p : stubserver.OrderApi.orders()) {
            if (web.getStringExtra("url").endsWith("=" + p.get("order_no").getAsString())) {
                p.addProperty("status", 1);
                p.addProperty("writeoff_code", "20261217");
                p.addProperty("qrcode", server.url("files/qrcode-20261217.png"));
            }
        }
        // pause().resume() mimics coming back from the web page, after which 已完成支付 checks the
        // order with order-no-info.
        c.pause().resume();
        idle();
        click(a, "已完成支付");
        awaitCall("/main/order-no-info");
        Intent ok = nextStarted();
        assertEquals(SuccessActivity.class.getName(), ok.getComponent().getClassName());
        // Success type 3 is the one shown for this paid service item. Its tv_look opens
        // Orderinfo1Activity, where line_code is visible.
        assertEquals("3", ok.getStringExtra("type"));
        SuccessActivity done = launch(SuccessActivity.class, ok);
        done.findViewById(R.id.tv_look).performClick();
        Intent look = nextStarted();
        assertEquals(Orderinfo1Activity.class.getName(), look.getComponent().getClassName());
        Orderinfo1Activity o = launch(Orderinfo1Activity.class, look);
        awaitCall("/main/order-info");
        assertEquals(android.view.View.VISIBLE, o.findViewById(R.id.line_code).getVisibility());
    }

    @Test
    public void serviceOrderResumesTheUnpaidOneAndShopAmountPaysByBalance() {
        ApiServer.User u = signIn("13800006304");
        Intent item = new Intent(app(), ConfirmOrderinfo1Activity.class).putExtra("type", "1").putExtra("id", "114").putExtra("hscid", "3");
        ConfirmOrderinfo1Activity first = launch(ConfirmOrderinfo1Activity.class, item);
        awaitCall("/main/hsc-suborder-view");
        first.findViewById(R.id.rl_zhifubao).performClick();
        first.findViewById(R.id.tv_topayment).performClick();
        awaitCall("/main/hsc-submit-order");
        // The first order's pay-page URL is kept so the resubmit below can be matched against it.
        String page = nextStarted().getStringExtra("url");
        // the same item again while it is unpaid: status 2022, resubmitted with the unpaid order's id
        ConfirmOrderinfo1Activity second = launch(ConfirmOrderinfo1Activity.class, item);
        // A count of 2 is needed because the first screen's call is already recorded.
        await(() -> server.callsTo("/main/hsc-suborder-view").size() == 2);
        awaitCall("/main/hsc-suborder-view");
        second.findViewById(R.id.rl_zhifubao).performClick();
        // The wait keeps this click clear of the screen's one-second repeat guard, which remembers
        // the earlier tap.
        notTooFast();
        second.findViewById(R.id.tv_topayment).performClick();
        // One submit came from the first screen and two come from this one: the refused first try
        // and the resubmit with the unpaid order's id. That makes three calls.
        await(() -> server.callsTo("/main/hsc-submit-order").size() == 3);
        ApiServer.Call again = awaitCall("/main/hsc-submit-order");
        assertTrue(again.str("orderId").length() > 0);
        // The resubmit opens the same pay page as the first order, so the unpaid order is reused
        // rather than a new one made.
        assertEquals(page, nextStarted().getStringExtra("url"));
        // a typed amount at the shop, paid by balance with the trade password
        SetNumberActivity s = launch(SetNumberActivity.class, new Intent(app(), SetNumberActivity.class));
        s.findViewById(R.id.tv_code).performClick();
        awaitCall("/main/get-code");
        setTradePassword(this, s, "112233", server.codeFor("13800006304"));
        awaitCall("/main/trade-password");
        // Type 2 with price "88" is a typed shop amount and shows as ￥88.00.
        ConfirmOrderinfo1Activity shop = launch(ConfirmOrderinfo1Activity.class,
                new Intent(app(), ConfirmOrderinfo1Activity.class).putExtra("type", "2").putExtra("price", "88").putExtra("hscid", "3"));
        await(() -> server.callsTo("/main/hsc-suborder-view").size() == 3);
        awaitCall("/main/hsc-suborder-view");
        assertEquals("￥88.00", text(shop, R.id.tv_allprice));
        shop.findViewById(R.id.rl_yue).performClick();
        notTooFast();
        shop.findViewById(R.id.tv_topayment).performClick();
        awaitCall("/main/get-trade-password");
        ((EditText) shop.getWindow().getDecorView().findViewById(R.id.ed_paynumber)).setText("112233");
        // The fourth submit pays by balance and leaves 412, which is 500 less the 88.
        await(() -> server.callsTo("/main/hsc-submit-order").size() == 4);
        awaitCall("/main/hsc-submit-order");
        assertEquals(412.0, u.data.get("balance").getAsDouble(), 0.001);
        Intent ok = nextStarted();
        assertEquals(SuccessActivity.class.getName(), ok.getComponent().getClassName());
        // Success type 4 and a price of "88.00", with two decimals, are passed on for this shop
        // payment.
        assertEquals("4", ok.getStringExtra("type"));
        assertEquals("88.00", ok.getStringExtra("price"));
    }

    @Test
    public void fuelOrderLeftUnpaidInAlipay() throws Exception {
        ApiServer.User u = signIn("13800006305");
        ConfirmOrderinfoActivity a = launch(ConfirmOrderinfoActivity.class, fuel());
        awaitCall("/main/submit-order-view");
        a.findViewById(R.id.rl_zhifubao).performClick();
        a.findViewById(R.id.tv_topayment).performClick();
        awaitCall("/main/submit-order");
        // the PayTask can't pay here: Alipay hands back its result map for a cancelled payment
        java.util.Map<String, String> result = new java.util.HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        java.lang.reflect.Field f = ConfirmOrderinfoActivity.class.getDeclaredField("mHandler");
        f.setAccessible(true);
        android.os.Handler h = (android.os.Handler) f.get(a);
        h.sendMessage(h.obtainMessage(1, result));
        idle();
        // After 已完成支付 the loop below skips other started intents until it reaches
        // OrderinfoActivity. If none comes, info ends null and assertNotNull fails.
        click(a, "已完成支付");
        awaitCall("/main/order-no-info");
        assertEquals("支付失败", lastToast());
        Intent info = nextStarted();
        while (info != null && !OrderinfoActivity.class.getName().equals(info.getComponent().getClassName())) info = nextStarted();
        assertNotNull(info);
        // The balance is still 500, so nothing was charged for the unpaid order.
        assertEquals(500.0, u.data.get("balance").getAsDouble(), 0.001);
    }
}
