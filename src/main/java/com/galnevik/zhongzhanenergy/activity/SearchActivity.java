/*
 * Runs a keyword search over list items and narrows the results with four drop-down filter cards
 * (distance, oil number, brand, sort order), fetching pages through SearchPresenter. A search
 * submit or a pull-to-refresh resets page to 1 and first asks the presenter for the filter
 * options. showfilteritem stores those options, fills the four cards and, once location permission
 * is held, starts a single location fix whose callback requests the first page. Every list request
 * sends the same shared fields: county and coordinates from the fix, the chosen oilNo, distance
 * value, brand list, sort id, keyword, page, pagesize and channel. showoillis replaces or appends
 * rows and advances page, which load-more then sends with the next request. The cards open one at
 * a time over a shadow view, and hideView closes them.
 */
package com.galnevik.zhongzhanenergy.activity;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener;
import com.galnevik.zhongzhanenergy.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SearchContract.View, so the presenter's results and failures arrive here through
 * showfilteritem, showoillis and error.
 */
public class SearchActivity extends BaseMVPActivity<SearchPresenter> implements SearchContract.View {
    /**
     * Keyword sent as gasName in every list request; it stays empty until a non-blank search is
     * submitted.
     */
    private String gasName = "";
    /**
     * Rows gathered across pages. A page-1 response clears it, and after each change it is handed
     * to searchAdapter.
     */
    private List<CZBShouyeCardBean.DataBean.ListBean> list=new ArrayList<>();

    //筛选条件
    private String countyName="";//区域
    /**
     * Holds the label text of the item picked in any of the three oil-number grids; it stays empty
     * until one is picked.
     */
    private String oilNo="";//油号
    /**
     * Position of the chosen sort entry as a decimal string, e.g. picking the third entry gives
     * "2".
     */
    private String selset="";//排序id
    /**
     * Comma-joined values of the brands confirmed in the brand card. Until confirm is pressed,
     * String.valueOf of the empty buffer sends an empty string, even though every label starts
     * selected.
     */
    private StringBuffer gasType=new StringBuffer();//品牌

    /**
     * Next page to request. Search, refresh and every filter pick reset it to 1, and showoillis
     * increments it after each response.
     */
    private int page= 1,pagesize=10;//页码

    /**
     * Replaced on each startLocaion call and released in onDestroy.
     */
    private AMapLocationClient mlocationClient = null;
    private AMapLocationClientOption mLocationOption ;
    /**
     * Both stay 0.0 until the first successful fix and are sent as strings with every list
     * request.
     */
    private double mLatitude,mLongitude;//定位经纬度
    /**
     * Filter options from showfilteritem. Every list request indexes its distance list with
     * posdistance, so it must hold data before a filter pick or a load-more sends a request.
     */
    private ChezhubangShouyeBean bean=new ChezhubangShouyeBean();//筛选数据bean

    /**
     * Brand names shown by labels_brand; showfilteritem rebuilds the list each time filter options
     * arrive.
     */
    private List<String> Labels=new ArrayList<>();
    /**
     * Index of every brand, used to preselect all labels in labels_brand.
     */
    private List<Integer> Labelss=new ArrayList<>();
    /**
     * Index into the distance options. It is 0 until an entry is picked, so the first option's
     * value is sent by default.
     */
    private int posdistance;

    /**
     * Read from the "channel" intent extra in processLogic, and null if that extra is absent. It
     * is passed to every presenter call and to searchAdapter.
     */
    private String channel="";

    private TitleView titleView;
    private EditText mSearchInp;
    private ImageView mClearBtn;
    private HeaderFooterRecyclerView mShopList;
    private RelativeLayout rl_tab0,rl_tab1,rl_tab2,rl_tab3;
    private TextView mHeadTab0, mHeadTab1,mHeadTab2,mHeadTab3;
    private View mNullStateView;
    private TextView mOpenPosBtn;
    private LinearLayoutManager lm;
    private SearchAdapter searchAdapter;//搜索结果列表适配器
    /**
     * line wraps the result list and line_zanwu the empty-result state; showoillis switches
     * between them on page-1 responses.
     */
    private LinearLayout line,line_zanwu;
    /**
     * Indicator views under the four tabs. Each tab click shows only its own indicator, and
     * hideView leaves them as they are.
     */
    private View view0,view1,view2,view3;
    private SmartRefreshLayout smartRefreshLayout;//刷新加载
    /**
     * Dimming layer shown together with an open card; tapping it closes the card through hideView.
     */
    private View shadowView;
    /**
     * Card 0 holds distance, 1 oil number, 2 brand and 3 sort. A tab click shows its own card and
     * hides the other three.
     */
    private ConstraintLayout mCardLayout0,mCardLayout1,mCardLayout2,mCardLayout3;
    private HeaderFooterRecyclerView mCard1List0,mCard1List1,mCard1List2,mCard1List3;

    private TextView mCard2CanelBtn, mCard2ConfinBtn;
    private LabelsView labels_brand;
    private HeaderFooterRecyclerView mCard3List1;
    /**
     * One adapter per oil-number group, filled from the three lists returned by getOilNo(). A pick
     * in one group passes -2 instead of a position to the other two.
     */
    private CZBShouyeCard1Adapter czbShouyeCard1Adapter1,czbShouyeCard1Adapter2,czbShouyeCard1Adapter3;
    private CZBShouyeCard3Adapter czbShouyeCard3Adapter;
    private CZBShouyeCard4Adapter czbShouyeCard4Adapter;



    /**
     * Shows the clear button only while the input holds at least one character.
     */
    private TextWatcher SearchWatch = new TextWatcher() {//搜索框监听
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.toString().length() > 0) {
                mClearBtn.setVisibility(View.VISIBLE);
            } else {
                mClearBtn.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected SearchPresenter bindPresenter() {
        return new SearchPresenter();
    }

    /**
     * Only binds the view fields. No listener is attached here.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        titleView=findViewById(R.id.titleview);
        mSearchInp =  findViewById(R.id.chezhubang_title_inp);
        mClearBtn =  findViewById(R.id.chezhubang_title_clearbtn);
        mShopList =  findViewById(R.id.chezhubang_list);
        rl_tab0 =  findViewById(R.id.rl_tab0);
        rl_tab1 =  findViewById(R.id.rl_tab1);
        rl_tab2 =  findViewById(R.id.rl_tab2);
        rl_tab3 =  findViewById(R.id.rl_tab3);
        mHeadTab0 = findViewById(R.id.chezhubang_tab0);
        mHeadTab1 = findViewById(R.id.chezhubang_tab1);
        mHeadTab2 = findViewById(R.id.chezhubang_tab2);
        mHeadTab3 = findViewById(R.id.chezhubang_tab3);
        view0 = findViewById(R.id.view0);
        view1 = findViewById(R.id.view1);
        view2 = findViewById(R.id.view2);
        view3 = findViewById(R.id.view3);
        line = findViewById(R.id.line);
        line_zanwu = findViewById(R.id.line_zanwu);
        smartRefreshLayout = findViewById(R.id.chezhubang_refresh);
        shadowView = findViewById(R.id.chezhubang_shadowview);

        mCardLayout0 = findViewById(R.id.chezhubang_card0_layout);
        mCardLayout1 = findViewById(R.id.chezhubang_card1_layout);
        mCard1List0 = findViewById(R.id.chezhubang_card0_list);
        mCard1List1 = findViewById(R.id.chezhubang_card1_list1);
        mCard1List2 = findViewById(R.id.chezhubang_card1_list2);
        mCard1List3 = findViewById(R.id.chezhubang_card1_list3);

        mCardLayout2 = findViewById(R.id.chezhubang_card2_layout);
        mCard2CanelBtn = findViewById(R.id.chezhubang_card2_canelbtn);
        mCard2ConfinBtn = findViewById(R.id.chezhubang_card2_confinbtn);
        labels_brand = findViewById(R.id.labels_brand);

        mCardLayout3 = findViewById(R.id.chezhubang_card3_layout);
        mCard3List1 = findViewById(R.id.chezhubang_card3_list);
    }

    /**
     * Builds the result list and the four filter cards. The adapters created here must exist
     * before showfilteritem fills them. Nothing here sends a request; the first one comes from a
     * search submit or a pull-to-refresh.
     */
    @Override
    protected void processLogic() {
        super.processLogic();
        // Read before any request goes out, because every presenter call passes it.
        channel=getIntent().getStringExtra("channel");
        initRV();
        initCard0();
        initCard1();
        initCard2();
        initCard3();

    }

    /**
     * Wires the back button, the search input, the shadow view, and the refresh and load-more
     * handlers.
     */
    @Override
    protected void initClick() {
        super.initClick();
        titleView.setCallback(new TitleCallBackListener() {
            @Override
            public void onImageViewLeftClick(View view) {
                onBackPressed();
            }
        });


        mClearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also clears the keyword field only on the next submit; gasName
                // keeps its last value until then.
                mSearchInp.setText("");
                mClearBtn.setVisibility(View.GONE);
            }
        });
        mSearchInp.addTextChangedListener(SearchWatch);
        // Only the search action is acted on. A non-blank term restarts at page 1 by reloading the
        // filter options, and showfilteritem then starts the location fix that triggers the list
        // request.
        mSearchInp.setOnEditorActionListener((v, actionId, event) -> {//搜索
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // gasName is replaced only after the check, so a refused blank entry keeps the
                // previous term.
                String input = mSearchInp.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    ToastUtil.showShortToast("请输入搜索内容");
                } else {
                    gasName = input;
                    page=1;
                    mPresenter.getfilteritem(channel);
                }
            }
            // Returning false marks the action as unhandled, so the framework's default handling
            // for it still runs.
            return false;
        });


        // Focuses the input as soon as the screen opens.
        mSearchInp.setFocusable(true);
        mSearchInp.setFocusableInTouchMode(true);
        mSearchInp.requestFocus();


        Drawable rightDrawableup = getResources().getDrawable(R.drawable.icon_shang);
        rightDrawableup.setBounds(0, 0, rightDrawableup.getMinimumWidth(), rightDrawableup.getMinimumHeight());
        Drawable rightDrawabledown = getResources().getDrawable(R.drawable.icon_xia);
        rightDrawabledown.setBounds(0, 0, rightDrawabledown.getMinimumWidth(), rightDrawabledown.getMinimumHeight());

        // Tapping outside an open card closes it without changing any filter.
        shadowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideView();
            }
        });

        // Refresh reloads the filter options rather than the list itself. The list follows through
        // showfilteritem and the location fix, still sent with the filter values chosen so far.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                page= 1;
                mPresenter.getfilteritem(channel);
            }
        });
        // Sends page as left by the last showoillis. After the first page arrives page is 2, so
        // this asks for page 2, and the next response moves it to 3.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                mPresenter.getoillist(countyName,String.valueOf(mLatitude),String.valueOf(mLongitude),oilNo,
                        bean.getData().getDistance().get(posdistance).getValue(),String.valueOf(gasType),selset,gasName,page,pagesize,channel);
            }
        });

    }

    /**
     * Resets all four headers to the normal color with a down arrow and hides the shadow and every
     * card, but leaves the tab indicator views unchanged. setBounds is required because
     * setCompoundDrawables draws each drawable at its own bounds.
     */
    private void hideView(){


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
    }

    //排序筛选
    private void initCard3(){
        // Sort options in a single-column list; showfilteritem supplies their data.
        czbShouyeCard3Adapter = new CZBShouyeCard3Adapter(this);
        mCard3List1.setLayoutManager(new LinearLayoutManager(this));
        mCard3List1.setAdapter(czbShouyeCard3Adapter);
        czbShouyeCard3Adapter.setOnItemListener(new CZBShouyeCard3Adapter.OnItemListener() {
            @Override
            public void onClick(View view, int pos, String str) {
                // A new sort order restarts the results from page 1.
                page=1;
                selset=pos+"";
                mHeadTab3.setText(str);
                // Marks the picked entry in the card so it shows as chosen the next time the card
                // opens.
                czbShouyeCard3Adapter.setDefSelect(pos);
                showLoading();
                mPresenter.getoillist(countyName,String.valueOf(mLatitude),String.valueOf(mLongitude),oilNo,
                        bean.getData().getDistance().get(posdistance).getValue(),String.valueOf(gasType),selset,gasName,page,pagesize,channel);
                hideView();
            }
        });
    }

    //品牌筛选
    private void initCard2() {
        // Closes the brand card without touching gasType. Label selections made in the card stay
        // as the user left them.
        mCard2CanelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideView();
            }
        });
        mCard2ConfinBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page=1;
                // At least one brand must be selected. With none selected only a toast is shown
                // and the card stays open.
                if(labels_brand.getSelectLabels().size()==0){
                    ToastUtil.showShortToast("请至少选择一种品牌");
                }else{
                    // A fresh buffer replaces the old one. Each selected index maps through
                    // getGasType() to a value, and the values are joined with commas; e.g.
                    // selections [0, 2] give value0 + "," + value2.
                    gasType=new StringBuffer();
                    for(int j=0;j<labels_brand.getSelectLabels().size();j++){
                        if(j==0){
                            gasType.append(bean.getData().getGasType().get(labels_brand.getSelectLabels().get(j)).getValue());
                        }else{
                            gasType.append(","+bean.getData().getGasType().get(labels_brand.getSelectLabels().get(j)).getValue());
                        }
                    }
                    showLoading();
                    mPresenter.getoillist(countyName,String.valueOf(mLatitude),String.valueOf(mLongitude),oilNo,
                            bean.getData().getDistance().get(posdistance).getValue(),String.valueOf(gasType),selset,gasName,page,pagesize,channel);
                    // Load more is switched on ahead of the response; showoillis then sets it
                    // again from whether page 1 came back empty.
                    smartRefreshLayout.setEnableLoadMore(true);
                    hideView();
                }
            }
        });
    }

    // 油号筛选
    private void initCard1() {
        // Three columns per row, the same layout used for each of the three oil-number grids.
        GridLayoutManager manager1 = new GridLayoutManager(this,3);
        czbShouyeCard1Adapter1 = new CZBShouyeCard1Adapter(this);
        mCard1List1.setLayoutManager(manager1);
        mCard1List1.setAdapter(czbShouyeCard1Adapter1);
        czbShouyeCard1Adapter1.setOnItemListener(new CZBShouyeCard1Adapter.OnItemListener() {
            @Override
            public void onClick(View view, int pos, String str) {
                page=1;
                showLoading();
                // Only the picked grid keeps a selection position; the other two receive -2.
                czbShouyeCard1Adapter1.setDefSelect(pos);
                czbShouyeCard1Adapter2.setDefSelect(-2);
                czbShouyeCard1Adapter3.setDefSelect(-2);
                // The header shows the picked text followed by "#".
                mHeadTab1.setText(str + "#");
                oilNo=str;
                mPresenter.getoillist(countyName,String.valueOf(mLatitude),String.valueOf(mLongitude),oilNo,
                        bean.getData().getDistance().get(posdistance).getValue(),String.valueOf(gasType),selset,gasName,page,pagesize,channel);

                hideView();
            }
        });




        // Same setup as the first grid, but this listener gives the second grid the position and
        // -2 to the others.
        GridLayoutManager manager2 = new GridLayoutManager(this,3);
        czbShouyeCard1Adapter2 = new CZBShouyeCard1Adapter(this);
        mCard1List2.setLayoutManager(manager2);
        mCard1List2.setAdapter(czbShouyeCard1Adapter2);
        czbShouyeCard1Adapter2.setOnItemListener(new CZBShouyeCard1Adapter.OnItemListener() {
            @Override
            public void onClick(View view, int pos, String str) {
                page=1;
                showLoading();
                czbShouyeCard1Adapter1.setDefSelect(-2);
                czbShouyeCard1Adapter2.setDefSelect(pos);
                czbShouyeCard1Adapter3.setDefSelect(-2);
                mHeadTab1.setText(str + "#");
                oilNo=str;
                mPresenter.getoillist(countyName,String.valueOf(mLatitude),String.valueOf(mLongitude),oilNo,
                        bean.getData().getDistance().get(posdistance).getValue(),String.valueOf(gasType),selset,gasName,page,pagesize,channel);
                hideView();
            }
        });


        // Same setup again, this time for the third grid.
        GridLayoutManager manager3 = new GridLayoutManager(this,3);
        czbShouyeCard1Adapter3 = new CZBShouyeCard1Adapter(this);
        mCard1List3.setLayoutManager(manager3);
        mCard1List3.setAdapter(czbShouyeCard1Adapter3);
        czbShouyeCard1Adapter3.setOnItemListener(new CZBShouyeCard1Adapter.OnItemListener() {
            @Override
            public void onClick(View view, int pos, String str) {
                page=1;
                showLoading();
                czbShouyeCard1Adapter1.setDefSelect(-2);
                czbShouyeCard1Adapter2.setDefSelect(-2);
                czbShouyeCard1Adapter3.setDefSelect(pos);
                mHeadTab1.setText(str + "#");
                oilNo=str;
                mPresenter.getoillist(countyName,String.valueOf(mLatitude),String.valueOf(mLongitude),oilNo,
                        bean.getData().getDistance().get(posdistance).getValue(),String.valueOf(gasType),selset,gasName,page,pagesize,channel);
                hideView();
            }
        });

    }


    //距离默认筛选
    private void initCard0(){
        // Distance options in a single-column list; the position picked here becomes posdistance.
        czbShouyeCard4Adapter = new CZBShouyeCard4Adapter(this);
        mCard1List0.setLayoutManager(new LinearLayoutManager(this));
        mCard1List0.setAdapter(czbShouyeCard4Adapter);
        czbShouyeCard4Adapter.setOnItemListener(new CZBShouyeCard4Adapter.OnItemListener() {
            @Override
            public void onClick(View view, int pos, String str) {
                mHeadTab0.setText(str);
                // Stored before the request because the request reads the distance value at this
                // index.
                posdistance=pos;
                page=1;
                showLoading();
                mPresenter.getoillist(countyName,String.valueOf(mLatitude),String.valueOf(mLongitude),oilNo,
                        bean.getData().getDistance().get(posdistance).getValue(),String.valueOf(gasType),selset,gasName,page,pagesize,channel);
                czbShouyeCard4Adapter.setDefSelect(pos);
                hideView();
            }
        });

    }


    /**
     * Sets up the result list, the header shown when location is refused and the four tab headers.
     * The two arrow drawables are sized once here and captured by the tab listeners below.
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
        // Inflated without attaching, so it becomes a list header only when location permission is
        // denied.
        mNullStateView = LayoutInflater.from(this)
                .inflate(R.layout.item_chezhubangshouye_nullstate, mShopList, false);
        mOpenPosBtn = (TextView) mNullStateView.findViewById(R.id.chezhubang_nullstate_button);

        // Highlights tab 0 with the accent color and an up arrow, resets the other three, and
        // shows its indicator, the shadow and the distance card. The three listeners that follow
        // repeat this pattern for their own tab and card.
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

                shadowView.setVisibility(View.VISIBLE);
                mCardLayout0.setVisibility(View.GONE);
                mCardLayout1.setVisibility(View.GONE);
                mCardLayout2.setVisibility(View.GONE);
                mCardLayout3.setVisibility(View.VISIBLE);


            }
        });
        // Asks for location permission again. On grant it starts a fix and removes the header; on
        // denial nothing changes.
        mOpenPosBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XXPermissions.with(SearchActivity.this)
                        .permission(PERMISSIONS)
                        .request(new OnPermission() {
                            @Override
                            public void hasPermission(List<String> granted, boolean isAll) {
                                showLoading();
                                startLocaion();
                                mShopList.removeHeaderView(mNullStateView);
                            }

                            @Override
                            public void noPermission(List<String> denied, boolean quick) {
                            }
                        });
            }
        });


    }

    /**
     * Coarse and fine location; both permission checks in this class request this same pair.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};




    /**
     * 开始单次定位，成功后加载油站列表
     */
    public void startLocaion() {
        // A new client is created on every call. The listener below issues the list query only on
        // a fix with error code 0; any other result is logged and ends the loading state.
        if (mlocationClient != null) {
            // Releases the earlier client before it is replaced, so only one client is held at a
            // time.
            mlocationClient.onDestroy();
        }
        mlocationClient = new AMapLocationClient(this);
        mLocationOption = new AMapLocationClientOption();
        mlocationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // A null callback argument is ignored and ends neither loading nor refresh.
                if (aMapLocation != null) {
                    if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        mLatitude = aMapLocation.getLatitude();
                        mLongitude = aMapLocation.getLongitude();
                        // The district of the fix becomes the area filter for this and every later
                        // request.
                        countyName=aMapLocation.getDistrict();
                        Log.i("sss", mLatitude + "---" + mLongitude + "---" + aMapLocation.getDistrict());
                        // Guards the distance lookup below. Without filter data there is nothing
                        // to index, so loading and refresh are just ended.
                        if (bean.getData() == null) {
                            dismissLoading();
                            smartRefreshLayout.finishRefresh();
                            return;
                        }
                        // On the refresh and search paths page is already 1 here, so this fetches
                        // the first page.
                        mPresenter.getoillist(countyName,String.valueOf(mLatitude),String.valueOf(mLongitude),oilNo,
                                bean.getData().getDistance().get(posdistance).getValue(),String.valueOf(gasType),selset,gasName,page,pagesize,channel);

                    } else {
                        Log.i("sss", "location Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                        dismissLoading();
                        smartRefreshLayout.finishRefresh();
                    }
                }
            }
        });
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置为单次定位
        mLocationOption.setOnceLocation(true);
        // Combined with the single-fix setting, the listener above fires once per startLocaion
        // call.
        mLocationOption.setOnceLocationLatest(true);
        //设置定位参数
        mlocationClient.setLocationOption(mLocationOption);
        //启动定位
        mlocationClient.startLocation();

    }

    @Override
    public void showError(String errorMsg) {
        // A failed list or filter request ends the loading and refresh states it started.
        dismissLoading();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ToastUtil.showShortToast(errorMsg);
    }

    @Override
    public void showfilteritem(ChezhubangShouyeBean bean) {
        // Stored before location starts because the fix callback reads this bean for the distance
        // value.
        this.bean=bean;
        // With permission already held, the fix starts at once; otherwise the user is asked first.
        if (XXPermissions.isHasPermission(this, PERMISSIONS)) {
            Log.i("sss", "已经获取到权限，不需要再次申请了");
            showLoading();
            startLocaion();
        } else {
            XXPermissions.with(this)
                    .permission(PERMISSIONS)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean isAll) {
                            showLoading();
                            startLocaion();
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean quick) {
                            // On denial no list request is made. The header offers a button to ask
                            // again, and load more is switched off.
                            mShopList.addHeaderView(mNullStateView);
                            smartRefreshLayout.setEnableLoadMore(false);
                        }
                    });
        }

        // The cards are filled after the fix has been started. The fix result arrives later
        // through its listener and reads only this.bean, which was set above.
        if(bean.getData()!=null){
            //距离筛选
            czbShouyeCard4Adapter.setData(bean.getData().getDistance());
            czbShouyeCard4Adapter.setDefuet(true);

            //油号筛选
            if(bean.getData().getOilNo().get汽油()!=null){
                czbShouyeCard1Adapter1.setData(bean.getData().getOilNo().get汽油());
                czbShouyeCard1Adapter1.setDefuet(true);
            }
            if(bean.getData().getOilNo().get柴油()!=null){
                czbShouyeCard1Adapter2.setData(bean.getData().getOilNo().get柴油());
            }
            if(bean.getData().getOilNo().get天然气()!=null){
                czbShouyeCard1Adapter3.setData(bean.getData().getOilNo().get天然气());
            }

            //品牌筛选，默认全选
            Labels = new ArrayList<>();
            Labelss = new ArrayList<>();
            for(int i=0;i<bean.getData().getGasType().size();i++){
                Labels.add(bean.getData().getGasType().get(i).getName());
                Labelss.add(i);
            }
            labels_brand.setLabels(Labels);
            labels_brand.setSelects(Labelss);

            //排序筛选
            czbShouyeCard3Adapter.setData(bean.getData().getSelset());
            czbShouyeCard3Adapter.setDefuet(true);

        }
    }

    @Override
    public void showoillis(CZBShouyeCardBean bean) {
        // Both spinners are ended because this response may answer either a refresh or a
        // load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        // Page 1 replaces the rows; later pages append to them.
        if(page== 1){
            list.clear();
            list.addAll(bean.getData().getList());
            // On an empty first page the rows are cleared but searchAdapter is not updated; the
            // list container is hidden instead and load more is switched off.
            if(bean.getData().getList().size()==0){
                line.setVisibility(View.GONE);
                line_zanwu.setVisibility(View.VISIBLE);
                smartRefreshLayout.setEnableLoadMore(false);
            }else{
                line.setVisibility(View.VISIBLE);
                line_zanwu.setVisibility(View.GONE);
                smartRefreshLayout.setEnableLoadMore(true);
                searchAdapter.setmList(list,channel);
            }
        }else{
            // Appends the new page and hands the whole list to the adapter again.
            list.addAll(bean.getData().getList());
            searchAdapter.setmList(list,channel);
        }
        // Advanced after every response, so the next load-more asks for the following page.
        page++;
        dismissLoading();

    }

    @Override
    public void complete() {

    }

    @Override
    public void error(String info) {
        // Presenter failures take the same path as showError, which ends the loading and refresh
        // states and shows a toast.
        showError(info);
    }

    @Override
    protected void onDestroy() {
        // The location client is released before the activity is torn down.
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
            mlocationClient = null;
        }
        super.onDestroy();
    }
}
