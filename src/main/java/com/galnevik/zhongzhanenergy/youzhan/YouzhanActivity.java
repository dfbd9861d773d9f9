/*
 * Shows a paged list of location-based items that the presenter fetches around the device's
 * position. Each route to loading checks location permission, network and the system location
 * setting, in that order or close to it, before initMap starts a single AMap fix. The location
 * listener saves the coordinates and asks the presenter for a page. The presenter answers through
 * showYZList, which fills mShopList for the adapter. When loading cannot start, a null-state
 * header with a retry button is added to the list, and pull-to-refresh and load-more are turned
 * off. The user-center button checks the stored token and then asks the presenter to verify the
 * user, and userVerify routes to other screens by status code.
 */
package com.galnevik.zhongzhanenergy.youzhan;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.StatusActivity;
import com.galnevik.zhongzhanenergy.activity.TGYActivity;
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity;
import com.galnevik.zhongzhanenergy.bean.MessageBean;
import com.galnevik.zhongzhanenergy.bean.YouzhanListBean;
import com.galnevik.zhongzhanenergy.contact.YouzhanContract;
import com.galnevik.zhongzhanenergy.login.TelLoginActivity;
import com.galnevik.zhongzhanenergy.presenter.YouzhanPresenter;
import com.galnevik.zhongzhanenergy.util.NetworkUtils;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.galnevik.zhongzhanenergy.widget.HeaderFooterRecyclerView;
import com.galnevik.zhongzhanenergy.widget.LoadingDialog;
import com.galnevik.zhongzhanenergy.widget.dialog.CommonAlertDialog;
import com.galnevik.zhongzhanenergy.youzhan.adapter.YouzhanListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class YouzhanActivity extends BaseMVPActivity<YouzhanPresenter> implements YouzhanContract.View {

    // 上次点击时间
    private static long lastClickTime;
    /**
     * Window in milliseconds used by isFastClick.
     */
    private static final int MIN_DELAY_TIME = 1000;
    //定义一个变量，来标识是否退出
    private boolean isExit = false;
    /**
     * Milliseconds after the first back press during which a second press is let through to
     * default handling.
     */
    private static final int EXIT_APP_INTERVAL = 2000;

    private YouzhanListAdapter youzhanListAdapter;

    /**
     * One-based page index sent to the presenter as a string; set to 1 before each new fix or
     * refresh and incremented by load-more.
     */
    private int PageNum = 1;

    /**
     * Inflated in processLogic and used as a list header only when location cannot be used;
     * removed again when a fix is started.
     */
    private View mNullStateView;
    private TextView mOpenPosBtn;

    /**
     * Created once by showNoNetDialog, which processLogic calls first so that later show() calls
     * find it non-null.
     */
    private CommonAlertDialog mDialog;

    // 定位得到的纬度和经度
    private double mGDLa;
    /**
     * Both stay 0.0 until the first successful fix, and refresh and load-more reuse whatever
     * values were stored last.
     */
    private double mGDLo;

    private ConstraintLayout mNullstateLayout;
    /**
     * Accumulates every page received; the adapter is handed this same list on each update.
     */
    private List<YouzhanListBean.DataBean> mShopList = new ArrayList<>();

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    private SmartRefreshLayout mRefresh;
    private HeaderFooterRecyclerView mYouzhanRV;
    private ImageView mTurnUserCenter;

    /**
     * Called by the AMap client. A null location is ignored and the loading dialog stays open.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    // A successful fix stores the coordinates in fields and in SpUtil as strings,
                    // then requests the current page as a refresh, so the list is cleared and
                    // rebuilt.
                    mGDLo = location.getLongitude();
                    mGDLa = location.getLatitude();
                    SpUtil.putStr("mGDLa",String.valueOf(mGDLa));
                    SpUtil.putStr("mGDLo",String.valueOf(mGDLo));
                    // The page size "10" matches the < 10 check in showYZList that decides whether
                    // more pages exist.
                    mPresenter.getYZList(String.valueOf(mGDLo), String.valueOf(mGDLa), String.valueOf(PageNum), "10", true);
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    Log.e("info", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                    // A failed fix only logs and closes the dialog, and no list request is made.
                    loadingDialog.dismiss();
                }
            }
        }
    };

    private LoadingDialog loadingDialog;
    /**
     * Request code passed with the LOCATIONGPS request and matched in onRequestPermissionsResult.
     */
    private final static int PHONE_STATE = 100;
    /**
     * Requested together; onRequestPermissionsResult only inspects the first result, coarse
     * location, and then re-checks fine location separately.
     */
    private static final String[] LOCATIONGPS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_youzhan;
    }

    @Override
    public void userVerify(MessageBean bean) {
        loadingDialog.dismiss();
        switch (bean.getStatus()) {
            case "0":
                //用户通过审核，不做处理
                break;
            case "3":
                //用户被封
                ToastUtil.showShortToast("该账号已被封禁，请更换账号重新登陆");
                startActivity(new Intent(this,TelLoginActivity.class));
                break;
            case "2":
                // 待定有可能无法登陆
                ToastUtil.showShortToast(bean.getMessage());
                startActivity(new Intent(this, TelLoginActivity.class));
                break;
            case "5":
                //未审核
                Intent intent1 = new Intent(new Intent(this, StatusActivity.class));
                // StatusActivity receives 1 here and 2 for code "6".
                intent1.putExtra("status", 1);
                startActivity(intent1);

                break;
            case "4":
                //没有推广员
                ToastUtil.showShortToast("请先注册推广员");
                startActivity(new Intent(this, TGYActivity.class));
                break;
            case "6":
                //未实名认证
                Intent intent2 = new Intent(new Intent(this, StatusActivity.class));
                intent2.putExtra("status", 2);
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

    @Override
    public void showYZList(YouzhanListBean bean, boolean isRefresh) {
        if (null == bean || bean.getData() == null) {
            loadingDialog.dismiss();
            mRefresh.finishRefresh();
            mRefresh.finishLoadMore();
            mNullstateLayout.setVisibility(View.VISIBLE);
            mYouzhanRV.setVisibility(View.GONE);
            mRefresh.setEnableLoadMore(false);
            return;
        }
        if (isRefresh) {
            mShopList.clear();
            mRefresh.finishRefresh();
        } else {
            mRefresh.finishLoadMore();
        }
        mShopList.addAll(bean.getData());
        if (mShopList.size() == 0) {
            mNullstateLayout.setVisibility(View.VISIBLE);
            mYouzhanRV.setVisibility(View.GONE);
        } else {
            mNullstateLayout.setVisibility(View.GONE);
            mYouzhanRV.setVisibility(View.VISIBLE);
        }
        loadingDialog.dismiss();
        if (bean.getData().size() < 10) {
            mRefresh.setEnableLoadMore(false);
            youzhanListAdapter.setList(mShopList);
        } else {
            mRefresh.setEnableLoadMore(true);
            youzhanListAdapter.setList(mShopList);
        }
        loadingDialog.dismiss();
    }


    @Override
    public void showLoginYZList(YouzhanListBean bean, boolean isRefresh) {
        if (null == bean || bean.getData() == null) {
            loadingDialog.dismiss();
            mNullstateLayout.setVisibility(View.VISIBLE);
            mYouzhanRV.setVisibility(View.GONE);
            mRefresh.setEnableLoadMore(false);
            return;
        }
        if (isRefresh) {
            mShopList.clear();
            mRefresh.finishRefresh();
        } else {
            mRefresh.finishLoadMore();
        }
        mShopList.addAll(bean.getData());
        if (mShopList.size() == 0) {
            mNullstateLayout.setVisibility(View.VISIBLE);
            mYouzhanRV.setVisibility(View.GONE);
        } else {
            mNullstateLayout.setVisibility(View.GONE);
            mYouzhanRV.setVisibility(View.VISIBLE);
        }
        loadingDialog.dismiss();
        if (bean.getData().size() < 10) {
            mRefresh.setEnableLoadMore(false);
            youzhanListAdapter.setList(mShopList);
        } else {
            mRefresh.setEnableLoadMore(true);
            youzhanListAdapter.setList(mShopList);
        }
        loadingDialog.dismiss();

    }

    @Override
    public void relogin(String message) {
        // Storing an empty token makes the user-center button treat the user as logged out.
        SpUtil.putStr("USER_TOKEN", "");
        startActivity(new Intent(this, TelLoginActivity.class));
    }

    @Override
    public void error(String message) {
    }

    @Override
    public void complete() {
    }

    @Override
    public void showError(String message) {
        // Only logs the message; the UI state is left as it is.
        Log.d("Youzhan", message);
    }

    @Override
    protected YouzhanPresenter bindPresenter() {
        return new YouzhanPresenter();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mYouzhanRV = findViewById(R.id.youzhan_list);
        mTurnUserCenter = findViewById(R.id.youzhan_turn_usercenter);
        mNullstateLayout = findViewById(R.id.youzhan_nullstate_layout);
        mRefresh = findViewById(R.id.youzhan_refresh);
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Taps within MIN_DELAY_TIME of the previous tap are ignored. Without a token the login
        // screen opens. On API 23+ the checks run as permission, then network, then location
        // setting, then user verification. Below API 23 a logged-in tap reaches no branch.
        mTurnUserCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isFastClick()) {
                    String userToken = SpUtil.getStr("USER_TOKEN");
                    if (userToken.equals("")) {
                        ToastUtil.showShortToast("请先登陆");
                        startActivity(new Intent(YouzhanActivity.this, TelLoginActivity.class));
                    }  else if (Build.VERSION.SDK_INT >= 23) {
                        //6.0以后需要动态申请权限
                        if (ContextCompat.checkSelfPermission(YouzhanActivity.this,
                                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            //申请位置权限
                            ActivityCompat.requestPermissions(YouzhanActivity.this,
                                    LOCATIONGPS, PHONE_STATE);
                            // Pull gestures stay off until a path that re-enables them runs, such
                            // as onActivityResult or the null-state button.
                            mRefresh.setEnableLoadMore(false);
                            mRefresh.setEnableRefresh(false);
                        } else {
                            if (!NetworkUtils.isNetWorkAvailable(YouzhanActivity.this)) {
                                //网络不可用显示alertdialog
                                mDialog.show();
                            } else {
                                if (isLocationEnabled()) {
                                    loadingDialog.show();
                                    //请求接口检验用户审核状态
                                    mPresenter.getUserVerify(SpUtil.getStr("USER_TOKEN"));
                                } else {
                                    // Request code 0 is handled in onActivityResult, which starts
                                    // a fix if location was turned on.
                                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                    //请求码0，返回后在onActivityResult中处理
                                    startActivityForResult(intent, 0);
                                    ToastUtil.showShortToast("请打开定位权限");
                                }
                            }
                        }

                    }
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        showNoNetDialog();
        loadingDialog = new LoadingDialog(YouzhanActivity.this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mYouzhanRV.setLayoutManager(linearLayoutManager);
        youzhanListAdapter = new YouzhanListAdapter(this);
        mYouzhanRV.setAdapter(youzhanListAdapter);

        // Inflated with the list as parent but not attached, so it gets list layout params and is
        // added later with addHeaderView.
        mNullStateView = LayoutInflater.from(this).inflate(R.layout.item_chezhubangshouye_nullstate, mYouzhanRV, false);
        mOpenPosBtn = mNullStateView.findViewById(R.id.chezhubang_nullstate_button);

        // Below API 23 no fix is started here, so the list stays empty until the user acts.
        if (Build.VERSION.SDK_INT >= 23) {
            //Android版本号大于等于23(Android 6.0)，动态声明定位权限
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                //申请位置权限
                ActivityCompat.requestPermissions(this,
                        LOCATIONGPS, PHONE_STATE);
                mRefresh.setEnableLoadMore(false);
            } else {
                if (!NetworkUtils.isNetWorkAvailable(YouzhanActivity.this)) {
                    //网络不可用显示alertdialog
                    mDialog.show();
                } else {
                    if (isLocationEnabled()) {
                        loadingDialog.show();
                        PageNum = 1;
                        initMap();
                        // Gestures are re-enabled here because the null-state path and the
                        // permission paths turn them off.
                        mRefresh.setEnableLoadMore(true);
                        mRefresh.setEnableRefresh(true);
                        mYouzhanRV.removeHeaderView(mNullStateView);
                    } else {
                        mYouzhanRV.addHeaderView(mNullStateView);
                        mRefresh.finishRefresh();
                        mRefresh.setEnableLoadMore(false);
                        mRefresh.setEnableRefresh(false);
                    }
                }
            }

        }
        // Increments the page and requests it with isRefresh false, so showYZList appends instead
        // of clearing.
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                PageNum += 1;
                mPresenter.getYZList(String.valueOf(mGDLo), String.valueOf(mGDLa), String.valueOf(PageNum), "10", false);
            }
        });
        // Restarts at page 1 with the last stored coordinates; no new location fix is taken.
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                PageNum = 1;
                mPresenter.getYZList(String.valueOf(mGDLo), String.valueOf(mGDLa), String.valueOf(PageNum), "10", true);
            }
        });

        // Retry from the null-state header. It checks permission first, then the location setting,
        // which opens settings with request 0, then network. The inner else is reached only if
        // location turns off between the two isLocationEnabled calls.
        mOpenPosBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= 23) {
                    //动态申请
                    if (ContextCompat.checkSelfPermission(YouzhanActivity.this,
                            Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        //申请位置权限
                        ActivityCompat.requestPermissions(YouzhanActivity.this,
                                LOCATIONGPS, PHONE_STATE);
                        mRefresh.setEnableLoadMore(false);
                        mRefresh.setEnableRefresh(false);
                    } else {
                        if (!isLocationEnabled()) {
                            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            //请求码0，返回后在onActivityResult中处理
                            startActivityForResult(intent, 0);
                            ToastUtil.showShortToast("请打开定位权限");
                        } else {
                            if (!NetworkUtils.isNetWorkAvailable(YouzhanActivity.this)) {
                                //网络不可用显示alertdialog
                                mDialog.show();
                            } else {
                                if (isLocationEnabled()) {
                                    loadingDialog.show();
                                    PageNum = 1;
                                    initMap();
                                    mRefresh.setEnableLoadMore(true);
                                    mRefresh.setEnableRefresh(true);
                                    mYouzhanRV.removeHeaderView(mNullStateView);
                                } else {
                                    mYouzhanRV.addHeaderView(mNullStateView);
                                    mRefresh.finishRefresh();
                                    mRefresh.setEnableLoadMore(false);
                                    mRefresh.setEnableRefresh(false);
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (exitBy2Click()) {
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 网络状况弹出dialog
     */
    private void showNoNetDialog() {
        // Builds the dialog only once; it cannot be cancelled by touch or back.
        if (mDialog == null) {
            CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(this);
            builder.setCancelableOnTouch(false);
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Negative button closes this activity.
                    finish();
                }
            }, false);
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Positive button keeps the dialog open while still offline. Once online, it
                    // starts a page-1 fix if fine location is granted, otherwise it just ends any
                    // refresh, and then it dismisses the dialog.
                    if (!NetworkUtils.isNetWorkAvailable(YouzhanActivity.this)) {
                        ToastUtil.showShortToast("当前无网络，请检查网络设置后再尝试");
                    } else {
                        if (ContextCompat.checkSelfPermission(YouzhanActivity.this,
                                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            PageNum = 1;
                            initMap();
                        } else {
                            mRefresh.finishRefresh();
                        }
                        mDialog.dismiss();
                    }
                }
            }, false);
            builder.setCancelable(false);
            mDialog = builder.create();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PHONE_STATE) {
            // An empty grantResults array, which arrives when the request is interrupted, is
            // handled as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (ContextCompat.checkSelfPermission(YouzhanActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    if (isLocationEnabled()) {
                        PageNum = 1;
                        initMap();
                        loadingDialog.show();
                        mYouzhanRV.removeHeaderView(mNullStateView);
                    } else {
                        mYouzhanRV.addHeaderView(mNullStateView);
                        mRefresh.setEnableLoadMore(false);
                        mRefresh.finishRefresh();
                    }
                } else {
                    mYouzhanRV.addHeaderView(mNullStateView);
                    mRefresh.finishRefresh();
                    mRefresh.setEnableLoadMore(false);
                }
            } else {
                mYouzhanRV.addHeaderView(mNullStateView);
                mRefresh.setEnableLoadMore(false);
                mRefresh.setEnableRefresh(false);
            }
        }

    }

    /**
     * 获取gps是否开启
     *
     * @return true 表示开启
     */
    public boolean isLocationEnabled() {
        final String LOCATION_MODE = Settings.Secure.LOCATION_MODE;
        if (android.os.Build.VERSION.SDK_INT >= 19) {
            try {
                if (Settings.Secure.getInt(getContentResolver(), LOCATION_MODE) == 0) {
                    return false;
                }
                return true;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
        }
        String providers = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
        return !TextUtils.isEmpty(providers);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0) {
            if (isLocationEnabled()) {
                loadingDialog.show();
                PageNum = 1;
                mYouzhanRV.removeHeaderView(mNullStateView);
                initMap();
                mRefresh.setEnableRefresh(true);
                mRefresh.setEnableLoadMore(true);
            }
        }
    }

    /**
     * The first press sets isExit, shows a toast and schedules a new Timer whose own thread clears
     * the flag after 2000 ms, and the method returns true. A press while the flag is still set
     * returns false.
     */
    private boolean exitBy2Click() {
        Timer tExit = null;
        if (!isExit) {
            isExit = true; // 准备退出
            Toast.makeText(this, "再次点击退出程序", Toast.LENGTH_SHORT).show();
            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, EXIT_APP_INTERVAL); // 2000毫秒后重置退出标识

            return true;
        } else {
            return false;
        }
    }

    /**
     * Every call updates lastClickTime, including rejected ones. Example: taps at 0, 500 and 1300
     * ms give not-fast, fast (500 < 1000), then fast again (800 < 1000 measured from the 500 ms
     * tap).
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isFast;
        if (currentTime - lastClickTime < MIN_DELAY_TIME) {
            isFast = true;
        } else {
            isFast = false;
        }
        lastClickTime = currentTime;
        return isFast;
    }

    /**
     * Any previous client is stopped and destroyed first, so only one listener delivers fixes.
     */
    private void initMap(){
        //初始化client
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = new AMapLocationClient(this);
        // 设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(true);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //不允许模拟位置
        mLocationOption.setMockEnable(false);
        mLocationOption.setInterval(2000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);

        //启动定位
        mLocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }

}
