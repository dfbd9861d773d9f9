/*
 * Lets the user pick a point on a map. It shows an AMap 2D map, takes a one-shot location fix to
 * centre on and mark the user's position, and treats the current camera centre as the chosen
 * point. Keyword searches from the top box or from the bottom-sheet dialog run paged POI searches
 * scoped to the located city and fill the dialog's list; tapping a result moves the camera there.
 * Confirming returns the camera centre as doubles "la" and "lo" with result code 3. MapView
 * lifecycle calls are forwarded from the activity's own.
 */
package com.galnevik.zhongzhanenergy.map;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.adapter.AddressAdapter;
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity;
import com.galnevik.zhongzhanenergy.bean.AddressBean;
import com.galnevik.zhongzhanenergy.contact.MapContract;
import com.galnevik.zhongzhanenergy.presenter.MapPresenter;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.galnevik.zhongzhanenergy.widget.HeaderFooterRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends BaseMVPActivity<MapPresenter> implements MapContract.View {
    private MapView mMapView;
    private AMap aMap;
    private ImageView mBackIcon;
    private ImageView mTag;
    private ImageView mPostion;
    private TextView mConfinBtn;
    /**
     * Last successful location fix. It stays null until the listener gets one, which the recentre
     * button checks.
     */
    private LatLng latLng;
    private MyLocationStyle myLocationStyle;
    private boolean isFirstLocation = true;
    private boolean isMove = false;
    private EditText searchInp;
    private PoiSearch poiSearch;
    /**
     * City from the location fix, passed as the POI search city. It stays null if no fix has
     * arrived before a search.
     */
    private String mCity;
    private double mGDLa;
    private double mGDLo;
    private PoiSearch.Query mSearch;
    private UiSettings mUiSettings;
    private Dialog mAddressDialog;
    private AddressAdapter addressAdapter;
    /**
     * Camera target, updated on every camera move. This is the value returned on confirm, not the
     * location fix.
     */
    private LatLng centerLatLng;
    private EditText mAddressInp;
    private SmartRefreshLayout mRefresh;

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Results accumulated across pages: cleared on a new search and appended to on load-more.
     */
    private List<AddressBean> list = new ArrayList<>();
    /**
     * Page index of the last requested POI page, starting at 0.
     */
    private int mPagnNum =0;

    private static final int PHONE_STATE = 100;
    private static final String[] LOCATIONGPS = {  Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.READ_PHONE_STATE};

    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected MapPresenter bindPresenter() {
        return new MapPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The transparent status bar with dark icons is applied only on Lollipop and later; older
        // versions keep the default bar.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            ImmersionBar.with(this)
                    .keyboardEnable(false)
                    .statusBarDarkFont(true)
                    .fitsSystemWindows(false).init();
        }

        // The client and its listener must exist before init runs, because init calls setUpMap,
        // which starts this client. mMapView.onCreate must also run before init, which reads
        // mMapView.getMap().
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mLocationListener);

        mMapView =(MapView)findViewById(R.id.map_mapview);
        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，创建地图
        mMapView.onCreate(savedInstanceState);
        init();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mBackIcon =(ImageView)findViewById(R.id.map_back);
        mTag =(ImageView)findViewById(R.id.map_tag);
        mPostion =(ImageView)findViewById(R.id.map_pos);
        searchInp =(EditText)findViewById(R.id.map_searchinp);
        mConfinBtn =(TextView)findViewById(R.id.map_confinbtn);
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Hides the keyboard before leaving so it does not stay up over the previous screen.
        mBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
                finish();
            }
        });

        mTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mPostion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the first location fix there is no point to move to.
                if (latLng != null) {
                    // Zoom 19 matches the level used when the fix arrives and when a search result
                    // is tapped.
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 19));
                }
            }
        });

        mConfinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns only once centerLatLng is set, and it is set solely by onCameraChange.
                // Without a camera move, tapping confirm does nothing.
                if (centerLatLng!=null&& !"".equals(centerLatLng.latitude)) {
                    Intent intent = new Intent();
                    intent.putExtra("la", centerLatLng.latitude);
                    intent.putExtra("lo", centerLatLng.longitude);
                    // The caller receives result code 3 with the camera centre under "la" and
                    // "lo". The keyboard is hidden before finishing.
                    setResult(3, intent);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }
                    finish();
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();

        // Must run before any search can fire. The search handler writes to mAddressInp, and
        // doSearchQuery uses mRefresh, addressAdapter and mAddressDialog, all created there.
        initADDialog();


        searchInp.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId== EditorInfo.IME_ACTION_SEARCH){
                // The keyword is saved under "searchtext" so load-more can repeat it. It is also
                // mirrored into the dialog's box so both inputs show the same query.
                SpUtil.putStr("searchtext", searchInp.getText().toString());
                mAddressInp.setText(searchInp.getText().toString());
                doSearchQuery(searchInp.getText().toString(), false);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
            // Returning false leaves the editor action unconsumed.
            return false;
        });

    }

    private void init() {
        // The map and its UI settings are fetched only once; a later init call reuses them.
        if (aMap == null) {
            aMap = mMapView.getMap();
            mUiSettings = aMap.getUiSettings();
        }

        //设置高德logo位置
        mUiSettings.setLogoPosition(1);
        //隐藏缩放按钮
        mUiSettings.setZoomControlsEnabled(false);
        mUiSettings.setZoomPosition(0);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // The built-in location layer is on but its button is hidden; the custom mPostion button
        // recentres instead.
        aMap.setMyLocationEnabled(true);
        // Only onCameraChange is used: centerLatLng follows the camera while it moves, so confirm
        // returns wherever the map is centred.
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                centerLatLng=cameraPosition.target;
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {

            }
        });
        setUpMap();
    }

    /**
     * Configures a single high-accuracy fix with address details and mock locations disabled, then
     * starts it. The result arrives in mLocationListener.
     */
    private void setUpMap() {
        mLocationOption = new AMapLocationClientOption();

        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

        //返回地址信息
        mLocationOption.setNeedAddress(true);

        //获取一次定位结果
        mLocationOption.setOnceLocation(true);

        mLocationOption.setMockEnable(false);

        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();

    }

    /**
     * On success it stores the city and coordinates, centres the camera at zoom 19, and adds a
     * draggable marker with a custom icon. On failure it only logs, leaving latLng and mCity
     * unchanged.
     */
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {

            if (location != null) {
                if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                    Log.v("getLocationType", location.getLocationType() + "");


                    //可在其中解析amapLocation获取相应内容。
                    mCity = location.getCity();

                    mGDLa = location.getLatitude();
                    mGDLo = location.getLongitude();

                    latLng = new LatLng(mGDLa,mGDLo);
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,19));

                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(latLng);
                    markerOptions.visible(true);

                    BitmapDescriptor bitmapDescriptor =
                            BitmapDescriptorFactory
                                    .fromBitmap(BitmapFactory
                                            .decodeResource(getResources(), R.drawable.weizhipoint));
                    markerOptions.icon(bitmapDescriptor);
                    markerOptions.draggable(true);
                    // The marker's geographic point sits at the icon's horizontal middle, 34% of
                    // the way down from its top.
                    markerOptions.anchor(0.5f,0.34f);
                    // Each successful fix adds one new marker. Because setOnceLocation(true)
                    // requests a single fix, this happens once per location start.
                    aMap.addMarker(markerOptions).showInfoWindow();


                } else {
                    Log.e("joe", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };

    /**
     * Runs an asynchronous POI keyword search for page mPagnNum, 10 results per page. Example: a
     * new search asks for page 0, and two load-mores ask for pages 1 and 2. If page 2 fails, the
     * index drops back to 1, so the next load-more asks for page 2 again.
     */
    protected void doSearchQuery(String keyName,boolean isLoadMore) {
        if (isLoadMore){
            mPagnNum ++;
        }
        else {
            mPagnNum =0;
        }
        // The type argument is left empty, and the city comes from the location fix.
        mSearch=new PoiSearch.Query(keyName,"",mCity);
        mSearch.setPageSize(10);
        mSearch.setPageNum(mPagnNum);

        // A new PoiSearch and listener are built on each call. The listener captures isLoadMore,
        // so each response knows whether to clear the list or append to it.
        poiSearch =new PoiSearch(this,mSearch);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // Codes other than success are logged and end the load-more spinner.
                if (i==AMapException.CODE_AMAP_SUCCESS){
                    if (poiResult!=null&&poiResult.getQuery()!=null){
                        // Only a fresh search clears the list; load-more appends to what is
                        // already shown.
                        if (!isLoadMore){
                            list.clear();
                        }
                        for (int j = 0; j < poiResult.getPois().size(); j++) {
                            //解析返回结果
                            AddressBean data = new AddressBean();
                            data.setTitle(poiResult.getPois().get(j).getTitle());
                            // The address line joins city name, district name and snippet with no
                            // separator; for example, "A", "B" and "C" give "ABC".
                            data.setText(poiResult.getPois().get(j).getCityName() + poiResult.getPois().get(j).getAdName() +
                                    poiResult.getPois().get(j).getSnippet());
                            data.setLatitude(poiResult.getPois().get(j).getLatLonPoint().getLatitude());
                            data.setLongitude(poiResult.getPois().get(j).getLatLonPoint().getLongitude());
                            // Only the first photo's URL is kept, stored through setPhone. POIs
                            // without photos leave that field unset.
                            if (poiResult.getPois().get(j).getPhotos().size() !=0){
                                data.setPhone(poiResult.getPois().get(j).getPhotos().get(0).getUrl());
                            }
                            Log.d("msgggg",data.toString());
                            list.add(data);
                        }
                        // The whole accumulated list goes to the adapter and the dialog is shown,
                        // even when the page added nothing.
                        addressAdapter.setList(list);
                        mAddressDialog.show();
                        // Ends the load-more spinner. Every path of this listener calls it, so the
                        // footer never stays in its loading state.
                        mRefresh.finishLoadMore();
                    }
                    else{
                        // A null result or null query counts as no results. A load-more that got
                        // nothing gives back its page increment.
                        ToastUtil.showShortToast("无搜索结果");
                        if (isLoadMore){
                            mPagnNum --;
                        }
                        mRefresh.finishLoadMore();
                    }
                }
                else {
                    Log.d("MapError","错误码"+i);
                    if (isLoadMore){
                        mPagnNum --;
                    }
                    mRefresh.finishLoadMore();
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * MapView keeps its own state, so it is saved along with the activity's.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
        mMapView.onDestroy();
        // The location client is stopped and released after the map, and the field is nulled once
        // released.
        if (null != mLocationClient){
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，重新绘制加载地图
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，暂停地图的绘制
        mMapView.onPause();
    }

    /**
     * Builds the results dialog once: a list with load-more enabled and pull-to-refresh off, its
     * own search box, and a cancel action.
     */
    private void initADDialog(){
        mAddressDialog = new Dialog(this,R.style.UpDataStyle);
        View inflate = View.inflate(MapActivity.this, R.layout.dialog_address, null);
        HeaderFooterRecyclerView mRcView = (HeaderFooterRecyclerView) inflate.findViewById(R.id.address_list);
        mAddressInp = (EditText) inflate.findViewById(R.id.address_inp);
        TextView mAddressCanel = (TextView) inflate.findViewById(R.id.address_canel);
        mRefresh = (SmartRefreshLayout) inflate.findViewById(R.id.address_refresh);
        mRefresh.setEnableRefresh(false);
        mRcView.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new AddressAdapter(this);
        mRcView.setAdapter(addressAdapter);
        mAddressDialog.setContentView(inflate);
        Window dialogWindow = mAddressDialog.getWindow();
        // Tapping a result moves the camera to that POI at zoom 19 and closes the dialog;
        // centerLatLng then follows the camera listener.
        addressAdapter.setOnItemListener(new AddressAdapter.OnItemListener() {
            @Override
            public void onClick(double mLatitude, double mLongitude) {
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLatitude, mLongitude), 19));
                mAddressDialog.dismiss();
            }
        });
        // Width fills the screen and height wraps content, anchored to the bottom, with 100 px of
        // top padding on the decor view.
        dialogWindow.getDecorView().setPadding(0, 100, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height =  WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);

        mAddressInp.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId== EditorInfo.IME_ACTION_SEARCH){
                // Mirrors the top-box handler. The keyword is saved for load-more and copied back
                // into searchInp, so both boxes agree.
                SpUtil.putStr("searchtext", mAddressInp.getText().toString());
                searchInp.setText(mAddressInp.getText().toString());
                doSearchQuery(mAddressInp.getText().toString(), false);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    // Uses the dialog input's own window token, because the focused view lives in
                    // the dialog's window, not the activity's.
                    imm.hideSoftInputFromWindow(mAddressInp.getWindowToken(), 0);
                }
            }
            return false;
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more repeats the last submitted keyword from storage instead of reading
                // either box, so unsubmitted edits do not change paging.
                doSearchQuery(SpUtil.getStr("searchtext"), true);
            }
        });
        mAddressCanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAddressDialog.dismiss();
            }
        });
    }

    /**
     * The MapContract.View callbacks take no action, so nothing from the presenter reaches the
     * screen.
     */
    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void error(String errorMsg) {

    }


}
