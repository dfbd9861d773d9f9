// Stand-in for the KD charging module (not served): passes scanned text to the page by calling its scanQrResult(text) function.
package com.kd.charge.web;

import org.json.JSONObject;

import cn.bertsir.zbar.QrManager;
import cn.bertsir.zbar.ScanResult;

final class ScanResultListener implements QrManager.OnScanResultCallback {

    private final WebViewActivity activity;

    ScanResultListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanSuccess(ScanResult result) {
        activity.webView.loadUrl("javascript:scanQrResult(" + JSONObject.quote(result.getContent()) + ")");
    }
}
