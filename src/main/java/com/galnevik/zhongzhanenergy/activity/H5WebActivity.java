/*
 * Sets up the WebView and its two clients in initWidget, then loads the address in processLogic.
 * Navigation decisions go through the WebViewClient and title updates through the WebChromeClient.
 * The back key walks the WebView history before closing the screen, and onDestroy releases the
 * WebView.
 */
package com.galnevik.zhongzhanenergy.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.base.BaseActivity;

/**
 * Shows the page named by the "url" extra under the "title" extra. Links with a non-web scheme
 * (for example a payment app) are handed to the system.
 */
public class H5WebActivity extends BaseActivity {
    private WebView webView;
    private TextView tv_title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_h5web;
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        webView = findViewById(R.id.h5web_webview);
        tv_title = findViewById(R.id.h5web_title);
        // A non-null extra sets the header text; onReceivedTitle checks the same extra again
        // before it would replace the header.
        String title = getIntent().getStringExtra("title");
        if (title != null) {
            tv_title.setText(title);
        }
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A wide viewport together with overview mode lays the page out at its own viewport width,
        // then zooms out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the address itself. The prefix test is
                // case-sensitive, so only lower-case http and https links stay inside the page.
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    return false;
                }
                try {
                    // If no app handles the scheme, startActivity throws, and the error is only
                    // logged. true is returned either way, so the WebView never tries to open such
                    // a link itself.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // isEmpty treats a missing extra and an empty one alike; in both cases the page's
                // own title fills the header.
                if (TextUtils.isEmpty(getIntent().getStringExtra("title")) && pageTitle != null) {
                    tv_title.setText(pageTitle);
                }
            }
        });
    }

    @Override
    protected void initClick() {
        super.initClick();
        findViewById(R.id.h5web_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        String url = getIntent().getStringExtra("url");
        // Without a usable url the WebView stays blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Releases the WebView's resources; webView must not be used after this call.
            webView.destroy();
        }
        super.onDestroy();
    }
}
