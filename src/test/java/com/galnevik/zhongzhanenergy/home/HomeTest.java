/*
 * Robolectric tests of the home screen, fuel hub, search, station detail and VIP package screens,
 * run against the ApiServer from AppTest. They check the request parameters the server records and
 * the intents each screen starts. Two shadows replace AMapLocationClient and GeocodeSearch, and
 * each posts its result to the main looper as the SDK would. The static `Amap.fix` is shared
 * across tests and reset before each one. The helpers `home`, `tap`, `tapRow`, `popup` and `find`
 * search activities, popup views and shown dialogs for a view, then click it or its nearest
 * clickable ancestor.
 */
package com.galnevik.zhongzhanenergy.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galnevik.zhongzhanenergy.AppTest;
import com.galnevik.zhongzhanenergy.MainActivity;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.CarserviceActivity;
import com.galnevik.zhongzhanenergy.activity.ConfirmOrderinfoActivity;
import com.galnevik.zhongzhanenergy.activity.DetailActivity;
import com.galnevik.zhongzhanenergy.activity.H5WebActivity;
import com.galnevik.zhongzhanenergy.activity.IntegralexchangeActivity;
import com.galnevik.zhongzhanenergy.activity.MemberpackageActivity;
import com.galnevik.zhongzhanenergy.activity.OilActivity;
import com.galnevik.zhongzhanenergy.activity.SearchAllActivity;
import com.galnevik.zhongzhanenergy.activity.SearchmechanismActivity;
import com.galnevik.zhongzhanenergy.activity.ShopDetailsActivity;
import com.galnevik.zhongzhanenergy.login.TelLoginActivity;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.kd.charge.web.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.ApiServer;

@Config(shadows = {HomeTest.Amap.class, HomeTest.Geo.class})
public class HomeTest extends AppTest {

    /**
     * The served AMap client gives no fix here (error 13, no cell or Wi-Fi data) and its handler thread does not
     * outlive one test, so each client delivers what the SDK gives here, or the fix a test sets.
     */
    @Implements(AMapLocationClient.class)
    public static class Amap {
        /**
         * The field is static so a test can set it before the activity builds its client; null
         * means an error result is delivered.
         */
        public static AMapLocation fix;
        /**
         * The listener is held per shadow instance; `startLocation` posts to it, so it must be set
         * before the first start.
         */
        private AMapLocationListener listener;

        /**
         * Empty constructor bodies keep the SDK's own construction from running.
         */
        @Implementation
        protected void __constructor__(android.content.Context context) {
        }

        @Implementation
        protected void setLocationListener(AMapLocationListener l) {
            listener = l;
        }

        @Implementation
        protected void setLocationOption(AMapLocationClientOption option) {
        }

        @Implementation
        protected void startLocation() {
            // When `fix` is set, that same object is delivered on every start. A location assigned
            // between two starts is therefore seen at the next start, which the picker back-out
            // test depends on.
            AMapLocation at = fix != null ? fix : new AMapLocation("lbs");
            if (fix == null) at.setErrorCode(13);
            // Posting rather than calling directly makes the callback arrive after `startLocation`
            // returns, so it runs on the next main-looper idle.
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onLocationChanged(at));
        }

        @Implementation
        protected void stopLocation() {
        }

        @Implementation
        protected void onDestroy() {
        }
    }

    /** The served geocoder gets no answer here (no AMap web service), so it gives the place the SDK would: 西湖区, 杭州市. */
    @Implements(GeocodeSearch.class)
    public static class Geo {
        private GeocodeSearch.OnGeocodeSearchListener listener;

        @Implementation
        protected void __constructor__(android.content.Context context) {
        }

        @Implementation
        protected void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener l) {
            listener = l;
        }

        @Implementation
        protected void getFromLocationNameAsyn(GeocodeQuery query) {
            // Every query gets the same place whatever its text. Its adcode 330106 and coordinates
            // 30.2745, 120.1532 are what the picker test expects to be reloaded and stored.
            GeocodeAddress place = new GeocodeAddress();
            place.setLatLonPoint(new LatLonPoint(30.2745, 120.1532));
            place.setAdcode("330106");
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() ->
                    listener.onGeocodeSearched(new GeocodeResult(query, java.util.Collections.singletonList(place)), 1000));
        }
    }

    @Before
    public void noFix() {
        // The static location is cleared so one test's setting cannot leak into the next.
        Amap.fix = null;
    }

    // The controller is kept so tests can pause, resume or recreate the home screen after `home()`
    // returns.
    private org.robolectric.android.controller.ActivityController<MainActivity> homeScreen;

    private MainActivity home() {
        // Permissions are granted up front so permission checks in MainActivity find them granted.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        homeScreen = org.robolectric.Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        idle();
        MainActivity main = homeScreen.get();
        // Waits for the menu request, at least two hsc-search-list calls and an oil-listnew call,
        // so callers start from a fully loaded home.
        awaitCall("/main/mall-menu");
        await(() -> server.callsTo("/main/hsc-search-list").size() >= 2 && !server.callsTo("/main/oil-listnew").isEmpty());
        awaitCall("/main/oil-listnew");
        return main;
    }

    /** Clicks the nearest view with a click listener around the view showing the text. */
    public static void tap(Activity a, String text) {
        View v = viewWithText(a, text);
        // Retries up to 20 times at 20 ms each, about 400 ms of looper time, for text that appears
        // late.
        for (int i = 0; v == null && i < 20; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            v = viewWithText(a, text);
        }
        // If the activity has no such text, any showing dialog is searched next.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (v == null && d.isShowing()) v = find(d.getWindow().getDecorView(), text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    @Test
    public void homeTabShowsMenuListsGiftAndUpdate() {
        signIn("13800005101");
        // The shared seed is changed to offer a forced update and is set back to 1.3.0 and isForce
        // 0 in `finally`, so later tests see no forced update.
        server.seed.getAsJsonObject("version").addProperty("latest", "1.4.0");
        server.seed.getAsJsonObject("version").addProperty("isForce", 1);
        try {
            MainActivity main = home();
            // no fix (error 13): the failure branch runs and the pages load around the stand-in's city centre
            assertEquals("定位中", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
            for (String s : new String[]{"加油充电", "洗车保养", "去审车", "积分商城", "中石化西湖加油站"}) assertNotNull(s, viewWithText(main, s));
            // The home page is expected to request hsc-search-list with both type "2" and type
            // "3".
            assertTrue(server.callsTo("/main/hsc-search-list").stream().map(c -> c.str("type")).collect(java.util.stream.Collectors.toSet())
                    .containsAll(java.util.Arrays.asList("2", "3")));
            awaitCall("/main/is-shownewgift");
            assertNotNull(viewWithText(main, "恭喜您获得新人专享加油优惠，能在收支明细中查看"));
            awaitCall("/main/get-version");
            AlertDialog update = null;
            // The last shown AlertDialog is taken as the update dialog; with isForce 1 its
            // negative button is hidden.
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AlertDialog) update = (AlertDialog) d;
            assertTrue(update.isShowing());
            assertEquals(View.GONE, update.getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
            update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            // Confirming the update starts an intent whose data ends with the apk file name.
            assertTrue(nextStarted().getDataString().endsWith("zzenergy-latest.apk"));
        } finally {
            server.seed.getAsJsonObject("version").addProperty("latest", "1.3.0");
            server.seed.getAsJsonObject("version").addProperty("isForce", 0);
        }
    }

    @Test
    public void pickedDistrictComesBackToTheHomeLabel() {
        MainActivity main = home();
        main.findViewById(R.id.tv_location).performClick();
        Intent pick = nextStarted();
        assertEquals(SearchmechanismActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is opened with type "1".
        assertEquals("1", pick.getStringExtra("type"));
        SearchmechanismActivity search = launch(SearchmechanismActivity.class, pick);
        awaitCall("/main/get-citypy");
        tap(search, "西湖区");
        assertTrue(search.isFinishing());
        Intent result = shadowOf(search).getResultIntent();
        assertEquals("杭州市", result.getStringExtra("address"));
        // Clearing the recorded calls means the awaits below match only requests made after the
        // pick.
        server.calls.clear();
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, result);
        idle();
        assertEquals("西湖区", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
        ApiServer.Call reload = awaitCall("/main/oil-listnew");
        // The county code and latitude come from the geocoder shadow, not from the result intent,
        // which carries only the names.
        assertEquals("330106 30.2745", reload.str("countyCode") + " " + reload.str("latitude"));
        // Both hsc-search-list requests must be repeated with the new county code.
        await(() -> server.callsTo("/main/hsc-search-list").stream().filter(c -> c.str("countyCode").equals("330106")).count() == 2);
        // After a pick, "citycode" holds 330100 and "code" the district's 330106, while "cityname"
        // holds the district name.
        assertEquals("30.2745 120.1532 330100 330106 西湖区", SpUtil.getStr("mLatitude") + " " + SpUtil.getStr("mLongitude") + " "
                + SpUtil.getStr("citycode") + " " + SpUtil.getStr("code") + " " + SpUtil.getStr("cityname"));
    }

    // Builds a successful location at the given point, adcode and district, always in the city
    // 杭州市.
    private static AMapLocation fixAt(double lat, double lon, String adCode, String district) {
        AMapLocation at = new AMapLocation("lbs");
        at.setLatitude(lat);
        at.setLongitude(lon);
        at.setAdCode(adCode);
        at.setCity("杭州市");
        at.setDistrict(district);
        return at;
    }

    @Test
    public void backingOutOfThePickerStillFollowsTheDevice() {
        // The location is set before `home()` so the very first start delivers it.
        Amap.fix = fixAt(30.2745, 120.1532, "330106", "西湖区");
        MainActivity main = home();
        tapShown(main.findViewById(R.id.tv_location));
        Intent pick = nextStarted();
        // Pausing first means the resume below restarts location, and that restart picks up the
        // location set in between.
        homeScreen.pause();
        // the user backs out of the picker without a choice and comes back about 5 km further on
        shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
        // The new location must be in place before `resume()` triggers the next start.
        Amap.fix = fixAt(30.3195, 120.1432, "330105", "拱墅区");
        homeScreen.resume();
        idle();
        assertEquals("拱墅区", text(main, R.id.tv_location));
    }

    @Test
    public void categoryGridOpensScreensAndAsksForLogin() {
        MainActivity main = home();
        // Signed out, 加油充电 and 洗车保养 open their screens directly, while 去审车 and 积分商城 go to login.
        tap(main, "加油充电");
        assertEquals(OilActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(main, "洗车保养");
        Intent wash = nextStarted();
        assertEquals(CarserviceActivity.class.getName(), wash.getComponent().getClassName());
        assertEquals("1", wash.getStringExtra("type"));
        tap(main, "去审车");
        assertEquals("请先登陆", lastToast());
        assertEquals(TelLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        tap(main, "积分商城");
        assertEquals(TelLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        ApiServer.User user = signIn("13800005102");
        // The inspection URL embeds the stored city code and name, so both are stored before the
        // second tap.
        SpUtil.putStr("citycode", "330100");
        SpUtil.putStr("cityname", "杭州市");
        tap(main, "去审车");
        Intent h5 = nextStarted();
        assertEquals(H5WebActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals("审车", h5.getStringExtra("title"));
        // The URL is expected to carry the user's token as userid, an empty avatar and nickName,
        // then the city and a sign parameter.
        assertTrue(h5.getStringExtra("url").contains("userid=" + user.token + "&avatar=&nickName=&citycode=330100&cityname=杭州市&sign="));
        tap(main, "积分商城");
        assertEquals(IntegralexchangeActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void homeListsSortPageAndOpenDetails() {
        // This builds the same location `fixAt(30.2745, 120.1532, "330106", "西湖区")` would.
        Amap.fix = new AMapLocation("lbs");
        Amap.fix.setLatitude(30.2745);
        Amap.fix.setLongitude(120.1532);
        Amap.fix.setAdCode("330106");
        Amap.fix.setCity("杭州市");
        Amap.fix.setDistrict("西湖区");
        MainActivity main = home();
        assertEquals("西湖区", ((TextView) main.findViewById(R.id.tv_location)).getText().toString());
        // With a device location, "cityname" holds the city 杭州市; the picker path stores the
        // district name instead.
        assertEquals("30.2745 120.1532 330100 330106 杭州市", SpUtil.getStr("mLatitude") + " " + SpUtil.getStr("mLongitude") + " "
                + SpUtil.getStr("citycode") + " " + SpUtil.getStr("code") + " " + SpUtil.getStr("cityname"));
        assertEquals("30.2745", server.callsTo("/main/oil-listnew").get(0).str("latitude"));
        // Sorting by price is expected to send selset "1".
        main.findViewById(R.id.radio_price).performClick();
        ApiServer.Call sorted = awaitCall("/main/oil-listnew");
        assertEquals("1", sorted.str("selset"));
        // rl_tab0 opens the distance filter; picking 3km sends distance "3" and restarts at page
        // "1".
        main.findViewById(R.id.rl_tab0).performClick();
        idle();
        tapRow(main, R.id.rc_positionfilter, "3km");
        ApiServer.Call near = awaitCall("/main/oil-listnew");
        assertEquals("3", near.str("distance"));
        assertEquals("1", near.str("page"));
        SmartRefreshLayout pull = main.findViewById(R.id.smartRefreshLayout);
        // Loading more is expected to ask for page "2", and refreshing goes back to page "1".
        pull.autoLoadMore();
        assertEquals("2", awaitCall("/main/oil-listnew").str("page"));
        pull.autoRefresh();
        assertEquals("1", awaitCall("/main/oil-listnew").str("page"));
        tap(main, "众站能源武林自营站");
        Intent detail = nextStarted();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        // The trailing space is the empty channel joined after the name.
        assertEquals("s6 众站能源武林自营站 ", detail.getStringExtra("gasId") + " " + detail.getStringExtra("gasName") + " " + detail.getStringExtra("channel"));
        // the home list hands every station over with channel "": a self-run one too reaches the pay page
        signIn("13800005121");
        DetailActivity station = launch(DetailActivity.class, detail);
        awaitCall("/main/oil-infonew");
        // tv_add opens a confirm popup, and its confirm calls ty-pay for s6 and opens
        // H5WebActivity rather than ConfirmOrderinfoActivity.
        station.findViewById(R.id.tv_add).performClick();
        idle();
        popup(station, R.id.tv_postion_confirm).performClick();
        assertEquals("s6", awaitCall("/main/ty-pay").str("gasId"));
        assertEquals(H5WebActivity.class.getName(), nextStarted().getComponent().getClassName());
        // rl_car switches the home list to car wash shops, whose rows open ShopDetailsActivity
        // with the shop's hscid.
        main.findViewById(R.id.rl_car).performClick();
        idle();
        tap(main, "西湖洗车中心");
        Intent shop = nextStarted();
        assertEquals(ShopDetailsActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("hscid"));
        // recreated (rotation, restore), the station page lists stations again
        server.calls.clear();
        homeScreen.recreate();
        awaitCall("/main/oil-listnew");
    }

    @Test
    public void fuelHubListsFiltersAndStartsCharging() {
        // The fuel hub lists stations without a sign-in.
        OilActivity oil = launch(OilActivity.class, new Intent());
        awaitCall("/main/oil-listnew");
        assertNotNull(viewWithText(oil, "中石化西湖加油站"));
        assertNotNull(viewWithText(oil, "众站能源武林自营站"));
        oil.findViewById(R.id.rl_tab1).performClick();
        // Choosing 95# is expected to send oilNo 95, with or without the "#", and channel "0".
        tapRow(oil, R.id.chezhubang_card1_list1, "95#");
        ApiServer.Call grade = awaitCall("/main/oil-listnew");
        assertEquals("95 0", grade.str("oilNo").replace("#", "") + " " + grade.str("channel"));
        oil.findViewById(R.id.rl_tab2).performClick();
        idle();
        // Selecting the brand 壳牌 and confirming is expected to send the gasType list
        // "1,2,4,5,6,7".
        find(popup(oil, R.id.labels_brand), "壳牌").performClick();
        popup(oil, R.id.chezhubang_card2_confinbtn).performClick();
        assertEquals("1,2,4,5,6,7", awaitCall("/main/oil-listnew").str("gasType"));
        tap(oil, "充电站");
        assertEquals("请先登陆", lastToast());
        assertEquals(TelLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        signIn("13800005103");
        SpUtil.putStr("mLatitude", "30.27");
        SpUtil.putStr("mLongitude", "120.15");
        tap(oil, "加盟油站");
        tap(oil, "充电站");
        Intent charge = nextStarted();
        assertEquals(WebViewActivity.class.getName(), charge.getComponent().getClassName());
        // The charging page receives its parameters as a serializable map in the "hashMap" extra;
        // platformCode is the signed-in phone number.
        Map<?, ?> params = (Map<?, ?>) charge.getSerializableExtra("hashMap");
        assertEquals("79982012", params.get("platformType"));
        assertEquals("13800005103", params.get("platformCode"));
        assertEquals("30.27", params.get("latitude"));
        assertEquals("120.15", params.get("longitude"));
        // recreated (rotation, restore), the list comes back
        OilActivity again = recreate(oil);
        await(() -> viewWithText(again, "中石化西湖加油站") != null);
    }

    @Test
    public void searchAllSendsTheKeywordToEveryPage() {
        SearchAllActivity search = launch(SearchAllActivity.class, new Intent());
        EditText input = search.findViewById(R.id.search_inp);
        // 3 is EditorInfo.IME_ACTION_SEARCH; with an empty box the search only shows a toast.
        input.onEditorAction(3);
        assertEquals("请输入搜索内容", lastToast());
        server.calls.clear();
        input.setText("众站");
        input.onEditorAction(3);
        // Every oil-listnew request must carry the keyword as gasName, and the hsc-search-list
        // request must carry it as name.
        await(() -> server.callsTo("/main/oil-listnew").size() >= 2 && !server.callsTo("/main/hsc-search-list").isEmpty());
        awaitCall("/main/hsc-search-list");
        for (ApiServer.Call c : server.callsTo("/main/oil-listnew")) assertEquals("众站", c.str("gasName"));
        assertEquals("众站", server.callsTo("/main/hsc-search-list").get(0).str("name"));
        assertNotNull(viewWithText(search, "众站能源武林自营站"));
    }

    @Test
    public void searchAllClearButtonEmptiesTheBox() {
        SearchAllActivity search = launch(SearchAllActivity.class, new Intent());
        EditText input = search.findViewById(R.id.search_inp);
        input.setText("众站");
        tapShown(search.findViewById(R.id.search_clearbtn));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void stationDetailOrdersOnChannelOneAndPaysOnOthers() {
        signIn("13800005104");
        SpUtil.putStr("mLatitude", "30.269");
        SpUtil.putStr("mLongitude", "120.16");
        DetailActivity own = launch(DetailActivity.class, new Intent().putExtra("gasId", "s6").putExtra("gasName", "众站能源武林自营站").putExtra("channel", "1"));
        awaitCall("/main/oil-infonew");
        // The distance label is computed from the stored coordinates and is expected to read
        // 0.00km for this station.
        assertNotNull(viewWithText(own, "0.00km"));
        tap(own, "95#");
        tap(own, "4号");
        // Choosing 其他 without entering an amount leaves no amount, so tv_add shows the toast
        // instead of ordering.
        tap(own, "其他");
        own.findViewById(R.id.tv_add).performClick();
        assertEquals("请选择消费金额", lastToast());
        tap(own, "其他");
        ((EditText) popup(own, R.id.ed_money)).setText("150");
        popup(own, R.id.tv_true).performClick();
        own.findViewById(R.id.tv_add).performClick();
        Intent order = nextStarted();
        assertEquals(ConfirmOrderinfoActivity.class.getName(), order.getComponent().getClassName());
        // Channel "1" leads to ConfirmOrderinfoActivity carrying the gun number 4, grade, amount
        // 150 and the channel.
        assertEquals("s6 众站能源武林自营站 4 95# 150 1", order.getStringExtra("gasId") + " " + order.getStringExtra("gasName") + " "
                + order.getStringExtra("gunNo") + " " + order.getStringExtra("oilNo") + " " + order.getStringExtra("consumePrice") + " " + order.getStringExtra("channel"));
        // Coordinates are cleared before the partner station opens.
        SpUtil.putStr("mLatitude", "");
        SpUtil.putStr("mLongitude", "");
        DetailActivity partner = launch(DetailActivity.class, new Intent().putExtra("gasId", "s1").putExtra("gasName", "中石化西湖加油站").putExtra("channel", "0"));
        awaitCall("/main/oil-infonew");
        partner.findViewById(R.id.tv_add).performClick();
        idle();
        // For channel "0", tv_add only opens a confirm popup; nothing starts until it is
        // confirmed.
        assertNull(nextStarted());
        // With an invalid token, ty-pay is still requested, and its answer sends the user to
        // login.
        SpUtil.putStr("USER_TOKEN", "expired");
        popup(partner, R.id.tv_postion_confirm).performClick();
        awaitCall("/main/ty-pay");
        assertEquals(TelLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        signIn("13800005104");
        partner = launch(DetailActivity.class, new Intent().putExtra("gasId", "s1").putExtra("gasName", "中石化西湖加油站").putExtra("channel", "0"));
        awaitCall("/main/oil-infonew");
        partner.findViewById(R.id.tv_add).performClick();
        idle();
        popup(partner, R.id.tv_postion_confirm).performClick();
        ApiServer.Call pay = awaitCall("/main/ty-pay");
        // Without a tapped gun, the pay request is expected to send gunNo "1".
        assertEquals("1", pay.str("gunNo"));
        Intent h5 = nextStarted();
        assertEquals(H5WebActivity.class.getName(), h5.getComponent().getClassName());
        assertTrue(h5.getStringExtra("url").contains("h5/ty-pay?id="));
        // The distance label opens a navigation popup; with no map app installed, choosing it only
        // shows a toast.
        partner.findViewById(R.id.tv_distance).performClick();
        idle();
        popup(partner, R.id.bottom_pop_turngaode).performClick();
        assertEquals("请先安装高德地图客户端", lastToast());
    }

    @Test
    public void stationDetailAsksForAGunWhenTheGradeHasNone() {
        signIn("13800005105");
        SpUtil.putStr("mLatitude", "30.269");
        SpUtil.putStr("mLongitude", "120.16");
        com.google.gson.JsonArray oils = null;
        for (com.google.gson.JsonElement st : server.seed.getAsJsonArray("stations")) {
            if ("s6".equals(st.getAsJsonObject().get("id").getAsString())) oils = st.getAsJsonObject().getAsJsonArray("oils");
        }
        // `deepCopy` keeps the original grade entry intact while the copy becomes a 98# grade with
        // an empty guns array.
        com.google.gson.JsonObject noGuns = oils.get(1).getAsJsonObject().deepCopy();
        noGuns.addProperty("oilNo", "98#");
        noGuns.add("guns", new com.google.gson.JsonArray());
        oils.add(noGuns);
        try {
            DetailActivity own = launch(DetailActivity.class, new Intent().putExtra("gasId", "s6").putExtra("gasName", "众站能源武林自营站").putExtra("channel", "1"));
            awaitCall("/main/oil-infonew");
            tap(own, "95#");
            tap(own, "4号");
            tapShown(own.findViewById(R.id.tv_add));
            // 95# with gun 4 passes, so this check isolates the empty-guns case below.
            assertEquals("4", nextStarted().getStringExtra("gunNo"));
            tap(own, "98#");
            tapShown(own.findViewById(R.id.tv_add));
            // Gun 4 chosen under 95# does not carry over to 98#, so ordering stops with the toast
            // and starts nothing.
            assertEquals("请选择枪号", lastToast());
            assertNull(nextStarted());
        } finally {
            // The extra grade is removed from the shared seed even if an assertion fails.
            oils.remove(noGuns);
        }
    }

    @Test
    public void stationDetailNavigatesWithAnInstalledMapApp() {
        android.content.pm.PackageInfo amap = new android.content.pm.PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // A package with this name is installed so the navigation choice finds a map client to
        // hand the route to.
        shadowOf(app().getPackageManager()).installPackage(amap);
        DetailActivity partner = launch(DetailActivity.class, new Intent().putExtra("gasId", "s1").putExtra("gasName", "中石化西湖加油站").putExtra("channel", "0"));
        awaitCall("/main/oil-infonew");
        tapShown(partner.findViewById(R.id.tv_distance));
        idle();
        tapShown(popup(partner, R.id.bottom_pop_turngaode));
        Intent navi = nextStarted();
        assertEquals("com.autonavi.minimap", navi.getPackage());
        // The navigation intent targets that package, and its data carries the station latitude.
        assertTrue(navi.getDataString().contains("lat=30.2745"));
    }

    // Depth-first search for the first TextView whose text equals the given string;
    // `contentEquals` compares any CharSequence, including styled text. Returns null when nothing
    // matches.
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Lays out a list of the popup shown over the activity and taps its row with the text. */
    public static void tapRow(Activity a, int listId, String text) {
        idle0();
        View list = popup(a, listId);
        // List rows exist only after layout, so the list is measured and laid out at a fixed 320
        // by 400 before its rows are searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 400);
        View row = find(list, text);
        assertNotNull(text, row);
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
    }

    private static void idle0() {
        // Runs the tasks already due on the main looper without advancing the clock, so a popup
        // posted by the last click is showing.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A view of the popup shown over the activity. */
    public static View popup(Activity a, int id) {
        android.view.ViewGroup decor = (android.view.ViewGroup) a.getWindow().getDecorView();
        View v = null;
        // Decor children are scanned from the last down to index 1 before the whole decor, so
        // later-added views win over the content at index 0. Showing dialogs are searched only if
        // both scans fail.
        for (int i = decor.getChildCount() - 1; v == null && i > 0; i--) v = decor.getChildAt(i).findViewById(id);
        if (v == null) v = decor.findViewById(id);
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (v == null && d.isShowing()) v = d.findViewById(id);
        assertNotNull(v);
        return v;
    }

    @Test
    public void vipPackageShowsBenefitsAndBuyingIsNotOpen() {
        MemberpackageActivity vip = launch(MemberpackageActivity.class, new Intent());
        awaitCall("/main/vip-view");
        assertEquals("¥99", ((TextView) vip.findViewById(R.id.tv_price)).getText().toString());
        assertNotNull(viewWithText(vip, "免费洗车"));
        // Opening a package needs a sign-in; once signed in, buying only shows a toast.
        tap(vip, "立即开通");
        assertEquals("请先登陆", lastToast());
        assertEquals(TelLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        signIn("13800005105");
        tap(vip, "立即开通");
        assertEquals("暂未开放", lastToast());
    }
}
