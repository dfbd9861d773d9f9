/*
 * Robolectric tests of the charging flow and the push service. The first test starts from
 * OilActivity's charging tab and checks the WebViewActivity it opens. That page's address carries
 * a code parameter that is a signed token, and the token holds a second signed token. The test
 * then drives the JS bridge scan, the web file chooser, history back and close. The second test
 * covers a missing phone number, a missing base URL, an image with no QR code and a cancelled file
 * pick. The helpers `claims` and `qrImage` check both token layers against the KdCharge secret and
 * render QR images for the scanner.
 */
package com.galnevik.zhongzhanenergy.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.galnevik.zhongzhanenergy.AppTest;
import com.galnevik.zhongzhanenergy.activity.OilActivity;
import com.galnevik.zhongzhanenergy.login.TelLoginActivity;
import com.galnevik.zhongzhanenergy.service.PushService;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.kd.charge.R;
import com.kd.charge.entrance.KdCharge;
import com.kd.charge.web.WebViewActivity;
import com.kd.charge.web.widget.WebJsBridge;
import com.kd.charge.web.widget.X5WebView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import cn.bertsir.zbar.QRActivity;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChargeTest extends AppTest {

    /** M: 充电站 tab → signed charging page; scan through the JS bridge; file chooser; back and close. */
    @Test
    public void chargingTabOpensSignedPageWithScanAndFileChooser() throws Exception {
        // A stored phone number is what lets the tab click open the charging page; without one the
        // same click shows a toast and opens TelLoginActivity, as `chargingErrorPaths` shows.
        signIn("13800006101");
        // These stored coordinates come back as the latitude and longitude claims of the inner
        // token checked below.
        SpUtil.putStr("mLatitude", "30.27");
        SpUtil.putStr("mLongitude", "120.15");
        // `setup()` runs create, start and resume, so the tab views exist before they are
        // searched.
        ActivityController<OilActivity> oil = Robolectric.buildActivity(OilActivity.class, new Intent()).setup();
        idle();
        ((View) viewWithText(oil.get(), "充电站").getParent()).performClick();
        idle();
        Intent open = nextStarted();
        assertEquals(WebViewActivity.class.getName(), open.getComponent().getClassName());
        // One click must start exactly one activity; a second queued intent would fail here.
        assertNull(nextStarted());
        // After the home screen is paused and resumed, the pager is expected to still show page 0.
        oil.pause().resume();
        assertEquals(0, ((ViewPager) oil.get().findViewById(com.galnevik.zhongzhanenergy.R.id.oil_viewpager)).getCurrentItem());

        WebViewActivity page = launch(WebViewActivity.class, open);
        X5WebView x5 = page.findViewById(R.id.x5WebView);
        ShadowWebView web = shadowOf((android.webkit.WebView) x5.getView());
        String url = web.getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://charge.example/h5/index.html?code="));
        // The offset 6 is the length of "?code=", so the substring is the token alone.
        JSONObject outer = claims(url.substring(url.indexOf("?code=") + 6));
        // The "sign" claim is itself a token signed with the same secret, so `claims` checks and
        // decodes it a second time.
        JSONObject inner = claims(outer.getString("sign"));
        String flag = outer.getString("appFlag");
        assertTrue(flag.startsWith("gokuaidian-79982012-"));
        // The user agent must end with a tab followed by the same flag that appears in both token
        // layers.
        assertTrue(x5.getSettings().getUserAgentString().endsWith("\t" + flag));
        assertEquals(flag, inner.getString("appFlag"));
        assertEquals("13800006101", inner.getString("platformCode"));
        assertEquals("30.27", inner.getString("latitude"));
        assertEquals("120.15", inner.getString("longitude"));

        ((WebJsBridge) web.getJavascriptInterface("dadaInfo")).startScanQr();
        idle();
        QRActivity scan = launch(QRActivity.class, nextStarted());
        // The scanner starts its own activity for a result; answering it with an image URI makes
        // QRActivity decode that image.
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(qrImage("CHG-0042")));
        idle();
        assertTrue(scan.isFinishing());
        // The decoded text returns to the page as a `javascript:` call to `scanQrResult` with the
        // text quoted.
        assertEquals("javascript:scanQrResult(\"CHG-0042\")", web.getLastLoadedUrl());

        AtomicReference<Uri[]> picked = new AtomicReference<>();
        // `picked::set` serves as the ValueCallback, so the Uri array handed back by the page
        // lands in `picked`.
        x5.getWebChromeClient().onShowFileChooser(x5, picked::set, null);
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(10001, chooser.requestCode);
        File photo = new File(page.getCacheDir(), "licence.jpg");
        // An empty file is enough, because only its Uri travels back through the callback.
        new FileOutputStream(photo).close();
        shadowOf(page).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(Uri.fromFile(photo), picked.get()[0]);

        // With three history entries, one back click is expected to call `goBack` twice, skipping
        // the map entry and landing on the first page.
        web.pushEntryToHistory("https://charge.example/h5/index.html");
        web.pushEntryToHistory("https://m.amap.com/navi");
        web.pushEntryToHistory("https://charge.example/h5/station");
        page.findViewById(R.id.web_back).performClick();
        assertEquals(2, web.getGoBackInvocations());
        assertEquals("https://charge.example/h5/index.html", x5.getUrl());
        // The page stays open because there was history to go back through.
        assertTrue(!page.isFinishing());
        page.findViewById(R.id.web_close).performClick();
        assertTrue(page.isFinishing());
    }

    /** M error paths: no phone → login; no page address → nothing loads; unreadable scan and cancelled pick. */
    @Test
    public void chargingErrorPaths() throws Exception {
        // No `signIn` here, so the charging tab must send the user to login instead.
        OilActivity oil = launch(OilActivity.class, new Intent());
        ((View) viewWithText(oil, "充电站").getParent()).performClick();
        idle();
        assertEquals("请先登陆", lastToast());
        assertEquals(TelLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(nextStarted());

        // Without a "baseUrl" entry in the map, WebViewActivity is expected to load nothing at
        // all.
        HashMap<String, String> map = new HashMap<>();
        map.put("platformType", "79982012");
        WebViewActivity blank = launch(WebViewActivity.class,
                new Intent(app(), WebViewActivity.class).putExtra("hashMap", map));
        assertNull(shadowOf((android.webkit.WebView) ((X5WebView) blank.findViewById(R.id.x5WebView)).getView()).getLastLoadedUrl());

        // With the base URL taken from the KdCharge configuration, the page loads and the bridge
        // becomes available.
        map.put("baseUrl", KdCharge.getInstance().getConfiguration().getBaseUrl());
        WebViewActivity page = launch(WebViewActivity.class, new Intent(app(), WebViewActivity.class).putExtra("hashMap", map));
        X5WebView x5 = page.findViewById(R.id.x5WebView);
        ShadowWebView web = shadowOf((android.webkit.WebView) x5.getView());
        String url = web.getLastLoadedUrl();
        ((WebJsBridge) web.getJavascriptInterface("dadaInfo")).startScanQr();
        idle();
        QRActivity scan = launch(QRActivity.class, nextStarted());
        File noCode = new File(page.getCacheDir(), "blank.png");
        // A blank 60 by 60 bitmap contains no QR code, so decoding it fails.
        Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(noCode));
        shadowOf(scan).receiveResult(shadowOf(scan).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(noCode)));
        assertEquals("未识别到二维码", lastToast());
        // The loaded URL is unchanged, which shows that no `scanQrResult` call reached the page.
        assertEquals(url, web.getLastLoadedUrl());

        // The reference starts as an empty array, so finding null afterwards proves the callback
        // was called with null on cancel.
        AtomicReference<Uri[]> picked = new AtomicReference<>(new Uri[0]);
        x5.getWebChromeClient().onShowFileChooser(x5, picked::set, null);
        shadowOf(page).receiveResult(shadowOf(page).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(picked.get());
        // With no history to go back through, the back button finishes the page.
        page.findViewById(R.id.web_back).performClick();
        assertTrue(page.isFinishing());
    }

    /** N: the JPush component service is declared and starts. */
    @Test
    public void pushServiceIsDeclaredAndStarts() throws Exception {
        // `getServiceInfo` throws NameNotFoundException if the manifest does not declare the
        // service, which fails the test.
        app().getPackageManager().getServiceInfo(new ComponentName(app(), PushService.class), 0);
        // `startCommand(0, 1)` passes flags 0 and start id 1 after `create()`.
        PushService service = Robolectric.buildService(PushService.class).create().startCommand(0, 1).get();
        assertNull(service.onBind(new Intent(app(), PushService.class)));
    }

    /**
     * Splits the token into header, payload and signature and recomputes HMAC-SHA256 over
     * "header.payload" using the secret's UTF-8 bytes. The result is compared with the third part
     * as URL-safe Base64 with no padding and no line wrap, and the header must name HS256. It then
     * returns the decoded payload. A token with fewer than three dot-separated parts throws
     * ArrayIndexOutOfBoundsException.
     */
    private static JSONObject claims(String jwt) throws Exception {
        String[] parts = jwt.split("\\.");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(KdCharge.getInstance().getConfiguration().getSecret().getBytes("UTF-8"), "HmacSHA256"));
        byte[] sig = mac.doFinal((parts[0] + "." + parts[1]).getBytes("UTF-8"));
        assertEquals(Base64.encodeToString(sig, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), parts[2]);
        assertEquals("HS256", new JSONObject(new String(Base64.decode(parts[0], Base64.URL_SAFE), "UTF-8")).getString("alg"));
        return new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), "UTF-8"));
    }

    /**
     * Encodes the text into a 200 by 200 QR matrix and paints each module black or white. It saves
     * the image as PNG to "qr.png" in the app cache, replacing any earlier image, and returns the
     * file's Uri.
     */
    private Uri qrImage(String text) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                bitmap.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        File file = new File(app().getCacheDir(), "qr.png");
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return Uri.fromFile(file);
    }
}
