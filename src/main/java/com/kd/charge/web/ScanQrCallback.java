/*
 * Answers a web page's scan request through WebJsBridge. onStartScanQr builds a QrConfig with an
 * orange title and frame, sound, a flashlight button, no album and no zoom, then starts the zbar
 * scanner on the owning WebViewActivity. A ScanResultListener bound to that same activity receives
 * the result.
 */
package com.kd.charge.web;

import android.graphics.Color;

import cn.bertsir.zbar.QrConfig;
import cn.bertsir.zbar.QrManager;

import com.kd.charge.R;
import com.kd.charge.web.widget.WebJsBridge;

/**
 * <p>Description  : 扫码  </p>
 */
final class ScanQrCallback implements WebJsBridge.StartScanQrListener {
    /**
     * The activity the scanner is started from, also passed to the result listener.
     */
    final WebViewActivity activity;

    ScanQrCallback(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStartScanQr() {
        QrConfig qrConfig = new QrConfig.Builder()
                .setDesText("")//扫码提示文本
                .setShowDes(true)//是否显示扫码提示文本
                .setShowLight(true)//显示手电筒按钮
                .setShowTitle(true)//显示Title
                .setShowAlbum(false)//显示从相册选择按钮
                .setNeedCrop(false)//从相册选择二维码之后是否再次截取二维码
                .setCornerColor(Color.parseColor("#FFAC54"))//设置扫描框颜色
                .setLineColor(Color.parseColor("#FFAC54"))//设置扫描线颜色
                .setLineSpeed(2000)//设置扫描线速度
                .setScanType(1)//设置扫码类型
                .setScanViewType(1)//设置扫描框类型
                .setCustombarcodeformat(13)
                .setPlaySound(true)//是否扫描成功后bi~的一声
                .setDingPath(R.raw.qrcode)//设置提示音
                .setIsOnlyCenter(false)//是否只识别框中内容
                .setTitleText("扫一扫")//设置Tilte文字
                .setTitleBackgroudColor(Color.parseColor("#FFAC54"))//设置Title背景颜色
                .setTitleTextColor(Color.WHITE)//设置Title文字颜色
                .setShowZoom(false)//是否手动调焦
                .setAutoZoom(false)//是否自动缩放
                .setScreenOrientation(1)//设置屏幕方向
                .create();

        // init applies this config before the scan starts, so each scan request uses these
        // settings.
        QrManager.getInstance().init(qrConfig).startScan(this.activity, new ScanResultListener(this.activity));
    }
}
