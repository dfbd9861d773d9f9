/*
 * Bootstraps app-wide libraries once per process start. A static block first installs default
 * header and footer factories for SmartRefreshLayout, so they are in place before any layout
 * exists. onCreate then stores the instance for getInstance and sets up screen-size units,
 * analytics, and crash reporting. Crash uploads are limited to the main process, whose name is
 * read from /proc. It also starts the update helper, both push services, a high-importance
 * notification channel on API 26+, text-to-speech, the KdCharge charging module and the X5 web
 * kernel.
 */
package com.galnevik.zhongzhanenergy;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.kd.charge.entrance.KdCharge;
import com.kd.charge.entrance.config.ChargeConfiguration;
import com.mob.MobSDK;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.galnevik.zhongzhanenergy.util.TTSUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.unit.Subunits;

import update.UpdateAppUtils;

public class BaseApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null to anything that runs before the
     * Application is created.
     */
    private static BaseApplication instance;


    static {
        // Static initialisers run when the class loads, before any SmartRefreshLayout is inflated.
        // Every refresh layout without its own header or footer therefore gets these classic ones,
        // which translate together with the content.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                return new ClassicsFooter(context).setSpinnerStyle(SpinnerStyle.Translate).setDrawableSize(20);
            }
        });
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void onCreate() {
        super.onCreate();
        //解决安卓7.0以上文件共享的问题
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();

        // Assigned right after super.onCreate and before the library setup, so code reached from
        // the init calls below already sees a non-null getInstance.
        instance = this;

        configUnits();
        //mob第三方初始化
        MobSDK.init(this);

        //友盟初始化
        UMConfigure.init(this, null, null, UMConfigure.DEVICE_TYPE_PHONE,
                null);
        // 注册腾讯Bugly
        String packageName = getPackageName();
        // Crash data is uploaded only from the process whose name equals the package name, or when
        // the name can't be read (null). Secondary processes started by push or web components
        // therefore don't upload.
        String processName = getProcessName(android.os.Process.myPid());
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", true, strategy);

        //下载更新文件
        UpdateAppUtils.init(this);


        //极光推送初始化
        // 极光推送
        JPushInterface.init(this);
        initCloudChannel(this);

        //设置消息通知渠道
        // Android 26及以上需要配置
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Posting a notification on API 26+ requires a channel. Calling
            // createNotificationChannel again with an existing id keeps that channel, so running
            // this on every start is harmless.
            NotificationChannel channel = new NotificationChannel("9937", "中战能源",
                    NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("中战能源渠道");
            channel.enableLights(true);
            //设置通知出现时的闪灯（如果 android 设备支持的话）
            channel.setLightColor(Color.RED);
            channel.enableVibration(true);
            // Values are alternating off/on durations in milliseconds, starting with a delay. Here
            // that is: wait 100, vibrate 200, pause 300, vibrate 400, and so on.
            channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            notificationManager.createNotificationChannel(channel);
        }

        //语音的初始化
        TTSUtils.getInstance().init();
        //这块是电桩的代码
        ChargeConfiguration configuration = new ChargeConfiguration.Builder()
                .context(this)//全局 Context
                .isDebug(BuildConfig.DEBUG)
                .build();
        // With BuildConfig.DEBUG false in this release build, the charging module runs in
        // non-debug mode.
        KdCharge.getInstance().init(configuration);

        //这是腾讯的初始化
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            // Only logs whether the X5 kernel loaded; nothing else in the app reads this result.
            @Override
            public void onViewInitFinished(boolean b) {
                //加载内核是否成功
                Log.d("sss", "x5内核加载" + b);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);

    }

    /**
     * 配置屏幕适配单位
     */
    private void configUnits() {
        // Sizes written in MM subunits are scaled against a 769 by 1343 design canvas.
        // setUseDeviceSize(true) makes height-based scaling use the full screen height rather than
        // subtracting the status bar.
        AutoSizeConfig.getInstance()
                .getUnitsManager()
                .setDesignSize(769F, 1343F)
                .setSupportSubunits(Subunits.MM);

        AutoSizeConfig.getInstance()
                .setLog(false)
                .setUseDeviceSize(true)
        ;

    }


    /**
     * 获取当前 Application 对象
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * 初始化阿里云推送通道
     */

    private void initCloudChannel(Context applicationContext) {
        // PushServiceFactory.init has to run before getCloudPushService. Registration completes
        // asynchronously, and both outcomes are only logged, with no retry.
        PushServiceFactory.init(applicationContext);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.i("MyMessageReceiver", "init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.i("MyMessageReceiver", "init cloudchannel failed" + " -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline, where the process name is padded with NUL
     * bytes; trim strips them because they count as whitespace. An empty file gives null from
     * readLine, and any read error is caught and yields null. The reader is closed in finally
     * either way.
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }


    //返回上下文
    public Context getApplicationsContext() {
        // Returns the Application itself, so callers get the app-wide context rather than one tied
        // to an Activity.
        return this;
    }
}
