/*
 * Drives MainActivity's orders tab and the order detail screens against the ApiServer. The orders
 * are made first through the real confirm screens: fuel orders left unpaid in Alipay, and service
 * orders paid by balance or left unpaid. The tab's nested ViewPager fragments are then found by
 * tag, so rows can be counted per group and status page. Cancelling and paying again go through
 * popups taken as the decor view's last child. payByBalance drives the shared path of balance
 * method, pay button and trade password, with that password written straight into the user's data.
 * Balances before and after show which path charged the user.
 */
package com.galnevik.zhongzhanenergy.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.AppTest;
import com.galnevik.zhongzhanenergy.MainActivity;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.ConfirmOrderinfo1Activity;
import com.galnevik.zhongzhanenergy.activity.ConfirmOrderinfoActivity;
import com.galnevik.zhongzhanenergy.activity.Orderinfo1Activity;
import com.galnevik.zhongzhanenergy.activity.OrderinfoActivity;
import com.galnevik.zhongzhanenergy.activity.SuccessActivity;

import com.galnevik.zhongzhanenergy.home.HomeTest;
import com.galnevik.zhongzhanenergy.shouye.ShouyeFragment;
import com.galnevik.zhongzhanenergy.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.ApiServer;

/** The orders tab, cancelling and paying again. */
public class OrderListTest extends AppTest {

    /** An order left unpaid in Alipay (PayTask gets no answer here), made through the confirm screen. */
    private void unpaidFuelOrder(String amount) {
        // The count is taken before the order is made, so the await below waits for this order's
        // submit and not an earlier one.
        int before = server.callsTo("/main/submit-order").size();
        ConfirmOrderinfoActivity a = launch(ConfirmOrderinfoActivity.class, new Intent(app(), ConfirmOrderinfoActivity.class)
                .putExtra("gasId", "s6").putExtra("gasName", "众站能源武林自营站").putExtra("gunNo", "3").putExtra("oilType", "1")
                .putExtra("oilNo", "95").putExtra("consumePrice", amount).putExtra("channel", "1").putExtra("deviceId", ""));
        awaitCall("/main/submit-order-view");
        a.findViewById(R.id.rl_zhifubao).performClick();
        a.findViewById(R.id.tv_topayment).performClick();
        await(() -> server.callsTo("/main/submit-order").size() > before);
        awaitCall("/main/submit-order");
        // Drops the one intent the submit queued, so that later nextStarted() calls see only the
        // list's own intents.
        nextStarted();
    }

    /** The list row showing the text. */
    private static View row(Activity a, String text) {
        // Climbs from the text view to the direct child of a RecyclerView. For a text outside any
        // list, the loop runs out of View parents and fails with ClassCastException or
        // NullPointerException.
        View v = viewWithText(a, text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /**
     * Like MallTest.popup, but returns the view with this id inside the newest decor child, or
     * null when it is not there.
     */
    private static View popup(Activity a, int id) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        return decor.getChildAt(decor.getChildCount() - 1).findViewById(id);
    }

    @Test
    public void ordersTabCancelsAndPaysAgainByBalance() {
        ApiServer.User u = signIn("13800006311");
        // Makes three unpaid fuel orders of 80, 30 and 50. The trade password goes straight into
        // the user data, so SetNumberActivity is not needed.
        unpaidFuelOrder("80");
        unpaidFuelOrder("30");
        unpaidFuelOrder("50");
        u.data.addProperty("trade_password", "246810");
        MainActivity m = launch(MainActivity.class, new Intent(app(), MainActivity.class));
        m.findViewById(R.id.order).performClick();
        awaitCall("/main/order-list");
        // The tab's first list request carries flag 1.
        assertEquals("1", server.callsTo("/main/order-list").get(0).str("flag"));
        // cancel the newest: OrderPopup confirms, /main/close-order closes it and the row goes
        View r = row(m, "￥50.00");
        r.findViewById(R.id.tv_cancel).performClick();
        idle();
        // The popup's tv_true confirms; /main/close-order follows, and the ￥50.00 row leaves the
        // list.
        popup(m, R.id.tv_true).performClick();
        awaitCall("/main/close-order");
        assertEquals("订单已取消", lastToast());
        assertNull(viewWithText(m, "￥50.00"));
        // a row opens the order's detail; cancelling there drops the row from the list too (OrderEvent "删除")
        row(m, "￥30.00").performClick();
        Intent detail = nextStarted();
        assertEquals(OrderinfoActivity.class.getName(), detail.getComponent().getClassName());
        OrderinfoActivity o = launch(OrderinfoActivity.class, detail);
        awaitCall("/main/order-info");
        o.findViewById(R.id.tv_cancel).performClick();
        popup(o, R.id.tv_true).performClick();
        // A count of 2 makes sure this close-order comes from the detail screen, not from the list
        // cancel above.
        await(() -> server.callsTo("/main/close-order").size() == 2);
        awaitCall("/main/close-order");
        assertTrue(o.isFinishing());
        assertNull(viewWithText(m, "￥30.00"));
        // 继续支付: PayPopup with the balance, balance method, the trade password
        row(m, "￥80.00").findViewById(R.id.tv_payment).performClick();
        // tv_payment opens PayPopup after a user-info request. Paying the 80 order takes the
        // balance from 500 to 420.
        awaitCall("/main/user-info");
        assertEquals("余额￥500.00", ((TextView) popup(m, R.id.tv_yue)).getText().toString());
        payByBalance(m);
        assertEquals(420.0, u.data.get("balance").getAsDouble(), 0.001);
        Intent ok = nextStarted();
        assertEquals(SuccessActivity.class.getName(), ok.getComponent().getClassName());
        assertEquals("80.00", ok.getStringExtra("price"));
        // 返回首页: every screen but MainActivity closes and the home tab shows
        SuccessActivity done = launch(SuccessActivity.class, ok);
        // tv_home finishes the success screen, and MainActivity switches to the home tab and hides
        // the orders tab.
        done.findViewById(R.id.tv_home).performClick();
        idle();
        assertTrue(done.isFinishing());
        assertFalse(m.isFinishing());
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShouyeFragment) assertFalse(f.isHidden());
            if (f instanceof OrderFragment) assertTrue(f.isHidden());
        }
    }

    /** The list page i of the group (1 加盟, 0 自营) in the orders tab. */
    private static RecyclerView page(MainActivity m, int group, int i) {
        Fragment orders = null;
        for (Fragment f : m.getSupportFragmentManager().getFragments()) if (f instanceof OrderFragment) orders = f;
        Fragment g = orders.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.order_viewpager + ":" + (group == 1 ? 0 : 1));
        Fragment p = g.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.order_viewpager + ":" + i);
        return p.getView().findViewById(R.id.rc_order);
    }

    private static SmartRefreshLayout refreshing(View v) {
        while (!(v instanceof SmartRefreshLayout)) v = (View) v.getParent();
        return (SmartRefreshLayout) v;
    }

    private static String price(RecyclerView list, int row) {
        // measure(0, 0) uses UNSPECIFIED specs. row is a child index, not an adapter position, so
        // it matches only while the rows are laid out from the top.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_money)).getText().toString();
    }

    @Test
    public void selfRunGroupShowsTotalsAndListsByStatus() {
        ApiServer.User u = signIn("13800006312");
        u.data.addProperty("trade_password", "246810");
        // One washing service is paid by balance, and one shop amount of 20 is left unpaid in
        // Alipay. These give the self-run group one paid order and one unpaid order.
        ConfirmOrderinfo1Activity wash = launch(ConfirmOrderinfo1Activity.class, new Intent(app(), ConfirmOrderinfo1Activity.class)
                .putExtra("type", "1").putExtra("id", "101").putExtra("hscid", "1"));
        awaitCall("/main/hsc-suborder-view");
        wash.findViewById(R.id.rl_yue).performClick();
        wash.findViewById(R.id.tv_topayment).performClick();
        awaitCall("/main/get-trade-password");
        ((EditText) popup(wash, R.id.ed_paynumber)).setText("246810");
        awaitCall("/main/hsc-submit-order");
        ConfirmOrderinfo1Activity shop = launch(ConfirmOrderinfo1Activity.class, new Intent(app(), ConfirmOrderinfo1Activity.class)
                .putExtra("type", "2").putExtra("price", "20").putExtra("hscid", "1"));
        await(() -> server.callsTo("/main/hsc-suborder-view").size() == 2);
        awaitCall("/main/hsc-suborder-view");
        shop.findViewById(R.id.rl_zhifubao).performClick();
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shop.findViewById(R.id.tv_topayment).performClick();
        await(() -> server.callsTo("/main/hsc-submit-order").size() == 2);
        awaitCall("/main/hsc-submit-order");
        MainActivity m = launch(MainActivity.class, new Intent(app(), MainActivity.class));
        m.findViewById(R.id.order).performClick();
        awaitCall("/main/order-list");
        // 自营: totals of the paid order, then 全部 / 未支付 / 未消费 / 已完成
        assertNotNull(viewWithText(m, "36.00"));
        // Self-run pages: page 0 holds both orders, page 1 the unpaid 20, page 2 the paid wash
        // with its 去核销 button, and page 3 nothing. The other group is empty.
        assertEquals(2, page(m, 0, 0).getAdapter().getItemCount());
        assertEquals(1, page(m, 0, 1).getAdapter().getItemCount());
        assertEquals("￥20.00", price(page(m, 0, 1), 0));
        assertEquals(1, page(m, 0, 2).getAdapter().getItemCount());
        assertEquals("去核销", ((TextView) page(m, 0, 2).getChildAt(0).findViewById(R.id.tv_payment)).getText().toString());
        assertEquals(0, page(m, 0, 3).getAdapter().getItemCount());
        assertEquals(0, page(m, 1, 0).getAdapter().getItemCount());
        // refresh asks page 1 again, load more the next page
        int before = server.callsTo("/main/order-list").size();
        refreshing(page(m, 0, 1)).autoRefresh();
        await(() -> server.callsTo("/main/order-list").size() > before);
        ApiServer.Call refresh = awaitCall("/main/order-list");
        assertEquals("1", refresh.str("page"));
        assertEquals("0", refresh.str("orderStatus"));
        refreshing(page(m, 0, 1)).autoLoadMore();
        await(() -> server.callsTo("/main/order-list").size() > before + 1);
        assertEquals("2", awaitCall("/main/order-list").str("page"));
        assertEquals(1, page(m, 0, 1).getAdapter().getItemCount());
        // 继续支付 by WeChat from the list: 查看订单 opens the service order's own detail
        while (nextStarted() != null) ;
        // The intent queue is drained, and setting wxid lets the WeChat payment go straight to
        // order-pay with no authorisation step.
        u.data.addProperty("wxid", "wx-6312");
        // HomeTest.tap picks the self-run group and then its unpaid page by their tab labels.
        HomeTest.tap(m, "自营订单");
        HomeTest.tap(m, "未支付");
        row(m, "￥20.00").findViewById(R.id.tv_payment).performClick();
        awaitCall("/main/user-info");
        popup(m, R.id.order_pay_btn).performClick();
        awaitCall("/main/order-pay");
        // An ERR_OK answer to WXPayEntryActivity opens the success screen with type 4, and tv_look
        // opens the service order's own detail.
        Robolectric.buildActivity(WXPayEntryActivity.class, ConfirmOrderTest.weChatPayResp(BaseResp.ErrCode.ERR_OK)).setup();
        Intent ok = nextStarted();
        assertEquals("4", ok.getStringExtra("type"));
        launch(SuccessActivity.class, ok).findViewById(R.id.tv_look).performClick();
        Intent look = nextStarted();
        assertEquals(Orderinfo1Activity.class.getName(), look.getComponent().getClassName());
        // the stand-in got no word from WeChat: the order is still open there and its detail pays it by balance
        server.calls.clear();
        Orderinfo1Activity o = launch(Orderinfo1Activity.class, look);
        awaitCall("/main/order-info");
        o.findViewById(R.id.tv_topayment).performClick();
        awaitCall("/main/user-info");
        payByBalance(o);
        // 444 is 500 less the 36 wash and this 20 order.
        assertEquals(444.0, u.data.get("balance").getAsDouble(), 0.001);
        ok = nextStarted();
        assertEquals("4", ok.getStringExtra("type"));
        launch(SuccessActivity.class, ok).findViewById(R.id.tv_look).performClick();
        assertEquals(Orderinfo1Activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** In the open PayPopup: the balance method, 立即支付, then the trade password. */
    private void payByBalance(Activity a) {
        // Selects the balance method and taps pay. Typing the password in the third popup then
        // sends order-pay with no further tap.
        popup(a, R.id.relat_yue).performClick();
        popup(a, R.id.order_pay_btn).performClick();
        awaitCall("/main/get-trade-password");
        ((EditText) popup(a, R.id.ed_paynumber)).setText("246810");
        awaitCall("/main/order-pay");
    }
}
