/*
 * Collects the first page of a shop or fuel-station registration form, pre-fills it from saved
 * data and submits it through ShopRegist1Presenter. processLogic picks the layout from the "type"
 * extra and then asks the presenter for discount info and the saved record, which come back
 * through showdiscountinfo and showShopMsg1. The user picks a type in a popup, a three-level area
 * in a bottom dialog with tabs, an opening-time range and coordinates from MapActivity. The next
 * button sends everything with getFrist, and showFrist stores the returned order_no and opens
 * ShopRegist2Activity. State is shared with other screens through SpUtil keys such as gasId,
 * order_no, isorder_no and self_check, which onDestroy clears.
 */
package com.galnevik.zhongzhanenergy.shopregist;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.androidkun.xtablayout.XTabLayout;
import com.lxj.xpopup.XPopup;
import com.mob.MobSDK;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.adapter.CityChooseAdapter;
import com.galnevik.zhongzhanenergy.adapter.OilListAdapter;
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity;
import com.galnevik.zhongzhanenergy.bean.CityBean;
import com.galnevik.zhongzhanenergy.bean.DiscountinfoBean;
import com.galnevik.zhongzhanenergy.bean.OilTypeBean;
import com.galnevik.zhongzhanenergy.bean.ShopMsg1Bean;
import com.galnevik.zhongzhanenergy.bean.ShopRegist1Bean;
import com.galnevik.zhongzhanenergy.contact.ShopRegist1Contract;
import com.galnevik.zhongzhanenergy.event.ActivityFinishEvent;
import com.galnevik.zhongzhanenergy.map.MapActivity;
import com.galnevik.zhongzhanenergy.presenter.ShopRegist1Presenter;
import com.galnevik.zhongzhanenergy.util.SizeChangeUtil;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.galnevik.zhongzhanenergy.util.UIUtils;
import com.galnevik.zhongzhanenergy.widget.ChoosePopup;
import com.galnevik.zhongzhanenergy.widget.HeaderFooterRecyclerView;
import com.galnevik.zhongzhanenergy.widget.TimePicker.TimeRangePickerDialog;
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener;
import com.galnevik.zhongzhanenergy.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopRegist1Activity extends BaseMVPActivity<ShopRegist1Presenter> implements ShopRegist1Contract.View {
    /**
     * Request code passed with LOCATIONGPS when the fine-location check in the position button
     * fails.
     */
    private static final int PHONE_STATE = 100;
    /**
     * All three permissions are requested together, even though the position button only checks
     * fine location before asking.
     */
    private static final String[] LOCATIONGPS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
    private EditText mShopNameInp;
    private EditText mAddressInp;
    private EditText mCountInp;
    private EditText mServicerTelInp;
    private EditText mFuzerenTelInp;
    private EditText mFuzerenInp;
    private TextView mOilTypeBtn;
    private TextView mApartBtn;
    private TextView mOpenTimeBtn;
    private TextView mGetPosBtn;
    private EditText mLonguitedTV;
    private EditText mLateguitedTV;
    private TextView mNextBtn;
    private TitleView mTitle;
    private ImageView mBackIV;
    private RadioButton mZhekouRB;
    private RadioButton mLijianRB;
    private OilListAdapter oilListAdapter;
    private CityChooseAdapter cityChooseAdapter;
    /**
     * Discount kind sent on submit: 1 when mZhekouRB is checked, 2 otherwise. Loaded data can also
     * set it from discount_type.
     */
    private int countType;
    /**
     * Longitude and latitude sent on submit through String.valueOf. They are filled either from
     * the saved record or from the MapActivity result.
     */
    private double mGDLo;
    private double mGDLa;
    /**
     * Names of the three area levels. On submit they are joined with commas, for example "A,B,C",
     * while the button shows them separated by spaces.
     */
    private String part1;
    private String part2;
    private String part3;
    /**
     * Index of the area tab now being filled, from 0 to 2. The tab layout holds mFlag + 1 tabs,
     * and the last one is the one being chosen.
     */
    private int mFlag = 0;
    /**
     * Position of the last selected area tab. The area button uses it to choose which parent code
     * to request when the dialog is reopened.
     */
    private int count = 0;
    private XTabLayout tabLayout;
    /**
     * Codes of the picked first-level and second-level areas. They are used as parent codes to
     * fetch the next level of the list.
     */
    private String code1;
    private String code2;
    private String code3;
    private HeaderFooterRecyclerView mCityListRV;
    /**
     * Entries of the area level now shown in the dialog. It is replaced each time showCity
     * delivers a level.
     */
    private List<CityBean.DataBean> mCityList = new ArrayList<>();
    private List<CityBean.DataBean> mChooseDataList = new ArrayList<>();
    private Dialog mCityChooseDialog;
    private String OilID;
    private TimeRangePickerDialog mTimeDialog;
    /**
     * Opening and closing times as "HH:mm" text, set from the saved record or from the time
     * dialog.
     */
    private String startTime;
    private String endTime;
    private String business_type;
    private LinearLayout line_title;
    private PopupWindow popupWindow;
    /**
     * Copy of the "type" intent extra, passed to getdiscountinfo and to getFrist.
     */
    private String flag;
    private String production;
    /**
     * Starts as "0" and is replaced by the "self_check" intent extra in processLogic; it is sent
     * as the last getFrist argument.
     */
    private String self_check = "0";
    private EditText shopmessage1_edtitle;
    private TextView tv_title;
    private TextView tv_typetitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets onEvent receive ActivityFinishEvent; onDestroy unregisters the
        // activity again.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopmessage1;
    }

    @Override
    protected ShopRegist1Presenter bindPresenter() {
        return new ShopRegist1Presenter();
    }

    @Override
    public void showdiscountinfo(DiscountinfoBean bean) {
        // The tip from the discount info becomes the hint of the discount input, so it shows only
        // while that field is empty.
        mCountInp.setHint(bean.getData().getTip());
    }

    @Override
    public void showCity(CityBean bean) {
        // Holds whichever area level the last getCity call returned and hands it to the adapter.
        // Every dialog step, whether a tap or a tab switch, ends up here.
        mCityList = bean.getData();
        cityChooseAdapter.setmCityList(mCityList);

    }

    @Override
    public void showOilType(OilTypeBean bean) {
        // Shows the list loaded by getOilType or getbusinessType in a ChoosePopup, which is given
        // mOilTypeBtn as its target view.
        new XPopup.Builder(MobSDK.getContext())
                .asCustom(new ChoosePopup(this, bean, mOilTypeBtn))
                .show();
    }

    @Override
    public void showFrist(ShopRegist1Bean bean) {
        // Ends the loading indicator started by the next button.
        dismissLoading();
        Intent intent = new Intent(this, ShopRegist2Activity.class);
        // order_no is stored in SpUtil as well as passed as an extra. A later submission from this
        // screen reads the stored value when isorder_no is not 1.
        SpUtil.putStr("order_no", bean.getData().getOrder_no());
        intent.putExtra("order_no", bean.getData().getOrder_no());
        startActivity(intent);

    }

    @Override
    public void showShopMsg1(ShopMsg1Bean bean) {
        // The area is read as three names, for example ["A","B","C"]. The button shows "A B C",
        // and part1..part3 keep the names for submission.
        if(bean.getData().getArea().size()!=0){
            part1 = bean.getData().getArea().get(0);
            part2 = bean.getData().getArea().get(1);
            part3 = bean.getData().getArea().get(2);
            mApartBtn.setText(bean.getData().getArea().get(0)+" " + bean.getData().getArea().get(1)+" " + bean.getData().getArea().get(2));
        }
        // Each field is overwritten only when the saved value is non-empty, so empty saved values
        // leave the layout text and hints in place.
        if (!bean.getData().getShopName().equals("")) {
            mShopNameInp.setText(bean.getData().getShopName());
        }
        if (!bean.getData().getEnergy_type_id().equals("")) {
            mOilTypeBtn.setText(bean.getData().getEnergy_type());
        }
        if (!bean.getData().getAddress().equals("")) {
            mAddressInp.setText(bean.getData().getAddress());
        }
        // Coordinates are both shown in dark text and parsed into mGDLa and mGDLo. This lets a
        // resubmission send them without opening the map again.
        if (!bean.getData().getLatitude().equals("")) {
            mLateguitedTV.setText(bean.getData().getLatitude());
            mLateguitedTV.setTextColor(getResources().getColor(R.color.color_333333));
            mGDLa = Double.parseDouble(bean.getData().getLatitude());
        }
        if (!bean.getData().getLongitude().equals("")) {
            mLonguitedTV.setText(bean.getData().getLongitude());
            mLonguitedTV.setTextColor(getResources().getColor(R.color.color_333333));
            mGDLo = Double.parseDouble(bean.getData().getLongitude());
        }
        // The range is shown as open-close, for example "08:00-22:00", and kept in startTime and
        // endTime for submission.
        if (!bean.getData().getOpen_time().equals("")) {
            startTime = bean.getData().getOpen_time();
            endTime = bean.getData().getClose_time();
            mOpenTimeBtn.setText(bean.getData().getOpen_time() + "-" + bean.getData().getClose_time());
        }
        // A discount type of "1" checks mZhekouRB, and any other non-empty value checks mLijianRB.
        if (!bean.getData().getDiscount_type().equals("")) {
            if (bean.getData().getDiscount_type().equals("1")) {
                mZhekouRB.setChecked(true);
            } else {
                mLijianRB.setChecked(true);
            }
        }
        if (!bean.getData().getCsh_phone().equals("")) {
            mServicerTelInp.setText(bean.getData().getCsh_phone());
        }
        if (!bean.getData().getLinkName().equals("")) {
            mFuzerenInp.setText(bean.getData().getLinkName());
        }
        if (!bean.getData().getPhone().equals("")) {
            mFuzerenTelInp.setText(bean.getData().getPhone());
        }
        if (!bean.getData().getDiscount_type().equals("")) {
            // countType is parsed from the same string, so "1" gives 1. The next button later
            // recomputes it from the radio buttons.
            countType = Integer.parseInt(bean.getData().getDiscount_type());
            mCountInp.setText(bean.getData().getDiscount());

        }
        // gasId in SpUtil is the type id that submission sends. Records whose flag is "0" or "2"
        // take it from the energy type id, and all other records take it from the business type.
        if("0".equals(bean.getData().getFlag())||"2".equals(bean.getData().getFlag())){
            if (!bean.getData().getEnergy_type_id().equals("")) {
                SpUtil.putStr("gasId", bean.getData().getEnergy_type_id());

                }
        }else {
            if (!bean.getData().getBusiness_type().equals("")) {
                SpUtil.putStr("gasId", bean.getData().getBusiness_type());

            }
        }
        if (!bean.getData().getProduction().equals("")) {
            shopmessage1_edtitle.setText(bean.getData().getProduction());
        }

    }


    @Override
    public void error(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void complete() {
        dismissLoading();
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle = findViewById(R.id.shopmessage1_titleview);
        mShopNameInp = findViewById(R.id.shopmessage1_shopname);
        mAddressInp = findViewById(R.id.shopmessage1_address);
        mCountInp = findViewById(R.id.shopmessage1_countsize);
        mServicerTelInp = findViewById(R.id.shopmessage1_serivcertel);
        mFuzerenTelInp = findViewById(R.id.shopmessage1_fuzerentel);
        mFuzerenInp = findViewById(R.id.shopmessage1_fuzeren);
        mOilTypeBtn = findViewById(R.id.shopmessage1_shopype);
        mApartBtn = findViewById(R.id.shopmessage1_apart);
        mOpenTimeBtn = findViewById(R.id.shopmessage1_opentime);
        mGetPosBtn = findViewById(R.id.shopmessage1_getposbtn);
        mLonguitedTV = findViewById(R.id.shopmessage1_lo);
        mLateguitedTV = findViewById(R.id.shopmessage1_la);
        mNextBtn = findViewById(R.id.shopmessage1_nextbutton);
        mZhekouRB = findViewById(R.id.shopmessage1_counttype_btn1);
        mLijianRB = findViewById(R.id.shopmessage1_counttype_btn2);
        line_title = findViewById(R.id.line_title);
        tv_typetitle = findViewById(R.id.tv_typetitle);
        // This id is resolved through com.kd.charge.R rather than the app's own R class.
        tv_title = findViewById(com.kd.charge.R.id.tv_title);
        shopmessage1_edtitle = findViewById(R.id.shopmessage1_edtitle);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mTitle.setCallback(new TitleCallBackListener() {
            @Override
            public void onImageViewLeftClick(View v) {
                super.onImageViewLeftClick(v);
                // The title bar's left image simply closes the screen, leaving the entered data
                // unsent.
                finish();
            }
        });
        mOilTypeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Station types "0" and "2" load oil types, and every other type loads business
                // types. Either way the reply arrives in showOilType.
                if("0".equals(getIntent().getStringExtra("type"))||"2".equals(getIntent().getStringExtra("type"))){
                    mPresenter.getOilType(SpUtil.getStr("USER_TOKEN"));
                }else {
                    mPresenter.getbusinessType(SpUtil.getStr("USER_TOKEN"));
                }

            }
        });

        mApartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reopening resumes at the last selected level. Level 0 asks for the root with
                // code "0", while levels 1 and 2 ask for the children of code1 or code2.
                switch (count) {
                    case 0:
                        mPresenter.getCity(SpUtil.getStr("USER_TOKEN"), "0");
                        break;
                    case 1:
                        mPresenter.getCity(SpUtil.getStr("USER_TOKEN"), code1);
                        break;
                    case 2:
                        mPresenter.getCity(SpUtil.getStr("USER_TOKEN"), code2);
                        break;
                }
                // The dialog opens at once, and its list is filled when showCity receives the
                // reply.
                mCityChooseDialog.show();
            }
        });
        mGetPosBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without fine location the permissions are requested and nothing else happens, so
                // the user has to tap again after granting them.
                if (ContextCompat.checkSelfPermission(ShopRegist1Activity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(ShopRegist1Activity.this, LOCATIONGPS, PHONE_STATE);
                } else {
                    // When location services are on, MapActivity is opened with request code 2.
                    // Its result is read in onActivityResult.
                    if (isLocationEnabled()){
                        Intent intent = new Intent(ShopRegist1Activity.this, MapActivity.class);
                        startActivityForResult(intent, 2);
                    }else{
                        // When location services are off, the system location settings screen
                        // opens with request code 0, and a toast asks the user to turn location
                        // on.
                        Intent locationIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(locationIntent, 0);
                        ToastUtil.showShortToast("请打开定位权限");
                    }


                }
            }
        });
        mOpenTimeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTimeDialog.show();
            }
        });
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set from the radio buttons right before sending, so it overrides any value taken
                // from loaded data.
                if (mZhekouRB.isChecked()) {
                    countType = 1;
                } else {
                    countType = 2;
                }
                // Any failure while reading the tab texts is swallowed, and part1..part3 keep
                // their previous values.
                try {
                    // The tab texts replace part1..part3 so the sent area matches the dialog. They
                    // are taken only when all three levels are picked; otherwise the loaded parts
                    // are kept.
                    if (tabLayout.getTabCount() == 3 && !"请选择".equals(tabLayout.getTabAt(2).getText().toString())) {
                        part1 = tabLayout.getTabAt(0).getText().toString();
                        part2 = tabLayout.getTabAt(1).getText().toString();
                        part3 = tabLayout.getTabAt(2).getText().toString();
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                }
               // Checks run in order: the area text must not be empty, then the longitude text
               // must not be "0.0". That text is what String.valueOf gives for a zero coordinate,
               // such as a map result without "lo".
               if (mApartBtn.getText().toString().equals("")) {
                    ToastUtil.showShortToast("请选择所属区域");
                } else if (mLonguitedTV.getText().toString().equals("0.0")) {
                    ToastUtil.showShortToast("请获取定位");
                } else {
                    // The production text is trimmed before it is sent.
                    production = shopmessage1_edtitle.getText().toString().trim();
                    // The three calls differ only in the order_no argument. SpUtil type "2" and
                    // the isorder_no == 1 case send an empty string, while every other case sends
                    // the order_no stored by an earlier showFrist.
                    if("2".equals(SpUtil.getStr("type"))){
                        mPresenter.getFrist(SpUtil.getStr("USER_TOKEN"), mShopNameInp.getText().toString()
                                , SpUtil.getStr("gasId"), part1 + "," + part2 + "," + part3, mAddressInp.getText().toString(),
                                String.valueOf(mGDLo), String.valueOf(mGDLa), startTime, endTime, String.valueOf(countType),
                                mCountInp.getText().toString(), mServicerTelInp.getText().toString(), mFuzerenInp.getText().toString(),
                                mFuzerenTelInp.getText().toString(),  "", flag,production,SpUtil.getStr("gasId"),self_check);
                    }else {
                        if (SpUtil.getInt("isorder_no", 0) == 1) {
                            mPresenter.getFrist(SpUtil.getStr("USER_TOKEN"), mShopNameInp.getText().toString()
                                    , SpUtil.getStr("gasId"), part1 + "," + part2 + "," + part3, mAddressInp.getText().toString(),
                                    String.valueOf(mGDLo), String.valueOf(mGDLa), startTime, endTime, String.valueOf(countType),
                                    mCountInp.getText().toString(), mServicerTelInp.getText().toString(), mFuzerenInp.getText().toString(),
                                    mFuzerenTelInp.getText().toString(),  "", flag,production,SpUtil.getStr("gasId"),self_check);

                        } else {
                            Log.d("上次保存的", SpUtil.getStr("order_no"));
                            mPresenter.getFrist(SpUtil.getStr("USER_TOKEN"), mShopNameInp.getText().toString()
                                    , SpUtil.getStr("gasId"), part1 + "," + part2 + "," + part3, mAddressInp.getText().toString(),
                                    String.valueOf(mGDLo), String.valueOf(mGDLa), startTime, endTime, String.valueOf(countType),
                                    mCountInp.getText().toString(), mServicerTelInp.getText().toString(), mFuzerenInp.getText().toString(),
                                    mFuzerenTelInp.getText().toString(),  SpUtil.getStr("order_no"), flag,production,SpUtil.getStr("gasId"),self_check);
                        }
                    }

                    // The loading indicator is dismissed in showFrist or complete.
                    showLoading();

                }
            }
        });
    }


    @Override
    protected void processLogic() {
        super.processLogic();
        flag = getIntent().getStringExtra("type");
        // self_check is written to SpUtil and then read back, and "1" selects the first tv_title
        // text.
        self_check = getIntent().getStringExtra("self_check");
        SpUtil.putStr("self_check", self_check);
        if("1".equals(SpUtil.getStr("self_check"))){
            tv_title.setText("提交审核");
        }else {
            tv_title.setText("绑定银行卡");
        }
        Log.i("sss","flag=="+flag+"self_check=="+self_check);
        // Station types "0" and "2" hide line_title and show both discount buttons. Shop types
        // show line_title and hide mLijianRB, leaving only mZhekouRB to pick.
        if ("0".equals(getIntent().getStringExtra("type"))||"2".equals(getIntent().getStringExtra("type"))){
            tv_typetitle.setText("油站类型");
            line_title.setVisibility(View.GONE);
            mLijianRB.setVisibility(View.VISIBLE);
            mZhekouRB.setText("  每升立折");
        }else {
            tv_typetitle.setText("店铺类型");
            line_title.setVisibility(View.VISIBLE);
            mLijianRB.setVisibility(View.GONE);
            mZhekouRB.setText("  立折");
        }
        mTitle.setTitle("信息录入");
        mTitle.setTitleColor(UIUtils.getColor(R.color.color_333333));
        mTitle.setTextStyleBold(true);
        mTitle.setTextSize(15);
        // Builds the area dialog and its adapter, and the time dialog, that the click handlers and
        // showCity use.
        initCityChooseDialog();
        initTimeDialog();
        mPresenter.getdiscountinfo(SpUtil.getStr("USER_TOKEN"), flag,"0");
        // There are three ways to load data. SpUtil type "2" loads by the stored id. A
        // shopapply_id extra of 1 sets isorder_no and loads by the stored shopapply_id. Otherwise
        // the record for the stored order_no is loaded.
        if("2".equals(SpUtil.getStr("type"))){
            mPresenter.getShopMsg1("", "1", SpUtil.getStr("USER_TOKEN"),SpUtil.getStr("id"));
        }else{
            if (getIntent().getIntExtra("shopapply_id", 0) == 1) {
                SpUtil.putInt("isorder_no", 1);
                mPresenter.getShopMsg1("", "1", SpUtil.getStr("USER_TOKEN"), SpUtil.getStr("shopapply_id"));
            } else {
                Log.i("上次保存的", SpUtil.getStr("order_no"));
                mPresenter.getShopMsg1(SpUtil.getStr("order_no"), "1", SpUtil.getStr("USER_TOKEN"), "");
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityFinishEvent event) {
        // Runs on the main thread, so any component posting ActivityFinishEvent closes this
        // screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // After unregistering, the draft keys are reset so the next opening starts without the old
        // order_no, isorder_no flag or shopapply_id.
        EventBus.getDefault().unregister(this);
        SpUtil.putStr("order_no", "");
        SpUtil.putInt("isorder_no", 0);
        SpUtil.putStr("shopapply_id", "");
    }


    private void initCityChooseDialog() {
        // Builds a bottom sheet from a Dialog: it fills the screen width, is 435dp tall and slides
        // in with dialogWindowAnim.
        mCityChooseDialog = new Dialog(this, R.style.UpDataStyle);
        View view = View.inflate(this, R.layout.popwindow_citychoose, null);
        tabLayout = view.findViewById(R.id.city_choosetop_tab);
        mBackIV = view.findViewById(R.id.city_chooseclose);
        mCityListRV = view.findViewById(R.id.city_chooselist);
        // The dialog starts with a single placeholder tab for the first level.
        tabLayout.addTab(tabLayout.newTab().setText("请选择"));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        cityChooseAdapter = new CityChooseAdapter(this);
        mCityListRV.setLayoutManager(linearLayoutManager);
        mCityListRV.setAdapter(cityChooseAdapter);
        mCityChooseDialog.setContentView(view);
        Window window = mCityChooseDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = SizeChangeUtil.dp2px(this, 435);
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogWindowAnim);
        mBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCityChooseDialog.dismiss();
            }
        });
        cityChooseAdapter.setOnItemListener(new CityChooseAdapter.OnItemListener() {
            @Override
            public void onClick(View view, int position, List<CityBean.DataBean> mCityList) {
                Log.d("dsadasd", mFlag + "    " + tabLayout.getTabCount());
                // For levels 0 and 1 a tap names the current tab, fetches the children and stores
                // the code, then adds a new placeholder tab and selects it. For example, at mFlag
                // 0 picking "A" gives code1, tabs ["A", placeholder] and mFlag 1.
                if (mFlag < 2) {
                    tabLayout.getTabAt(mFlag).setText(mCityList.get(position).getName());
                    mPresenter.getCity(SpUtil.getStr("USER_TOKEN"), mCityList.get(position).getCode());
                    switch (mFlag) {
                        case 0:
                            code1 = mCityList.get(position).getCode();
                            break;
                        case 1:
                            code2 = mCityList.get(position).getCode();
                            break;
                    }
                    tabLayout.addTab(tabLayout.newTab().setText("请选择"));
                    mFlag += 1;
                    // Selecting the new tab fires onTabSelected, which sets count to the new
                    // level.
                    tabLayout.getTabAt(mFlag).select();
                }else{
                    // A tap at the third level completes the area. The three tab texts are joined
                    // with spaces onto mApartBtn and the dialog closes, while part1..part3 are
                    // copied from the tabs only when next is pressed.
                    tabLayout.getTabAt(mFlag).setText(mCityList.get(position).getName());
                    code3 = mCityList.get(position).getCode();
                    mApartBtn.setText(tabLayout.getTabAt(0).getText()+" "+tabLayout.getTabAt(1).getText()+" "+tabLayout.getTabAt(2).getText());
                    mCityChooseDialog.dismiss();
                }
            }
        });
        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Tapping an earlier tab discards the later levels. For example, with mFlag 2,
                // tapping tab 0 removes tabs 2 and then 1 and sets mFlag to 0. The tapped tab
                // keeps its old name until a new pick.
                count = tab.getPosition();
                Log.d("dsadsasd", mChooseDataList.size() + "   " + mFlag);
                if (count < mFlag) {
                    // Tabs are removed from the highest index down, so the lower indices stay
                    // valid while the loop runs.
                    for (int i = mFlag; i > count; i--) {
                        tabLayout.removeTabAt(i);
                    }
                    mFlag = count;
                }
                switch (count) {
                    case 0:
                        // The root level is requested here with an empty code, and the next two
                        // levels use code1 and code2.
                        mPresenter.getCity(SpUtil.getStr("USER_TOKEN"), "");
                        break;
                    case 1:
                        mPresenter.getCity(SpUtil.getStr("USER_TOKEN"), code1);
                        break;
                    case 2:
                        mPresenter.getCity(SpUtil.getStr("USER_TOKEN"), code2);
                        break;
                }

            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
            }
        });
    }

    private void initTimeDialog() {
        // "07:00 - 18:00" is the preset range. onRightClick stores the fixed-position slices of
        // the returned text, so "07:00 - 18:00" gives startTime "07:00" from index 0 to 5 and
        // endTime "18:00" from index 8 to 13.
        mTimeDialog = new TimeRangePickerDialog(this, "07:00 - 18:00",
                new TimeRangePickerDialog.ConfirmAction() {
                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightClick(String time) {
                        mOpenTimeBtn.setText(time);
                        startTime = time.substring(0, 5);
                        // The slices depend on the "HH:mm - HH:mm" layout; a shorter string would
                        // make substring throw.
                        endTime = time.substring(8, 13);
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("dsadsaasd", requestCode + "  " + resultCode);
        // Only the map result, with request code 2 and result code 3, is read. Missing "la" or
        // "lo" extras fall back to 0, which shows as "0.0" and fails the next-button check.
        if (requestCode == 2 && resultCode == 3) {
            mGDLa = data.getDoubleExtra("la", 0);
            mGDLo = data.getDoubleExtra("lo", 0);
            mLateguitedTV.setText(String.valueOf(mGDLa));
            mLonguitedTV.setText(String.valueOf(mGDLo));

        }
    }


    /**
     * 判断定位服务是否开启
     *
     * @return true 表示开启
     */
    public boolean isLocationEnabled() {
        // From KitKat on, the LOCATION_MODE setting is read, and a missing setting counts as off.
        // Older versions treat any non-empty list of allowed providers as enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int locationMode = 0;
            try {
                locationMode = Settings.Secure.getInt(getContentResolver(), Settings.Secure.LOCATION_MODE);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return false;
            }
            return locationMode != Settings.Secure.LOCATION_MODE_OFF;
        } else {
            String locationProviders = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
            return !TextUtils.isEmpty(locationProviders);
        }
    }
}
