/*
 * Base for the app's activities. onCreate registers the activity with ActivityUtil, injects
 * BackgroundLibrary and sets the layout from getLayoutId. It then runs initData, initWidget,
 * initClick and processLogic in that order, locks portrait, styles the status bar and may set up
 * swipe-back. RxJava subscriptions added through addDisposable are disposed in onDestroy, together
 * with any loading dialog. A static field keeps the activity most recently resumed, and a static
 * flag lets the app-wide swipe-back be registered only once per process.
 */
package com.galnevik.zhongzhanenergy.base;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.billy.android.swipe.SmartSwipeBack;
import com.gyf.immersionbar.ImmersionBar;
import com.noober.background.BackgroundLibrary;
import com.umeng.analytics.MobclickAgent;
import com.galnevik.zhongzhanenergy.BaseApplication;
import com.galnevik.zhongzhanenergy.MainActivity;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.SplashActivity;
import com.galnevik.zhongzhanenergy.util.ActivityUtil;
import com.galnevik.zhongzhanenergy.util.AndroidWorkaround;
import com.galnevik.zhongzhanenergy.widget.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.AutoSizeConfig;

public abstract class BaseActivity extends AppCompatActivity {

    private static final int INVALID_VAL = -1;
    /**
     * Static and volatile so getCurrentActivity can read it from any thread. It is written in
     * onResume and not cleared in this class, so it can still point at a paused or finished
     * activity.
     */
    private static volatile Activity mCurrentActivity;
    /**
     * Shared by all instances; once true, onFilter skips registration for every later activity in
     * the process.
     */
    private static boolean sSwipeBackRegistered;
    /**
     * Null while no dialog is showing; dismissLoading resets it, so the next showLoading builds a
     * fresh dialog.
     */
    private LoadingDialog loadingDialog;

    protected CompositeDisposable mDisposable;

    /**
     * Creates the container on first use, so mDisposable stays null in activities that never
     * subscribe; onDestroy disposes everything added here.
     */
    protected void addDisposable(Disposable disposable) {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        mDisposable.add(disposable);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Hook run in onCreate after setContentView, so views can be looked up here; the default does
     * nothing.
     */
    protected void initData(Bundle savedInstanceState) {

    }

    protected void initWidget() {

    }

    protected void initClick() {

    }

    /**
     * Runs last of the four hooks; BaseMVPActivity overrides it to attach its presenter.
     */
    protected void processLogic() {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Registered first, ahead of super.onCreate, so ActivityUtil has the activity even if
        // later setup throws.
        ActivityUtil.getInstance().addActivity(this);
        // Injected before super.onCreate so the library's inflater hook is in place when
        // setContentView inflates the layout.
        BackgroundLibrary.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The content view is adjusted only on devices that report a navigation bar.
        if (AndroidWorkaround.checkDeviceHasNavigationBar(this)) {
            AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        }
        // Global AutoSize setting, reapplied on every create: text sizes ignore the system font
        // scale.
        AutoSizeConfig.getInstance().setExcludeFontScale(true);
        this.initData(savedInstanceState);
        this.initWidget();
        this.initClick();
        this.processLogic();
        // Requested after the hooks have run, so the activity ends up in portrait.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // API 21 and up only: white status bar with dark icons, content fitted inside the system
        // bars, and the layout adjusted for the soft keyboard.
        if (Build.VERSION.SDK_INT >= 21) {
            ImmersionBar.with(this)
                    .keyboardEnable(true)
                    .statusBarColor(R.color.white)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(true)
                    .init();
        }
        // Last step of onCreate. Swipe-back is registered by the first activity that is neither
        // MainActivity nor SplashActivity, so while only those two have been created it stays
        // unregistered.
        this.onFilter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also removes the pending auto-dismiss callback, so the timeout cannot fire on a
        // destroyed activity.
        dismissLoading();
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    protected void startActivity(Class<? extends AppCompatActivity> clazz) {
        this.startActivity(new Intent(this, clazz));
    }

    /**
     * status is a system UI visibility flag mask; below API 23 the call does nothing.
     */
    protected void setStatus(int status) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(status);
        }
    }

    /**
     * Created while the activity is constructed, so it posts to that thread's looper; used only
     * for the loading timeout.
     */
    private Handler handler = new Handler();
    private Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoading();
        }
    };

    /**
     * Shows the dialog as non-cancelable and posts dismissLoading for 10000 ms (10 s) later. Both
     * branches post, so calling twice queues two timeouts; dismissLoading removes every queued one
     * at once.
     */
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            handler.postDelayed(startRunnable, 10000);
        } else {
            loadingDialog.setCancelable(false);
            loadingDialog.show();
            handler.postDelayed(startRunnable, 10000);
        }
    }

    /**
     * Does nothing when no dialog exists. Otherwise it dismisses the dialog, drops the reference
     * and cancels every pending timeout posted with startRunnable.
     */
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
            handler.removeCallbacks(startRunnable);
        }
    }

    /**
     * Returns the last BaseActivity that passed through onResume, or null if none has yet.
     */
    public static Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    private void setCurrentActivity(Activity activity) {
        this.mCurrentActivity = activity;
    }

    @Override
    protected void onResume() {
        // Recorded on every resume, so the field follows the activity the user most recently
        // returned to; the MobclickAgent calls here and in onPause pair up for analytics sessions.
        setCurrentActivity(this);
        MobclickAgent.onResume(this);
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }


    @Override
    public Resources getResources() {
        // Each resource lookup first reapplies AutoSize's density conversion to the global
        // resources, so values read through this activity use the adapted density.
        AutoSizeCompat.autoConvertDensityOfGlobal((super.getResources()));

        return super.getResources();
    }

    /**
     * 过滤列表
     *
     * @param baseActivity
     */
    public void onFilter(Activity baseActivity) {
        // MainActivity and SplashActivity do not get swipe-back. The app-wide swipe-back is
        // registered once, with a filter that leaves those two out.
        if (baseActivity instanceof MainActivity
                || baseActivity instanceof SplashActivity) {

        } else if (!sSwipeBackRegistered) {
            // Set before registering, so no later activity enters this branch.
            sSwipeBackRegistered = true;
            // Registered on the application, so the filter is consulted for every activity,
            // including ones created later; it returns true for all except MainActivity and
            // SplashActivity.
            SmartSwipeBack.activitySlidingBack(BaseApplication.getInstance(),
                    new SmartSwipeBack.ActivitySwipeBackFilter() {
                        @Override
                        public boolean onFilter(Activity activity) {
                            return !(activity instanceof MainActivity
                                    || activity instanceof SplashActivity);
                        }
                    });
        }
    }


}
