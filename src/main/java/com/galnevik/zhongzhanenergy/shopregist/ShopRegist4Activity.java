/*
 * Fourth step of a shop application: it collects the settlement bank account and submits it
 * through the presenter's getFourth. The account data is the holder name, card number, bank,
 * branch, a three-level opening area, the reserved phone number, an SMS code and the account type.
 * processLogic first asks the presenter for data already saved (getShopMsg4), and showShopMsg4
 * fills the form from the reply. The area is picked in a bottom dialog whose XTabLayout grows one
 * tab per level, and it records the codes and names of the chosen levels. Several values travel
 * through SpUtil rather than fields (binkid, bid, branchid, order_no, shopapply_id). After a
 * successful submit, these stored keys are reset and StatusActivity is opened.
 */
package com.galnevik.zhongzhanenergy.shopregist;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.androidkun.xtablayout.XTabLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.mob.MobSDK;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.StatusActivity;
import com.galnevik.zhongzhanenergy.adapter.CityChooseAdapter;
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity;
import com.galnevik.zhongzhanenergy.bean.BankMsgBean;
import com.galnevik.zhongzhanenergy.bean.BranchBean;
import com.galnevik.zhongzhanenergy.bean.CityBean;
import com.galnevik.zhongzhanenergy.bean.MessageBean;
import com.galnevik.zhongzhanenergy.bean.ShopMsg4Bean;
import com.galnevik.zhongzhanenergy.bean.ShopRegist4Bean;
import com.galnevik.zhongzhanenergy.contact.ShopRegist4Contract;
import com.galnevik.zhongzhanenergy.event.ActivityFinishEvent;
import com.galnevik.zhongzhanenergy.event.Shop4Event;
import com.galnevik.zhongzhanenergy.presenter.ShopRegist4Presenter;
import com.galnevik.zhongzhanenergy.util.SizeChangeUtil;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.galnevik.zhongzhanenergy.util.UIUtils;
import com.galnevik.zhongzhanenergy.widget.BankNamePopup;
import com.galnevik.zhongzhanenergy.widget.BankPopup;
import com.galnevik.zhongzhanenergy.widget.HeaderFooterRecyclerView;
import com.galnevik.zhongzhanenergy.widget.TimePicker.TimeRangePickerDialog;
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener;
import com.galnevik.zhongzhanenergy.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter replies arrive through the show* callbacks of ShopRegist4Contract.View, and each opens
 * a popup, fills fields or finishes the flow.
 */
public class ShopRegist4Activity extends BaseMVPActivity<ShopRegist4Presenter> implements ShopRegist4Contract.View {

    private TitleView mTitle;
    private TextView mNextBtn;
    private TextView mBeforeBtn;
    private TextView mBankTV;
    private TextView mBankApartTV;
    private TextView mBankNameTV;
    private TextView mGetCodeBtn;
    private EditText mCarderInp;
    private EditText mCardNumberInp;
    private EditText mCardTelInp;
    private EditText mBankTelInp;
    private EditText mCodeInp;
    private ConstraintLayout constraintLayout_code;
    private ConstraintLayout constraintLayout_line;

    //倒计时
    private CountDownTimer mSendVerifyTimer = new TimeCount(60000, 1000);

    private TimeRangePickerDialog mTimeDialog;
    private Dialog mCityChooseDialog;

    private ImageView mBackIV;
    private HeaderFooterRecyclerView mCityListRV;
    private CityChooseAdapter cityChooseAdapter;
    private List<CityBean.DataBean> mCityList = new ArrayList<>();
    private List<CityBean.DataBean> mChooseDataList = new ArrayList<>();
    private XTabLayout tabLayout;
    /**
     * Names of the three area levels, which getFourth receives joined as "first,second,third".
     * They are set either by the final pick in the area dialog or by showShopMsg4 when the saved
     * area has exactly three entries. If neither has run, Java string concatenation sends
     * "null,null,null".
     */
    private String part1,part2,part3;
    /**
     * The codes picked at levels 0, 1 and 2. code1 and code2 are parent codes used to reload the
     * child lists when tab 1 or tab 2 is shown again. code3 is only set by a final-level pick, and
     * the branch lookup requires it.
     */
    private String code1,code2,code3;
    /**
     * mFlag is the index of the deepest open tab in the area dialog, from 0 to 2. count is the
     * position of the last selected tab, which the area field reuses to reload that level.
     */
    private int mFlag=0,count = 0;

    private TextView tv_type;
    /**
     * Account type sent as the last argument of getFourth: "2" for 对公, "1" for 对私, and "" until
     * one is known.
     */
    private String bank_type = "";

    private TextView tv_title,tv_title1,tv_title2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopmessage4;
    }

    @Override
    protected ShopRegist4Presenter bindPresenter() {
        return new ShopRegist4Presenter();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // Registration here pairs with the unregister in onDestroy, so Shop4Event is only received
        // while this screen exists.
        EventBus.getDefault().register(this);
         mTitle = (TitleView) findViewById(R.id.shopmessage4_titleview);
         mNextBtn = (TextView) findViewById(R.id.shopmessage4_nextbutton);
        mBeforeBtn = (TextView) findViewById(R.id.shopmessage4_beforebutton);
        mBankTV = (TextView) findViewById(R.id.shopmessage4_bank);
         mBankApartTV = (TextView) findViewById(R.id.shopmessage4_bankapart);
        mBankNameTV = (TextView) findViewById(R.id.shopmessage4_bankname);

         mCarderInp = (EditText) findViewById(R.id.shopmessage4_carder);
         mCardNumberInp = (EditText) findViewById(R.id.shopmessage4_cardnum);
         mCardTelInp = (EditText) findViewById(R.id.shopmessage4_cardtel);
         mBankTelInp = (EditText) findViewById(R.id.shopmessage4_banktel);
         mCodeInp = (EditText) findViewById(R.id.shopmessage4_code);

        mGetCodeBtn = (TextView) findViewById(R.id.shopmessage4_getcode);

        constraintLayout_code = findViewById(R.id.constraintLayout_code);
        constraintLayout_line = findViewById(R.id.constraintLayout_line);

        tv_type = findViewById(R.id.tv_type);
        tv_title = findViewById(com.kd.charge.R.id.tv_title);
        tv_title1 = findViewById(R.id.tv_title1);
        tv_title2 = findViewById(R.id.tv_title2);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mTitle.setCallback(new TitleCallBackListener() {
            @Override
            public void onImageViewLeftClick(View view) {
                super.onImageViewLeftClick(view);
                finish();
            }
        });

        // The popup offers only the two type labels, and each one maps the type code and the shown
        // text together. The last branch resets both to the unselected state.
        tv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new XPopup.Builder(ShopRegist4Activity.this).
                        asCenterList("", new String[]{"对公", "对私"}, new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                if ("对公".equals(text)){
                                    bank_type = "2";
                                    tv_type.setText("对公");
                                }else if ("对私".equals(text)){
                                    bank_type = "1";
                                    tv_type.setText("对私");
                                }else {
                                    bank_type = "";
                                    tv_type.setText("请选择");
                                }
                            }
                        }).show();
            }
        });

        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the stored self_check is "1", the form is submitted at once, with no check
                // of the account type or the area.
                if ("1".equals(SpUtil.getStr("self_check"))){
                    showLoading();
                    mPresenter.getFourth(SpUtil.getStr("USER_TOKEN"),
                            SpUtil.getStr("shopapply_id"),
                            mCarderInp.getText().toString(),
                            part1+","+part2+","+part3,
                            mCardNumberInp.getText().toString(),
                            SpUtil.getStr("binkid"),
                            SpUtil.getStr("bid"),
                            mBankTV.getText().toString(),
                            mBankNameTV.getText().toString(),
                            mBankTelInp.getText().toString(),
                            mCodeInp.getText().toString(),
                            SpUtil.getStr("order_no"),
                            SpUtil.getStr("branchid"),
                            bank_type);
                }else {
                    // bank_type is derived again from the shown text. A type that showShopMsg4
                    // restored as text only is therefore sent even if the type popup was never
                    // used.
                    if ("对公".equals(tv_type.getText().toString().trim())){
                        bank_type = "2";
                    }else if ("对私".equals(tv_type.getText().toString().trim())){
                        bank_type = "1";
                    }

                    // The placeholder text means no type has been chosen, either restored or
                    // picked.
                    if ("请选择".equals(tv_type.getText().toString().trim())){
                        ToastUtil.showShortToast("请选择账户类型");
                        return;
                    }

                    // An empty area label blocks submission. The Shop4Event "清空" also empties this
                    // label and so forces a new pick.
                    if (!mBankApartTV.getText().toString().equals("")) {
                        showLoading();
                        mPresenter.getFourth(SpUtil.getStr("USER_TOKEN"),
                                SpUtil.getStr("shopapply_id"),
                                mCarderInp.getText().toString(),
                                part1+","+part2+","+part3,
                                mCardNumberInp.getText().toString(),
                                SpUtil.getStr("binkid"),
                                SpUtil.getStr("bid"),
                                mBankTV.getText().toString(),
                                mBankNameTV.getText().toString(),
                                mBankTelInp.getText().toString(),
                                mCodeInp.getText().toString(),
                                SpUtil.getStr("order_no"),
                                SpUtil.getStr("branchid"),
                                bank_type);
                    } else {
                        ToastUtil.showShortToast("请选择开户地区");
                    }
                }

            }
        });

        mBeforeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mGetCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length of 11 is checked. The countdown starts as soon as the request is
                // sent, without waiting for a reply, and showcode does nothing with the result.
                if (mBankTelInp.getText().toString().length()==11){
                    mPresenter.getcode(SpUtil.getStr("USER_TOKEN"),mBankTelInp.getText().toString(),SpUtil.getStr("order_no"));
                    mSendVerifyTimer.start();
                }else {
                    ToastUtil.showShortToast("请输入正确的手机号");
                }

            }
        });

        mBankTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // Loading is dismissed by showBankList or by error.
                mPresenter.getBankList(SpUtil.getStr("USER_TOKEN"));
            }
        });

        mBankApartTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog reopens at the last selected tab, so the list for that level is
                // requested again. Level 0 asks with parent "0", and levels 1 and 2 ask with the
                // stored parent code.
                switch (count){
                    case 0:
                        mPresenter.getCity(SpUtil.getStr("USER_TOKEN"),"0");
                        break;
                    case 1:
                        mPresenter.getCity(SpUtil.getStr("USER_TOKEN"),code1);
                        break;
                    case 2:
                        mPresenter.getCity(SpUtil.getStr("USER_TOKEN"),code2);
                        break;
                }
                mCityChooseDialog.show();
            }
        });

        mBankNameTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mBankTV.getText().toString().equals("")) {
                    // Restoring through showShopMsg4 sets the area text but not code3. A branch
                    // lookup therefore needs the area to have been picked in the dialog during
                    // this visit.
                    if (!mBankApartTV.getText().toString().equals("") && code3 != null) {
                        showLoading();
                        // A second tap within 1000 ms of the previous one returns here, before any
                        // branch request is sent.
                        if (isFastClick()) {
                            return;
                        }
                        mPresenter.getBranch(SpUtil.getStr("USER_TOKEN"), code3,mBankTV.getText().toString());
                    } else {
                        ToastUtil.showShortToast("请选择开户地区");
                    }
                } else {
                    ToastUtil.showShortToast("请选择开户银行");
                }
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mTitle.setTitle("信息录入");
        mTitle.setTitleColor(UIUtils.getColor(R.color.color_333333));
        mTitle.setTextStyleBold(true);
        mTitle.setTextSize(15);

        initCityChooseDialog();

        Log.i("sss","self_check=="+SpUtil.getStr("self_check"));

        // self_check "1" changes the labels, hides the line layout and hides tv_title2. Any other
        // value shows the bank-card binding labels.
        if ("1".equals(SpUtil.getStr("self_check"))){
            constraintLayout_line.setVisibility(View.GONE);
            tv_title.setText("提交审核");
            tv_title1.setText("申请手机号");
            tv_title2.setVisibility(View.GONE);
        }else {
            constraintLayout_line.setVisibility(View.VISIBLE);
            tv_title.setText("绑定银行卡");
            tv_title1.setText("银行预留手机号");
            tv_title2.setVisibility(View.VISIBLE);
        }

        // The lookup keys depend on stored state. When type is "2", it sends order_no plus the
        // stored "id". When isorder_no is 1, it sends no order number but the shopapply_id.
        // Otherwise it sends only order_no. Every case passes the literal "4".
        if("2".equals(SpUtil.getStr("type"))){
            mPresenter.getShopMsg4(SpUtil.getStr("order_no"),"4",SpUtil.getStr("USER_TOKEN"),SpUtil.getStr("id"));
        } else {
            if(SpUtil.getInt("isorder_no",0) == 1){
                mPresenter.getShopMsg4("","4",SpUtil.getStr("USER_TOKEN"),SpUtil.getStr("shopapply_id"));
            }else {
                Log.d("上次保存的",SpUtil.getStr("order_no"));
                mPresenter.getShopMsg4(SpUtil.getStr("order_no"),"4",SpUtil.getStr("USER_TOKEN"),"");
            }
        }
    }

    private void initCityChooseDialog() {
        // The dialog sits at the bottom, spans the full width and is 435 dp tall, with no decor
        // padding.
        mCityChooseDialog = new Dialog(this, R.style.UpDataStyle);
        View dialogView = View.inflate(this, R.layout.popwindow_citychoose, null);
        tabLayout = dialogView.findViewById(R.id.city_choosetop_tab);
        mBackIV = (ImageView) dialogView.findViewById(R.id.city_chooseclose);
        mCityListRV = (HeaderFooterRecyclerView) dialogView.findViewById(R.id.city_chooselist);


        // The dialog starts with a single placeholder tab, and a new one is appended after each
        // pick at level 0 or 1, so there are at most three tabs.
        tabLayout.addTab(tabLayout.newTab().setText("请选择"));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        cityChooseAdapter = new CityChooseAdapter(this);
        mCityListRV.setLayoutManager(layoutManager);
        mCityListRV.setAdapter(cityChooseAdapter);
        mCityChooseDialog.setContentView(dialogView);

        Window dialogWindow = mCityChooseDialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = SizeChangeUtil.dp2px(this, 435);
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        //设置动画
        dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);

        mBackIV.setOnClickListener(new View.OnClickListener() {    //关闭
            @Override
            public void onClick(View view) {
                mCityChooseDialog.dismiss();
            }
        });


        cityChooseAdapter.setOnItemListener(new CityChooseAdapter.OnItemListener() {
            @Override
            public void onClick(View view, int position, List<CityBean.DataBean> list) {
                Log.d("dsadasd",mFlag+"    "+tabLayout.getTabCount());

                // Example of a pick at level 0: tab 0 takes the picked name, code1 is stored and
                // that level's children are requested. Tab 1 is then added, mFlag becomes 1 and
                // tab 1 is selected, which fires onTabSelected with count 1 and requests the
                // children of code1 a second time.
                if (mFlag < 2) {
                    tabLayout.getTabAt(mFlag).setText(list.get(position).getName());
                    mPresenter.getCity(SpUtil.getStr("USER_TOKEN"), list.get(position).getCode());
                    switch (mFlag){
                        case 0:
                            code1 = list.get(position).getCode();
                            break;
                        case 1:
                            code2 = list.get(position).getCode();
                            break;
                    }
                    tabLayout.addTab(tabLayout.newTab().setText("请选择"));
                    mFlag ++;
                    tabLayout.getTabAt(mFlag).select();
                } else {
                    // A pick at the third level completes the area. It stores code3 (also saved as
                    // "cityid") and the three names, and it shows them separated by spaces.
                    tabLayout.getTabAt(mFlag).setText(list.get(position).getName());
                    code3 = list.get(position).getCode();
                    // The area parts are taken only once all three levels are picked.
                    part1 = tabLayout.getTabAt(0).getText().toString();
                    part2 = tabLayout.getTabAt(1).getText().toString();
                    part3 = list.get(position).getName();
                    SpUtil.putStr("cityid",code3);
                    mBankApartTV.setText(tabLayout.getTabAt(0).getText()+" "+tabLayout.getTabAt(1).getText()+" "+tabLayout.getTabAt(2).getText());
                    // The branch depends on the area, so a new area clears any branch shown
                    // before.
                    mBankNameTV.setText("");
                    mCityChooseDialog.dismiss();
                }
            }
        });

        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                // Selecting any tab, by the user or by select() above, records its position and
                // reloads that level's list.
                count = tab.getPosition();
                //当页面回退时（count小于mFlag），XTabLayout Tab回退到相应的层级
                if (count < mFlag){
                    for (int i = mFlag; i > count; i--){
                        tabLayout.removeTabAt(i);
                    }

                    mFlag = count;
                }


                switch (count){
                    case 0:
                        // The root level here asks with parent "", while the area field click asks
                        // for level 0 with "0".
                        mPresenter.getCity(SpUtil.getStr("USER_TOKEN"),"");
                        break;
                    case 1:
                        mPresenter.getCity(SpUtil.getStr("USER_TOKEN"),code1);
                        break;
                    case 2:
                        mPresenter.getCity(SpUtil.getStr("USER_TOKEN"),code2);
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

    /**
     * The countdown keeps the get-code button unclickable while it runs. Each tick shows the whole
     * seconds left, so 59500 ms left shows as 59.
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mGetCodeBtn.setClickable(false);
            mGetCodeBtn.setText(millisUntilFinished / 1000 + "S后重新发送");
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button can be tapped again to request a new code.
            mGetCodeBtn.setClickable(true);
            mGetCodeBtn.setText("点击重新发送");
        }
    }

    // 使用long型来保存毫秒数
    private static long lastClickTime;
    private static final int MIN_DELAY_TIME = 1000;// 两次点击间隔不能少于1000ms

    /**
     * Returns true when less than MIN_DELAY_TIME has passed since the previous call. The timestamp
     * is updated on every call, even one that returns true, so taps spaced less than 1000 ms apart
     * keep being rejected. The first call compares against 0 and returns false.
     */
    public static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        //比较两次点击间隔
        boolean flag = (currentTime - lastClickTime) < MIN_DELAY_TIME;
        lastClickTime = currentTime;
        return flag;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the button after the screen is gone.
        mSendVerifyTimer.cancel();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showcode(MessageBean messageBean) {

    }

    @Override
    public void showFourth(ShopRegist4Bean shopRegist4Bean) {
        // On success, an ActivityFinishEvent is posted and the stored order number, isorder_no
        // flag, apply id and branch id are reset. StatusActivity then opens with status 1 and this
        // screen finishes.
        dismissLoading();
        ToastUtil.showShortToast("申请成功");
        EventBus.getDefault().post(new ActivityFinishEvent("关闭"));
        SpUtil.putStr("order_no","");
        SpUtil.putInt("isorder_no",0);
        SpUtil.putStr("shopapply_id","");
        SpUtil.putStr("branchid","");
        startActivity(new Intent(this, StatusActivity.class).putExtra("status",1));
        finish();
    }

    @Override
    public void showShopMsg4(ShopMsg4Bean shopMsg4Bean) {
        // The area is restored only when exactly three names come back. Otherwise part1 to part3
        // and the label keep their current values.
        if (shopMsg4Bean.getData().getArea().size() == 3){
            part1 = shopMsg4Bean.getData().getArea().get(0);
            part2 = shopMsg4Bean.getData().getArea().get(1);
            part3 = shopMsg4Bean.getData().getArea().get(2);
            mBankApartTV.setText(shopMsg4Bean.getData().getArea().get(0) + " "
                    + shopMsg4Bean.getData().getArea().get(1) + " "
                    + shopMsg4Bean.getData().getArea().get(2));
        }

        // Each saved value overwrites a field only when it is non-empty, so whatever is already on
        // the form is kept in the other cases.
        if (!shopMsg4Bean.getData().getBank_account_name().equals("")){
            mCarderInp.setText(shopMsg4Bean.getData().getBank_account_name());
        }
        if (!shopMsg4Bean.getData().getBank_num().equals("")){
            mCardNumberInp.setText(shopMsg4Bean.getData().getBank_num());
        }
        if (!shopMsg4Bean.getData().getPhone().equals("")){
            mBankTelInp.setText(shopMsg4Bean.getData().getPhone());
        }
        if (!shopMsg4Bean.getData().getBank_name().equals("")){
            mBankTV.setText(shopMsg4Bean.getData().getBank_name());
        }
        // The bank ids are written to SpUtil, not to fields, because getFourth reads them from
        // there.
        if (!shopMsg4Bean.getData().getBank_id().equals("")){
            SpUtil.putStr("binkid",shopMsg4Bean.getData().getBank_id());
        }
        if (!shopMsg4Bean.getData().getBid().equals("")){
            SpUtil.putStr("bid",shopMsg4Bean.getData().getBid());
        }
        if (!shopMsg4Bean.getData().getBranches().equals("")){
            // The branch name is shown, and its code is stored as branchid for getFourth.
            mBankNameTV.setText(shopMsg4Bean.getData().getBranches());
            SpUtil.putStr("branchid",shopMsg4Bean.getData().getBranches_code());
        }

        // The SMS-code row is shown only when is_phone is "1".
        if("1".equals(shopMsg4Bean.getData().getIs_phone())){
            constraintLayout_code.setVisibility(View.VISIBLE);
        } else {
            constraintLayout_code.setVisibility(View.GONE);
        }

        //账户类型回显
        if ("2".equals(shopMsg4Bean.getData().getBank_type()))
            tv_type.setText("对公");
        else if ("1".equals(shopMsg4Bean.getData().getBank_type()))
            tv_type.setText("对私");
        else
            tv_type.setText("请选择");

    }

    @Override
    public void showBankList(BankMsgBean bankMsgBean) {
        // BankPopup receives mBankTV and the presenter, so it writes the chosen bank itself.
        // Loading is dismissed after the popup is shown.
        new XPopup.Builder(MobSDK.getContext()).asCustom(new BankPopup(this,bankMsgBean,mBankTV,mPresenter)).show();
        dismissLoading();
    }

    @Override
    public void showCity(CityBean cityBean) {
        // The adapter's list is replaced by the latest reply. The dialog therefore shows the
        // children of whichever getCity call answered last.
        mCityList = cityBean.getData();
        cityChooseAdapter.setmCityList(mCityList);
    }

    @Override
    public void showBranch(BranchBean branchBean) {
        // BankNamePopup receives mBankNameTV and writes the chosen branch into it.
        new XPopup.Builder(MobSDK.getContext()).asCustom(new BankNamePopup(this,branchBean,mBankNameTV)).show();
        dismissLoading();
    }

    @Override
    public void error(String err) {
        // Request failures clear the loading indicator and show the message, whereas showError
        // only writes to the log.
        dismissLoading();
        ToastUtil.showShortToast(err);
    }

    @Override
    public void showError(String err) {
        Log.d("aaaaaaa",err);
    }

    @Override
    public void complete() {

    }


    /**
     * 事件订阅
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShop4Event(Shop4Event event){
        Log.i("sss",event.getEvent());
        // "清空" clears only the area and branch labels. code3 and part1 to part3 keep their values,
        // but both the submit and the branch lookup stop at the area check until a new area is
        // picked.
        if("清空".equals(event.getEvent())){
            mBankApartTV.setText("");
            mBankNameTV.setText("");
        }
    }
}
