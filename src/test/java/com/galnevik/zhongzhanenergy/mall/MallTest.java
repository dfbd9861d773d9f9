/*
 * Drives the benefits screens, the points mall and the energy-to-points exchange through
 * Robolectric against an ApiServer backend. It checks both the requests each screen sends and the
 * views it then shows. Each test signs in a user and launches each next screen from the intent the
 * previous screen started. It waits on the named API call with awaitCall before it reads any view,
 * because the screens fill in only after their requests return. Small helpers lay out RecyclerView
 * rows, take the newest popup from the decor view, find fragments by class and search a view tree
 * for a WebView. The mall test also edits the signed-in user's server data (u.data) to add an
 * address, and reads it back to check the points left.
 */
package com.galnevik.zhongzhanenergy.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.galnevik.zhongzhanenergy.AppTest;
import com.galnevik.zhongzhanenergy.MainActivity;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.AddressActivity;
import com.galnevik.zhongzhanenergy.activity.CommoditydetailsActivity;
import com.galnevik.zhongzhanenergy.activity.CommodityOrderActivity;
import com.galnevik.zhongzhanenergy.activity.DetailspaymentsActivity;
import com.galnevik.zhongzhanenergy.activity.ExchangeActivity;
import com.galnevik.zhongzhanenergy.activity.ExchangerecordsActivity;
import com.galnevik.zhongzhanenergy.activity.HistoryCouponActivity;
import com.galnevik.zhongzhanenergy.activity.IntegralActivity;
import com.galnevik.zhongzhanenergy.activity.IntegralexchangeActivity;
import com.galnevik.zhongzhanenergy.activity.SuccessexchangeActivity;
import com.galnevik.zhongzhanenergy.fragment.CouponFragment;
import com.galnevik.zhongzhanenergy.fragment.DetailspaymentsFragment;
import com.galnevik.zhongzhanenergy.fragment.IntegralFragment;
import com.galnevik.zhongzhanenergy.login.CxiangBindingActivity;
import com.galnevik.zhongzhanenergy.login.CxiangVerifyActivity;
import com.galnevik.zhongzhanenergy.shouye.ShouyeFragment;
import com.galnevik.zhongzhanenergy.wode.WodeFragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import stubserver.ApiServer;

public class MallTest extends AppTest {

    /**
     * Measures and lays the list out at a fixed size: 1080 wide and at most 4000 tall. This binds
     * view holders in a test where nothing else lays the list out. A position that doesn't fit in
     * that height, or lies past the adapter count, has no holder, so itemView then throws
     * NullPointerException.
     */
    static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The popup shown last over the activity. */
    static View popup(Activity a) {
        // Assumes the popup was attached as the decor view's newest child. When no popup is shown,
        // this returns whichever child was added last.
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        return decor.getChildAt(decor.getChildCount() - 1);
    }

    /**
     * Searches only the activity's own support FragmentManager, not child managers, and returns
     * the first fragment of the class. When none matches it throws AssertionError naming the
     * class, so a missing page fails the test instead of giving null.
     */
    static <T extends Fragment> T page(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type);
    }

    /**
     * Depth-first search in which v itself counts. It returns the first WebView in the subtree, or
     * null when there is none.
     */
    private static android.webkit.WebView webView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    /**
     * Passes the intent through after checking its target, so callers can wrap nextStarted()
     * inline. A null intent, or one with no component, fails with NullPointerException rather than
     * an assertion message.
     */
    private static Intent started(Intent i, Class<?> type) {
        assertEquals(type.getName(), i.getComponent().getClassName());
        return i;
    }

    /**
     * Follows the benefits screen from the Mine tab: the energy and points pages link onward,
     * current and historic coupons load, and a coupon's use button returns to the home tab.
     */
    @Test
    public void benefitsPagesAndCoupons() {
        signIn("13800005201");
        MainActivity main = launch(MainActivity.class, new Intent());
        awaitCall("/main/is-shownewgift");
        while (nextStarted() != null) ;
        // The empty loop above drains every intent queued while MainActivity started. That way
        // nextStarted() below returns only the one started by tv_look in the popup shown after
        // /main/is-shownewgift.
        popup(main).findViewById(R.id.tv_look).performClick();
        started(nextStarted(), DetailspaymentsActivity.class);
        // Switching tabs fetches user-info and can queue more intents, so the queue is drained
        // again before tv_fuli is tapped.
        main.findViewById(R.id.wode).performClick();
        awaitCall("/main/user-info");
        while (nextStarted() != null) ;
        main.findViewById(R.id.tv_fuli).performClick();
        DetailspaymentsActivity benefits = launch(DetailspaymentsActivity.class, started(nextStarted(), DetailspaymentsActivity.class));
        // These three requests come from the benefits screen and its pages. They are awaited
        // before any page is read.
        awaitCall("/main/member-integral");
        awaitCall("/main/get-coupon-list");
        awaitCall("/main/energyval-log");
        assertNotNull(viewWithText(benefits, "优惠券"));

        View energy = page(benefits, DetailspaymentsFragment.class).getView();
        // await repeats the check until it holds, because the value is written from a request
        // callback after the fragment's view exists.
        await(() -> "300".equals(text(energy, R.id.tv_energy_val)));
        energy.findViewById(R.id.to_integral).performClick();
        started(nextStarted(), IntegralActivity.class);
        ((ViewPager) benefits.findViewById(R.id.detailspayments_viewpager)).setCurrentItem(2);
        // The pager is moved to index 2 first so that IntegralFragment is created and attached.
        // page() only finds fragments already in the manager.
        View points = page(benefits, IntegralFragment.class).getView();
        await(() -> "300".equals(text(points, R.id.tv_price)));
        points.findViewById(R.id.tv_tointegral).performClick();
        started(nextStarted(), IntegralexchangeActivity.class);

        View coupons = page(benefits, CouponFragment.class).getView();
        RecyclerView rc = coupons.findViewById(R.id.rc_coupon);
        // The current list has three coupons, while the history list below must show two.
        assertEquals(3, rc.getAdapter().getItemCount());
        assertEquals("满200使用", text(row(rc, 0), R.id.tv_coupon));
        viewWithText(benefits, "历史优惠券").performClick();
        HistoryCouponActivity history = launch(HistoryCouponActivity.class, started(nextStarted(), HistoryCouponActivity.class));
        // The history screen must ask for coupons with status 2.
        assertEquals(2, awaitCall("/main/get-coupon-list").num("status", 0));
        RecyclerView old = history.findViewById(R.id.rc_coupon);
        assertEquals(2, old.getAdapter().getItemCount());
        // Finishing the history screen and idling lets its close complete before the benefits
        // screen is used again.
        history.finish();
        idle();

        // row() lays the list out again before the tap. Using the first coupon finishes the
        // benefits screen and shows MainActivity's home tab with the Mine tab hidden.
        row(rc, 0).findViewById(R.id.tv_tocoupon).performClick();
        idle();
        assertTrue(benefits.isFinishing());
        assertTrue(page(main, WodeFragment.class).isHidden());
        assertTrue(!page(main, ShouyeFragment.class).isHidden());
    }

    /**
     * Sorts and filters the mall, opens an item, and redeems it with an address picked in
     * AddressActivity. It then checks the message for too few points and the records list.
     */
    @Test
    public void mallGoodsRedeemAndRecords() {
        ApiServer.User u = signIn("13800005202");
        IntegralexchangeActivity mall = launch(IntegralexchangeActivity.class, new Intent(app(), IntegralexchangeActivity.class));
        awaitCall("/main/mall-goods");
        RecyclerView rv = mall.findViewById(R.id.rc_simple);
        // tv_integral sends mall-goods again with integralSort 1, and the first row then holds the
        // item that sort puts first.
        mall.findViewById(R.id.tv_integral).performClick();
        assertEquals("1", awaitCall("/main/mall-goods").str("integralSort"));
        assertEquals("蓝牙耳机", text(row(rv, 0), R.id.tv_name));
        // tv_screen opens a category popup; idle() lets it show before popup() reads its list.
        mall.findViewById(R.id.tv_screen).performClick();
        idle();
        RecyclerView cats = popup(mall).findViewById(R.id.rc_integral);
        // Picking category row 1 sends mall-goods with typeId 1 and replaces the list.
        row(cats, 1).performClick();
        ApiServer.Call filtered = awaitCall("/main/mall-goods");
        assertEquals("1", filtered.str("typeId"));
        assertEquals("便携车载吸尘器", text(row(rv, 0), R.id.tv_name));
        // Row 2 of the filtered list opens the detail for goodsId g2.
        row(rv, 2).performClick();
        Intent i = started(nextStarted(), CommoditydetailsActivity.class);
        assertEquals("g2", i.getStringExtra("goodsId"));

        CommoditydetailsActivity detail = launch(CommoditydetailsActivity.class, i);
        awaitCall("/main/mall-goods-info");
        assertNotNull(viewWithText(detail, "玻璃水（2L×2）"));
        assertNotNull(viewWithText(detail, "已有312人兑换"));
        // The description is a WebView somewhere under framelayout. The last URL Robolectric
        // recorded for it must end with the user's token and the goods id as query parameters.
        android.webkit.WebView web = webView(detail.findViewById(R.id.framelayout));
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("userToken=" + u.token + "&goodsId=g2"));
        // Exchange opens the order screen. It first sends mall-view with flag 0 and shows the
        // address row.
        detail.findViewById(R.id.tv_exchange).performClick();
        CommodityOrderActivity order = launch(CommodityOrderActivity.class, started(nextStarted(), CommodityOrderActivity.class));
        assertEquals("0", awaitCall("/main/mall-view").str("flag"));
        assertEquals(View.VISIBLE, order.findViewById(R.id.address).getVisibility());
        // A submit without an address still reaches /main/mall-view, and the screen then shows the
        // toast asking for an address.
        order.findViewById(R.id.tv_exchange).performClick();
        awaitCall("/main/mall-view");
        assertEquals("请选择收货地址", lastToast());

        // Puts one default address into the user's server data under user_addresses, so the
        // picker's address-list request returns exactly one entry.
        JsonObject a = new JsonObject();
        for (String[] kv : new String[][]{{"id", "a1"}, {"name", "李四"}, {"mobile", "13800005202"}, {"province_name", "浙江省"},
                {"city_name", "杭州市"}, {"county_name", "西湖区"}, {"address", "文三路1号"}, {"default", "1"}}) a.addProperty(kv[0], kv[1]);
        JsonArray book = new JsonArray();
        book.add(a);
        u.data.add("user_addresses", book);
        // The address row opens AddressActivity with type 1, which is the picking mode asserted
        // here.
        order.findViewById(R.id.address).performClick();
        Intent pick = started(nextStarted(), AddressActivity.class);
        assertEquals("1", pick.getStringExtra("type"));
        AddressActivity addresses = launch(AddressActivity.class, pick);
        awaitCall("/main/address-list");
        // Tapping the only address sets the picker's result. That result intent is handed to the
        // order screen by hand through receiveResult, matched on the intent the order screen
        // started.
        row(addresses.findViewById(R.id.rc_simple), 0).performClick();
        shadowOf(order).receiveResult(pick, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        idle();
        assertEquals("李四", text(order.getWindow().getDecorView(), R.id.tv_name));
        order.findViewById(R.id.tv_exchange).performClick();
        // This submit carries addressId a1, opens the success screen and leaves 240 points on the
        // server.
        ApiServer.Call redeem = awaitCall("/main/mall-view");
        assertEquals("a1", redeem.str("addressId"));
        started(nextStarted(), SuccessexchangeActivity.class);
        assertEquals(240, u.data.get("points").getAsInt());

        // The order screen is opened directly for g6. The submit is refused with a toast naming
        // the current 240 points.
        CommodityOrderActivity dear = launch(CommodityOrderActivity.class, new Intent(app(), CommodityOrderActivity.class).putExtra("goodsId", "g6"));
        awaitCall("/main/mall-view");
        dear.findViewById(R.id.tv_exchange).performClick();
        awaitCall("/main/mall-view");
        assertEquals("积分不足，当前积分240", lastToast());

        // The mall's title-right button is tapped through tapShown. The records list must then
        // show the redeemed item and its -60 line.
        assertEquals("兑换记录", text(mall, R.id.bt_title_right));
        tapShown(mall.findViewById(R.id.bt_title_right));
        ExchangerecordsActivity records = launch(ExchangerecordsActivity.class, started(nextStarted(), ExchangerecordsActivity.class));
        awaitCall("/main/mall-order-list");
        assertNotNull(viewWithText(records, "玻璃水（2L×2）"));
        assertNotNull(viewWithText(records, "-60积分"));
    }

    /**
     * Binds a phone by SMS code from the exchange screen, converts 10 units into points through
     * two popups, then unbinds.
     */
    @Test
    public void cshareBindExchangeAndUnbind() {
        String phone = "13800005203", cphone = "13900005203";
        ApiServer.User u = signIn(phone);
        IntegralActivity integral = launch(IntegralActivity.class, new Intent(app(), IntegralActivity.class));
        integral.findViewById(R.id.tv_exchange).performClick();
        Intent i = started(nextStarted(), ExchangeActivity.class);
        ExchangeActivity unbound = launch(ExchangeActivity.class, i);
        // With no binding, cbindinfo leaves the line_tobind prompt visible.
        awaitCall("/main/cbindinfo");
        assertEquals(View.VISIBLE, unbound.findViewById(R.id.line_tobind).getVisibility());
        unbound.findViewById(R.id.to_cbind).performClick();
        CxiangBindingActivity binding = launch(CxiangBindingActivity.class, started(nextStarted(), CxiangBindingActivity.class));
        ((TextView) binding.findViewById(R.id.telbinding_input)).setText(cphone);
        // The phone typed into telbinding_input is sent with get-code, and the verify screen then
        // opens.
        binding.findViewById(R.id.telbinding_turnverify).performClick();
        awaitCall("/main/get-code");
        CxiangVerifyActivity verify = launch(CxiangVerifyActivity.class, started(nextStarted(), CxiangVerifyActivity.class));
        ((TextView) verify.findViewById(R.id.ed_number)).setText("0000".equals(server.codeFor(cphone)) ? "1111" : "0000");
        // The code typed above always differs from the one the server issued for cphone: "1111"
        // when that code is "0000", otherwise "0000". With no button pressed, the screen sends
        // cbind-mobile and the server rejects it.
        awaitCall("/main/cbind-mobile");
        assertEquals("验证码错误", lastToast());
        ((TextView) verify.findViewById(R.id.ed_number)).setText(server.codeFor(cphone));
        // The correct code binds the phone and opens ExchangeActivity with type 2 and the bound
        // phone.
        awaitCall("/main/cbind-mobile");
        Intent bind = started(nextStarted(), ExchangeActivity.class);
        assertEquals("2", bind.getStringExtra("type"));
        assertEquals(cphone, bind.getStringExtra("phone"));

        ExchangeActivity exchange = launch(ExchangeActivity.class, bind);
        // tv_bind finishes the binding with cbind-mobile-last. cbindinfo then reloads, and
        // tv_energy_val shows the amount with two decimals.
        exchange.findViewById(R.id.tv_bind).performClick();
        awaitCall("/main/cbind-mobile-last");
        assertEquals("绑定成功", lastToast());
        awaitCall("/main/cbindinfo");
        assertEquals("300.00", text(exchange.getWindow().getDecorView(), R.id.tv_energy_val));

        exchange.findViewById(R.id.tv_duihuan).performClick();
        idle();
        View p = popup(exchange);
        ((TextView) p.findViewById(R.id.ed_number)).setText("500");
        p.findViewById(R.id.tv_exc).performClick();
        assertEquals("输入数量大于可兑换数量", lastToast());
        ((TextView) p.findViewById(R.id.ed_number)).setText("10");
        // 10 passes the check, and tv_exc opens a second popup, now the decor view's last child.
        // Its tv_submit sends cexchange with balance 10 and raises the user's points to 400.
        p.findViewById(R.id.tv_exc).performClick();
        idle();
        popup(exchange).findViewById(R.id.tv_submit).performClick();
        assertEquals("10", awaitCall("/main/cexchange").str("balance"));
        assertEquals("兑换成功", lastToast());
        assertEquals(400, u.data.get("points").getAsInt());

        // On a bound screen tv_exchange opens the unbind confirmation. Confirming sends
        // unbind-cshare and finishes the screen.
        exchange.findViewById(R.id.tv_exchange).performClick();
        idle();
        popup(exchange).findViewById(R.id.tv_unbind_confirm).performClick();
        awaitCall("/main/unbind-cshare");
        assertEquals("解绑成功", lastToast());
        assertTrue(exchange.isFinishing());
    }
}
