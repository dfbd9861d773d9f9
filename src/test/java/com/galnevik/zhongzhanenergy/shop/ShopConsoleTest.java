/*
 * Robolectric tests drive the merchant console screens against the stub API server. Each test sets
 * up accounts on the server, launches an activity, taps through it, and then checks two things:
 * the requests the app sent (through awaitCall and awaitNth) and the text it shows or toasts. A
 * started screen is never created by itself, so follow takes the next started intent and launches
 * it explicitly. Scanned and picked images are real JPEG files in the cache dir: QR codes rendered
 * with ZXing, and a photo served through the Media content provider below. Seed objects read from
 * server.seed are live, so a test can read them again after a save to see what the server stored.
 */
package com.galnevik.zhongzhanenergy.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.AppTest;
import com.galnevik.zhongzhanenergy.MainActivity;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.CustomCaptureActivity;
import com.galnevik.zhongzhanenergy.activity.AddserviceActivity;
import com.galnevik.zhongzhanenergy.activity.AdddeviceActivity;
import com.galnevik.zhongzhanenergy.activity.BankcardActivity;
import com.galnevik.zhongzhanenergy.activity.DeviceActivity;
import com.galnevik.zhongzhanenergy.activity.DeviceorderActivity;
import com.galnevik.zhongzhanenergy.activity.CheckActivity;
import com.galnevik.zhongzhanenergy.activity.CheckorderinfoActivity;
import com.galnevik.zhongzhanenergy.activity.MyServiceActivity;
import com.galnevik.zhongzhanenergy.activity.OrdermanageActivity;
import com.galnevik.zhongzhanenergy.activity.ServiceinfoActivity;
import com.galnevik.zhongzhanenergy.activity.ShopActivity;
import com.galnevik.zhongzhanenergy.activity.ShopInfoActivity;
import com.galnevik.zhongzhanenergy.activity.ShopkeeperActivity;
import com.galnevik.zhongzhanenergy.activity.StoreActivity;
import com.galnevik.zhongzhanenergy.activity.WriteoffActivity;
import com.galnevik.zhongzhanenergy.activity.WriteoffinfoActivity;
import com.galnevik.zhongzhanenergy.fragment.MyServiceFragment;
import com.galnevik.zhongzhanenergy.fragment.WriteoffFragment;
import com.google.gson.JsonArray;
import com.zhihu.matisse.Matisse;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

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
import stubserver.ShopApi;

/**
 * Runs the views with native graphics, so bitmaps and layout measurement behave as they would on a
 * device.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopConsoleTest extends AppTest {

    /**
     * Signs the app in as this phone, then turns the same user into a shop owner on the server;
     * myShop relies on the shop_id this puts in u.data.
     */
    private ApiServer.User merchant(String phone) {
        ApiServer.User u = signIn(phone);
        ShopApi.makeMerchant(server, u);
        return u;
    }

    /**
     * Scans the seeded shops for the one whose id string equals the user's shop_id. It fails the
     * test instead of returning null, and it hands back the seed object itself, so later
     * server-side edits show through it.
     */
    private JsonObject myShop(ApiServer.User u) {
        for (JsonElement e : server.seed.getAsJsonArray("shops")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(u.data.get("shop_id").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no shop");
    }

    /** A customer buys a service of the shop with the wallet; returns the paid order as the customer sees it. */
    private JsonObject paidOrder(String phone, JsonObject shop) throws Exception {
        ApiServer.User c = server.login(phone);
        // The wallet payment (payType 12) is authorised with this password, so the order post
        // below must send the same value.
        c.data.addProperty("trade_password", "123456");
        // Buys the shop's first listed service.
        String goods = shop.getAsJsonArray("services").get(0).getAsJsonObject().get("id").getAsString();
        // Posted straight to the stub server, outside any screen, so only the merchant side runs
        // through the UI.
        JsonObject r = post("main/hsc-submit-order", "userToken", c.token, "hscid", shop.get("id").getAsString(),
                "goods_id", goods, "payType", "12", "trade_password", "123456");
        // The whole reply is the failure message, so a rejected order shows the server's reason.
        assertEquals(r.toString(), 0, r.get("status").getAsInt());
        // The order as the customer sees it carries writeoff_code, order_no and id, which the
        // tests compare with what the merchant screens show and send.
        return post("main/order-info", "userToken", c.token, "orderId", r.get("orderId").getAsString()).getAsJsonObject("data");
    }

    private Uri qrImage(String text) throws Exception {
        // Encodes the text as a 200x200 QR matrix. Set modules are painted black (0) and the rest
        // white (0xFFFFFF).
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        // The text is part of the file name, so QR images for different codes do not overwrite
        // each other.
        File f = new File(app().getCacheDir(), "qr" + text + ".jpg");
        ImageIO.write(img, "jpg", f);
        return Uri.fromFile(f);
    }

    /**
     * Answers the picker the activity just started for result by returning RESULT_OK with the Uri
     * as data. It needs a pending startActivityForResult, or the first line fails on null.
     */
    private void pick(Activity a, Uri uri) {
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        // Drains the main looper so onActivityResult and whatever it starts have run before the
        // caller asserts.
        idle();
    }


    /** Lays the list out like the screen would and taps its row. */
    private static void tapRow(View root, int listId, int position) {
        row(root, listId, position).performClick();
    }

    /**
     * A RecyclerView in a test has no size and binds no rows. Measuring it 1080 wide and at most
     * 4000 high, then laying it out, creates the view holders, so the lookup below finds the row.
     */
    private static View row(View root, int listId, int position) {
        RecyclerView rc = root.findViewById(listId);
        rc.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rc.layout(0, 0, 1080, rc.getMeasuredHeight());
        // A row below the 4000 px layout height is not bound, so its holder is null and this line
        // fails.
        return rc.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the shown text, or the row around it that takes the tap. */
    private static void tapText(Activity a, String text) {
        View v = viewWithText(a, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        // Lets the click's posted work (dialogs, requests) run before returning.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static <T> T fragment(androidx.fragment.app.FragmentActivity a, Class<T> type, int n) {
        // Returns the n-th matching fragment, counting from 0, in the fragment manager's order. n
        // is only decremented on a type match, because of the &&. Example with n=1: the first
        // match compares 1 with 0 and fails, the second compares 0 with 0 and is returned.
        for (Object f : a.getSupportFragmentManager().getFragments()) if (type.isInstance(f) && n-- == 0) return type.cast(f);
        throw new AssertionError("no " + type);
    }

    /**
     * Reads tv_content from the given row of the rc_device list, laying the list out first through
     * row.
     */
    private static String content(Activity a, int position) {
        return ((TextView) row(a.getWindow().getDecorView(), R.id.rc_device, position).findViewById(R.id.tv_content)).getText().toString();
    }

    /** Waits for the n-th request to the path and for its reply to be handled. */
    private ApiServer.Call awaitNth(String path, int n) {
        await(() -> server.callsTo(path).size() >= n);
        return awaitCall(path);
    }

    private <T extends Activity> T follow(Class<T> type) {
        // Consumes the next started intent and checks its target class. The activity is launched
        // with that same intent, so its extras reach the new screen.
        Intent next = nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    @Test
    public void scanWritesOffOrder() throws Exception {
        // The merchant is signed in on the app; the customer below pays through direct posts only.
        ApiServer.User m = merchant("13800004101");
        JsonObject order = paidOrder("13800004102", myShop(m));
        MainActivity main = launch(MainActivity.class, new Intent());
        // Opens the user tab. For a merchant, its team entry reads as the shop entry once
        // user-info is handled.
        main.findViewById(R.id.wode).performClick();
        awaitCall("/main/user-info");
        assertEquals("我的店铺", text(main, R.id.tv_tuandui));
        while (nextStarted() != null) ;
        main.findViewById(R.id.tv_tuandui).performClick();
        // The entry first checks the account's shop status, and only then starts ShopActivity.
        awaitCall("/main/checkprostatus");
        ShopActivity shop = follow(ShopActivity.class);
        awaitCall("/main/hsc-shop-detail");
        assertEquals("中站车服体验店", ((TextView) shop.findViewById(R.id.tv_shopname)).getText().toString());

        shop.findViewById(R.id.tv_writeoff).performClick();
        // The write-off button starts the scanner for result. The test launches the capture screen
        // itself with that intent, so it can later hand the result back.
        Intent scan = shadowOf(shop).getNextStartedActivityForResult().intent;
        CustomCaptureActivity capture = launch(CustomCaptureActivity.class, scan);
        // Opens the image picker from the scanner. The returned JPEG holds the order's write-off
        // code, so the capture screen decodes it, finishes, and puts the code in the "result"
        // extra.
        capture.findViewById(R.id.capture_pick).performClick();
        pick(capture, qrImage(order.get("writeoff_code").getAsString()));
        assertTrue(capture.isFinishing());
        Intent result = shadowOf(capture).getResultIntent();
        assertEquals(order.get("writeoff_code").getAsString(), result.getStringExtra("result"));

        // Delivers the scan to the shop screen, which asks for confirmation before it sends
        // anything.
        shadowOf(shop).receiveResult(scan, Activity.RESULT_OK, result);
        idle();
        assertNotNull(viewWithText(shop, "确认核销？"));
        viewWithText(shop, "确定").performClick();
        ApiServer.Call call = awaitCall("/main/hsc-write-off");
        // The scan path sends the scanned write-off code as order_id, unlike the manual path
        // below, which sends the order's id.
        assertEquals(order.get("writeoff_code").getAsString(), call.str("order_id"));
        assertEquals("核销成功", lastToast());

        // A second scan with a code no order carries. The server rejects it, and the toast only
        // appears once the reply is handled, hence the await.
        shadowOf(shop).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "99999999"));
        viewWithText(shop, "确定").performClick();
        awaitCall("/main/hsc-write-off");
        await(() -> "核销码无效".equals(lastToast()));
    }

    @Test
    public void shopInfoPagesShowDetail() {
        merchant("13800004111");
        // No paid order is needed here; the shop screen only has to load the merchant's shop.
        ShopActivity shop = launch(ShopActivity.class, new Intent());
        shop.findViewById(R.id.tv_shopinfo).performClick();
        ShopInfoActivity info = follow(ShopInfoActivity.class);
        // Each detail page asks hsc-shop-detail again with its own flag, 1 to 4. The counts start
        // at 2 because ShopActivity already made the first request.
        assertEquals("1", awaitNth("/main/hsc-shop-detail", 2).str("flag"));
        assertEquals("中站车服体验店", text(info, R.id.tv_shopname));
        assertEquals("立折", text(info, R.id.tv_mode));
        // The discount is shown as a fold figure with one decimal.
        assertEquals("9.0折", text(info, R.id.tv_amount));
        assertEquals("13800004111", text(info, R.id.tv_chargephone));

        info.findViewById(R.id.tv_shopkeeper).performClick();
        ShopkeeperActivity keeper = follow(ShopkeeperActivity.class);
        assertEquals("2", awaitNth("/main/hsc-shop-detail", 3).str("flag"));
        assertEquals("王立新", text(keeper, R.id.tv_id_name));
        assertEquals("330106198805124317", text(keeper, R.id.tv_id_num));

        info.findViewById(R.id.tv_store).performClick();
        StoreActivity store = follow(StoreActivity.class);
        assertEquals("3", awaitNth("/main/hsc-shop-detail", 4).str("flag"));
        assertEquals("是", text(store, R.id.tv_is_three));
        assertEquals("91330106MA2B3C4D5E", text(store, R.id.tv_shop_lic));

        info.findViewById(R.id.tv_bankcard).performClick();
        BankcardActivity bank = follow(BankcardActivity.class);
        assertEquals("4", awaitNth("/main/hsc-shop-detail", 5).str("flag"));
        assertEquals("中国工商银行", text(bank, R.id.tv_bank_name));
        assertEquals("中国工商银行杭州西湖支行", text(bank, R.id.tv_branches));
    }

    @Test
    public void servicesListDetailAndEdit() throws Exception {
        ApiServer.User m = merchant("13800004121");
        // Makes Robolectric throw if an intent targets an activity that is not declared, so every
        // follow below also proves the screen is registered.
        shadowOf(app()).checkActivities(true);
        // A live seed object; the test reads its discount again after the save.
        JsonObject first = myShop(m).getAsJsonArray("services").get(0).getAsJsonObject();
        ShopActivity shop = launch(ShopActivity.class, new Intent());
        shop.findViewById(R.id.tv_service).performClick();
        MyServiceActivity services = follow(MyServiceActivity.class);
        // The tab titles come from the screen list, and the rows from the server list.
        awaitCall("/main/hsc-screen-list");
        awaitCall("/main/hsc-server-list");
        assertNotNull(viewWithText(services, "洗车"));
        await(() -> viewWithText(services, first.get("name").getAsString()) != null);
        // Taps the first row in the first service tab.
        tapRow(fragment(services, MyServiceFragment.class, 0).requireView(), R.id.rc_simple, 0);
        ServiceinfoActivity detail = follow(ServiceinfoActivity.class);
        // The detail screen asks for the service by the id of the tapped row.
        assertEquals(first.get("id").getAsString(), awaitCall("/main/hsc-business-info").str("id"));
        assertEquals(first.get("name").getAsString(), text(detail, R.id.tv_name));
        assertEquals("￥45.00", text(detail, R.id.tv_old_price));

        detail.findViewById(R.id.tv_add).performClick();
        AddserviceActivity edit = follow(AddserviceActivity.class);
        // The edit screen loads the same service again, which is the second business-info request.
        awaitNth("/main/hsc-business-info", 2);
        ((EditText) edit.findViewById(R.id.ed_discount)).setText("9.0");
        // The user price comes from the price-view reply, which is why it is awaited before the
        // call is checked. With 45.00 and 9.0, the 42.75 lies halfway between 45.00 and 40.50 (90%
        // of 45.00).
        await(() -> "让利用户价：￥42.75".equals(text(edit, R.id.tv_user_price)));
        assertEquals("9.0", awaitCall("/main/price-view").str("discount"));
        edit.findViewById(R.id.tv_add).performClick();
        ApiServer.Call save = awaitCall("/main/hsc-server-add");
        // The save carries the existing goods id, so the server updates this service instead of
        // adding one.
        assertEquals(first.get("id").getAsString(), save.str("goodsid"));
        assertEquals("修改成功", lastToast());
        assertTrue(edit.isFinishing());
        // The server wrote the new discount into the seed object that myShop returned.
        assertEquals("9.0", first.get("discount").getAsString());
        // recreated (rotation, restore), the tab lists its services again
        MyServiceActivity again = recreate(services);
        await(() -> viewWithText(again, first.get("name").getAsString()) != null);
    }

    @Test
    public void addServiceWithPhoto() throws Exception {
        ApiServer.User m = merchant("13800004131");
        // Starts on the service list without the shop screen, since only the add button is needed.
        MyServiceActivity services = launch(MyServiceActivity.class, new Intent());
        services.findViewById(R.id.tv_add).performClick();
        AddserviceActivity add = follow(AddserviceActivity.class);
        awaitCall("/main/hsc-screen-list");
        // Saving with an empty form shows the first check, the missing name, before any request is
        // made.
        add.findViewById(R.id.tv_add).performClick();
        assertEquals("服务名称不能为空", lastToast());
        ((EditText) add.findViewById(R.id.ed_name)).setText("镀晶");
        // Opens the service-type chooser. tapText then picks a type by its label, and the label is
        // copied into ed_business_name.
        add.findViewById(R.id.rl_service).performClick();
        idle();
        tapText(add, "美容");
        assertEquals("美容", text(add, R.id.ed_business_name));
        add.findViewById(R.id.tv_add).performClick();
        assertEquals("原价不能为空", lastToast());
        ((EditText) add.findViewById(R.id.ed_old_price)).setText("200");
        ((EditText) add.findViewById(R.id.ed_discount)).setText("8");
        awaitCall("/main/price-view");
        // The agreed price is the original price times the fold: 200 × 0.8 = 160.00.
        assertEquals("平台协议价：￥160.00", text(add, R.id.tv_price));
        ((EditText) add.findViewById(R.id.ed_details)).setText("全车镀晶");

        // The first cell of the photo grid starts the Matisse picker for result.
        tapRow(add.getWindow().getDecorView(), R.id.rc_add, 0);
        Intent picker = shadowOf(add).getNextStartedActivityForResult().intent;
        // Returns a content Uri in Matisse's selection extra. The app resolves it through the
        // Media provider to the JPEG path and uploads the file.
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(
                Matisse.EXTRA_RESULT_SELECTION, new ArrayList<>(Collections.singletonList(mediaImage()))));
        ApiServer.Call up = awaitCall("/main/hsc-upload");
        // The upload must carry the file's bytes, not an empty part.
        assertTrue(up.files.get("file").length > 0);
        await(() -> "上传成功".equals(lastToast()));
        add.findViewById(R.id.tv_add).performClick();
        ApiServer.Call save = awaitCall("/main/hsc-server-add");
        // An empty goodsid marks this as a new service.
        assertEquals("", save.str("goodsid"));
        // The saved detail image is a URL, not the local path that was picked.
        assertTrue(save.str("imgdetails").startsWith("http"));
        assertEquals("添加成功", lastToast());
        JsonArray all = myShop(m).getAsJsonArray("services");
        // The new service is appended at the end of the shop's seeded service list.
        assertEquals("镀晶", all.get(all.size() - 1).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void changedOriginalPriceIsPricedAgain() {
        merchant("13800004191");
        // Launched directly, with no shop screen before it; the type list still loads first.
        AddserviceActivity add = launch(AddserviceActivity.class, new Intent());
        awaitCall("/main/hsc-screen-list");
        ((EditText) add.findViewById(R.id.ed_old_price)).setText("200");
        ((EditText) add.findViewById(R.id.ed_discount)).setText("8");
        // 200 at 8 fold prices to 160.00.
        await(() -> "平台协议价：￥160.00".equals(text(add, R.id.tv_price)));
        ((EditText) add.findViewById(R.id.ed_old_price)).setText("100");
        // Changing only the original price must trigger a new price-view request: 100 × 0.8 =
        // 80.00.
        await(() -> "平台协议价：￥80.00".equals(text(add, R.id.tv_price)));
    }

    @Test
    public void ordersListDetailAndManualWriteOff() throws Exception {
        ApiServer.User m = merchant("13800004141");
        JsonObject order = paidOrder("13800004142", myShop(m));
        OrdermanageActivity manage = launch(OrdermanageActivity.class, new Intent());
        // The check screen lists the shop's orders; the paid order shows the customer's phone and
        // paid status.
        manage.findViewById(R.id.tv_check).performClick();
        CheckActivity check = follow(CheckActivity.class);
        awaitCall("/main/hsc-order-list");
        assertNotNull(viewWithText(check, "13800004142"));
        assertNotNull(viewWithText(check, "已支付"));
        tapRow(check.getWindow().getDecorView(), R.id.rc_check, 0);
        CheckorderinfoActivity info = follow(CheckorderinfoActivity.class);
        awaitCall("/main/hsc-order-info");
        // The order detail shows the same order number the customer sees, the wallet as payment
        // method, and a discount line.
        assertNotNull(viewWithText(info, order.get("order_no").getAsString()));
        assertNotNull(viewWithText(info, "钱包支付"));
        assertNotNull(viewWithText(info, "优惠金额"));

        manage.findViewById(R.id.tv_writeoff).performClick();
        WriteoffActivity lists = follow(WriteoffActivity.class);
        // Waits for a third order-list request in total, counting the check list's earlier one,
        // before the write-off lists are read.
        awaitNth("/main/hsc-order-list", 3);
        assertNotNull(viewWithText(lists, "已核销"));
        assertNotNull(viewWithText(lists, "未核销"));
        // The second write-off tab (index 1) is the list not yet written off, where the paid order
        // sits.
        WriteoffFragment open = fragment(lists, WriteoffFragment.class, 1);
        tapRow(open.requireView(), R.id.rc_simple, 0);
        WriteoffinfoActivity one = follow(WriteoffinfoActivity.class);
        awaitNth("/main/hsc-order-info", 2);
        assertEquals(order.get("order_no").getAsString(), text(one, R.id.tv_order_no));
        one.findViewById(R.id.tv_writeoff).performClick();
        // Lets the confirmation dialog show before its confirm text is tapped.
        idle();
        tapText(one, "确定");
        // The manual path sends the order's id, not its write-off code.
        assertEquals(order.get("id").getAsString(), awaitCall("/main/hsc-write-off").str("order_id"));
        assertEquals("核销成功", lastToast());
        // The detail screen closes after a successful write-off.
        assertTrue(one.isFinishing());

        WriteoffActivity again = launch(WriteoffActivity.class, new Intent());
        awaitCall("/main/hsc-order-list");
        WriteoffFragment done = fragment(again, WriteoffFragment.class, 0);
        // The first tab (index 0) lists written-off orders, and it must now hold exactly one row,
        // the order just handled.
        await(() -> ((RecyclerView) done.requireView().findViewById(R.id.rc_simple)).getAdapter().getItemCount() == 1);
        assertNotNull(viewWithText(again, order.get("order_no").getAsString()));
        // recreated (rotation, restore), the written-off list shows the order again
        WriteoffActivity restored = recreate(again);
        await(() -> viewWithText(restored, order.get("order_no").getAsString()) != null);
    }

    @Test
    public void devicesSwitchEditAndOrderDetail() throws Exception {
        // A plain sign-in is enough; the device screens use only the stub's device list for this
        // account.
        signIn("13800004151");
        DeviceActivity devices = launch(DeviceActivity.class, new Intent());
        awaitCall("/main/shoper-searchs");
        awaitCall("/main/shoper-device");
        View root = devices.getWindow().getDecorView();
        // The first seeded device row shows its name.
        assertEquals("1号枪", ((TextView) row(root, R.id.rc_simple, 0).findViewById(R.id.tv_devicename)).getText().toString());
        assertEquals("添加", text(devices, R.id.bt_title_right));
        tapShown(devices.findViewById(R.id.bt_title_right));
        // The title's add action starts the device editor with no device.
        assertEquals(AdddeviceActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Editing the second row is refused with a toast because that device is still enabled, so
        // no editor starts.
        row(root, R.id.rc_simple, 1).findViewById(R.id.tv_toadddevice).performClick();
        assertEquals("请先禁用设备再编辑", lastToast());
        row(root, R.id.rc_simple, 0).findViewById(R.id.tv_onoff).performClick();
        idle();
        // Disabling asks for confirmation, quoting the device name; tv_preservation is that
        // dialog's confirm button.
        assertNotNull(viewWithText(devices, "确定禁用设备【1号枪】？"));
        devices.findViewById(R.id.tv_preservation).performClick();
        ApiServer.Call sw = awaitCall("/main/shoper-opendev");
        assertEquals("1", sw.str("device_id"));
        // status 0 is what the app sends for the disable it just confirmed.
        assertEquals("0", sw.str("status"));
        assertEquals("禁用成功", lastToast());
        // The toggle label flips to enable once the list reflects the change, which happens
        // asynchronously.
        await(() -> "启用".contentEquals(((TextView) row(root, R.id.rc_simple, 0).findViewById(R.id.tv_onoff)).getText()));

        row(root, R.id.rc_simple, 0).findViewById(R.id.tv_toadddevice).performClick();
        // The now disabled device opens the editor with its id as an extra.
        Intent edit = nextStarted();
        assertEquals("1", edit.getStringExtra("device_id"));
        // Built through a controller so the test can tear the editor down later.
        ActivityController<AdddeviceActivity> ctl = Robolectric.buildActivity(AdddeviceActivity.class, edit).setup();
        AdddeviceActivity add = ctl.get();
        awaitCall("/main/getshoper-devsave");
        assertEquals("1号枪", text(add, R.id.ed_name));
        ((EditText) add.findViewById(R.id.ed_priceGun)).setText("7.60");
        // The pre-paid price comes back from the server. The reduction shown below is its gap from
        // the gun price: 7.60 − 7.30 = 0.30 per litre.
        await(() -> "7.30".equals(text(add, R.id.tv_priceYfq)));
        assertEquals("每升立减0.30元", text(add, R.id.tv_lijian));
        add.findViewById(R.id.tv_oilNo).performClick();
        idle();
        // The fuel-grade picker is a dialog whose rows are matched by their label.
        tapText(add, "95");
        assertEquals("95", text(add, R.id.tv_oilNo));
        add.findViewById(R.id.tv_preservation).performClick();
        ApiServer.Call save = awaitCall("/main/shoper-devsave");
        assertEquals("95", save.str("oilNo"));
        assertEquals("7.60", save.str("priceGun"));
        assertEquals("保存成功", lastToast());
        assertTrue(add.isFinishing());
        // Forgets the calls recorded so far, so the awaitCall below matches the list's new request
        // and not the first load.
        server.calls.clear();
        ctl.pause().stop().destroy();
        awaitCall("/main/shoper-device");
        // The device row now shows the saved grade with a # suffix.
        await(() -> "95#".contentEquals(((TextView) row(root, R.id.rc_simple, 0).findViewById(R.id.tv_oilno)).getText()));

        // A separate customer pays 100 by wallet at station s1, gun 1. The returned order number
        // drives both order screens below.
        ApiServer.User c = server.login("13800004152");
        c.data.addProperty("trade_password", "123456");
        JsonObject paid = post("main/submit-order", "userToken", c.token, "gasId", "s1", "oilNo", "92", "gunNo", "1",
                "consumePrice", "100", "payType", "12", "trade_password", "123456");
        String no = paid.get("order_no").getAsString();
        // type 1 asks for the flow detail and type 2 for the sub-flow detail, each by order
        // number.
        DeviceorderActivity flow = launch(DeviceorderActivity.class, new Intent().putExtra("type", "1").putExtra("order_no", no));
        assertEquals(no, awaitCall("/main/shoper-flowinfo").str("order_no"));
        assertNotNull(viewWithText(flow, no));
        assertNotNull(viewWithText(flow, "汽油"));
        // content reads the given row of the detail list, so these positions are fixed rows of the
        // screen's layout.
        assertEquals("钱包支付", content(flow, 10));
        DeviceorderActivity sub = launch(DeviceorderActivity.class, new Intent().putExtra("type", "2").putExtra("order_no", no));
        awaitCall("/main/shoper-subflowinfo");
        assertEquals("1.00", content(sub, 7));
        // An order number the server does not know is shown as a toast.
        launch(DeviceorderActivity.class, new Intent().putExtra("type", "2").putExtra("order_no", "JY0"));
        awaitCall("/main/shoper-subflowinfo");
        assertEquals("订单不存在", lastToast());
    }

    /** The picked photo as the system media store would list it: a content Uri whose DATA column is the file. */
    private Uri mediaImage() throws Exception {
        // The file the Media provider points every query at.
        File f = new File(app().getCacheDir(), "photo.jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", f);
        // Registers the provider under the "media" authority, so the content Uri below resolves to
        // it.
        Robolectric.setupContentProvider(Media.class, "media");
        return Uri.parse("content://media/external/images/media/1");
    }

    /**
     * A content provider standing in for the media store. Every query gets a single-row cursor
     * whose DATA column is the cached photo.jpg path, whatever Uri, projection or selection was
     * asked for. getType reports a JPEG, and inserts, deletes and updates change nothing.
     */
    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{new File(getContext().getCacheDir(), "photo.jpg").getPath()});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
