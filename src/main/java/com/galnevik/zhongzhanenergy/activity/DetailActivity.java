/*
 * Shows one gas station's details and turns the user's picks into an order request. processLogic
 * asks the presenter for the station using the gasId and channel extras plus the cached location.
 * showDetail stores the reply in bean and fills the oil type, oil number and gun label rows from
 * the first oil type. The label listeners keep pos_oils, pos_oilsnumber, pos_gunnumber and
 * consumePrice in step with the user's taps, and the tv_add handler reads those indices back out
 * of bean to resolve oilType, oilNo, gunNo and deviceId. That handler then either starts
 * ConfirmOrderinfoActivity with the picks as string extras, or asks the presenter for a payment
 * link that showtypay opens in H5WebActivity.
 */
package com.galnevik.zhongzhanenergy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.donkingliang.labels.LabelsView;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.mob.MobSDK;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity;
import com.galnevik.zhongzhanenergy.bean.CZBDetailBean;
import com.galnevik.zhongzhanenergy.bean.MallLoginBean;
import com.galnevik.zhongzhanenergy.bean.PayBean;
import com.galnevik.zhongzhanenergy.contact.CZBDetailContract;
import com.galnevik.zhongzhanenergy.login.TelLoginActivity;
import com.galnevik.zhongzhanenergy.presenter.CZBDetailPresenter;
import com.galnevik.zhongzhanenergy.util.GlideUtils;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.galnevik.zhongzhanenergy.widget.DituPopup;
import com.galnevik.zhongzhanenergy.widget.MoneyPopup;
import com.galnevik.zhongzhanenergy.widget.PostionPopup;
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener;
import com.galnevik.zhongzhanenergy.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * View side of CZBDetailContract: the presenter reports back through showDetail, showtypay,
 * showsubmitorder and error, and each of these dismisses the loading indicator shown in initWidget
 * or before gettypay.
 */
public class DetailActivity extends BaseMVPActivity<CZBDetailPresenter> implements CZBDetailContract.View {
    private TitleView titleView;
    private ImageView image_bg, image_daohang;
    private TextView tv_money,tv_gunmoney,tv_guojimoney, tv_name, tv_adress, tv_distance, tv_add;
    private LabelsView labels_oils, labels_oilsnumber, labels_gunnumber, labels_money;
    private LinearLayout line;
    private List<String> label_oils = new ArrayList<>();//油品
    private List<String> label_oilsnumber = new ArrayList<>();//油号
    private List<String> label_gunnumber = new ArrayList<>();//枪号
    private List<String> label_money = new ArrayList<>();//消费金额

    /**
     * Indices of the selected label in labels_oils, labels_oilsnumber and labels_gunnumber. All
     * three start at 0, which matches showDetail: it first lists the oil numbers of the first oil
     * type and the guns of its first oil number.
     */
    private int pos_oils, pos_oilsnumber, pos_gunnumber;

    private AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Read from SpUtil once, when the activity object is built, and passed unchanged to getDetail.
     * Nothing in this class updates them.
     */
    private String mLatitude = SpUtil.getStr("mLatitude");
    private String mLongitude = SpUtil.getStr("mLongitude");


    private String TAG = "OkHttp";
    /**
     * Starts as an empty bean and is replaced by the reply in showDetail. Every click handler
     * reads station data from it.
     */
    private CZBDetailBean bean = new CZBDetailBean();
    /**
     * Resolved by the tv_add handler from the pos_* indices just before an order starts. oilType
     * is "1", "2" or "3" according to whether the selected type's key is oil_1, oil_2 or oil_3.
     */
    private String oilNo = "", oilType = "", gunNo = "";
    /**
     * Amount without the currency sign. The default "100" matches the first money label. It
     * becomes "" while a custom amount is pending from MoneyPopup.
     */
    String consumePrice = "100";
    /**
     * Copied from the "channel" extra when present, and otherwise stays "". The value "1" selects
     * the path that shows line, requires an amount and sends deviceId.
     */
    private String channel = "";
    /**
     * Gets a value only in channel "1", from the selected gun's getGunNoId; otherwise it is sent
     * as "".
     */
    private String deviceId = "";

    /**
     * Makes the status bar transparent with light icons. Because fitsSystemWindows is false, the
     * layout draws beneath the status bar.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //透明状态栏
        ImmersionBar.with(this)
                .transparentStatusBar()
                .keyboardEnable(true)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chezhubang_detail;
    }


    /**
     * Supplies the presenter that processLogic and the tv_add handler call as mPresenter.
     */
    @Override
    protected CZBDetailPresenter bindPresenter() {
        return new CZBDetailPresenter();
    }

    /**
     * Binds the views and shows the loading indicator, which stays up until showDetail or error
     * dismisses it.
     */
    @Override
    protected void initWidget() {
        super.initWidget();
        showLoading();
        titleView = findViewById(R.id.titleview);
        image_bg = findViewById(R.id.image_bg);
        image_daohang = findViewById(R.id.image_daohang);
        tv_money = findViewById(R.id.tv_money);
        tv_gunmoney = findViewById(R.id.tv_gunmoney);
        tv_guojimoney = findViewById(R.id.tv_guojimoney);
        tv_name = findViewById(R.id.tv_name);
        tv_adress = findViewById(R.id.tv_adress);
        tv_distance = findViewById(R.id.tv_distance);
        tv_add = findViewById(R.id.tv_add);
        labels_oils = findViewById(R.id.labels_oils);
        labels_oilsnumber = findViewById(R.id.labels_oilsnumber);
        labels_gunnumber = findViewById(R.id.labels_gunnumber);
        labels_money = findViewById(R.id.labels_money);
        line = findViewById(R.id.line);
    }

    /**
     * Requests the station detail and builds the fixed row of amount labels.
     */
    @Override
    protected void processLogic() {
        super.processLogic();
        // When the extra is missing, channel keeps "" and line keeps the visibility given by the
        // layout.
        if (getIntent().getStringExtra("channel") != null) {
            channel = getIntent().getStringExtra("channel");
            if ("1".equals(channel)) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
        }
        // The reply arrives in showDetail, or in error on failure. The token, gasId and
        // coordinates are passed as given.
        mPresenter.getDetail(SpUtil.getStr("USER_TOKEN"), getIntent().getStringExtra("gasId"), mLatitude, mLongitude, channel);

        // Five fixed amounts plus a last "其他" label. The money listener treats the last position
        // as custom-amount entry, so that label must stay last.
        label_money.add("￥100");
        label_money.add("￥200");
        label_money.add("￥300");
        label_money.add("￥400");
        label_money.add("￥500");
        label_money.add("其他");
        labels_money.setLabels(label_money);
    }


    @Override
    protected void initClick() {
        super.initClick();

        // The title's left image acts as the back button.
        titleView.setCallback(new TitleCallBackListener() {
            @Override
            public void onImageViewLeftClick(View view) {
                onBackPressed();
            }
        });
        // Validates the station data, then resolves the picked oil type, oil number and gun from
        // the pos_* indices into oilType, oilNo, gunNo and deviceId before starting an order.
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared on each tap so a gun from an earlier tap cannot carry over. They get
                // values only when the chosen oil number has at least one gun.
                gunNo = "";
                deviceId = "";
                // In channel "1" an amount must be set. consumePrice is "" only after "其他" was
                // tapped and MoneyPopup has not yet returned a value.
                if ("1".equals(channel) && "".equals(consumePrice)) {
                    ToastUtil.showShortToast("请选择消费金额");
                    return;
                }
                // Each check fires only for a list that is present but empty; a null list passes
                // through. An empty oil_1, oil_2 or oil_3 list stops the tap whichever type is
                // selected.
                if (bean.getData().getOilTypeList() != null && bean.getData().getOilTypeList().size() == 0) {
                    ToastUtil.showShortToast("该油站没有油类请更换油站");
                    return;
                } else {
                    if (bean.getData().getOilNoList() != null) {
                        if (bean.getData().getOilNoList().getOil_1() != null && bean.getData().getOilNoList().getOil_1().size() == 0) {
                            ToastUtil.showShortToast("该油站没有油号请更换油站");
                            return;
                        } else if (bean.getData().getOilNoList().getOil_2() != null && bean.getData().getOilNoList().getOil_2().size() == 0) {
                            ToastUtil.showShortToast("该油站没有油号请更换油站");
                            return;
                        } else if (bean.getData().getOilNoList().getOil_3() != null && bean.getData().getOilNoList().getOil_3().size() == 0) {
                            ToastUtil.showShortToast("该油站没有油号请更换油站");
                            return;
                        }
                    }
                }
                // A distance above 0.1 first shows PostionPopup and waits for its button before
                // ordering; otherwise the order goes ahead at once. This is the same string shown
                // with "km" in tv_distance, and a null distance takes the direct path. Example:
                // "0.35" parses to 0.35 > 0.1, so the popup shows.
                if (bean.getData().getDistance() != null && Double.parseDouble(bean.getData().getDistance()) > 0.1) {
                    PostionPopup popup = new PostionPopup(DetailActivity.this,
                            bean.getData().getGasLogoBig(), bean.getData().getGasName());
                    new XPopup.Builder(DetailActivity.this)
                            .asCustom(popup).show();
                    // The listener is attached after show() and its body runs on the button press,
                    // so it reads the pos_* indices and consumePrice as they are at that moment.
                    popup.setOnBtnClickListener(new PostionPopup.OnBtnClickListener() {
                        @Override
                        public void onClick() {
                            // Both branches resolve the same fields from the selected type's list.
                            // Only channel "1" also takes deviceId from the gun.
                            if ("1".equals(channel)) {
                                // Example: with pos_oils at a type keyed oil_1, pos_oilsnumber 1
                                // and pos_gunnumber 2, oilNo comes from getOil_1().get(1) and
                                // gunNo from that entry's third gun.
                                if ("oil_1".equals(bean.getData().getOilTypeList().get(pos_oils).getKey())) {
                                    oilType = "1";
                                    oilNo = bean.getData().getOilNoList().getOil_1().get(pos_oilsnumber).getOilNo();
                                    // When the oil number has no guns, gunNo stays "" and the
                                    // check below shows the toast instead of ordering.
                                    if (bean.getData().getOilNoList().getOil_1().get(pos_oilsnumber).getGunNos().size() != 0) {
                                        gunNo = bean.getData().getOilNoList().getOil_1().get(pos_oilsnumber).getGunNos().get(pos_gunnumber).getGunNo();
                                        deviceId = bean.getData().getOilNoList().getOil_1().get(pos_oilsnumber).getGunNos().get(pos_gunnumber).getGunNoId();
                                    }
                                } else if ("oil_2".equals(bean.getData().getOilTypeList().get(pos_oils).getKey())) {
                                    oilType = "2";
                                    oilNo = bean.getData().getOilNoList().getOil_2().get(pos_oilsnumber).getOilNo();
                                    if (bean.getData().getOilNoList().getOil_2().get(pos_oilsnumber).getGunNos().size() != 0){
                                        gunNo = bean.getData().getOilNoList().getOil_2().get(pos_oilsnumber).getGunNos().get(pos_gunnumber).getGunNo();
                                        deviceId = bean.getData().getOilNoList().getOil_2().get(pos_oilsnumber).getGunNos().get(pos_gunnumber).getGunNoId();
                                    }
                                } else if ("oil_3".equals(bean.getData().getOilTypeList().get(pos_oils).getKey())) {
                                    oilType = "3";
                                    oilNo = bean.getData().getOilNoList().getOil_3().get(pos_oilsnumber).getOilNo();
                                    if (bean.getData().getOilNoList().getOil_3().get(pos_oilsnumber).getGunNos().size() != 0) {
                                        gunNo = bean.getData().getOilNoList().getOil_3().get(pos_oilsnumber).getGunNos().get(pos_gunnumber).getGunNo();
                                        deviceId = bean.getData().getOilNoList().getOil_3().get(pos_oilsnumber).getGunNos().get(pos_gunnumber).getGunNoId();
                                    }
                                }
                            } else {
                                // Outside channel "1", deviceId keeps the "" set at the start of
                                // the tap.
                                if ("oil_1".equals(bean.getData().getOilTypeList().get(pos_oils).getKey())) {
                                    oilType = "1";
                                    oilNo = bean.getData().getOilNoList().getOil_1().get(pos_oilsnumber).getOilNo();
                                    if (bean.getData().getOilNoList().getOil_1().get(pos_oilsnumber).getGunNos().size() != 0) {
                                        gunNo = bean.getData().getOilNoList().getOil_1().get(pos_oilsnumber).getGunNos().get(pos_gunnumber).getGunNo();
                                    }
                                } else if ("oil_2".equals(bean.getData().getOilTypeList().get(pos_oils).getKey())) {
                                    oilType = "2";
                                    oilNo = bean.getData().getOilNoList().getOil_2().get(pos_oilsnumber).getOilNo();
                                    if (bean.getData().getOilNoList().getOil_2().get(pos_oilsnumber).getGunNos().size() != 0){
                                        gunNo = bean.getData().getOilNoList().getOil_2().get(pos_oilsnumber).getGunNos().get(pos_gunnumber).getGunNo();
                                    }
                                } else if ("oil_3".equals(bean.getData().getOilTypeList().get(pos_oils).getKey())) {
                                    oilType = "3";
                                    oilNo = bean.getData().getOilNoList().getOil_3().get(pos_oilsnumber).getOilNo();
                                    if (bean.getData().getOilNoList().getOil_3().get(pos_oilsnumber).getGunNos().size() != 0) {
                                        gunNo = bean.getData().getOilNoList().getOil_3().get(pos_oilsnumber).getGunNos().get(pos_gunnumber).getGunNo();
                                    }
                                }
                            }
                            // gunNo is reset to "" on each tap, so a tap where no gun was resolved
                            // stops here.
                            if ("".equals(gunNo)) {
                                ToastUtil.showShortToast("请选择枪号");
                                return;
                            } else {
                                // Channel "1" opens the confirmation screen with all picks as
                                // string extras. Other channels skip that screen and ask the
                                // presenter for a payment link, using only the station id and gun
                                // number; the answer arrives in showtypay.
                                if ("1".equals(channel)) {
                                    Intent intent = new Intent(DetailActivity.this, ConfirmOrderinfoActivity.class);
                                    // getGasId is turned into a string with String.valueOf, as are
                                    // the other extras, so the next screen reads every value as a
                                    // string.
                                    intent.putExtra("gasId", String.valueOf(bean.getData().getGasId()));
                                    intent.putExtra("gasName", String.valueOf(bean.getData().getGasName()));
                                    intent.putExtra("gunNo", String.valueOf(gunNo));
                                    intent.putExtra("oilType", String.valueOf(oilType));
                                    intent.putExtra("oilNo", String.valueOf(oilNo));
                                    intent.putExtra("consumePrice", String.valueOf(consumePrice));
                                    intent.putExtra("channel", String.valueOf(channel));
                                    intent.putExtra("deviceId", String.valueOf(deviceId));
                                    startActivity(intent);
                                } else {
                                    // Dismissed again by showtypay or error.
                                    showLoading();
                                    mPresenter.gettypay(SpUtil.getStr("USER_TOKEN"),String.valueOf(bean.getData().getGasId()),String.valueOf(gunNo));
                                }
                            }
                        }
                    });
                } else {
                    // Same resolution as in the popup listener, run immediately because the
                    // station is within 0.1.
                    if ("1".equals(channel)) {
                        if ("oil_1".equals(bean.getData().getOilTypeList().get(pos_oils).getKey())) {
                            oilType = "1";
                            oilNo = bean.getData().getOilNoList().getOil_1().get(pos_oilsnumber).getOilNo();
                            if (bean.getData().getOilNoList().getOil_1().get(pos_oilsnumber).getGunNos().size() != 0) {
                                gunNo = bean.getData().getOilNoList().getOil_1().get(pos_oilsnumber).getGunNos().get(pos_gunnumber).getGunNo();
                                deviceId = bean.getData().getOilNoList().getOil_1().get(pos_oilsnumber).getGunNos().get(pos_gunnumber).getGunNoId();
                            }
                        } else if ("oil_2".equals(bean.getData().getOilTypeList().get(pos_oils).getKey())) {
                            oilType = "2";
                            oilNo = bean.getData().getOilNoList().getOil_2().get(pos_oilsnumber).getOilNo();
                            if (bean.getData().getOilNoList().getOil_2().get(pos_oilsnumber).getGunNos().size() != 0){
                                gunNo = bean.getData().getOilNoList().getOil_2().get(pos_oilsnumber).getGunNos().get(pos_gunnumber).getGunNo();
                                deviceId = bean.getData().getOilNoList().getOil_2().get(pos_oilsnumber).getGunNos().get(pos_gunnumber).getGunNoId();
                            }
                        } else if ("oil_3".equals(bean.getData().getOilTypeList().get(pos_oils).getKey())) {
                            oilType = "3";
                            oilNo = bean.getData().getOilNoList().getOil_3().get(pos_oilsnumber).getOilNo();
                            if (bean.getData().getOilNoList().getOil_3().get(pos_oilsnumber).getGunNos().size() != 0) {
                                gunNo = bean.getData().getOilNoList().getOil_3().get(pos_oilsnumber).getGunNos().get(pos_gunnumber).getGunNo();
                                deviceId = bean.getData().getOilNoList().getOil_3().get(pos_oilsnumber).getGunNos().get(pos_gunnumber).getGunNoId();
                            }
                        }
                    } else {
                        if ("oil_1".equals(bean.getData().getOilTypeList().get(pos_oils).getKey())) {
                            oilType = "1";
                            oilNo = bean.getData().getOilNoList().getOil_1().get(pos_oilsnumber).getOilNo();
                            if (bean.getData().getOilNoList().getOil_1().get(pos_oilsnumber).getGunNos().size() != 0) {
                                gunNo = bean.getData().getOilNoList().getOil_1().get(pos_oilsnumber).getGunNos().get(pos_gunnumber).getGunNo();
                            }
                        } else if ("oil_2".equals(bean.getData().getOilTypeList().get(pos_oils).getKey())) {
                            oilType = "2";
                            oilNo = bean.getData().getOilNoList().getOil_2().get(pos_oilsnumber).getOilNo();
                            if (bean.getData().getOilNoList().getOil_2().get(pos_oilsnumber).getGunNos().size() != 0){
                                gunNo = bean.getData().getOilNoList().getOil_2().get(pos_oilsnumber).getGunNos().get(pos_gunnumber).getGunNo();
                            }
                        } else if ("oil_3".equals(bean.getData().getOilTypeList().get(pos_oils).getKey())) {
                            oilType = "3";
                            oilNo = bean.getData().getOilNoList().getOil_3().get(pos_oilsnumber).getOilNo();
                            if (bean.getData().getOilNoList().getOil_3().get(pos_oilsnumber).getGunNos().size() != 0) {
                                gunNo = bean.getData().getOilNoList().getOil_3().get(pos_oilsnumber).getGunNos().get(pos_gunnumber).getGunNo();
                            }
                        }
                    }
                    // Unlike the popup path, this path starts ConfirmOrderinfoActivity for every
                    // channel. Outside channel "1", deviceId is still "" from the reset above.
                    if ("".equals(gunNo)) {
                        ToastUtil.showShortToast("请选择枪号");
                    } else {
                        Intent intent = new Intent(DetailActivity.this, ConfirmOrderinfoActivity.class);
                        intent.putExtra("gasId", String.valueOf(bean.getData().getGasId()));
                        intent.putExtra("gasName", String.valueOf(bean.getData().getGasName()));
                        intent.putExtra("gunNo", String.valueOf(gunNo));
                        intent.putExtra("oilType", String.valueOf(oilType));
                        intent.putExtra("oilNo", String.valueOf(oilNo));
                        intent.putExtra("consumePrice", String.valueOf(consumePrice));
                        intent.putExtra("channel", String.valueOf(channel));
                        intent.putExtra("deviceId", String.valueOf(deviceId));
                        startActivity(intent);
                    }
                }
            }
        });
        // Keeps consumePrice equal to the amount of the tapped label.
        labels_money.setOnLabelClickListener((view1, data, position) -> {
            // The last label is "其他". Tapping it clears consumePrice until MoneyPopup returns, and
            // the entered amount is then written into that label's text. A later tap on the label
            // still opens the popup, because the branch goes by position and not by text.
            if (position == label_money.size() - 1) {
                consumePrice = "";
                MoneyPopup popup = new MoneyPopup(DetailActivity.this);
                new XPopup.Builder(DetailActivity.this)
                        .asCustom(popup).show();
                popup.setOnBtnClickListener(new MoneyPopup.OnBtnClickListener() {
                    @Override
                    public void onClick(String str) {
                        consumePrice = str;
                        view1.setText("￥" + str);
                    }
                });
            } else {
                // Drops the leading "￥" from the label text; for example "￥300" becomes "300".
                consumePrice = view1.getText().toString().substring(1);
            }
        });


        // Switching oil type resets the oil number and gun indices to 0 and rebuilds both label
        // rows from the new type's list, so the indices again point at the first labels shown.
        labels_oils.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                pos_oils = position;
                pos_oilsnumber = 0;
                pos_gunnumber = 0;
                // Fresh lists replace the old ones so the new rows do not carry labels from the
                // previous type.
                label_gunnumber = new ArrayList<>();
                label_oilsnumber = new ArrayList<>();
                // The three key checks are separate ifs. A key matching none of oil_1, oil_2 or
                // oil_3 resets the indices but leaves both rows and the prices as they were.
                if ("oil_1".equals(bean.getData().getOilTypeList().get(position).getKey())) {
                    for (int i = 0; i < bean.getData().getOilNoList().getOil_1().size(); i++) {
                        label_oilsnumber.add(bean.getData().getOilNoList().getOil_1().get(i).getOilName());
                    }
                    labels_oilsnumber.setLabels(label_oilsnumber);
                    // Guns and prices come from the first oil number, in line with pos_oilsnumber
                    // being reset to 0. When the type has no oil numbers, the gun row and price
                    // texts are left unchanged.
                    if (bean.getData().getOilNoList().getOil_1().size() != 0) {
                        for (int i = 0; i < bean.getData().getOilNoList().getOil_1().get(0).getGunNos().size(); i++) {
                            label_gunnumber.add(bean.getData().getOilNoList().getOil_1().get(0).getGunNos().get(i).getGunNo() + "号");
                        }
                        labels_gunnumber.setLabels(label_gunnumber);
                        tv_money.setText("最高优惠价：" + bean.getData().getOilNoList().getOil_1().get(0).getPriceYfq() + "元/L");
                        tv_gunmoney.setText("枪价：" + bean.getData().getOilNoList().getOil_1().get(0).getPriceGun() + "元/L");
                        tv_guojimoney.setText("国标价：" + bean.getData().getOilNoList().getOil_1().get(0).getPriceOfficial() + "元/L");
                    }
                }
                if ("oil_2".equals(bean.getData().getOilTypeList().get(position).getKey())) {
                    for (int i = 0; i < bean.getData().getOilNoList().getOil_2().size(); i++) {
                        label_oilsnumber.add(bean.getData().getOilNoList().getOil_2().get(i).getOilName());
                    }
                    labels_oilsnumber.setLabels(label_oilsnumber);
                    if (bean.getData().getOilNoList().getOil_2().size() != 0) {
                        for (int i = 0; i < bean.getData().getOilNoList().getOil_2().get(0).getGunNos().size(); i++) {
                            label_gunnumber.add(bean.getData().getOilNoList().getOil_2().get(0).getGunNos().get(i).getGunNo() + "号");
                        }
                        labels_gunnumber.setLabels(label_gunnumber);
                        tv_money.setText("最高优惠价：" + bean.getData().getOilNoList().getOil_2().get(0).getPriceYfq() + "元/L");
                        tv_gunmoney.setText("枪价：" + bean.getData().getOilNoList().getOil_2().get(0).getPriceGun() + "元/L");
                        tv_guojimoney.setText("国标价：" + bean.getData().getOilNoList().getOil_2().get(0).getPriceOfficial() + "元/L");
                    }
                }
                if ("oil_3".equals(bean.getData().getOilTypeList().get(position).getKey())) {
                    for (int i = 0; i < bean.getData().getOilNoList().getOil_3().size(); i++) {
                        label_oilsnumber.add(bean.getData().getOilNoList().getOil_3().get(i).getOilName());
                    }
                    labels_oilsnumber.setLabels(label_oilsnumber);
                    if (bean.getData().getOilNoList().getOil_3().size() != 0) {
                        for (int i = 0; i < bean.getData().getOilNoList().getOil_3().get(0).getGunNos().size(); i++) {
                            label_gunnumber.add(bean.getData().getOilNoList().getOil_3().get(0).getGunNos().get(i).getGunNo() + "号");
                        }
                        labels_gunnumber.setLabels(label_gunnumber);
                        tv_money.setText("最高优惠价：" + bean.getData().getOilNoList().getOil_3().get(0).getPriceYfq() + "元/L");
                        tv_gunmoney.setText("枪价：" + bean.getData().getOilNoList().getOil_3().get(0).getPriceGun() + "元/L");
                        tv_guojimoney.setText("国标价：" + bean.getData().getOilNoList().getOil_3().get(0).getPriceOfficial() + "元/L");
                    }
                }

            }
        });
        // Choosing an oil number resets pos_gunnumber to 0 and rebuilds the gun row and the three
        // price texts for that oil number, within the type selected at pos_oils.
        labels_oilsnumber.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                pos_oilsnumber = position;
                pos_gunnumber = 0;
                label_gunnumber = new ArrayList<>();
                if ("oil_1".equals(bean.getData().getOilTypeList().get(pos_oils).getKey())) {
                    for (int i = 0; i < bean.getData().getOilNoList().getOil_1().get(position).getGunNos().size(); i++) {
                        label_gunnumber.add(bean.getData().getOilNoList().getOil_1().get(position).getGunNos().get(i).getGunNo() + "号");
                    }
                    labels_gunnumber.setLabels(label_gunnumber);
                    // Discount, pump and official prices are each shown per litre with the "元/L"
                    // suffix.
                    tv_money.setText("最高优惠价：" + bean.getData().getOilNoList().getOil_1().get(position).getPriceYfq() + "元/L");
                    tv_gunmoney.setText("枪价：" + bean.getData().getOilNoList().getOil_1().get(position).getPriceGun()+ "元/L");
                    tv_guojimoney.setText("国标价：" + bean.getData().getOilNoList().getOil_1().get(position).getPriceOfficial() + "元/L");
                }
                if ("oil_2".equals(bean.getData().getOilTypeList().get(pos_oils).getKey())) {
                    for (int i = 0; i < bean.getData().getOilNoList().getOil_2().get(position).getGunNos().size(); i++) {
                        label_gunnumber.add(bean.getData().getOilNoList().getOil_2().get(position).getGunNos().get(i).getGunNo() + "号");
                    }
                    labels_gunnumber.setLabels(label_gunnumber);
                    tv_money.setText("最高优惠价：" + bean.getData().getOilNoList().getOil_2().get(position).getPriceYfq() + "元/L");
                    tv_gunmoney.setText("枪价：" + bean.getData().getOilNoList().getOil_2().get(position).getPriceGun()+ "元/L");
                    tv_guojimoney.setText("国标价：" + bean.getData().getOilNoList().getOil_2().get(position).getPriceOfficial() + "元/L");
                }
                if ("oil_3".equals(bean.getData().getOilTypeList().get(pos_oils).getKey())) {
                    for (int i = 0; i < bean.getData().getOilNoList().getOil_3().get(position).getGunNos().size(); i++) {
                        label_gunnumber.add(bean.getData().getOilNoList().getOil_3().get(position).getGunNos().get(i).getGunNo() + "号");
                    }
                    labels_gunnumber.setLabels(label_gunnumber);
                    tv_money.setText("最高优惠价：" + bean.getData().getOilNoList().getOil_3().get(position).getPriceYfq() + "元/L");
                    tv_gunmoney.setText("枪价：" + bean.getData().getOilNoList().getOil_3().get(position).getPriceGun()+ "元/L");
                    tv_guojimoney.setText("国标价：" + bean.getData().getOilNoList().getOil_3().get(position).getPriceOfficial() + "元/L");
                }
            }
        });

        // Only records the index; the gun itself is looked up when tv_add is tapped.
        labels_gunnumber.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                pos_gunnumber = position;
            }
        });


        // Opens DituPopup with the station's latitude and longitude converted to strings.
        tv_distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new XPopup.Builder(MobSDK.getContext()).asCustom(
                        new DituPopup(DetailActivity.this, String.valueOf(bean.getData().getGasAddressLatitude()), String.valueOf(bean.getData().getGasAddressLongitude()))).show();
            }
        });
    }

    /**
     * Stores the reply in bean, then fills the oil type row with every type's value. The oil
     * number row, gun row and prices come from the first type only, matching the zero defaults of
     * the pos_* indices.
     */
    @Override
    public void showDetail(CZBDetailBean baen) {
        bean = baen;
        dismissLoading();
        //背景
        GlideUtils.loadImage(this, baen.getData().getGasLogoBig(), image_bg);
        // With no oil types, the oil type row is set from an empty list below, while name, address
        // and distance are still shown.
        if (baen.getData().getOilTypeList() != null && baen.getData().getOilTypeList().size() != 0) {
            // Values are appended to label_oils as it stands, with no clearing first.
            for (int i = 0; i < baen.getData().getOilTypeList().size(); i++) {
                label_oils.add(baen.getData().getOilTypeList().get(i).getValue());
            }
            // Only the first type's key is checked. Each key block skips its row building when
            // that type's oil number list is null.
            if ("oil_1".equals(baen.getData().getOilTypeList().get(0).getKey())) {
                if (baen.getData().getOilNoList().getOil_1() != null) {
                    for (int i = 0; i < baen.getData().getOilNoList().getOil_1().size(); i++) {
                        label_oilsnumber.add(baen.getData().getOilNoList().getOil_1().get(i).getOilName());
                    }
                    labels_oilsnumber.setLabels(label_oilsnumber);
                    if (baen.getData().getOilNoList().getOil_1().size() != 0) {
                        for (int i = 0; i < baen.getData().getOilNoList().getOil_1().get(0).getGunNos().size(); i++) {
                            label_gunnumber.add(baen.getData().getOilNoList().getOil_1().get(0).getGunNos().get(i).getGunNo() + "号");
                        }
                        labels_gunnumber.setLabels(label_gunnumber);
                        tv_money.setText("最高优惠价：" + baen.getData().getOilNoList().getOil_1().get(0).getPriceYfq() + "元/L");
                        tv_gunmoney.setText("枪价：" + baen.getData().getOilNoList().getOil_1().get(0).getPriceGun()+ "元/L");
                        tv_guojimoney.setText("国标价：" + baen.getData().getOilNoList().getOil_1().get(0).getPriceOfficial() + "元/L");
                    }
                }
            }
            if ("oil_2".equals(baen.getData().getOilTypeList().get(0).getKey())) {
                if (baen.getData().getOilNoList().getOil_2() != null) {
                    for (int i = 0; i < baen.getData().getOilNoList().getOil_2().size(); i++) {
                        label_oilsnumber.add(baen.getData().getOilNoList().getOil_2().get(i).getOilName());
                    }
                    labels_oilsnumber.setLabels(label_oilsnumber);
                    if (baen.getData().getOilNoList().getOil_2().size() != 0) {
                        for (int i = 0; i < baen.getData().getOilNoList().getOil_2().get(0).getGunNos().size(); i++) {
                            label_gunnumber.add(baen.getData().getOilNoList().getOil_2().get(0).getGunNos().get(i).getGunNo() + "号");
                        }
                        labels_gunnumber.setLabels(label_gunnumber);
                        tv_money.setText("最高优惠价：" + baen.getData().getOilNoList().getOil_2().get(0).getPriceYfq() + "元/L");
                        tv_gunmoney.setText("枪价：" + baen.getData().getOilNoList().getOil_2().get(0).getPriceGun()+ "元/L");
                        tv_guojimoney.setText("国标价：" + baen.getData().getOilNoList().getOil_2().get(0).getPriceOfficial() + "元/L");
                    }
                }
            }
            if ("oil_3".equals(baen.getData().getOilTypeList().get(0).getKey())) {
                if (baen.getData().getOilNoList().getOil_3() != null) {
                    for (int i = 0; i < baen.getData().getOilNoList().getOil_3().size(); i++) {
                        label_oilsnumber.add(baen.getData().getOilNoList().getOil_3().get(i).getOilName());
                    }
                    labels_oilsnumber.setLabels(label_oilsnumber);
                    if (baen.getData().getOilNoList().getOil_3().size() != 0) {
                        for (int i = 0; i < baen.getData().getOilNoList().getOil_3().get(0).getGunNos().size(); i++) {
                            label_gunnumber.add(baen.getData().getOilNoList().getOil_3().get(0).getGunNos().get(i).getGunNo() + "号");
                        }
                        labels_gunnumber.setLabels(label_gunnumber);
                        tv_money.setText("最高优惠价：" + baen.getData().getOilNoList().getOil_3().get(0).getPriceYfq() + "元/L");
                        tv_gunmoney.setText("枪价：" + baen.getData().getOilNoList().getOil_3().get(0).getPriceGun()+ "元/L");
                        tv_guojimoney.setText("国标价：" + baen.getData().getOilNoList().getOil_3().get(0).getPriceOfficial() + "元/L");
                    }
                }
            }
        }
        labels_oils.setLabels(label_oils);

        tv_name.setText(baen.getData().getGasName());
        tv_adress.setText(baen.getData().getGasAddress());
        // Distance is shown as received plus "km"; the same string is compared with 0.1 in the
        // tv_add handler.
        tv_distance.setText(baen.getData().getDistance() + "km");
    }

    /**
     * Only status 100 acts: the user is asked to log in and sent to TelLoginActivity. Any other
     * status just dismisses the loading indicator.
     */
    @Override
    public void showsubmitorder(PayBean bean) {
        dismissLoading();
        if (bean.getStatus() != 0 && bean.getStatus() == 100) {
            ToastUtil.showShortToast("请先登录");
            startActivity(new Intent(DetailActivity.this, TelLoginActivity.class));
        }
    }

    /**
     * Answer to gettypay: opens the payment URL from the reply in H5WebActivity with the title
     * "支付".
     */
    @Override
    public void showtypay(MallLoginBean bean) {
        dismissLoading();
        startActivity(new Intent(DetailActivity.this, H5WebActivity.class)
                .putExtra("url", bean.getData().getPayurl())
                .putExtra("title", "支付"));
    }

    /**
     * Does nothing, so the loading indicator is not dismissed here.
     */
    @Override
    public void showError(String msg) {

    }

    /**
     * Dismisses the loading indicator shown in initWidget or before gettypay, and shows the
     * message as a toast.
     */
    @Override
    public void error(String e) {
        dismissLoading();
        ToastUtil.showShortToast(e);
    }

    /**
     * Left empty; no work here is tied to the end of a request.
     */
    @Override
    public void complete() {

    }

}
