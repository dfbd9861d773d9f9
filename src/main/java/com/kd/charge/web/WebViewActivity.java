/*
 * Hosts an X5 WebView for charging pages. onCreate colours the status bar and pads a header view
 * below it, and wires the back and close buttons. It exposes WebJsBridge to scripts as "dadaInfo",
 * with scan support, and installs chrome and page clients. It then reads the "hashMap" extra and
 * needs both platformType and baseUrl. A timestamped flag is added to the user agent and, with the
 * parameters, signed by JwtUtils into the code query value of the loaded URL. The back key walks
 * web history before finishing, and request 10001 returns a picked file to the pending file
 * callback.
 */
package com.kd.charge.web;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.kd.charge.R;
import com.kd.charge.utils.FileUtils;
import com.kd.charge.utils.JwtUtils;
import com.kd.charge.web.widget.WebJsBridge;
import com.kd.charge.web.widget.X5WebView;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends AppCompatActivity {
    private FrameLayout frameLayout;
    X5WebView webView;
    TextView titleView;
    ProgressBar progressBar;
    /**
     * Pending file-chooser callback. onActivityResult answers it once on every path, with a value
     * or null, and then clears it.
     */
    ValueCallback filePathCallback;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.charge_activity_webview);

        // API 21+ gets a solid status bar in charge_color_ffac54; API 19–20 gets a translucent one
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //去除透明状态栏flag
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //设置系统UI元素的可见性
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            //设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.charge_color_ffac54));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            //透明状态栏
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        View viewStatusBar = findViewById(R.id.view_status_bar);
        Resources resources = this.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen",
                "android");
        int height = resources.getDimensionPixelSize(resourceId);
        // The window is laid out full screen under the status bar, so this padding keeps the
        // header below it.
        viewStatusBar.setPadding(0, height, 0, 0);

        webView = findViewById(R.id.x5WebView);
        progressBar = findViewById(R.id.progress);
        titleView = findViewById(R.id.web_title);
        frameLayout = findViewById(R.id.frameLayout);
        frameLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.charge_color_ffac54));
        ImageView web_back = findViewById(R.id.web_back);
        ImageView web_close = findViewById(R.id.web_close);
        web_back.setOnClickListener(new BackClickListener(this));
        web_close.setOnClickListener(new CloseClickListener(this));
        WebJsBridge webJsBridge = new WebJsBridge(this);
        // Page scripts reach the bridge under the global name "dadaInfo".
        webView.addJavascriptInterface(webJsBridge, "dadaInfo");
        webJsBridge.setStartScanQr(new ScanQrCallback(this));
        webView.setWebChromeClient(new WebChromeClientImpl(this));
        webView.setWebViewClient(new WebViewClientImpl(this, webJsBridge));

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // With no map, or a map missing platformType or baseUrl, onCreate returns and nothing
            // is loaded.
            HashMap<String, String> param = (HashMap<String, String>) bundle.getSerializable("hashMap");
            if (param == null) {
                return;
            }
            String code = param.get("platformType");
            String baseUrl = param.get("baseUrl");
            if (TextUtils.isEmpty(code) || TextUtils.isEmpty(baseUrl)) {
                return;
            }
            // The parameters are copied into an Object-valued map, the type JwtUtils.signUp takes.
            HashMap<String, Object> signParams = new HashMap<>(16);
            for (Map.Entry<String, String> stringStringEntry : param.entrySet()) {

                signParams.put(stringStringEntry.getKey(), stringStringEntry.getValue());
            }

            WebSettings settings = webView.getSettings();
            String userAgent = settings.getUserAgentString();
            // With code "abc" and time 123456, the flag is "gokuaidian-abc-123456". The same flag
            // is appended to the user agent after a tab and used for signing, so both carry one
            // value.
            String appFlag = "gokuaidian-" + code + "-" + System.currentTimeMillis();
            userAgent = userAgent + "\t" + appFlag;
            settings.setUserAgentString(userAgent);
            String signature = JwtUtils.signUp(appFlag, signParams);
            String url = JwtUtils.sign(appFlag, signature);
            url = baseUrl + "?code=" + url;
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here; leaving happens only through finish in handleBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void handleBack() {
        if (webView.canGoBack()) {
            webView.goBack();

            // When the URL matches one of these map-page prefixes, a second goBack is issued, so
            // one press steps back two history entries.
            if (webView.getUrl().startsWith("http://m.amap.com") || webView.getUrl().startsWith("http://ditu.amap.com/") ||
                    webView.getUrl().startsWith("https://m.amap.com") || webView.getUrl().startsWith("https://ditu.amap.com/")) {
                webView.goBack();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code this activity treats as a file-chooser result.
        if (requestCode == 10001) {
            if (filePathCallback == null) {
                return;
            }

            Uri uri = null;
            // A cancelled pick, or one with no data, delivers null, which ends the chooser with
            // nothing selected.
            if (data != null && resultCode == Activity.RESULT_OK) {
                uri = data.getData();
            }
            if (uri == null) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                return;
            }
            String path = FileUtils.getPath(this, uri);
            if (TextUtils.isEmpty(path)) {
                filePathCallback.onReceiveValue(null);
                filePathCallback = null;
                return;
            }
            // The content Uri is turned into a file path by FileUtils and passed back as a file
            // Uri.
            Uri originUri = Uri.fromFile(new File(path));
            // The callback takes a Uri array on API 21+ and a single Uri below that.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                filePathCallback.onReceiveValue(new Uri[]{originUri});
            } else {
                filePathCallback.onReceiveValue(originUri);
            }
            filePathCallback = null;
        }
    }
}
