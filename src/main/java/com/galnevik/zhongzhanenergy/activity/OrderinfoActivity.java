/*
 * Shows one order, chosen by the orderId in the starting intent, and lets the user cancel it or
 * pay for it. showorderinfo stores the loaded order in bean and fills the three adapters.
 * Cancelling goes OrderPopup, then getcloseorder, then showcloseorder. Paying goes getDetail, then
 * a PayPopup choice stored in payType, then getorderpay, with an extra trade-password step when
 * payType is 12. showorderpay routes the response to a WeChat mini program, WeChat app pay, an H5
 * page or the Alipay SDK. When payment leaves for a mini program or page, the pay flag makes
 * onResume ask the user and query the order status.
 */
package com.galnevik.zhongzhanenergy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.adapter.OrderAdapter;
import com.galnevik.zhongzhanenergy.adapter.OrderAdapter1;
import com.galnevik.zhongzhanenergy.adapter.OrderAdapter2;
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity;
import com.galnevik.zhongzhanenergy.base.zhifubao.PayResult;
import com.galnevik.zhongzhanenergy.bean.NumberBean;
import com.galnevik.zhongzhanenergy.bean.OrderinfoBean;
import com.galnevik.zhongzhanenergy.bean.PayBean;
import com.galnevik.zhongzhanenergy.bean.PaystatusBean;
import com.galnevik.zhongzhanenergy.bean.UserVerifyBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;
import com.galnevik.zhongzhanenergy.bean.WXUser;
import com.galnevik.zhongzhanenergy.contact.OrderinfoContract;
import com.galnevik.zhongzhanenergy.event.OrderEvent;
import com.galnevik.zhongzhanenergy.login.TelLoginActivity;
import com.galnevik.zhongzhanenergy.presenter.OrderinfoPresenter;
import com.galnevik.zhongzhanenergy.util.GlideUtils;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.galnevik.zhongzhanenergy.widget.OrderPopup;
import com.galnevik.zhongzhanenergy.widget.PayPopup;
import com.galnevik.zhongzhanenergy.widget.PaynumberPopup;
import com.galnevik.zhongzhanenergy.widget.PaystatusPopup;
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener;
import com.galnevik.zhongzhanenergy.widget.TitleView;
import com.galnevik.zhongzhanenergy.widget.WalletPopup;
import com.galnevik.zhongzhanenergy.wxapi.IWeChatLogin;
import com.galnevik.zhongzhanenergy.wxapi.IWeChatPay;
import com.galnevik.zhongzhanenergy.wxapi.WXEntryActivity;
import com.galnevik.zhongzhanenergy.wxapi.WXPayEntryActivity;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OrderinfoActivity extends BaseMVPActivity<OrderinfoPresenter> implements OrderinfoContract.View {

    private TitleView titleView ;
    private RecyclerView rc_order ;
    private RecyclerView rc_order1 ;
    private RecyclerView rc_order2 ;
    private OrderAdapter adapter ;
    private OrderAdapter1 adapter1 ;
    private OrderAdapter2 adapter2 ;
    private ImageView image_icon ;
    private TextView tv_name ;
    private TextView tv_adress ;
    private TextView tv_allprice ;
    private TextView tv_cancel ;
    private TextView tv_topayment ;
    private LinearLayout line_tv ;
    private View view ;
    private String orderId ;
    /**
     * Starts as an empty bean and is replaced by showorderinfo; the cancel popup and every success
     * path read the order number and price from it.
     */
    private OrderinfoBean bean = new OrderinfoBean();
    /**
     * Kept in a field so showorderpay can dismiss it once the trade-password payment succeeds.
     */
    private PaynumberPopup paynumberPopup ;
    /**
     * Set when the user picks an option in PayPopup, then read by showtradepassword's follow-up
     * request and by showorderpay to route the response, so it must not change between request and
     * reply.
     */
    private int payType ;
    private int source = 1 ;
    /**
     * True only while payment has been handed to a mini program or H5 page; onResume checks it,
     * and only the PaystatusPopup button clears it.
     */
    private boolean pay = false;
    /**
     * Tags the message the Alipay worker thread posts, so mHandler can pick out payment results.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void initWidget() {
        super.initWidget();
        initview();
        // Every order request in this activity (load, close, pay, status query) sends this id.
        orderId = getIntent().getStringExtra("orderId");
    }

    private void initview() {
        titleView = findViewById(R.id.titleview);
        rc_order = findViewById(R.id.rc_order);
        rc_order1 = findViewById(R.id.rc_order1);
        rc_order2 = findViewById(R.id.rc_order2);
        image_icon = findViewById(R.id.img_icon);
        tv_name = findViewById(R.id.tv_name);
        tv_adress = findViewById(R.id.tv_adress);
        tv_allprice = findViewById(R.id.tv_allprice);
        tv_cancel = findViewById(R.id.tv_cancel);
        tv_topayment = findViewById(R.id.tv_topayment);
        view = findViewById(R.id.view);
        line_tv = findViewById(R.id.line_tv);
    }

    @Override
    protected OrderinfoPresenter bindPresenter() {
        return new OrderinfoPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void processLogic() {
        super.processLogic();

        mPresenter.getorderinfo(SpUtil.getStr("USER_TOKEN"),orderId);

        adapter = new OrderAdapter(this);
        rc_order.setLayoutManager(new LinearLayoutManager(this));
        rc_order.setAdapter(adapter);

        adapter1 = new OrderAdapter1(this);
        rc_order1.setLayoutManager(new LinearLayoutManager(this));
        rc_order1.setAdapter(adapter1);

        adapter2 = new OrderAdapter2(this);
        rc_order2.setLayoutManager(new LinearLayoutManager(this));
        rc_order2.setAdapter(adapter2);
    }

    @Override
    protected void onResume() {
        super.onResume();
            // Example: the user opens the mini program to pay, comes back, and this popup asks
            // about the outcome before the order status is queried.
            if (pay){
                PaystatusPopup paystatusPopup = new PaystatusPopup(this);
                // Back is disabled so the user must press a button; pressing a button is the only
                // way pay is reset, and without it the popup would reappear on every resume.
                new XPopup.Builder(this).dismissOnBackPressed(false).asCustom(paystatusPopup).show();
                paystatusPopup.setOnBtnClickListener(new PaystatusPopup.OnBtnClickListener() {
                    @Override
                    public void onClick(String msg) {
                        pay = false;
                        paystatusPopup.dismiss();
                        // "0" queries the order's payment status through getordernoinfo; any other
                        // value simply closes the screen.
                        if ("0".equals(msg)){
                            showLoading();
                            mPresenter.getordernoinfo(SpUtil.getStr("USER_TOKEN"),orderId);
                        }else {
                            finish();
                        }
                    }
                });
            }
    }

    @Override
    protected void initClick() {
        super.initClick();
        titleView.setCallback(new TitleCallBackListener() {
            @Override
            public void onImageViewLeftClick(View v) {
                onBackPressed();
            }

        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is given the order number from the last loaded order, while the close
                // request itself uses orderId.
                OrderPopup cancelPopup = new OrderPopup(OrderinfoActivity.this, bean.getData().getOrder_no());
                new XPopup.Builder(OrderinfoActivity.this).asCustom(cancelPopup).show();
                cancelPopup.setOnBtnClickListener(new OrderPopup.OnBtnClickListener() {
                    @Override
                    public void onClick() {
                        mPresenter.getcloseorder(SpUtil.getStr("USER_TOKEN"),orderId);
                    }
                });
            }
        });

        tv_topayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                // Fetches the user details whose balance is shown in PayPopup by showDetail; the
                // order is not paid until an option is picked there.
                mPresenter.getDetail(SpUtil.getStr("USER_TOKEN"));
            }
        });
    }

    @Override
    public void showsubmitorder(PayBean bean) {

    }

    @Override
    public void showorderinfo(OrderinfoBean bean) {
        this.bean = bean ;
        // The status string picks the second argument to adapter.Updata; only "0" shows line_tv
        // and view. A status outside these four leaves both the adapter and the visibility
        // untouched.
        if ("0".equals(bean.getData().getStatus())){
            line_tv.setVisibility(View.VISIBLE);
            adapter.Updata(bean.getData(),3);
            view.setVisibility(View.VISIBLE);
        }else if ("1".equals(bean.getData().getStatus())||"3".equals(bean.getData().getStatus())){
            line_tv.setVisibility(View.GONE);
            adapter.Updata(bean.getData(),5);
            view.setVisibility(View.INVISIBLE);
        }else if ("-4".equals(bean.getData().getStatus())){
            line_tv.setVisibility(View.GONE);
            adapter.Updata(bean.getData(),3);
            view.setVisibility(View.INVISIBLE);
        }else if ("-3".equals(bean.getData().getStatus())){
            line_tv.setVisibility(View.GONE);
            adapter.Updata(bean.getData(),7);
            view.setVisibility(View.INVISIBLE);
        }

        GlideUtils.loadImage(this,bean.getData().getOil_img(),image_icon);
        tv_name.setText(bean.getData().getOilstation_name());
        tv_adress.setText(bean.getData().getAddress());
        // The price is shown exactly as the server sent it, after a currency sign.
        tv_allprice.setText("￥"+bean.getData().getPrice());

        adapter1.Updata(bean.getData());
        adapter2.Updata(bean.getData());
    }

    @Override
    public void showsubmitorderview(OrderinfoBean bean) {

    }

    @Override
    public void showcloseorder(VerifyCodeBean bean) {
        // Posts an OrderEvent so subscribers elsewhere can react to the closed order before this
        // screen goes away.
        EventBus.getDefault().post(new OrderEvent("删除"));
        finish();
    }

    @Override
    public void showDetail(UserVerifyBean bean) {
        PayPopup payPopup = new PayPopup(this, bean.getData().getBalance());
        new XPopup.Builder(this).asCustom(payPopup).show();
        payPopup.setOnBtnClickListener(new PayPopup.OnBtnClickListener() {
            @Override
            public void onClick(int position) {
                payType = position ;
                payPopup.dismiss();
                // Option 12 first checks for a trade password; every other option requests payment
                // right away with an empty password.
                if (payType == 12){
                    showLoading();
                    mPresenter.gettradepassword(SpUtil.getStr("USER_TOKEN"));
                }else {
                    showLoading();
                    mPresenter.getorderpay(SpUtil.getStr("USER_TOKEN"),orderId,payType,source,"");
                }
            }
        });
    }

    @Override
    public void showtradepassword(NumberBean bean) {
        // When isData is true, the password entered in PaynumberPopup is sent with the pay
        // request; when it is false, only WalletPopup is shown and no payment is requested.
        if (bean.isData()){
            paynumberPopup = new PaynumberPopup(this);
            new XPopup.Builder(this).asCustom(paynumberPopup).show();
            paynumberPopup.setOnBtnClickListener(new PaynumberPopup.OnBtnClickListener() {
                @Override
                public void onClick(String tradePwd, TextView tv) {
                    showLoading();
                    mPresenter.getorderpay(SpUtil.getStr("USER_TOKEN"),orderId,payType,source,tradePwd);
                }
            });
        }else {
            WalletPopup walletPopup = new WalletPopup(this);
            new XPopup.Builder(this).asCustom(walletPopup).show();
        }
    }

    @Override
    public void showorderpay(PayBean beans) {
        // Only status 0 starts a payment, chosen by payType; the checks for 100, 301 and 1 below
        // are separate ifs that each handle one server status.
        if (beans.getStatus() == 0){

            if (payType == 12){
                paynumberPopup.dismiss();
                startActivity(new Intent(this,SuccessActivity.class).putExtra("price",bean.getData().getPrice()).putExtra("orderId",orderId));
                finish();
            }else if (payType == 1){
                // When jump is 1, payment runs in a mini program named by the response, and the
                // result is only learned back in onResume.
                if (beans.getData().getJump() == 1){
                    pay = true;
                    IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = beans.getData().getOri_id(); // 填小程序原始id
                    req.path = beans.getData().getPath();                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
                    if ("test".equals(beans.getData().getType())){
                        req.miniprogramType = 2;// 可选打开 开发版，体验版和正式版
                    }else {
                        req.miniprogramType = 0 ;
                    }
                    api.sendReq(req);
                }else {
                    //开启支付回调
                    WXPayEntryActivity.setiWeChatPay(new IWeChatPay() {
                        @Override
                        public void onSuccess(String msg) {
                            ToastUtil.showShortToast(msg);
                            startActivity(new Intent(OrderinfoActivity.this,SuccessActivity.class).putExtra("price",bean.getData().getPrice()).putExtra("orderId",orderId));
                            finish();
                        }

                        @Override
                        public void onFail(String msg) {
                            ToastUtil.showShortToast(msg);
                        }
                    });

                    //调起微信支付
                    IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
                    // 将应用的appId注册到微信
                    msgApi.registerApp("YOUR_WECHAT_APP_ID");

                    // Every PayReq field comes straight from the server response, so the signature
                    // must match those values exactly; the result reaches the callback registered
                    // just above.
                    PayReq request = new PayReq();
                    request.appId = beans.getData().getAppId();//微信开放平台审核通过的应用APPID
                    request.partnerId = beans.getData().getPartnerid();//微信支付分配的商户号
                    request.prepayId= beans.getData().getPrepayId();//预支付订单
                    request.packageValue = beans.getData().getPackage();
                    request.nonceStr= beans.getData().getNonceStr();//随机字符串
                    request.timeStamp=beans.getData().getTimeStamp();//时间戳
                    request.sign= beans.getData().getSign();//签名
                    msgApi.sendReq(request);
                }
            }else if (payType == 2){
                // When jump is 1, the payment page at pay_url opens in H5WebActivity, and pay
                // makes onResume ask for the result on return.
                if (beans.getData().getJump() == 1){
                    pay = true;
                    startActivity(new Intent(this,H5WebActivity.class).putExtra("url",beans.getData().getPay_url()));
                }else {
                    // The server-signed order string goes unchanged to the Alipay SDK.
                    final String orderInfo = beans.getData().getData();   // 订单信息

                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(OrderinfoActivity.this);
                            // payV2 blocks until the Alipay flow returns, which is why it runs on
                            // this worker thread and not on the UI thread.
                            Map<String, String> result = alipay.payV2(orderInfo, true);
                            Log.i("sss",result.toString());

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            // The result goes through mHandler so the toast and the activity start
                            // run on the thread that owns the handler, not on this worker.
                            mHandler.sendMessage(msg);
                        }
                    };

                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }
        }
        // Status 100 sends the user to phone login; the order stays as it was.
        if (beans.getStatus() == 100){
            ToastUtil.showShortToast("请先登录");
            startActivity(new Intent(this,TelLoginActivity.class));
        }

        // Status 301 starts WeChat authorisation, which binds the account but does not retry the
        // payment.
        if (beans.getStatus() == 301){
            login();
        }

        if (beans.getStatus() == 1){
            ToastUtil.showShortToast(beans.getMessage());
        }
    }

    /**
     * Registers with WeChat and sets the login callback before sending the SendAuth request, so
     * the callback is in place when the result comes back.
     */
    private void login() {
        IWXAPI iwxapi;
        iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将该app注册到微信
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        WXEntryActivity.setiWeChatLogin(new IWeChatLogin() {
            @Override
            public void onAgreeLogin(WXUser wxUser, String deviceId) {
                showLoading();
                // The WeChat profile fields are forwarded in a fixed order along with the constant
                // 2 and an empty final argument; showbindauth only shows a toast.
                mPresenter.getbindauth(SpUtil.getStr("USER_TOKEN"),2,wxUser.getOpenid(), wxUser.getUnionid(), wxUser.getNickname(), wxUser.getCity(), wxUser.getProvince(), wxUser.getCountry(), wxUser.getHeadimgurl(), wxUser.getSex(),"");

            }

            @Override
            public void onDisagreeLogin() {
                ToastUtil.showShortToast("授权失败");
            }

        });
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        iwxapi.sendReq(req);
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult reads the status and result text out of the map the worker thread
                    // posted.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showShortToast("支付成功");
                        startActivity(new Intent(OrderinfoActivity.this,SuccessActivity.class).putExtra("price",bean.getData().getPrice()).putExtra("orderId",orderId));
                        finish();
                    } else {
                        ToastUtil.showShortToast("支付失败");
                    }
                    break;
                }
            }
        }
    };

    @Override
    public void showbindauth(VerifyCodeBean bean) {
        ToastUtil.showShortToast("绑定成功");
    }

    @Override
    public void showordernoinfo(PaystatusBean bean) {
        if (bean.getStatus() == 0){
            // this.bean is used because the parameter here is the status reply; the price comes
            // from the order loaded earlier.
            startActivity(new Intent(this,SuccessActivity.class).putExtra("price",this.bean.getData().getPrice()).putExtra("orderId",orderId));
            finish();
        }else {
            ToastUtil.showShortToast("支付失败");
        }
    }

    @Override
    public void error(String message) {
        // Errors only show a toast; hiding the loading indicator is left to complete.
        ToastUtil.showShortToast(message);
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.showShortToast(errorMsg);
    }

    @Override
    public void complete() {
        // This is the only place in this activity that hides the loading indicator shown before
        // each request.
        dismissLoading();
    }
}
