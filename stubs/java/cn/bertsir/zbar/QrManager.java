// Stand-in for zbar QR scanner (not served): keeps the config and callback and opens the scan screen.
package cn.bertsir.zbar;

import android.content.Context;
import android.content.Intent;

public class QrManager {

    private static final QrManager INSTANCE = new QrManager();

    private QrConfig config;
    private OnScanResultCallback callback;

    public static QrManager getInstance() {
        return INSTANCE;
    }

    public QrManager init(QrConfig config) {
        this.config = config;
        return this;
    }

    public void startScan(Context context, OnScanResultCallback callback) {
        this.callback = callback;
        context.startActivity(new Intent(context, QRActivity.class));
    }

    QrConfig getConfig() {
        return config;
    }

    OnScanResultCallback getCallback() {
        return callback;
    }

    public interface OnScanResultCallback {

        void onScanSuccess(ScanResult result);
    }
}
