package com.galnevik.zhongzhanenergy.carlife;

import static com.galnevik.zhongzhanenergy.home.HomeTest.popup;
import static com.galnevik.zhongzhanenergy.home.HomeTest.tap;
import static com.galnevik.zhongzhanenergy.home.HomeTest.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galnevik.zhongzhanenergy.AppTest;
import com.galnevik.zhongzhanenergy.MainActivity;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.CarserviceActivity;
import com.galnevik.zhongzhanenergy.activity.ConfirmOrderinfo1Activity;
import com.galnevik.zhongzhanenergy.activity.H5WebActivity;
import com.galnevik.zhongzhanenergy.activity.SearchAllActivity;
import com.galnevik.zhongzhanenergy.activity.SearchCarserviceActivity;
import com.galnevik.zhongzhanenergy.activity.ServicedetailsActivity;
import com.galnevik.zhongzhanenergy.activity.ShopDetailsActivity;
import com.galnevik.zhongzhanenergy.home.HomeTest;
import com.galnevik.zhongzhanenergy.login.TelLoginActivity;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.annotation.Config;

import stubserver.ApiServer;

/**
 * Applies the shadow HomeTest.Amap to every test in this class.
 */
@Config(shadows = HomeTest.Amap.class)
public class CarserviceTest extends AppTest {

    @Test
    public void carLifeTabOpensServicesAndAsksForLogin() {
        MainActivity main = launch(MainActivity.class, new Intent());
        tap(main, "车生活");
        tap(main, "洗车");
        Intent wash = nextStarted();
        assertEquals(CarserviceActivity.class.getName(), wash.getComponent().getClassName());
        // The wash entry passes its type as the string "0"; the maintenance entry checked next
        // passes "2".
        assertEquals("0", wash.getStringExtra("type"));
        tap(main, "保养");
        assertEquals("2", nextStarted().getStringExtra("type"));
        main.findViewById(R.id.line_toweizhang).performClick();
        // This entry only shows a toast here.
        assertEquals("功能开发中，敬请期待…", lastToast());
        main.findViewById(R.id.line_toshenche).performClick();
        // While signed out, the inspection entry shows a login prompt and starts TelLoginActivity
        // instead of the web page.
        assertEquals("请先登陆", lastToast());
        assertEquals(TelLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // signIn stores the token in SpUtil, so the same click now opens the web page, whose URL
        // carries that token and a sign parameter.
        ApiServer.User user = signIn("13800007101");
        main.findViewById(R.id.line_toshenche).performClick();
        Intent h5 = nextStarted();
        assertEquals(H5WebActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals("审车", h5.getStringExtra("title"));
        assertTrue(h5.getStringExtra("url").contains(user.token) && h5.getStringExtra("url").contains("&sign="));
    }

    @Test
    public void serviceListFiltersSortsPagesAndOpensShops() {
        CarserviceActivity list = launch(CarserviceActivity.class, new Intent().putExtra("type", "0"));
        // The screen requests the filter options before the list; with the extra "0", the list
        // request carries type "2", so the extra is not sent as is.
        awaitCall("/main/hsc-screen-list");
        ApiServer.Call first = awaitCall("/main/hsc-search-list");
        assertEquals("2", first.str("type"));
        assertEquals("洗车", ((TextView) list.findViewById(R.id.tv_car)).getText().toString());
        assertNotNull(viewWithText(list, "西湖洗车中心"));
        list.findViewById(R.id.tv_dregion).performClick();
        // Choosing 3km sends a new request with distance 3 and copies the label onto the filter
        // tab.
        tapRow(list, R.id.rc_position, "3km");
        ApiServer.Call near = awaitCall("/main/hsc-search-list");
        assertEquals("3", near.str("distance"));
        assertEquals("3km", ((TextView) list.findViewById(R.id.tv_dregion)).getText().toString());
        list.findViewById(R.id.tv_car).performClick();
        // Picking the maintenance row sends type 3.
        tapRow(list, R.id.rc_position, "保养");
        assertEquals("3", awaitCall("/main/hsc-search-list").str("type"));
        list.findViewById(R.id.radio_price).performClick();
        // The price sort button sends selset 1.
        assertEquals("1", awaitCall("/main/hsc-search-list").str("selset"));
        // The shop row is tapped by its name, and the started intent carries that shop's hscid as
        // a string.
        tap(list, "武林门快修保养");
        Intent shop = nextStarted();
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("3", shop.getStringExtra("hscid"));
        // tapShown asserts that each title button is visible before clicking it: the right one
        // opens search and the left one finishes the list.
        tapShown(list.findViewById(R.id.ibt_title_right));
        assertEquals(SearchCarserviceActivity.class.getName(), nextStarted().getComponent().getClassName());
        tapShown(list.findViewById(R.id.ibt_title_left));
        assertTrue(list.isFinishing());
    }

    @Test
    public void searchFindsShopsByKeyword() {
        SearchCarserviceActivity search = launch(SearchCarserviceActivity.class, new Intent());
        EditText input = search.findViewById(R.id.search_inp);
        input.setText("精洗");
        // Editor action 3 is EditorInfo.IME_ACTION_SEARCH, which submits the keyword.
        input.onEditorAction(3);
        ApiServer.Call c = awaitCall("/main/hsc-search-list");
        // The keyword is sent as the name parameter, and both matching shops must appear.
        assertEquals("精洗", c.str("name"));
        assertNotNull(viewWithText(search, "黄龙精洗坊"));
        assertNotNull(viewWithText(search, "西湖洗车中心"));
    }

    @Test
    public void shopDetailShowsTabsServicesAndTakesPayment() {
        ShopDetailsActivity shop = launch(ShopDetailsActivity.class, new Intent().putExtra("hscid", "1"));
        ApiServer.Call info = awaitCall("/main/hsc-shop-info");
        assertEquals("1", info.str("hscid"));
        assertNotNull(viewWithText(shop, "西湖洗车中心"));
        assertNotNull(viewWithText(shop, "普洗（五座）"));
        // Switching tabs requests the shop info again and shows that tab's services.
        tap(shop, "美容");
        awaitCall("/main/hsc-shop-info");
        assertNotNull(viewWithText(shop, "全车打蜡"));
        // The payment popup passes the typed amount on as a string; the started intent has type 2
        // and the shop's hscid.
        shop.findViewById(R.id.tv_topayment).performClick();
        ((EditText) popup(shop, R.id.ed_money)).setText("88.5");
        popup(shop, R.id.tv_true).performClick();
        Intent pay = nextStarted();
        assertEquals(ConfirmOrderinfo1Activity.class.getName(), pay.getComponent().getClassName());
        assertEquals("2 88.5 1", pay.getStringExtra("type") + " " + pay.getStringExtra("price") + " " + pay.getStringExtra("hscid"));
        shop.findViewById(R.id.tv_adress).performClick();
        // Under Robolectric no map app is installed, so this option ends in the install-prompt
        // toast.
        popup(shop, R.id.bottom_pop_turnbaidu).performClick();
        assertEquals("请先安装百度地图客户端", lastToast());
    }

    @Test
    public void serviceItemShowsImagesAndBuys() {
        signIn("13800007102");
        // Makes startActivity fail for activities that do not resolve, so an undeclared target
        // breaks the test.
        shadowOf(app()).checkActivities(true);
        ShopDetailsActivity shop = launch(ShopDetailsActivity.class, new Intent().putExtra("hscid", "1"));
        awaitCall("/main/hsc-shop-info");
        tap(shop, "普洗（五座）");
        Intent open = nextStarted();
        assertEquals(ServicedetailsActivity.class.getName(), open.getComponent().getClassName());
        // The captured intent is launched by hand because Robolectric only records started
        // activities.
        ServicedetailsActivity item = launch(ServicedetailsActivity.class, open);
        // Item 101 is loaded by its id; its price shows with a currency sign and two decimals, and
        // its banner holds two images.
        assertEquals("101", awaitCall("/main/hsc-business-info").str("id"));
        assertEquals("￥36.00", ((TextView) item.findViewById(R.id.tv_price)).getText().toString());
        assertEquals(2, ((Banner<?, ?>) item.findViewById(R.id.banner)).getRealCount());
        item.findViewById(R.id.tv_topayment).performClick();
        Intent buy = nextStarted();
        assertEquals(ConfirmOrderinfo1Activity.class.getName(), buy.getComponent().getClassName());
        // Buying sends type 1 with the item id and the shop id, whereas the shop's payment popup
        // sent type 2 with the amount.
        assertEquals("1 101 1", buy.getStringExtra("type") + " " + buy.getStringExtra("id") + " " + buy.getStringExtra("hscid"));
    }
}
