// Stand-in for the KD charging module (not served): the object pages reach as "dadaInfo"; startScanQr opens the QR scanner.
package com.kd.charge.web.widget;

import android.app.Activity;
import android.webkit.JavascriptInterface;

public class WebJsBridge {

    private final Activity activity;
    private StartScanQrListener startScanQr;

    public WebJsBridge(Activity activity) {
        this.activity = activity;
    }

    public void setStartScanQr(StartScanQrListener startScanQr) {
        this.startScanQr = startScanQr;
    }

    @JavascriptInterface
    public void startScanQr() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (startScanQr != null) {
                    startScanQr.onStartScanQr();
                }
            }
        });
    }

    public interface StartScanQrListener {

        void onStartScanQr();
    }
}
