/*
 * Startup splash that shows a cached or remote launch image and records device and app details in
 * shared preferences. After a delay it opens the main screen or a privacy prompt. The preference
 * key startImg holds the URL of the image saved at zzenergy/startImg.jpg on external storage. When
 * it is set, processLogic shows the local file and starts a 3-second timer. Otherwise the timer is
 * started by showappstart with the server's duration, or by error or showError. startRunnable is
 * the single way out, and onDestroy cancels it.
 */
package com.galnevik.zhongzhanenergy.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.umeng.commonsdk.statistics.common.DeviceConfig;
import com.galnevik.zhongzhanenergy.MainActivity;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity;
import com.galnevik.zhongzhanenergy.bean.StartBean;
import com.galnevik.zhongzhanenergy.contact.StartContract;
import com.galnevik.zhongzhanenergy.presenter.StartPresenter;
import com.galnevik.zhongzhanenergy.util.DeviceUtil;
import com.galnevik.zhongzhanenergy.util.NetUtil;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.galnevik.zhongzhanenergy.widget.PrivacyPopup;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;

import me.jessyan.autosize.utils.ScreenUtils;

/**
 * 启动页
 * */
public class SplashActivity extends BaseMVPActivity<StartPresenter> implements StartContract.View{

    /**
     * Created while the activity is constructed on the main thread, so startRunnable runs there
     * and can start activities and show the popup.
     */
    private Handler handler = new Handler();



    private String USER_TOKEN;

    private ImageView image_bg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_startpage;
    }


    @Override
    protected void initWidget() {
        super.initWidget();

        image_bg = (ImageView)findViewById(R.id.image_bg);

    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // A non-empty startImg means an image was downloaded and saved earlier. It is loaded from
        // the file with both caches off, so a replaced file is read fresh.
        if (!"".equals(SpUtil.getStr("startImg"))){
            File file = new File(Environment.getExternalStorageDirectory(), "zzenergy/" + "startImg.jpg");
            Log.e("sss","0");
            RequestOptions options = new RequestOptions()
                    .timeout(10000)
                    .dontAnimate()
                    .centerCrop()
                    .placeholder(R.drawable.bg)
                    .error(R.drawable.bg)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this)
                    .load(file)
                    .apply(options)
                    .into(image_bg);
            // Timer for the cached case. showappstart posts none in this case, and error posts one
            // only when startImg is empty.
            handler.postDelayed(startRunnable, 3000);
        }

        // The server is always asked for the current launch image, even when a cached one is
        // shown, so a changed URL can be detected.
        mPresenter.getappstart();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR
        ).transparentStatusBar().fitsSystemWindows(false).statusBarDarkFont(false).init();

        // When the splash is started into a task that already holds activities, it closes at once
        // and none of the device details below are rewritten.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        SpUtil.putStr("DeviceType", DeviceUtil.isTabletDevice(SplashActivity.this));//设备类型
        SpUtil.putStr("Device_Lang", DeviceUtil.getLanguage(SplashActivity.this));//语言
        SpUtil.putStr("Net", String.valueOf(NetUtil.getNetWrokState(SplashActivity.this)));//网络类型
        // Stored as width*height, for example "1080*1920", taken from two calls to getScreenSize.
        SpUtil.putStr("Screen", ScreenUtils.getScreenSize(SplashActivity.this)[0] + "*" +  ScreenUtils.getScreenSize(SplashActivity.this)[1]);//屏幕分辨率
        SpUtil.putStr("BSSID", DeviceUtil.getVersionName(SplashActivity.this));
        SpUtil.putStr("OpenID", DeviceUtil.getDeviceId(SplashActivity.this));//设备唯一标识
        SpUtil.putStr("AppVer", DeviceUtil.getVersionName(SplashActivity.this));//APP版本
        SpUtil.putStr("AppVerNo", DeviceUtil.getVersionCode(SplashActivity.this));//APP版本号

        Log.d("dsadsadsa", Arrays.toString(getTestDeviceInfo(this)));
    }


    @Override
    protected void onDestroy() {
        handler.removeCallbacks(startRunnable);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        event.getRepeatCount();
        // A first back press returns without reaching super.onKeyDown, where the default back
        // handling starts, so back cannot leave the splash. Repeats from a held key fall through
        // to the default.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    private Runnable startRunnable = new Runnable() {
        @Override
        public void run() {

            // "1" means the privacy terms were accepted on an earlier launch, so the main screen
            // opens directly.
            if ("1".equals(SpUtil.getStr("Privacy"))){
                Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

            }else {
                // The popup cannot be closed by back or by touching outside it, so only its
                // buttons end the splash.
                final PrivacyPopup popup = new PrivacyPopup(SplashActivity.this);
                new XPopup.Builder(SplashActivity.this).dismissOnBackPressed(false)
                        .dismissOnTouchOutside(false)
                        .asCustom(popup)
                        .show();
                popup.setOnBtnClickListener(position -> {
                    // Button 0 declines: "0" is stored and the splash finishes without opening the
                    // main screen, so the prompt appears again on the next launch. Any other
                    // button accepts, stores "1" and continues to the main screen.
                    if (position == 0){
                        popup.dismiss();
                        SpUtil.putStr("Privacy","0");
                        finish();
                    }else {
                        popup.dismiss();
                        SpUtil.putStr("Privacy","1");
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    }
                });
            }

        }
    };

    @Override
    protected StartPresenter bindPresenter() {
        return new StartPresenter();
    }

    /**
     * 广告图
     * */
    @Override
    public void showappstart(final StartBean bean) {


        // No cached image yet. The remote image is shown straight away and downloaded again on a
        // worker thread to fill the file cache. The timer uses the server's duration in seconds,
        // so 5 gives 5000 ms.
        if ("".equals(SpUtil.getStr("startImg"))){
            Log.e("sss","1");
            RequestOptions options = new RequestOptions()
                    .timeout(10000)
                    .dontAnimate()
                    .centerCrop()
                    .placeholder(R.drawable.bg)
                    .error(R.drawable.bg)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(this)
                    .load(bean.getData().getContent())
                    .apply(options)
                    .into(image_bg);
            /*获取图片*/
            new Thread(() -> {
                try {
                    URL imageUrl = new URL(bean.getData().getContent());
                    URLConnection urlConnection = imageUrl.openConnection();
                    urlConnection.setDoInput(true);
                    urlConnection.connect();
                    InputStream inputStream = urlConnection.getInputStream();
                    // decodeStream yields null for data it cannot decode. In that case savePhoto
                    // writes nothing and startImg stays empty, so the next launch tries again.
                    Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                    inputStream.close();
                    //保存图片
                    savePhoto(bitmap,bean);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }).start();
            handler.postDelayed(startRunnable, bean.getData().getDuration()*1000);
        }else {
            // A cached image exists and the server now returns a different non-null URL. If the
            // old file is present, it is deleted, startImg is cleared and the new image fetched,
            // so this launch keeps the old picture and the next one shows the new file. No timer
            // is posted here because processLogic already posted one.
            if (bean.getData().getContent() != null && !bean.getData().getContent().equals(SpUtil.getStr("startImg"))){
                Log.e("sss", "2");
                File file = new File(Environment.getExternalStorageDirectory(), "zzenergy/" + "startImg.jpg");
                if (file.exists()) {
                    Log.e("sss", "3");
                    file.delete();
                    SpUtil.putStr("startImg", "");
                    new Thread(() -> {
                        try {
                            URL imageUrl = new URL(bean.getData().getContent());
                            URLConnection urlConnection = imageUrl.openConnection();
                            urlConnection.setDoInput(true);
                            urlConnection.connect();
                            InputStream inputStream = urlConnection.getInputStream();
                            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                            inputStream.close();
                            //保存图片
                            savePhoto(bitmap,bean);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }).start();
                } else {
                    // With no file on disk, only the new URL is recorded and no download is
                    // started.
                    SpUtil.putStr("startImg",bean.getData().getContent());
                }
            }
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void error(String msg) {
        ToastUtil.showShortToast(msg);
        // Failures post the 3-second timer so the splash moves on, unless processLogic already did.
        if ("".equals(SpUtil.getStr("startImg"))) {
            handler.postDelayed(startRunnable, 3000);
        }
    }

    @Override
    public void showError(String error) {
        // Same fallback timer as error, but without a toast.
        if ("".equals(SpUtil.getStr("startImg"))) {
            handler.postDelayed(startRunnable, 3000);
        }
    }

    /**
     * 保存图片
     * */
    public File savePhoto(Bitmap bitmap,StartBean bean) {
        // Writes into the zzenergy folder on external storage, creating the folder first if it is
        // missing.
        File appDir = new File(Environment.getExternalStorageDirectory(), "zzenergy");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File(appDir, "startImg" + ".jpg");
        // A null bitmap returns the path without writing the file or touching startImg.
        if (bitmap == null) {
            return file;
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            // startImg is set only after the JPEG (quality 100) is flushed and closed, so the key
            // refers to a complete file. An IO failure leaves the key unchanged.
            SpUtil.putStr("startImg",bean.getData().getContent());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return file;
    }


    public static String[] getTestDeviceInfo(Context context) {
        // Two slots: a general device id and a MAC address. Both stay null when context is null,
        // and any slot not yet filled stays null when an SDK call throws, since the exception is
        // swallowed.
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return deviceInfo;
    }
}
