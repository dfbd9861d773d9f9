/*
 * Shows a paged, filterable list of fuel stations near the device and reloads it whenever a
 * filter, the channel or the position changes. Each full load runs as a chain: getfilteritem
 * fetches the filter options, showfilteritem fills the four filter cards and starts a single
 * location fix, and the fix handler asks getoillist for a page that showoillis draws. Every list
 * request reads the shared filter fields (oilNo, posdistance, gasType, selset, channel) and the
 * coordinates, and it reads the distance value out of bean, so the filter data must be loaded
 * before any list request. The page counter is set to 1 by each filter change and advanced by
 * showoillis, which is what drives load-more paging.
 */
package com.galnevik.zhongzhanenergy.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.donkingliang.labels.LabelsView;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.adapter.SearchAdapter;
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity;
import com.galnevik.zhongzhanenergy.bean.CZBShouyeCardBean;
import com.galnevik.zhongzhanenergy.bean.ChezhubangShouyeBean;
import com.galnevik.zhongzhanenergy.contact.SearchContract;
import com.galnevik.zhongzhanenergy.presenter.SearchPresenter;
import com.galnevik.zhongzhanenergy.shouye.adapter.CZBShouyeCard1Adapter;
import com.galnevik.zhongzhanenergy.shouye.adapter.CZBShouyeCard3Adapter;
import com.galnevik.zhongzhanenergy.shouye.adapter.CZBShouyeCard4Adapter;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.galnevik.zhongzhanenergy.widget.HeaderFooterRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter calls back into showfilteritem, showoillis, error and showError; these are the
 * only places where the refresh and load-more spinners and the loading dialog are finished.
 */
public class OillistActivity extends BaseMVPActivity<SearchPresenter> implements SearchContract.View {


    private RelativeLayout rl_tab0, rl_tab1, rl_tab2, rl_tab3;
    private RadioButton rd_ziying, rd_jiameng;
    /**
     * mOpenPosBtn is not in the activity layout; it is found inside the inflated null-state view
     * in initRV.
     */
    private TextView mHeadTab0, mHeadTab1, mHeadTab2, mHeadTab3, mCard2CanelBtn, mCard2ConfinBtn, mOpenPosBtn;
    /**
     * view0 to view3 mark which of the four header tabs is open. view10 is shown only while no
     * filter card is open. mNullStateView becomes a list header when location permission is
     * refused.
     */
    private View view0, view1, view2, view3, view10, shadowView, mNullStateView;
    private LinearLayout line, line_zanwu;
    /**
     * mCardLayout0 to mCardLayout3 are the drop-down cards for header tabs 0 to 3: distance, oil
     * number, brand and sort order.
     */
    private ConstraintLayout mCardLayout0, mCardLayout1, mCardLayout2,
            mCardLayout3;
    private LabelsView labels_brand;
    /**
     * mCard1List0 sits in card 0 and mCard3List1 in card 3, while mCard1List1 to mCard1List3 are
     * the three grids of card 1.
     */
    private HeaderFooterRecyclerView mShopList,// 列表
            mCard1List0, mCard1List1, mCard1List2, mCard1List3, mCard3List1;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * gasName is never reassigned in this class, so every list request sends its initial value.
     */
    private String gasName = "";
    /**
     * list holds every station loaded since the last page-1 response and is handed whole to
     * searchAdapter, so later pages are appended rather than replacing the rows.
     */
    private List<CZBShouyeCardBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * countyName comes from the district of the latest location fix, oilNo from the intent or card
     * 1, and selset is the position picked in the sort card as a string.
     */
    private String countyName = "", oilNo = "", selset = "";
    /**
     * gasType holds the comma-joined values of the selected brands. It is emptied whenever the filter
     * data loads, and stays empty until the brand card is confirmed, even though every brand label
     * starts out selected.
     */
    private StringBuffer gasType = new StringBuffer();
    /**
     * page is the next page to request. It starts at 1 and each successful list response adds one.
     * posdistance indexes bean.getData().getDistance() and defaults to 0, the first distance
     * option.
     */
    private int page = 1, pagesize = 10, posdistance;
    private LinearLayoutManager lm;
    /**
     * A new client is built on each startLocaion call and on each qualifying onRestart, and the
     * old one is destroyed first. onDestroy releases the last one.
     */
    private AMapLocationClient mlocationClient = null;
    private AMapLocationClientOption mLocationOption;
    private SearchAdapter searchAdapter;
    private CZBShouyeCard1Adapter czbShouyeCard1Adapter1;
    private CZBShouyeCard1Adapter czbShouyeCard1Adapter2;
    private CZBShouyeCard1Adapter czbShouyeCard1Adapter3;
    private CZBShouyeCard4Adapter czbShouyeCard4Adapter;
    private CZBShouyeCard3Adapter czbShouyeCard3Adapter;
    /**
     * mLatitude and mLongitude hold the latest successful fix and stay 0 until one arrives.
     * spLatitude and spLongitude are the copy taken in onPause.
     */
    private double mLatitude, mLongitude, spLatitude, spLongitude;//纬度，经度
    private ImageView image_back, image_search;
    /**
     * bean starts as an empty instance and is replaced by showfilteritem. Until then it has no
     * distance list to read.
     */
    private ChezhubangShouyeBean bean = new ChezhubangShouyeBean();
    /**
     * Labels holds the brand names in the same order as bean.getData().getGasType(), so a selected
     * label index can be used directly as an index into that list.
     */
    private List<String> Labels = new ArrayList<>();
    /**
     * Labelss holds the indexes 0 to n-1 and is used to select every brand label after each filter
     * load.
     */
    private List<Integer> Labelss = new ArrayList<>();
    /**
     * nullStateAdded records whether mNullStateView is currently a header, so repeated permission
     * refusals add it only once.
     */
    private boolean nullStateAdded;
    public static final String[] PERMISSIONS = new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"};
    /**
     * channel is sent with every filter and list request. It starts as "0"; the rd_jiameng button
     * sets it to "" and rd_ziying sets it to "1".
     */
    private String channel="0";

    /**
     * Binds every view and shows the loading dialog that the first showoillis or error call
     * dismisses. processLogic and initClick use these fields, so they depend on this binding
     * having run first.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        showLoading();
        image_back = (ImageView) findViewById(R.id.image_back);
        image_search = (ImageView) findViewById(R.id.image_search);
        mShopList = (HeaderFooterRecyclerView) findViewById(R.id.chezhubang_list);
        rl_tab0 = (RelativeLayout) findViewById(R.id.rl_tab0);
        rl_tab1 = (RelativeLayout) findViewById(R.id.rl_tab1);
        rl_tab2 = (RelativeLayout) findViewById(R.id.rl_tab2);
        rl_tab3 = (RelativeLayout) findViewById(R.id.rl_tab3);

        rd_ziying = (RadioButton) findViewById(R.id.rd_ziying);
        rd_jiameng = (RadioButton) findViewById(R.id.rd_jiameng);

        mHeadTab0 = (TextView) findViewById(R.id.head_tab0);
        mHeadTab1 = (TextView) findViewById(R.id.head_tab1);
        mHeadTab2 = (TextView) findViewById(R.id.head_tab2);
        mHeadTab3 = (TextView) findViewById(R.id.head_tab3);
        view0 = findViewById(R.id.view0);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        view10 = findViewById(R.id.view10);
        line = (LinearLayout) findViewById(R.id.line);
        line_zanwu = (LinearLayout) findViewById(R.id.line_zanwu);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.chezhubang_refresh);// 刷新组件

        shadowView = findViewById(R.id.chezhubang_shadowview);

        mCardLayout0 = (ConstraintLayout) findViewById(R.id.chezhubang_card0_layout);
        mCardLayout1 = (ConstraintLayout) findViewById(R.id.chezhubang_card1_layout);
        mCard1List0 = (HeaderFooterRecyclerView) findViewById(R.id.chezhubang_card0_list);
        mCard1List1 = (HeaderFooterRecyclerView) findViewById(R.id.chezhubang_card1_list1);
        mCard1List2 = (HeaderFooterRecyclerView) findViewById(R.id.chezhubang_card1_list2);
        mCard1List3 = (HeaderFooterRecyclerView) findViewById(R.id.chezhubang_card1_list3);
        mCardLayout2 = (ConstraintLayout) findViewById(R.id.chezhubang_card2_layout);
        mCard2CanelBtn = (TextView) findViewById(R.id.chezhubang_card2_canelbtn);
        mCard2ConfinBtn = (TextView) findViewById(R.id.chezhubang_card2_confinbtn);
        labels_brand = (LabelsView) findViewById(R.id.labels_brand);
        mCardLayout3 = (ConstraintLayout) findViewById(R.id.chezhubang_card3_layout);
        mCard3List1 = (HeaderFooterRecyclerView) findViewById(R.id.chezhubang_card3_list);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Only a "type" extra of exactly "0" chooses the first branch. Any other value, or no
        // extra at all, selects CNG.
        if ("0".equals(getIntent().getStringExtra("type"))) {
            oilNo = "";
            mHeadTab1.setText("92#");
        } else {
            oilNo = "CNG";
            mHeadTab1.setText("CNG#");
        }

        // Starts the filters, location and list chain. showfilteritem later fills the adapters
        // that the init calls below create.
        mPresenter.getfilteritem(channel);

        initRV();
        initCard0();
        initCard1();
        initCard2();
        initCard3();
    }

    @Override
    protected void initClick() {
        super.initClick();
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // SearchActivity receives the current channel so its search matches the selected channel.
        image_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OillistActivity.this, SearchActivity.class)
                        .putExtra("channel",channel));
            }
        });
        // Switching channel reloads the filter data. Through showfilteritem this clears gasType,
        // selects every brand again, takes a new fix and loads page 1.
        rd_jiameng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rd_ziying.setChecked(false);
                rd_jiameng.setChecked(true);
                showLoading();
                page = 1;
                channel="";
                mPresenter.getfilteritem(channel);
            }
        });

        rd_ziying.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rd_ziying.setChecked(true);
                rd_jiameng.setChecked(false);
                showLoading();
                page = 1;
                channel="1";
                mPresenter.getfilteritem(channel);
            }
        });
        // Tapping the shadow only closes the open card; no filter changes and nothing is
        // requested.
        shadowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideView();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh goes through the same chain, filters then location then list.
                page = 1;
                mPresenter.getfilteritem(channel);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the page that the last showoillis left in page. For example, after page
                // 1 arrives page is 2, so this requests page 2, and its response makes page 3.
                mPresenter.getoillist(countyName, String.valueOf(mLatitude), String.valueOf(mLongitude), oilNo, bean.getData().getDistance().get(posdistance).getValue(), String.valueOf(gasType), selset, gasName, page, pagesize,channel);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This snapshot is what onRestart measures the next fix against.
        spLatitude = mLatitude;
        spLongitude = mLongitude;
        Log.i("sss", spLatitude + "----" + spLongitude);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A latitude of 0 means no fix was ever taken, so there is no position to compare against.
        // Each restart replaces the client.
        if (spLatitude != 0) {
            //初始化 mlocationClient
            if (mlocationClient != null) {
                mlocationClient.onDestroy();
            }
            mlocationClient = new AMapLocationClient(this);
            //初始化定位参数
            mLocationOption = new AMapLocationClientOption();
            // 异步获取定位结果
            AMapLocationListener amapLocationListener = new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    if (amapLocation != null) {
                        // 定位成功回调信息，设置相关消息
                        if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                            mLatitude = amapLocation.getLatitude();//获取纬度
                            mLongitude = amapLocation.getLongitude();//获取经度
                            countyName = amapLocation.getDistrict();//区县

                            Log.i("sss1", mLatitude + "---" + mLongitude + "---" + amapLocation.getDistrict());

                            LatLng p1 = new LatLng(mLatitude, mLongitude);
                            LatLng p2 = new LatLng(spLatitude, spLongitude);

                            // 与暂停时的位置相距至少1千米时重新加载列表
                            float distance = AMapUtils.calculateLineDistance(p2, p1);
                            // The cast truncates toward zero. A move of 1999 m gives 1 and reloads
                            // the list, while 999 m gives 0 and does not.
                            int km = (int) (distance / 1000);
                            Log.i("sss2", km + " 千米");
                            // The list is reloaded only after a move of at least 1 km. It reuses
                            // the current filters and starts again from the first page.
                            if (km >= 1) {
                                page = 1;
                                // No loading dialog is shown for this reload; showoillis only
                                // finishes the spinners and dismisses the dialog.
                                mPresenter.getoillist(countyName, String.valueOf(mLatitude), String.valueOf(mLongitude), oilNo, bean.getData().getDistance().get(posdistance).getValue(), String.valueOf(gasType), selset, gasName, page, pagesize,channel);
                            }
                        } else {
                            //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                            Log.i("sss", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                        }
                    }
                }
            };
            //设置定位回调监听，这里要设置回调监听，定位结果会在该回调函数中返回
            mlocationClient.setLocationListener(amapLocationListener);

            //设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //设置定位参数
            mLocationOption.setOnceLocation(true);//设置是否为单次定位
            mLocationOption.setOnceLocationLatest(true);
            mlocationClient.setLocationOption(mLocationOption);
            //启动定位
            mlocationClient.startLocation();
        }

    }

    @Override
    protected void onDestroy() {
        // The location client is released before the superclass teardown and the field is nulled,
        // so nothing holds the destroyed client.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }

    /**
     * Takes one high-accuracy fix with a freshly built client. On success it stores the
     * coordinates and district and requests the list with whatever page and filters are current,
     * so callers set page beforehand. A failed fix is only logged and requests nothing.
     */
    public void startLocaion() {
        //初始化 mlocationClient
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mLocationOption = new AMapLocationClientOption();
        // 异步获取定位结果
        AMapLocationListener amapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // 定位成功回调信息，设置相关消息
                    if (amapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        mLatitude = amapLocation.getLatitude();//获取纬度
                        mLongitude = amapLocation.getLongitude();//获取经度
                        countyName = amapLocation.getDistrict();//区县
                        Log.i("sss", mLatitude + "---" + mLongitude + "---" + amapLocation.getDistrict());
                        // This line reads bean's distance list, so startLocaion depends on
                        // showfilteritem having stored filter data first.
                        mPresenter.getoillist(countyName, String.valueOf(mLatitude), String.valueOf(mLongitude), oilNo, bean.getData().getDistance().get(posdistance).getValue(), String.valueOf(gasType), selset, gasName, page, pagesize,channel);
                    } else {
                        //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                        Log.i("sss", "location Error, ErrCode:" + amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
                    }
                }
            }
        };
        //设置定位回调监听，这里要设置回调监听，定位结果会在该回调函数中返回
        mlocationClient.setLocationListener(amapLocationListener);

        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationOption.setOnceLocation(true);//设置是否为单次定位
        mLocationOption.setOnceLocationLatest(true);
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * Closes any open filter card: every header tab goes back to colour 333333 with the down
     * arrow, the shadow and all four cards are hidden, and view10 is shown again. The tab markers
     * view0 to view3 are not changed here.
     */
    private void hideView() {
        Drawable rightDrawableup = getResources().getDrawable(R.drawable.icon_shang);
        rightDrawableup.setBounds(0, 0, rightDrawableup.getMinimumWidth(), rightDrawableup.getMinimumHeight());
        Drawable rightDrawabledown = getResources().getDrawable(R.drawable.icon_xia);
        rightDrawabledown.setBounds(0, 0, rightDrawabledown.getMinimumWidth(), rightDrawabledown.getMinimumHeight());

        mHeadTab0.setTextColor(getResources().getColor(R.color.color_333333));
        mHeadTab0.setCompoundDrawables(null, null, rightDrawabledown, null);
        mHeadTab1.setTextColor(getResources().getColor(R.color.color_333333));
        mHeadTab1.setCompoundDrawables(null, null, rightDrawabledown, null);
        mHeadTab2.setTextColor(getResources().getColor(R.color.color_333333));
        mHeadTab2.setCompoundDrawables(null, null, rightDrawabledown, null);
        mHeadTab3.setTextColor(getResources().getColor(R.color.color_333333));
        mHeadTab3.setCompoundDrawables(null, null, rightDrawabledown, null);


        shadowView.setVisibility(View.GONE);
        mCardLayout0.setVisibility(View.GONE);
        mCardLayout1.setVisibility(View.GONE);
        mCardLayout2.setVisibility(View.GONE);
        mCardLayout3.setVisibility(View.GONE);

        view10.setVisibility(View.VISIBLE);
    }

    /**
     * Sort card. Picking a row stores its position as selset, shows the row name in header tab 3,
     * reloads page 1 and closes the card.
     */
    private void initCard3() {
        czbShouyeCard3Adapter = new CZBShouyeCard3Adapter(this);
        mCard3List1.setLayoutManager(new LinearLayoutManager(this));
        mCard3List1.setAdapter(czbShouyeCard3Adapter);
        czbShouyeCard3Adapter.setOnItemListener(new CZBShouyeCard3Adapter.OnItemListener() {
            @Override
            public void onClick(View view, int pos, String name) {
                page = 1;
                // For example, tapping the third row (pos 2) sends selset "2".
                selset = pos + "";
                mHeadTab3.setText(name);
                czbShouyeCard3Adapter.setDefSelect(pos);
                showLoading();
                mPresenter.getoillist(countyName, String.valueOf(mLatitude), String.valueOf(mLongitude), oilNo, bean.getData().getDistance().get(posdistance).getValue(), String.valueOf(gasType), selset, gasName, page, pagesize,channel);
                hideView();
            }
        });
    }

    /**
     * Brand card. Cancel closes it without touching gasType; confirm rebuilds gasType from the
     * selected labels and reloads page 1.
     */
    private void initCard2() {
        mCard2CanelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideView();
            }
        });
        mCard2ConfinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                // With no label selected, only a toast appears; the card stays open and no request
                // is sent.
                if (labels_brand.getSelectLabels().size() == 0) {
                    ToastUtil.showShortToast("请至少选择一种品牌");
                } else {
                    // gasType is rebuilt from scratch by joining the value fields of the selected
                    // brands with commas. For example, labels 0 and 2 with values A and C give
                    // "A,C".
                    gasType = new StringBuffer();
                    for (int i = 0; i < labels_brand.getSelectLabels().size(); i++) {
                        if (i == 0) {
                            gasType.append(bean.getData().getGasType().get(labels_brand.getSelectLabels().get(i)).getValue());
                        } else {
                            gasType.append("," + bean.getData().getGasType().get(labels_brand.getSelectLabels().get(i)).getValue() + "");
                        }
                    }
                    showLoading();
                    mPresenter.getoillist(countyName, String.valueOf(mLatitude), String.valueOf(mLongitude), oilNo, bean.getData().getDistance().get(posdistance).getValue(), String.valueOf(gasType), selset, gasName, page, pagesize,channel);
                    // Load-more is switched back on here because an empty first page in showoillis
                    // or a permission refusal may have turned it off.
                    smartRefreshLayout.setEnableLoadMore(true);
                    hideView();
                }
            }
        });
    }

    /**
     * Oil-number card: three grids of three columns each, filled from the get汽油, get柴油 and get天然气
     * lists. A tap in any grid sets oilNo to the item name, shows it with a "#" suffix in header
     * tab 1, reloads page 1 and closes the card.
     */
    private void initCard1() {
        GridLayoutManager mManager1 = new GridLayoutManager(this, 3);
        czbShouyeCard1Adapter1 = new CZBShouyeCard1Adapter(this);
        mCard1List1.setLayoutManager(mManager1);
        mCard1List1.setAdapter(czbShouyeCard1Adapter1);
        czbShouyeCard1Adapter1.setOnItemListener(new CZBShouyeCard1Adapter.OnItemListener() {
            @Override
            public void onClick(View view, int pos, String name) {
                page = 1;
                showLoading();
                czbShouyeCard1Adapter1.setDefSelect(pos);
                // The grid that was tapped gets the real position, and the other two adapters get
                // -2 rather than a position.
                czbShouyeCard1Adapter2.setDefSelect(-2);
                czbShouyeCard1Adapter3.setDefSelect(-2);
                mHeadTab1.setText(name + "#");
                oilNo = name;
                mPresenter.getoillist(countyName, String.valueOf(mLatitude), String.valueOf(mLongitude), oilNo, bean.getData().getDistance().get(posdistance).getValue(), String.valueOf(gasType), selset, gasName, page, pagesize,channel);
                hideView();
            }
        });

        GridLayoutManager mManager2 = new GridLayoutManager(this, 3);
        czbShouyeCard1Adapter2 = new CZBShouyeCard1Adapter(this);
        mCard1List2.setLayoutManager(mManager2);
        mCard1List2.setAdapter(czbShouyeCard1Adapter2);
        czbShouyeCard1Adapter2.setOnItemListener(new CZBShouyeCard1Adapter.OnItemListener() {
            @Override
            public void onClick(View view, int pos, String name) {
                page = 1;
                showLoading();
                czbShouyeCard1Adapter1.setDefSelect(-2);
                czbShouyeCard1Adapter2.setDefSelect(pos);
                czbShouyeCard1Adapter3.setDefSelect(-2);
                mHeadTab1.setText(name + "#");
                oilNo = name;
                mPresenter.getoillist(countyName, String.valueOf(mLatitude), String.valueOf(mLongitude), oilNo, bean.getData().getDistance().get(posdistance).getValue(), String.valueOf(gasType), selset, gasName, page, pagesize,channel);
                hideView();
            }
        });

        GridLayoutManager mManager3 = new GridLayoutManager(this, 3);
        czbShouyeCard1Adapter3 = new CZBShouyeCard1Adapter(this);
        mCard1List3.setLayoutManager(mManager3);
        mCard1List3.setAdapter(czbShouyeCard1Adapter3);
        czbShouyeCard1Adapter3.setOnItemListener(new CZBShouyeCard1Adapter.OnItemListener() {
            @Override
            public void onClick(View view, int pos, String name) {
                page = 1;
                showLoading();
                czbShouyeCard1Adapter1.setDefSelect(-2);
                czbShouyeCard1Adapter2.setDefSelect(-2);
                czbShouyeCard1Adapter3.setDefSelect(pos);
                mHeadTab1.setText(name + "#");
                oilNo = name;
                mPresenter.getoillist(countyName, String.valueOf(mLatitude), String.valueOf(mLongitude), oilNo, bean.getData().getDistance().get(posdistance).getValue(), String.valueOf(gasType), selset, gasName, page, pagesize,channel);
                hideView();
            }
        });
    }

    /**
     * Distance card. A tap stores the row index in posdistance, which every later list request
     * uses to read its distance value, then reloads page 1 and closes the card.
     */
    private void initCard0() {
        czbShouyeCard4Adapter = new CZBShouyeCard4Adapter(this);
        mCard1List0.setLayoutManager(new LinearLayoutManager(this));
        mCard1List0.setAdapter(czbShouyeCard4Adapter);
        czbShouyeCard4Adapter.setOnItemListener(new CZBShouyeCard4Adapter.OnItemListener() {
            @Override
            public void onClick(View view, int pos, String name) {
                mHeadTab0.setText(name);
                posdistance = pos;
                page = 1;
                showLoading();
                mPresenter.getoillist(countyName, String.valueOf(mLatitude), String.valueOf(mLongitude), oilNo, bean.getData().getDistance().get(posdistance).getValue(), String.valueOf(gasType), selset, gasName, page, pagesize,channel);
                czbShouyeCard4Adapter.setDefSelect(pos);
                hideView();
            }
        });
    }

    /**
     * Sets up the station list and the null-state view, and wires the four header tabs and the
     * open-location button.
     */
    private void initRV() {
        Drawable rightDrawableup = getResources().getDrawable(R.drawable.icon_shang);
        rightDrawableup.setBounds(0, 0, rightDrawableup.getMinimumWidth(), rightDrawableup.getMinimumHeight());
        Drawable rightDrawabledown = getResources().getDrawable(R.drawable.icon_xia);
        rightDrawabledown.setBounds(0, 0, rightDrawabledown.getMinimumWidth(), rightDrawabledown.getMinimumHeight());

        lm = new LinearLayoutManager(this);
        mShopList.setLayoutManager(lm);
        searchAdapter = new SearchAdapter(this);
        mShopList.setAdapter(searchAdapter);

        // The null-state view is inflated with the list as parent but not attached to it, so its
        // layout params fit the list. It only appears when showfilteritem adds it as a header.
        mNullStateView = LayoutInflater.from(this).inflate(R.layout.item_chezhubangshouye_nullstate, mShopList, false);
        mOpenPosBtn = mNullStateView.findViewById(R.id.chezhubang_nullstate_button);

        // The four tab handlers follow one pattern: the tapped tab turns colour FF5D20 with the up
        // arrow and the rest go back to 333333 with the down arrow. The matching marker view and
        // card become visible, view10 hides and the shadow appears. Tapping the shadow undoes this
        // through hideView.
        rl_tab0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHeadTab0.setTextColor(getResources().getColor(R.color.color_FF5D20));
                mHeadTab0.setCompoundDrawables(null, null, rightDrawableup, null);
                mHeadTab1.setTextColor(getResources().getColor(R.color.color_333333));
                mHeadTab1.setCompoundDrawables(null, null, rightDrawabledown, null);
                mHeadTab2.setTextColor(getResources().getColor(R.color.color_333333));
                mHeadTab2.setCompoundDrawables(null, null, rightDrawabledown, null);
                mHeadTab3.setTextColor(getResources().getColor(R.color.color_333333));
                mHeadTab3.setCompoundDrawables(null, null, rightDrawabledown, null);
                view0.setVisibility(View.VISIBLE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);

                view10.setVisibility(View.GONE);

                shadowView.setVisibility(View.VISIBLE);
                mCardLayout0.setVisibility(View.VISIBLE);
                mCardLayout1.setVisibility(View.GONE);
                mCardLayout2.setVisibility(View.GONE);
                mCardLayout3.setVisibility(View.GONE);
            }
        });
        rl_tab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHeadTab0.setTextColor(getResources().getColor(R.color.color_333333));
                mHeadTab0.setCompoundDrawables(null, null, rightDrawabledown, null);
                mHeadTab1.setTextColor(getResources().getColor(R.color.color_FF5D20));
                mHeadTab1.setCompoundDrawables(null, null, rightDrawableup, null);
                mHeadTab2.setTextColor(getResources().getColor(R.color.color_333333));
                mHeadTab2.setCompoundDrawables(null, null, rightDrawabledown, null);
                mHeadTab3.setTextColor(getResources().getColor(R.color.color_333333));
                mHeadTab3.setCompoundDrawables(null, null, rightDrawabledown, null);
                view0.setVisibility(View.GONE);
                view1.setVisibility(View.VISIBLE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.GONE);

                view10.setVisibility(View.GONE);

                shadowView.setVisibility(View.VISIBLE);
                mCardLayout0.setVisibility(View.GONE);
                mCardLayout1.setVisibility(View.VISIBLE);
                mCardLayout2.setVisibility(View.GONE);
                mCardLayout3.setVisibility(View.GONE);
            }
        });

        rl_tab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHeadTab0.setTextColor(getResources().getColor(R.color.color_333333));
                mHeadTab0.setCompoundDrawables(null, null, rightDrawabledown, null);
                mHeadTab1.setTextColor(getResources().getColor(R.color.color_333333));
                mHeadTab1.setCompoundDrawables(null, null, rightDrawabledown, null);
                mHeadTab2.setTextColor(getResources().getColor(R.color.color_FF5D20));
                mHeadTab2.setCompoundDrawables(null, null, rightDrawableup, null);
                mHeadTab3.setTextColor(getResources().getColor(R.color.color_333333));
                mHeadTab3.setCompoundDrawables(null, null, rightDrawabledown, null);
                view0.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.VISIBLE);
                view3.setVisibility(View.GONE);

                view10.setVisibility(View.GONE);

                shadowView.setVisibility(View.VISIBLE);
                mCardLayout0.setVisibility(View.GONE);
                mCardLayout1.setVisibility(View.GONE);
                mCardLayout2.setVisibility(View.VISIBLE);
                mCardLayout3.setVisibility(View.GONE);
            }
        });
        rl_tab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHeadTab0.setTextColor(getResources().getColor(R.color.color_333333));
                mHeadTab0.setCompoundDrawables(null, null, rightDrawabledown, null);
                mHeadTab1.setTextColor(getResources().getColor(R.color.color_333333));
                mHeadTab1.setCompoundDrawables(null, null, rightDrawabledown, null);
                mHeadTab2.setTextColor(getResources().getColor(R.color.color_333333));
                mHeadTab2.setCompoundDrawables(null, null, rightDrawabledown, null);
                mHeadTab3.setTextColor(getResources().getColor(R.color.color_FF5D20));
                mHeadTab3.setCompoundDrawables(null, null, rightDrawableup, null);
                view0.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                view3.setVisibility(View.VISIBLE);

                view10.setVisibility(View.GONE);

                shadowView.setVisibility(View.VISIBLE);
                mCardLayout0.setVisibility(View.GONE);
                mCardLayout1.setVisibility(View.GONE);
                mCardLayout2.setVisibility(View.GONE);
                mCardLayout3.setVisibility(View.VISIBLE);
            }
        });


        mOpenPosBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button asks for location permission again. Once it is granted, a fix starts
                // the list load and the null-state header is removed, with its flag cleared so a
                // later refusal can add it again. A refusal does nothing.
                XXPermissions.with(OillistActivity.this)
                        .permission(PERMISSIONS)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean all) {
                                showLoading();
                                startLocaion();
                                mShopList.removeHeaderView(mNullStateView);
                                nullStateAdded = false;
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {

                            }
                        });
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oillist;
    }

    @Override
    protected SearchPresenter bindPresenter() {
        return new SearchPresenter();
    }

    @Override
    public void complete() {

    }

    /**
     * Ends both spinners and the loading dialog and shows the message. page is left unchanged, so
     * the next load-more asks for the same page again.
     */
    @Override
    public void error(String msg) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        dismissLoading();
        ToastUtil.showShortToast(msg);
    }

    /**
     * Same handling as error: spinners and dialog end, the message is toasted and page stays as it
     * was.
     */
    @Override
    public void showError(String errorMsg) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        dismissLoading();
        ToastUtil.showShortToast(errorMsg);
    }

    /**
     * Stores the filter data, then either starts a location fix right away or asks for permission
     * first. Afterwards it fills every filter card from the data and resets the brand selection.
     */
    @Override
    public void showfilteritem(ChezhubangShouyeBean bean) {
        this.bean = bean;
        // The permission check and the fix start before the adapters below are filled, but the
        // list request only comes later from the location callback.
        if (XXPermissions.isHasPermission(OillistActivity.this, PERMISSIONS)) {
            Log.i("sss", "已经获取到权限，不需要再次申请了");
            startLocaion();
        } else {
            XXPermissions.with(this)
                    .permission(PERMISSIONS)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            startLocaion();//重新获取
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            // When permission is refused, no fix and no list request happen. The
                            // null-state header is shown once, load-more is turned off and any
                            // running pull-to-refresh is ended.
                            if (!nullStateAdded) {
                                mShopList.addHeaderView(mNullStateView);
                                nullStateAdded = true;
                            }
                            smartRefreshLayout.setEnableLoadMore(false);
                            smartRefreshLayout.finishRefresh();
                        }
                    });
        }
        // If the response has no data, the cards keep their previous contents and gasType is not
        // cleared.
        if (bean.getData() != null) {
            // 筛选器 距离
            czbShouyeCard4Adapter.setData(bean.getData().getDistance());
            czbShouyeCard4Adapter.setDefuet(true);
            if (bean.getData().getOilNo().get汽油() != null) {
                czbShouyeCard1Adapter1.setData(bean.getData().getOilNo().get汽油());
            }
            if (bean.getData().getOilNo().get柴油() != null) {
                czbShouyeCard1Adapter2.setData(bean.getData().getOilNo().get柴油());
            }
            if (bean.getData().getOilNo().get天然气() != null) {
                czbShouyeCard1Adapter3.setData(bean.getData().getOilNo().get天然气());
            }
            // The default oil grid follows the same "type" extra as processLogic: "0" gives the
            // first grid and anything else the third.
            if ("0".equals(getIntent().getStringExtra("type"))) {
                czbShouyeCard1Adapter1.setDefuet(true);
            } else {
                czbShouyeCard1Adapter3.setDefuet(true);
            }
            // gasType is cleared so the next list request has no brand filter, even though every
            // label is selected again below.
            gasType = new StringBuffer();
            Labels = new ArrayList<>();
            Labelss = new ArrayList<>();
            for (int i = 0; i < bean.getData().getGasType().size(); i++) {
                Labels.add(bean.getData().getGasType().get(i).getName());
                Labelss.add(i);
            }
            labels_brand.setLabels(Labels);
            labels_brand.setSelects(Labelss);
            // selset（筛选器  排序）
            czbShouyeCard3Adapter.setData(bean.getData().getSelset());
            czbShouyeCard3Adapter.setDefuet(true);
        }
    }


    /**
     * Handles one page of stations. Page 1 replaces everything, and later pages are appended to
     * list before the whole list is pushed to searchAdapter. page is then advanced and the loading
     * dialog dismissed.
     */
    @Override
    public void showoillis(CZBShouyeCardBean bean) {
        smartRefreshLayout.finishRefresh();//传入false表示刷新失败
        smartRefreshLayout.finishLoadMore();//传入false表示加载失败
        if (page == 1) {
            list.clear();
            list.addAll(bean.getData().getList());
            // If the first page is empty, the list is hidden, line_zanwu is shown and load-more is
            // turned off, and searchAdapter is not given the empty list.
            if (bean.getData().getList().size() == 0) {
                mShopList.setVisibility(View.GONE);
                line_zanwu.setVisibility(View.VISIBLE);
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                mShopList.setVisibility(View.VISIBLE);
                line_zanwu.setVisibility(View.GONE);
                smartRefreshLayout.setEnableLoadMore(true);
                // 设置数据
                searchAdapter.setmList(list,channel);
            }
        } else {
            // A later page is appended even when it is empty, and load-more stays enabled.
            list.addAll(bean.getData().getList());
            searchAdapter.setmList(list,channel);
        }
        // page moves on after every response, including an empty first page. Each filter change
        // resets it to 1 before requesting.
        page++;
        dismissLoading();
    }
}
