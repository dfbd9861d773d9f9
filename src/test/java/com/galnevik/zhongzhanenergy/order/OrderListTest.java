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
import com.galnevik.zhongzhanenergy.activity.ConfirmOrderinfoActivity;
import com.galnevik.zhongzhanenergy.activity.OrderinfoActivity;
import com.galnevik.zhongzhanenergy.activity.SuccessActivity;

import com.galnevik.zhongzhanenergy.shouye.ShouyeFragment;

import org.junit.Test;

import stubserver.ApiServer;

/** C1–C5: the orders tab, cancelling and paying again. */
public class OrderListTest extends AppTest {

    /** An order left unpaid in Alipay (PayTask gets no answer here), made through the confirm screen. */
    private void unpaidFuelOrder(String amount) {
        int before = server.callsTo("/main/submit-order").size();
        ConfirmOrderinfoActivity a = launch(ConfirmOrderinfoActivity.class, new Intent(app(), ConfirmOrderinfoActivity.class)
                .putExtra("gasId", "s6").putExtra("gasName", "众站能源武林自营站").putExtra("gunNo", "3").putExtra("oilType", "1")
                .putExtra("oilNo", "95").putExtra("consumePrice", amount).putExtra("channel", "1").putExtra("deviceId", ""));
        awaitCall("/main/submit-order-view");
        a.findViewById(R.id.rl_zhifubao).performClick();
        a.findViewById(R.id.tv_topayment).performClick();
        await(() -> server.callsTo("/main/submit-order").size() > before);
        awaitCall("/main/submit-order");
        nextStarted();
    }

    /** The list row showing the text. */
    private static View row(Activity a, String text) {
        View v = viewWithText(a, text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static View popup(Activity a, int id) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        return decor.getChildAt(decor.getChildCount() - 1).findViewById(id);
    }

    @Test
    public void ordersTabCancelsAndPaysAgainByBalance() {
        ApiServer.User u = signIn("13800006311");
        unpaidFuelOrder("80");
        unpaidFuelOrder("30");
        unpaidFuelOrder("50");
        u.data.addProperty("trade_password", "246810");
        MainActivity m = launch(MainActivity.class, new Intent(app(), MainActivity.class));
        m.findViewById(R.id.order).performClick();
        awaitCall("/main/order-list");
        assertEquals("1", server.callsTo("/main/order-list").get(0).str("flag"));
        // cancel the newest: OrderPopup confirms, /main/close-order closes it and the row goes
        View r = row(m, "￥50.00");
        r.findViewById(R.id.tv_cancel).performClick();
        idle();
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
        await(() -> server.callsTo("/main/close-order").size() == 2);
        awaitCall("/main/close-order");
        assertTrue(o.isFinishing());
        assertNull(viewWithText(m, "￥30.00"));
        // 继续支付: PayPopup with the balance, balance method, the trade password
        row(m, "￥80.00").findViewById(R.id.tv_payment).performClick();
        awaitCall("/main/user-info");
        assertEquals("余额￥500.00", ((TextView) popup(m, R.id.tv_yue)).getText().toString());
        popup(m, R.id.relat_yue).performClick();
        popup(m, R.id.order_pay_btn).performClick();
        awaitCall("/main/get-trade-password");
        ((EditText) popup(m, R.id.ed_paynumber)).setText("246810");
        awaitCall("/main/order-pay");
        assertEquals(420.0, u.data.get("balance").getAsDouble(), 0.001);
        Intent ok = nextStarted();
        assertEquals(SuccessActivity.class.getName(), ok.getComponent().getClassName());
        assertEquals("80.00", ok.getStringExtra("price"));
        // C8 返回首页: every screen but MainActivity closes and the home tab shows
        SuccessActivity done = launch(SuccessActivity.class, ok);
        done.findViewById(R.id.tv_home).performClick();
        idle();
        assertTrue(done.isFinishing());
        assertFalse(m.isFinishing());
        for (Fragment f : m.getSupportFragmentManager().getFragments()) {
            if (f instanceof ShouyeFragment) assertFalse(f.isHidden());
            if (f instanceof OrderFragment) assertTrue(f.isHidden());
        }
    }
}
