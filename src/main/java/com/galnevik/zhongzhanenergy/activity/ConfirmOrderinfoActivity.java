/*
 * Confirms a fuel order and takes payment for it. On start it reads the station, gun, oil and
 * price extras, then asks the presenter for an order preview and for the user's balance. The order
 * number in that preview is sent with every later submit and status query. Tapping pay either
 * submits at once or, for balance payment, first checks for a trade password and collects it in a
 * popup. showsubmitorder then acts on the pay type recorded at submit: balance goes straight to
 * the success screen, while WeChat and Alipay hand off to their SDKs, a mini program or a web
 * page. After an external payment, the pay flag, onResume and the status popups lead to
 * getordernoinfo, whose answer picks between the success screen, the order detail screen or
 * closing.
 */
package com.galnevik.zhongzhanenergy.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galnevik.zhongzhanenergy.R;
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
import com.galnevik.zhongzhanenergy.event.ConfirmEvent;
import com.galnevik.zhongzhanenergy.login.TelLoginActivity;
import com.galnevik.zhongzhanenergy.presenter.OrderinfoPresenter;
import com.galnevik.zhongzhanenergy.util.GlideUtils;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.galnevik.zhongzhanenergy.widget.CouponPopup;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmOrderinfoActivity extends BaseMVPActivity<OrderinfoPresenter> implements OrderinfoContract.View {
    private TitleView titleView;
    private ImageView image_icon;
    private TextView tv_name;
    private TextView tv_adress;
    private TextView tv_gunnumber;
    private TextView tv_Oils;
    private TextView tv_Oilsnumber;
    private TextView tv_UnitPrice;
    private TextView tv_Risenumber;
    private TextView tv_price;
    private TextView tv_Deduction;
    private TextView tv_youhuiquan;
    private TextView tv_DiscountPrice;
    private TextView tv_allprice;
    private TextView tv_topayment;
    private TextView tv_yue;
    /**
     * Starts as an empty bean and is replaced by the preview in showsubmitorderview. Submits and
     * status queries read the order number from it, so they need that preview to have arrived
     * first.
     */
    private OrderinfoBean bean = new OrderinfoBean();
    private LinearLayout line_youhuiquan;
    private CouponPopup couponPopup;
    private RelativeLayout rl_weixin, rl_zhifubao, rl_yue;
    private ImageView image_weixin, image_zhifubao, image_yue;
    //    1微信支付 2支付宝 12余额支付
    private int payType = 1;
    // The pay method sent with the last submit; showsubmitorder acts on this one.
    private int submitPayType = 1;
    //来源
    private int source = 1;
    private PaynumberPopup paynumberPopup;
    private String gasId = "";
    private String gasName = "";
    private String oilNo = "";
    private String oilType = "";
    private String gunNo = "";
    private String consumePrice = "";
    private String channel;
    private String deviceId;
    /**
     * Set true when the user leaves for WeChat, a mini program or the Alipay web page. onResume
     * then shows the status popup, and the popup's button sets it back to false.
     */
    private boolean pay = false;

    @Override
    protected void initWidget() {
        super.initWidget();
        // The spinner shows until the preview arrives; showsubmitorderview or complete dismisses
        // it.
        showLoading();
        // Registration is needed for onOrderEvent to receive coupon events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        initview();
        // These extras are forwarded unchanged to the preview and submit requests. Any extra that
        // is absent comes through as null.
        gasId = getIntent().getStringExtra("gasId");
        gasName = getIntent().getStringExtra("gasName");
        oilNo = getIntent().getStringExtra("oilNo");
        oilType = getIntent().getStringExtra("oilType");
        gunNo = getIntent().getStringExtra("gunNo");
        consumePrice = getIntent().getStringExtra("consumePrice");
        channel = getIntent().getStringExtra("channel");
        deviceId = getIntent().getStringExtra("deviceId");
    }

    private void initview() {
        titleView = findViewById(R.id.titleView);
        image_icon = findViewById(R.id.image_icon);
        tv_name = findViewById(R.id.tv_name);
        tv_adress = findViewById(R.id.tv_adress);
        tv_gunnumber = findViewById(R.id.tv_gunnumber);
        tv_Oils = findViewById(R.id.tv_Oils);
        tv_Oilsnumber = findViewById(R.id.tv_Oilsnumber);
        tv_UnitPrice = findViewById(R.id.tv_UnitPrice);
        tv_Risenumber = findViewById(R.id.tv_Risenumber);
        tv_price = findViewById(R.id.tv_price);
        tv_Deduction = findViewById(R.id.tv_Deduction);
        tv_youhuiquan = findViewById(R.id.tv_youhuiquan);
        tv_DiscountPrice = findViewById(R.id.tv_DiscountPrice);
        tv_allprice = findViewById(R.id.tv_allprice);
        tv_topayment = findViewById(R.id.tv_topayment);
        tv_yue = findViewById(R.id.tv_yue);

        line_youhuiquan = findViewById(R.id.line_youhuiquan);
        rl_weixin = findViewById(R.id.rl_weixin);
        rl_zhifubao = findViewById(R.id.rl_zhifubao);
        rl_yue = findViewById(R.id.rl_yue);
        image_weixin = findViewById(R.id.image_weixin);
        image_zhifubao = findViewById(R.id.image_zhifubao);
        image_yue = findViewById(R.id.image_yue);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirmorder;
    }

    @Override
    protected OrderinfoPresenter bindPresenter() {
        return new OrderinfoPresenter();
    }

    /**
     * Two requests start here: the order preview, which fills the screen, and the user detail,
     * which supplies the balance shown in showDetail.
     */
    @Override
    protected void processLogic() {
        super.processLogic();

//        展示加油订单确认信息
        mPresenter.getsubmitorderview(SpUtil.getStr("USER_TOKEN"), gasId, gunNo, oilType, oilNo, consumePrice, channel, deviceId);
        mPresenter.getDetail(SpUtil.getStr("USER_TOKEN"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return from an external payment the real outcome is unknown. A status popup therefore
        // lets the user ask the server, and back-press cannot dismiss the popup.
        if (pay) {
            PaystatusPopup paystatusPopup = new PaystatusPopup(ConfirmOrderinfoActivity.this);
            new XPopup.Builder(ConfirmOrderinfoActivity.this)
                    .dismissOnBackPressed(false)
                    .asCustom(paystatusPopup)
                    .show();
            paystatusPopup.setOnBtnClickListener(new PaystatusPopup.OnBtnClickListener() {
                @Override
                public void onClick(String type) {
                    pay = false;
                    paystatusPopup.dismiss();
                    //   0支付成功  1 支付失败 请稍后再试
                    if ("0".equals(type)) {
                        showLoading();
                        // The payment result is asked of the server by order number, and
                        // showordernoinfo handles the answer.
                        mPresenter.getordernoinfo(SpUtil.getStr("USER_TOKEN"), bean.getData().getOrder_no());
                    } else {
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
            public void onImageViewLeftClick(View view) {
                onBackPressed();
            }
        });
//        提交订单并支付
        tv_topayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Balance payment first needs to know whether a trade password exists, so it goes
                // through gettradepassword and showtradepassword. The other methods submit here
                // with an empty password.
                showLoading();
                //判断是否是余额支付
                if (payType == 12) {
                    //判断是否需要输入支付密码
                    mPresenter.gettradepassword(SpUtil.getStr("USER_TOKEN"));
                } else {
                    // The chosen method is copied at submit time so that showsubmitorder acts on
                    // what was sent, even if the user taps another method before the response
                    // comes back.
                    submitPayType = payType;
                    mPresenter.getsubmitorder(SpUtil.getStr("USER_TOKEN"), gasId, gasName, gunNo, oilType, oilNo, consumePrice, channel, deviceId, payType, source, "", bean.getData().getOrder_no());
                }
            }
        });
//        可用优惠券
        line_youhuiquan.setOnClickListener(new View.OnClickListener() {
            // Tapping the coupon row does nothing; the coupon text is changed only by
            // onOrderEvent.
            @Override
            public void onClick(View view) {
            }
        });
//        微信
        rl_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three rows work as one radio group. Each sets payType and ticks its own icon
                // while clearing the other two.
                payType = 1;
                image_weixin.setImageResource(R.mipmap.gou);
                image_zhifubao.setImageResource(R.mipmap.moren);
                image_yue.setImageResource(R.mipmap.moren);
            }
        });
//        支付宝
        rl_zhifubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 2;
                image_zhifubao.setImageResource(R.mipmap.gou);
                image_weixin.setImageResource(R.mipmap.moren);
                image_yue.setImageResource(R.mipmap.moren);
            }
        });
//        余额
        rl_yue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 12;
                image_yue.setImageResource(R.mipmap.gou);
                image_zhifubao.setImageResource(R.mipmap.moren);
                image_weixin.setImageResource(R.mipmap.moren);
            }
        });
    }

    /**
     * Fills the screen from the server's preview. It keeps the bean because later submits and
     * status queries need its order number and pay price.
     */
    @Override
    public void showsubmitorderview(OrderinfoBean bean) {
        dismissLoading();
        this.bean = bean;
        //        站点图片
        GlideUtils.loadImage(this, bean.getData().getOil_img(), image_icon);
        //        站点地址
        tv_adress.setText(bean.getData().getAddress());
        //        站点名字
        tv_name.setText(bean.getData().getGasName());
        //        枪号
        tv_gunnumber.setText(bean.getData().getGun_no());


        //        油品
        if ("1".equals(bean.getData().getOil_type())) {
            // Oil type "1", "2" and "3" map to fixed labels; any other value leaves the label as
            // set in the layout.
            tv_Oils.setText("汽油");
        } else if ("2".equals(bean.getData().getOil_type())) {
            tv_Oils.setText("柴油");
        } else if ("3".equals(bean.getData().getOil_type())) {
            tv_Oils.setText("天然气");
        }
        //        油品牌号
        tv_Oilsnumber.setText(bean.getData().getOil_no() + "#");
        //        单位价格
        tv_UnitPrice.setText(bean.getData().getUnit_price() + "元/L");
        //        升数
        tv_Risenumber.setText(bean.getData().getRise_num() + "L");
        //        金额
        tv_price.setText(bean.getData().getConsumePrice() + "元");
        //        扣能量值
        tv_Deduction.setText("共" + bean.getData().getEnergy_val_totla() + "，本单抵用" + bean.getData().getUse_energy_val());
//        单位减免
        tv_DiscountPrice.setText(bean.getData().getMaxConsumePrice() + "元");
        //        总金额
        tv_allprice.setText("￥" + bean.getData().getPayPrice());
        // The price text begins with the currency sign. Span 0 to 1 sets only that first character
        // to 14 dip and leaves the amount at the view's own size. The next step sets the coupon
        // text to the size of the usable coupon list.
        Spannable spannable = new SpannableString(tv_allprice.getText().toString());
        spannable.setSpan(new AbsoluteSizeSpan(14, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_allprice.setText(spannable);
        //        优惠券个数
        tv_youhuiquan.setText(bean.getData().getCoupon_info().getUseCoupon().size() + "张可用");
    }

    @Override
    public void showorderinfo(OrderinfoBean bean) {

    }

    @Override
    public void showcloseorder(VerifyCodeBean bean) {

    }

    /**
     * The user's balance from the detail request is shown next to the balance option.
     */
    @Override
    public void showDetail(UserVerifyBean bean) {
        tv_yue.setText("余额￥" + bean.getData().getBalance());
    }

    /**
     * The response to the trade-password check made when balance payment is tapped.
     */
    @Override
    public void showtradepassword(NumberBean bean) {
        //        true是已经设置过支付密码 可以直接弹出密码键盘
        if (bean.isData()) {
            // payType is checked again because the user may have switched method while the check
            // was in flight. If it is no longer balance, the order is submitted at once with an
            // empty password.
            if (payType == 12) {
                //            支付密码
                paynumberPopup = new PaynumberPopup(ConfirmOrderinfoActivity.this);
                new XPopup.Builder(ConfirmOrderinfoActivity.this)
                        .asCustom(paynumberPopup)
                        .show();
                paynumberPopup.setOnBtnClickListener(new PaynumberPopup.OnBtnClickListener() {
                    @Override
                    public void onClick(String mm, TextView tv_tish) {
                        showLoading();
                        submitPayType = payType;
                        mPresenter.getsubmitorder(SpUtil.getStr("USER_TOKEN"), gasId, gasName, gunNo, oilType, oilNo, consumePrice, channel, deviceId, payType, source, mm, ConfirmOrderinfoActivity.this.bean.getData().getOrder_no());
                    }
                });
            } else {
                showLoading();
                submitPayType = payType;
                mPresenter.getsubmitorder(SpUtil.getStr("USER_TOKEN"), gasId, gasName, gunNo, oilType, oilNo, consumePrice, channel, deviceId, payType, source, "", this.bean.getData().getOrder_no());
            }
        } else {
            // With no trade password set, the order is not submitted; the wallet popup is shown
            // instead.
            new XPopup.Builder(ConfirmOrderinfoActivity.this)
                    .asCustom(new WalletPopup(ConfirmOrderinfoActivity.this))
                    .show();
        }
    }

    /**
     * Only a non-zero status reaches the user, as a toast of the server message.
     */
    @Override
    public void showorderpay(PayBean bean) {
        dismissLoading();
        if (bean.getStatus() != 0) {
            ToastUtil.showShortToast(bean.getMessage());
        }
    }

    /**
     * Handles the submit response. Status 0 branches on the recorded pay type. 100 sends the user
     * to phone login, 301 starts WeChat authorization, and any other status is shown as a toast.
     */
    @Override
    public void showsubmitorder(PayBean beans) {
        if (beans.getStatus() == 0) {
            if (submitPayType == 12) {
                // submitPayType becomes 12 only inside the password popup's click handler, so
                // paynumberPopup is always set when this runs.
                paynumberPopup.dismiss();
                startActivity(new Intent(ConfirmOrderinfoActivity.this, SuccessActivity.class)
                        .putExtra("price", bean.getData().getPayPrice())
                        .putExtra("orderId", beans.getOrderId())
                );
                finish();
            } else if (submitPayType == 1) {
                // When jump is 1, payment happens in a WeChat mini program whose id and path come
                // from the server. A type of "test" picks a different miniprogramType value. pay
                // is set first so that coming back shows the status popup.
                if (beans.getData().getJump() == 1) {
                    pay = true;
                    IWXAPI wxapi = WXAPIFactory.createWXAPI(ConfirmOrderinfoActivity.this, "YOUR_WECHAT_APP_ID");
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = beans.getData().getOri_id(); // 填小程序原始id
                    req.path = beans.getData().getPath();                  ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
                    if ("test".equals(beans.getData().getType())) {
                        req.miniprogramType = 2;
                    } else {
                        req.miniprogramType = 0;
                    }
                    wxapi.sendReq(req);
                } else {
                    // Whichever way the WeChat pay callback ends, it only sets pay. The result is
                    // then confirmed with the server after onResume instead of being trusted from
                    // the callback.
                    WXPayEntryActivity.setiWeChatPay(new IWeChatPay() {
                        @Override
                        public void onSuccess(String name) {
                            pay = true;
                        }

                        @Override
                        public void onFail(String name) {
                            pay = true;
                        }
                    });
                    IWXAPI api = WXAPIFactory.createWXAPI(ConfirmOrderinfoActivity.this, null);
                    api.registerApp("YOUR_WECHAT_APP_ID");
                    // Every PayReq field is copied as is from the server's signed prepay data; the
                    // client computes none of them.
                    PayReq request = new PayReq();
                    request.appId = beans.getData().getAppId();
                    request.partnerId = beans.getData().getPartnerid();
                    request.prepayId = beans.getData().getPrepayId();
                    request.packageValue = beans.getData().getPackage();
                    request.nonceStr = beans.getData().getNonceStr();
                    request.timeStamp = beans.getData().getTimeStamp();
                    request.sign = beans.getData().getSign();
                    api.sendReq(request);
                }
            } else if (submitPayType == 2) {
                // When jump is 1, Alipay runs in a web page at the server's pay_url, and pay makes
                // onResume ask for the status afterwards.
                if (beans.getData().getJump() == 1) {
                    pay = true;
                    startActivity(new Intent(ConfirmOrderinfoActivity.this, H5WebActivity.class)
                            .putExtra("url", beans.getData().getPay_url()));
                } else {
                    // payV2 blocks until the Alipay flow ends, so it runs on a new thread. It
                    // passes its result map back to the main thread through mHandler as an
                    // SDK_PAY_FLAG message.
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(ConfirmOrderinfoActivity.this);
                            Map<String, String> result = alipay.payV2(beans.getData().getData(), true);
                            Log.i("sss1", result.toString());

                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };
                    // 必须异步调用
                    new Thread(payRunnable).start();
                }
            }
        } else if (beans.getStatus() == 100) {
            ToastUtil.showShortToast("请先登录");
            startActivity(new Intent(ConfirmOrderinfoActivity.this, TelLoginActivity.class));
        } else if (beans.getStatus() == 301) {
            login();
        } else {
            ToastUtil.showShortToast(beans.getMessage());
        }
    }

    /**
     * The message tag that ties the worker thread's Alipay result to the handler's case.
     */
    private static final int SDK_PAY_FLAG = 1;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = (PayResult) new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    Log.i("sss2", resultStatus);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // After the Alipay SDK returns, a non-dismissable status popup appears.
                        // Choosing "0" asks the server for the order's real state, and any other
                        // choice closes the screen.
                        PaystatusPopup paystatusPopup = new PaystatusPopup(ConfirmOrderinfoActivity.this);
                        new XPopup.Builder(ConfirmOrderinfoActivity.this)
                                .dismissOnBackPressed(false)
                                .asCustom(paystatusPopup)
                                .show();
                        paystatusPopup.setOnBtnClickListener(new PaystatusPopup.OnBtnClickListener() {
                            @Override
                            public void onClick(String type) {
                                paystatusPopup.dismiss();
                                //   0支付成功  1 支付失败 请稍后再试
                                if ("0".equals(type)) {
                                    showLoading();
                                    mPresenter.getordernoinfo(SpUtil.getStr("USER_TOKEN"), bean.getData().getOrder_no());
                                } else {
                                    finish();
                                }
                            }
                        });
                    } else {
                        // This branch sets up the same popup and follows the same paths, so the
                        // server query decides the final screen in both cases.
                        PaystatusPopup paystatusPopup = new PaystatusPopup(ConfirmOrderinfoActivity.this);
                        new XPopup.Builder(ConfirmOrderinfoActivity.this)
                                .dismissOnBackPressed(false)
                                .asCustom(paystatusPopup)
                                .show();
                        paystatusPopup.setOnBtnClickListener(new PaystatusPopup.OnBtnClickListener() {
                            @Override
                            public void onClick(String type) {
                                paystatusPopup.dismiss();
                                //   0支付成功  1 支付失败 请稍后再试
                                if ("0".equals(type)) {
                                    showLoading();
                                    mPresenter.getordernoinfo(SpUtil.getStr("USER_TOKEN"), bean.getData().getOrder_no());
                                } else {
                                    finish();
                                }
                            }
                        });
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Runs after the WeChat account bound through login succeeds. It resets pay and offers the
     * status popup; unlike the other popups, a non-"0" choice only dismisses it and does not close
     * the screen.
     */
    @Override
    public void showbindauth(VerifyCodeBean bean) {
        ToastUtil.showShortToast("绑定成功");
        PaystatusPopup paystatusPopup = new PaystatusPopup(ConfirmOrderinfoActivity.this);
        new XPopup.Builder(ConfirmOrderinfoActivity.this)
                .dismissOnBackPressed(false)
                .asCustom(paystatusPopup)
                .show();
        paystatusPopup.setOnBtnClickListener(new PaystatusPopup.OnBtnClickListener() {
            @Override
            public void onClick(String type) {
                pay = false;
                paystatusPopup.dismiss();
                //   0支付成功  1 支付失败 请稍后再试
                if ("0".equals(type)) {
                    showLoading();
                    mPresenter.getordernoinfo(SpUtil.getStr("USER_TOKEN"), ConfirmOrderinfoActivity.this.bean.getData().getOrder_no());
                }
            }
        });
    }

    /**
     * The price comes from the preview bean kept on this activity, and the order id from the
     * status response. Status 0 opens the success screen, 1 shows the message and closes, and 2002
     * opens the order detail. Any other status leaves the screen as it is.
     */
    @Override
    public void showordernoinfo(PaystatusBean bean) {
//       状态码:0支付成功 2002:支付失败

        if (bean.getStatus() == 0) {
            startActivity(new Intent(ConfirmOrderinfoActivity.this, SuccessActivity.class)
                    .putExtra("price", this.bean.getData().getPayPrice())
                    .putExtra("orderId", bean.getData().getOrder_id())
            );
            finish();
        } else if (bean.getStatus() == 1) {
            ToastUtil.showShortToast(bean.getMessage());
            finish();
        } else if (bean.getStatus() == 2002) {
            startActivity(new Intent(ConfirmOrderinfoActivity.this, OrderinfoActivity.class)
                    .putExtra("orderId", bean.getData().getOrder_id())
            );
            finish();
            ToastUtil.showShortToast("支付失败");
        }
    }

    //    微信登录
    private void login() {
        //通过WXAPIFactory工厂获取IWXApI的示例
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        //将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        // On consent, the WeChat profile is sent to getbindauth with the value 2, and showbindauth
        // continues from there. On refusal, pay is set so that the next onResume offers the status
        // popup.
        WXEntryActivity.setiWeChatLogin(new IWeChatLogin() {
            @Override
            public void onAgreeLogin(WXUser wxUser, String token) {
                showLoading();
                mPresenter.getbindauth(SpUtil.getStr("USER_TOKEN"), 2, wxUser.getOpenid(), wxUser.getUnionid(), wxUser.getNickname(), wxUser.getCity(), wxUser.getProvince(), wxUser.getCountry(), wxUser.getHeadimgurl(), wxUser.getSex(), "");
            }

            @Override
            public void onDisagreeLogin() {
                pay = true;
            }
        });
        // The request asks for user-info scope. The state string is sent with it so the reply can
        // be matched.
        SendAuth.Req req = new SendAuth.Req();
        //授权读取用户信息
        req.scope = "snsapi_userinfo";
        //自定义信息
        req.state = "wechat_login";
        //向微信发送请求
        api.sendReq(req);
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.showShortToast(errorMsg);
    }

    /**
     * The presenter ends requests here, and this is where the spinner is dismissed on paths that
     * do not dismiss it themselves.
     */
    @Override
    public void complete() {
        dismissLoading();
    }

    @Override
    public void error(String msg) {
        ToastUtil.showShortToast(msg);
    }

    /**
     * Unregisters from EventBus, matching the register call in initWidget.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event carries a discount amount. For example, an event of "5" gives "已优惠￥5", where "惠"
     * sits at index 2, so the color span runs from 3 to 5 and covers "￥5". An open coupon popup is
     * then dismissed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(ConfirmEvent event) {
        Log.i("sss", event.getEvent());
        tv_youhuiquan.setText("已优惠￥" + event.getEvent());
// 改字体颜色
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tv_youhuiquan.getText().toString());
        int start = spannableStringBuilder.toString().indexOf("惠");
        if (start != -1) {
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF5D20"));
            spannableStringBuilder.setSpan(colorSpan, start + 1, spannableStringBuilder.toString().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_youhuiquan.setText(spannableStringBuilder);
            if (couponPopup != null) {
                couponPopup.dismiss();
            }
        }
    }
}
