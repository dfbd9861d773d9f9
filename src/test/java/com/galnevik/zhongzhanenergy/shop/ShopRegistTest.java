/*
 * Robolectric tests walk the four-step shop registration against the stub API server. Step one is
 * a form with a type picker, a region dialog, a time range and a map position. Steps two and three
 * upload photos, and step four takes bank details plus an SMS code. Other tests check that a
 * returned application reloads its draft. Helpers find RecyclerView rows by their text after
 * laying the list out by hand, walk the region dialog one level per request, and hand real JPEG
 * files back as picker results. Each step screen is entered through follow, and SpUtil carries
 * values such as order_no, id and type between screens and tests.
 */
package com.galnevik.zhongzhanenergy.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.galnevik.zhongzhanenergy.AppTest;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.StatusActivity;
import com.galnevik.zhongzhanenergy.activity.TeamActivity;
import com.galnevik.zhongzhanenergy.map.MapActivity;
import com.galnevik.zhongzhanenergy.shopregist.ShopRegist1Activity;
import com.galnevik.zhongzhanenergy.shopregist.ShopRegist2Activity;
import com.galnevik.zhongzhanenergy.shopregist.ShopRegist3Activity;
import com.galnevik.zhongzhanenergy.shopregist.ShopRegist4Activity;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhihu.matisse.Matisse;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import stubserver.ApiServer;

public class ShopRegistTest extends AppTest {

    private static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    /**
     * Depth-first search in child order for the first TextView whose text equals the given string.
     * Returns null when no view under v matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Lays out the list under root and taps the row that shows the text. */
    private void pick(View root, int listId, String text) {
        RecyclerView rc = root.findViewById(listId);
        // Waits until the adapter has rows, because the list is often filled by a reply still in
        // flight.
        await(() -> rc.getAdapter() != null && rc.getAdapter().getItemCount() > 0);
        // Lays the list out 1080 wide and up to 6000 high so its rows get view holders. A row
        // beyond that height has a null holder, is skipped, and ends in the failure below.
        rc.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST));
        rc.layout(0, 0, 1080, rc.getMeasuredHeight());
        for (int i = 0; i < rc.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rc.findViewHolderForAdapterPosition(i);
            if (h != null && find(h.itemView, text) != null) {
                h.itemView.performClick();
                // Runs what the click posts, such as closing the dialog or loading the next level,
                // before returning.
                idle();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Picks province, city and district in the region dialog, each level loaded from /main/pcat. */
    private void region(View opener, String... names) {
        opener.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        for (String n : names) {
            // Each level's list comes from its own pcat request, so the loop waits for that reply
            // before it looks for the name.
            awaitCall("/main/pcat");
            // Drops the recorded pcat calls, so the next pass's awaitCall matches only the request
            // for the following level.
            server.calls.removeIf(c -> c.path.equals("/main/pcat"));
            pick(d.getWindow().getDecorView(), R.id.city_chooselist, n);
        }
    }

    /** Taps a photo slot and hands the picker's result (a real JPEG in the cache dir) back as Matisse would. */
    private void photo(Activity a, int slot, int n) throws Exception {
        a.findViewById(slot).performClick();
        idle();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        File f = new File(app().getCacheDir(), "p" + n + ".jpg");
        // The width and the one coloured pixel depend on n, so each slot's file has different
        // bytes.
        BufferedImage img = new BufferedImage(60 + n, 40, BufferedImage.TYPE_INT_RGB);
        img.setRGB(n, 1, 0xFF00FF);
        ImageIO.write(img, "jpg", f);
        // Counted before the result is delivered, so the await requires a new upload and not an
        // earlier one.
        int before = server.callsTo("/main/shoppicup").size();
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                Matisse.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(Uri.fromFile(f)))));
        await(() -> server.callsTo("/main/shoppicup").size() > before);
        awaitCall("/main/shoppicup");
        // Each upload's reply is toasted on success.
        assertEquals("上传成功", lastToast());
    }

    /** Waits for the n-th request to the path and for its reply to be handled. */
    private ApiServer.Call awaitNth(String path, int n) {
        await(() -> server.callsTo(path).size() >= n);
        return awaitCall(path);
    }

    private <T extends Activity> T follow(Class<T> type) {
        Intent next = nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    @Test
    public void registerShopInFourSteps() throws Exception {
        ApiServer.User u = signIn("13800004201");
        // Location, phone and storage permissions are granted up front, and location mode is set
        // below, so the step-one and map screens find them already enabled.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        Settings.Secure.putInt(app().getContentResolver(), Settings.Secure.LOCATION_MODE, Settings.Secure.LOCATION_MODE_HIGH_ACCURACY);
        // Type 2 opens the team screen with the shop entry. Tapping it checks on the server
        // whether a shop may be opened, and then starts step one.
        TeamActivity team = launch(TeamActivity.class, new Intent().putExtra("type", "2"));
        team.findViewById(R.id.line_shichang).performClick();
        awaitCall("/main/allow-open-shop");
        ShopRegist1Activity s1 = follow(ShopRegist1Activity.class);
        // Step one asks for the discount info with flag 1, and the discount hint is built from it.
        assertEquals("1", awaitCall("/main/get-discount-info").str("flag"));
        awaitCall("/main/shop-info");
        assertEquals("请输入立折折扣，如 9.5 即九五折", ((EditText) s1.findViewById(R.id.shopmessage1_countsize)).getHint().toString());

        s1.findViewById(R.id.shopmessage1_nextbutton).performClick();
        // With nothing filled in, the first check to fail is the region.
        assertEquals("请选择所属区域", lastToast());
        s1.findViewById(R.id.shopmessage1_shopype).performClick();
        // The type picker's rows come from the business-type request.
        awaitCall("/main/get-business-type");
        pick(s1.getWindow().getDecorView(), R.id.item_listrv, "洗车");
        assertEquals("洗车", text(s1, R.id.shopmessage1_shopype));
        region(s1.findViewById(R.id.shopmessage1_apart), "浙江省", "杭州市", "西湖区");
        assertEquals("浙江省 杭州市 西湖区", text(s1, R.id.shopmessage1_apart));
        s1.findViewById(R.id.shopmessage1_opentime).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.timerange_confirm).performClick();
        // Confirming the time-range dialog without changes keeps its start and end times.
        assertEquals("07:00 - 18:00", text(s1, R.id.shopmessage1_opentime));

        s1.findViewById(R.id.shopmessage1_getposbtn).performClick();
        Intent toMap = shadowOf(s1).getNextStartedActivityForResult().intent;
        MapActivity map = launch(MapActivity.class, toMap);
        type(map, R.id.map_searchinp, "文三路");
        ((EditText) map.findViewById(R.id.map_searchinp)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("文三路", SpUtil.getStr("searchtext"));
        // The map can't draw here: the user's drag is a camera move on the map the screen shows.
        ((MapView) map.findViewById(R.id.map_mapview)).getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.2741, 120.1551), 19));
        idle();
        map.findViewById(R.id.map_confinbtn).performClick();
        assertTrue(map.isFinishing());
        // Confirming the map finishes with result code 3. The result is passed back by hand,
        // because a started activity never returns to its caller here.
        assertEquals(3, shadowOf(map).getResultCode());
        shadowOf(s1).receiveResult(toMap, 3, shadowOf(map).getResultIntent());
        // The chosen position fills the latitude field with a non-zero value.
        assertTrue(Double.parseDouble(text(s1, R.id.shopmessage1_la)) != 0);

        type(s1, R.id.shopmessage1_address, "文三路90号");
        type(s1, R.id.shopmessage1_countsize, "9.5");
        type(s1, R.id.shopmessage1_fuzeren, "王立新");
        type(s1, R.id.shopmessage1_fuzerentel, "13800004201");
        s1.findViewById(R.id.shopmessage1_nextbutton).performClick();
        // The form goes to the server without a shop name, and the reply's message is the toast.
        awaitCall("/main/shopapply");
        assertEquals("请输入名称", lastToast());
        type(s1, R.id.shopmessage1_shopname, "文三洗车");
        s1.findViewById(R.id.shopmessage1_nextbutton).performClick();
        ApiServer.Call apply = awaitNth("/main/shopapply", 2);
        // The three region names are joined with commas, and the business type is sent as its id.
        assertEquals("浙江省,杭州市,西湖区", apply.str("pcas"));
        assertEquals("2", apply.str("energy_type_id"));
        // The time range is split into separate open and close fields.
        assertEquals("07:00 18:00", apply.str("open_time") + " " + apply.str("close_time"));
        // The order number of the saved application is kept in SpUtil for the later steps.
        String orderNo = u.data.getAsJsonObject("shop_apply").get("order_no").getAsString();
        assertEquals(orderNo, SpUtil.getStr("order_no"));

        ShopRegist2Activity s2 = follow(ShopRegist2Activity.class);
        assertEquals(orderNo, s2.getIntent().getStringExtra("order_no"));
        // Each later step reloads the application, naming its own step number.
        assertEquals("2", awaitNth("/main/shop-info", 2).str("step"));
        s2.findViewById(R.id.shopmessage2_nextbutton).performClick();
        assertEquals("请上传身份证正面照", lastToast());
        photo(s2, R.id.shopmessage2_title1_sfz_zm, 1);
        // After the ID front is uploaded, the name and the 18-character ID number are filled in
        // from what the server stored on the application.
        assertEquals(u.data.getAsJsonObject("shop_apply").get("master_name").getAsString(), text(s2, R.id.shopmessage1_fuzerenname));
        assertEquals(18, text(s2, R.id.shopmessage1_fuzeren).length());
        photo(s2, R.id.shopmessage2_title1_sfz_fm, 2);
        photo(s2, R.id.shopmessage2_title1_sfz_sc, 3);
        s2.findViewById(R.id.shopmessage2_nextbutton).performClick();
        // apply-save is sent with the step it completes.
        assertEquals("2", awaitCall("/main/apply-save").str("step"));

        ShopRegist3Activity s3 = follow(ShopRegist3Activity.class);
        assertEquals("3", awaitNth("/main/shop-info", 3).str("step"));
        photo(s3, R.id.shopmessage3_title1_yyzz, 4);
        // The licence photo fills in the stored licence code.
        assertEquals(u.data.getAsJsonObject("shop_apply").get("shop_lic").getAsString(), text(s3, R.id.shopmessag3_code));
        photo(s3, R.id.shopmessage3_title1_mengtou, 5);
        photo(s3, R.id.shopmessage3_title1_diannei, 6);
        s3.findViewById(R.id.shopmessage3_nextbutton).performClick();
        assertEquals("3", awaitNth("/main/apply-save", 2).str("step"));

        ShopRegist4Activity s4 = follow(ShopRegist4Activity.class);
        assertEquals("4", awaitNth("/main/shop-info", 4).str("step"));
        s4.findViewById(R.id.tv_type).performClick();
        idle();
        ((View) viewWithText(s4, "对私")).performClick();
        idle();
        assertEquals("对私", text(s4, R.id.tv_type));
        type(s4, R.id.shopmessage4_carder, "王立新");
        s4.findViewById(R.id.shopmessage4_bank).performClick();
        awaitCall("/main/get-bank");
        pick(s4.getWindow().getDecorView(), R.id.item_listrv, "中国工商银行");
        region(s4.findViewById(R.id.shopmessage4_bankapart), "浙江省", "杭州市", "西湖区");
        s4.findViewById(R.id.shopmessage4_bankname).performClick();
        // The branch list is asked for with the city id of the region just picked.
        assertEquals("330106", awaitCall("/main/bank-branch-list").str("cityId"));
        pick(s4.getWindow().getDecorView(), R.id.item_listrv, "中国工商银行杭州西湖支行");
        type(s4, R.id.shopmessage4_cardnum, "6222021202041234567");
        type(s4, R.id.shopmessage4_banktel, "13800004201");
        s4.findViewById(R.id.shopmessage4_getcode).performClick();
        awaitCall("/main/huan-xun-sms-send");
        // A code that does not match the one the server sent is refused by the server, not by the
        // app.
        type(s4, R.id.shopmessage4_code, "000000");
        s4.findViewById(R.id.shopmessage4_nextbutton).performClick();
        awaitCall("/main/shopapply-save");
        assertEquals("验证码错误", lastToast());
        // server.codes holds the code the SMS request generated for this phone.
        type(s4, R.id.shopmessage4_code, server.codes.get("13800004201"));
        s4.findViewById(R.id.shopmessage4_nextbutton).performClick();
        ApiServer.Call submit = awaitNth("/main/shopapply-save", 2);
        // The branch code sent is the one belonging to the branch picked from the list.
        assertEquals("102330100012", submit.str("branches_code"));
        assertEquals("申请成功", lastToast());
        // A successful submit closes all four step screens and opens the status screen with status
        // 1.
        assertTrue(s1.isFinishing() && s2.isFinishing() && s3.isFinishing() && s4.isFinishing());
        Intent status = nextStarted();
        assertEquals(StatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals(1, status.getIntExtra("status", 0));
        assertEquals("1", u.data.getAsJsonObject("shop_apply").get("state").getAsString());
        // With the application pending, the shop entry now stops at a toast saying the application
        // is under review.
        team.findViewById(R.id.line_shichang).performClick();
        awaitNth("/main/allow-open-shop", 2);
        assertEquals("您的申请正在审核中，请耐心等待", lastToast());
    }
    @Test
    public void returnedApplicationReloadsItsDraft() throws Exception {
        ApiServer.User u = signIn("13800004211");
        String id = returnedDraft(u);
        // This intent makes step one load the saved application instead of starting empty.
        ShopRegist1Activity s1 = launch(ShopRegist1Activity.class, new Intent().putExtra("type", "1").putExtra("self_check", "0"));
        // The application is loaded by the id returnedDraft put in SpUtil.
        assertEquals(id, awaitCall("/main/shop-info").str("shop_id"));
        assertEquals("黄龙精洗", text(s1, R.id.shopmessage1_shopname));
        assertEquals("美容", text(s1, R.id.shopmessage1_shopype));
        assertEquals("浙江省 杭州市 西湖区", text(s1, R.id.shopmessage1_apart));
        assertEquals("08:00-20:00", text(s1, R.id.shopmessage1_opentime));
        assertEquals("120.13", text(s1, R.id.shopmessage1_lo));
        // The draft's business type id is kept in SpUtil under gasId.
        assertEquals("4", SpUtil.getStr("gasId"));
        type(s1, R.id.shopmessage1_shopname, "黄龙精洗坊");
        s1.findViewById(R.id.shopmessage1_nextbutton).performClick();
        ApiServer.Call again = awaitCall("/main/shopapply");
        assertEquals("4", again.str("energy_type_id"));
        assertEquals("浙江省,杭州市,西湖区", again.str("pcas"));
        // Resubmitting updates the stored application, and the flow moves on to step two.
        assertEquals("黄龙精洗坊", u.data.getAsJsonObject("shop_apply").get("shopName").getAsString());
        assertEquals(ShopRegist2Activity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void partialRegionPickKeepsTheLoadedArea() throws Exception {
        returnedDraft(signIn("13800004212"));
        ShopRegist1Activity s1 = launch(ShopRegist1Activity.class, new Intent().putExtra("type", "1").putExtra("self_check", "0"));
        awaitCall("/main/shop-info");
        // Picks only a province, then closes the dialog before a city is chosen.
        region(s1.findViewById(R.id.shopmessage1_apart), "江苏省");
        tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.city_chooseclose));
        tapShown(s1.findViewById(R.id.shopmessage1_nextbutton));
        // The region the draft loaded is still sent, untouched by the half-finished pick.
        assertEquals("浙江省,杭州市,西湖区", awaitCall("/main/shopapply").str("pcas"));
    }

    /** Saves a shop application for u, as a returned draft that ShopRegist1Activity reloads; returns its id. */
    private String returnedDraft(ApiServer.User u) throws Exception {
        // Posted straight to the stub server, with flag 1 and type 4 for both business fields.
        JsonObject r = post("main/shopapply", "userToken", u.token, "shopName", "黄龙精洗", "energy_type_id", "4", "pcas", "浙江省,杭州市,西湖区",
                "address", "黄龙路5号", "latitude", "30.27", "longitude", "120.13", "open_time", "08:00", "close_time", "20:00",
                "discount_type", "1", "discount", "9.0", "linkName", "赵敏", "phone", u.phone, "flag", "1", "business_type", "4");
        String id = r.getAsJsonObject("data").get("shopapply_id").getAsString();
        // Step one reads this id to ask for the application.
        SpUtil.putStr("id", id);
        SpUtil.putStr("type", "2");
        return id;
    }
}
