package com.galnevik.zhongzhanenergy.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.galnevik.zhongzhanenergy.AppTest;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.CustomCaptureActivity;
import com.galnevik.zhongzhanenergy.activity.ShopActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import stubserver.ApiServer;
import stubserver.ShopApi;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopConsoleTest extends AppTest {

    private ApiServer.User merchant(String phone) {
        ApiServer.User u = signIn(phone);
        ShopApi.makeMerchant(server, u);
        return u;
    }

    private JsonObject myShop(ApiServer.User u) {
        for (JsonElement e : server.seed.getAsJsonArray("shops")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(u.data.get("shop_id").getAsString())) return e.getAsJsonObject();
        }
        throw new AssertionError("no shop");
    }

    private JsonObject post(String path, String... kv) throws Exception {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) b.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection con = (HttpURLConnection) new URL(server.url(path)).openConnection();
        con.setDoOutput(true);
        try (OutputStream os = con.getOutputStream()) {
            os.write(b.toString().getBytes(StandardCharsets.UTF_8));
        }
        return JsonParser.parseString(new String(con.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A customer buys a service of the shop with the wallet; returns the paid order as the customer sees it. */
    private JsonObject paidOrder(String phone, JsonObject shop) throws Exception {
        ApiServer.User c = server.login(phone);
        c.data.addProperty("trade_password", "123456");
        String goods = shop.getAsJsonArray("services").get(0).getAsJsonObject().get("id").getAsString();
        JsonObject r = post("main/hsc-submit-order", "userToken", c.token, "hscid", shop.get("id").getAsString(),
                "goods_id", goods, "payType", "12", "trade_password", "123456");
        assertEquals(r.toString(), 0, r.get("status").getAsInt());
        return post("main/order-info", "userToken", c.token, "orderId", r.get("orderId").getAsString()).getAsJsonObject("data");
    }

    private Uri qrImage(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        BufferedImage img = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 200; x++) for (int y = 0; y < 200; y++) img.setRGB(x, y, m.get(x, y) ? 0 : 0xFFFFFF);
        File f = new File(app().getCacheDir(), "qr" + text + ".jpg");
        ImageIO.write(img, "jpg", f);
        return Uri.fromFile(f);
    }

    private void pick(Activity a, Uri uri) {
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        idle();
    }

    @Test
    public void scanWritesOffOrder() throws Exception {
        ApiServer.User m = merchant("13800004101");
        JsonObject order = paidOrder("13800004102", myShop(m));
        ShopActivity shop = launch(ShopActivity.class, new Intent());
        awaitCall("/main/hsc-shop-detail");
        assertEquals("中站车服体验店", ((TextView) shop.findViewById(R.id.tv_shopname)).getText().toString());

        shop.findViewById(R.id.tv_writeoff).performClick();
        Intent scan = shadowOf(shop).getNextStartedActivityForResult().intent;
        CustomCaptureActivity capture = launch(CustomCaptureActivity.class, scan);
        capture.findViewById(R.id.capture_pick).performClick();
        pick(capture, qrImage(order.get("writeoff_code").getAsString()));
        assertTrue(capture.isFinishing());
        Intent result = shadowOf(capture).getResultIntent();
        assertEquals(order.get("writeoff_code").getAsString(), result.getStringExtra("result"));

        shadowOf(shop).receiveResult(scan, Activity.RESULT_OK, result);
        idle();
        assertNotNull(viewWithText(shop, "确认核销？"));
        viewWithText(shop, "确定").performClick();
        ApiServer.Call call = awaitCall("/main/hsc-write-off");
        assertEquals(order.get("writeoff_code").getAsString(), call.str("order_id"));
        assertEquals("核销成功", lastToast());

        shadowOf(shop).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "99999999"));
        viewWithText(shop, "确定").performClick();
        awaitCall("/main/hsc-write-off");
        await(() -> "核销码无效".equals(lastToast()));
    }
}
