// Stand-in for the KD charging module (not served): keeps http(s) links in the web view and hands other schemes (tel:, map apps) to Android.
package com.kd.charge.web;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.kd.charge.web.widget.WebJsBridge;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

final class WebViewClientImpl extends WebViewClient {

    private final WebViewActivity activity;

    WebViewClientImpl(WebViewActivity activity, WebJsBridge webJsBridge) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException ignored) {
        }
        return true;
    }
}
