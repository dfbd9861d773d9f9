/*
 * Shows one tab of the user's order list and drives payment for an order the user picks. The list
 * loads through OrderPresenter in pages of 20, filtered by a status string chosen from orderStatus
 * and type, and the presenter answers through OrderContract.View callbacks such as showorderlist.
 * Tapping an order stores its position in pos and fetches the user detail. A PayPopup choice is
 * then kept in paytype and steers showorderpay into a wallet-password, WeChat or Alipay path. The
 * mini-program and H5 paths set pay so that onVisible later asks the user and re-checks the order,
 * and every success screen reads price and id from list at pos.
 */
package com.galnevik.zhongzhanenergy.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.lxj.xpopup.XPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.H5WebActivity;
import com.galnevik.zhongzhanenergy.activity.SuccessActivity;
import com.galnevik.zhongzhanenergy.adapter.SimpleorderAdapter;
import com.galnevik.zhongzhanenergy.base.BaseMVPFragment;
import com.galnevik.zhongzhanenergy.base.zhifubao.PayResult;
import com.galnevik.zhongzhanenergy.bean.NumberBean;
import com.galnevik.zhongzhanenergy.bean.OrderBean;
import com.galnevik.zhongzhanenergy.bean.PayBean;
import com.galnevik.zhongzhanenergy.bean.PaystatusBean;
import com.galnevik.zhongzhanenergy.bean.UserVerifyBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;
import com.galnevik.zhongzhanenergy.bean.WXUser;
import com.galnevik.zhongzhanenergy.contact.OrderContract;
import com.galnevik.zhongzhanenergy.event.OrderEvent;
import com.galnevik.zhongzhanenergy.login.TelLoginActivity;
import com.galnevik.zhongzhanenergy.presenter.OrderPresenter;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.galnevik.zhongzhanenergy.widget.PayPopup;
import com.galnevik.zhongzhanenergy.widget.PaynumberPopup;
import com.galnevik.zhongzhanenergy.widget.PaystatusPopup;
import com.galnevik.zhongzhanenergy.widget.WalletPopup;
import com.galnevik.zhongzhanenergy.wxapi.IWeChatLogin;
import com.galnevik.zhongzhanenergy.wxapi.IWeChatPay;
import com.galnevik.zhongzhanenergy.wxapi.WXEntryActivity;
import com.galnevik.zhongzhanenergy.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SimpleOrderFragment extends BaseMVPFragment<OrderPresenter> implements OrderContract.View {
    /**
     * Tab index, not a server status: getData and onLoadMore translate it into the status filter,
     * and the default -1 matches none of their branches, so no list request is sent.
     */
    private int orderStatus=-1;
    private RecyclerView rc_order;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Next page to request; getData resets it to 1 and showorderlist advances it after every
     * response.
     */
    private int page=1;
    private int pageSize=20;
    /**
     * Accumulates all loaded pages, so pos from the adapter indexes straight into it.
     */
    private List<OrderBean.DataBean.ListBean> list=new ArrayList<>();
    private SimpleorderAdapter adapter;
    /**
     * Position of the last tapped order, read by every later payment, status check and success
     * screen.
     */
    private int pos;
    private IWXAPI api;
    /**
     * Sent unchanged as the source argument of each getorderpay call.
     */
    private int source=1;
    /**
     * Set just before leaving the app for a WeChat mini program or an H5 page; onVisible reads it
     * to ask about the result on return.
     */
    private boolean pay=false;
    private PaynumberPopup paynumberPopup;
    private LinearLayout line_zanwu;
    /**
     * Chooses which of the two status maps in getData and onLoadMore applies.
     */
    private int type;
    public SimpleOrderFragment() {
    }

    /**
     * Values are kept both in fields and in the arguments Bundle, so initData can restore them
     * when the system rebuilds the fragment through the empty constructor.
     */
    public SimpleOrderFragment(int orderStatus,int type) {
        this.orderStatus = orderStatus;
        this.type=type;
        // Kept in the arguments too, which the system hands back when it recreates the fragment.
        Bundle arguments = new Bundle();
        arguments.putInt("orderStatus", orderStatus);
        arguments.putInt("type", type);
        setArguments(arguments);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Overwrites the constructor fields with the Bundle values, which survive recreation.
        orderStatus = getArguments().getInt("orderStatus");
        type = getArguments().getInt("type");
    }
    @Override
    public void onStart() {
        super.onStart();
        // onStart runs again on every return to the foreground, and EventBus rejects a second
        // registration of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)){//加上判断
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initWidget(Bundle root) {
        // The spinner stays until showorderlist or complete dismisses it.
        showLoading();
        initView();

    }

    private void initView() {
        rc_order = (RecyclerView) getViewById(R.id.rc_order);
        smartRefreshLayout= (SmartRefreshLayout) getViewById(R.id.smartRefreshLayout);
        line_zanwu=(LinearLayout) getViewById(R.id.line_zanwu);
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_simpleorder;
    }

    /**
     * 初始化presenter
     */
   @Override
    protected OrderPresenter bindPresenter() {
        return new OrderPresenter();
    }


    @Override
    @SuppressLint("MissingPermission")
    protected void processLogic() {
        super.processLogic();
        adapter=new SimpleorderAdapter(getActivity(),mPresenter);
        rc_order.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_order.setAdapter(adapter);
        adapter.setOnClickListener(new SimpleorderAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Kept before the request because showDetail, and every callback after it, only
                // knows which order is meant through pos.
                pos=position;
                showLoading();
                // The answer arrives in showDetail, which opens the payment-method popup.
                mPresenter.getDetail(SpUtil.getStr("USER_TOKEN"));

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        });
        // First load of the tab, run once the adapter is attached.
        getData();
    }
    public void getData(){
        // Resetting to 1 makes showorderlist replace the list rather than append to it.
        page=1;
        // Example: type 1 with orderStatus 2 sends "-3", while any other type with orderStatus 2
        // sends "3"; orderStatus 0 sends an empty filter in both maps.
        if (type==1){
            if (orderStatus==0){
                mPresenter.getorderlist(SpUtil.getStr("USER_TOKEN"),"",page,pageSize,type);
            }else if (orderStatus==1){
                mPresenter.getorderlist(SpUtil.getStr("USER_TOKEN"),String.valueOf(3),page,pageSize,type);

            }else if (orderStatus==2){
                mPresenter.getorderlist(SpUtil.getStr("USER_TOKEN"),String.valueOf(-3),page,pageSize,type);

            }
        }else {
            if (orderStatus==0){
                mPresenter.getorderlist(SpUtil.getStr("USER_TOKEN"),"",page,pageSize,type);
            }else if (orderStatus==1){
                mPresenter.getorderlist(SpUtil.getStr("USER_TOKEN"),String.valueOf(0),page,pageSize,type);
            }else if (orderStatus==2){
                mPresenter.getorderlist(SpUtil.getStr("USER_TOKEN"),String.valueOf(3),page,pageSize,type);

            }else if (orderStatus==3){
                mPresenter.getorderlist(SpUtil.getStr("USER_TOKEN"),String.valueOf(4),page,pageSize,type);

            }
        }

    }

    @Override
    protected void initClick() {
        super.initClick();

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Same mapping as getData, but page is not reset, so the response is appended. For
                // example, after the first response page is 2, and this requests page 2.
                if (type==1){
                    if (orderStatus==0){
                        mPresenter.getorderlist(SpUtil.getStr("USER_TOKEN"),"",page,pageSize,type);
                    }else if (orderStatus==1){
                        mPresenter.getorderlist(SpUtil.getStr("USER_TOKEN"),String.valueOf(3),page,pageSize,type);

                    }else if (orderStatus==2){
                        mPresenter.getorderlist(SpUtil.getStr("USER_TOKEN"),String.valueOf(-3),page,pageSize,type);

                    }
                }else {
                    if (orderStatus==0){
                        mPresenter.getorderlist(SpUtil.getStr("USER_TOKEN"),"",page,pageSize,type);
                    }else if (orderStatus==1){
                        mPresenter.getorderlist(SpUtil.getStr("USER_TOKEN"),String.valueOf(0),page,pageSize,type);
                    }else if (orderStatus==2){
                        mPresenter.getorderlist(SpUtil.getStr("USER_TOKEN"),String.valueOf(3),page,pageSize,type);

                    }else if (orderStatus==3){
                        mPresenter.getorderlist(SpUtil.getStr("USER_TOKEN"),String.valueOf(4),page,pageSize,type);

                    }
                }


            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Only true after a mini-program or H5 payment; a plain visibility change shows nothing.
        if (pay){
            PaystatusPopup paystatusPopup=new PaystatusPopup(getActivity());
            new XPopup.Builder(getActivity())
                    .dismissOnBackPressed(false)
                    .asCustom(paystatusPopup)
                    .show();
            paystatusPopup.setOnBtnClickListener(new PaystatusPopup.OnBtnClickListener() {
                @Override
                public void onClick(String type) {
                    pay=false;
                    paystatusPopup.dismiss();
                    // "0" asks the server for the order's payment state. Any other choice only
                    // closes the popup and leaves the list as it is.
                    if ("0".equals(type)){
                        showLoading();
                        // The result is handled in showordernoinfo.
                        mPresenter.getordernoinfo(SpUtil.getStr("USER_TOKEN"),list.get(pos).getId());
                    }else {
                        paystatusPopup.dismiss();
                    }
                }
            });
        }
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void complete() {
        dismissLoading();
    }

    @Override
    public void showorderlist(OrderBean bean) {
        dismissLoading();
        // Both finishing calls run every time, because the same callback answers a refresh and a
        // load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // A first page replaces the list. If it is empty, the placeholder shows and load-more is
        // switched off; later pages just append and refresh the adapter.
        if (page==1){
            list.clear();
            list.addAll(bean.getData().getList());

            if (bean.getData().getList().size()==0){
                rc_order.setVisibility(View.GONE);
                line_zanwu.setVisibility(View.VISIBLE);
                smartRefreshLayout.setEnableLoadMore(false);
            }else {
                rc_order.setVisibility(View.VISIBLE);
                line_zanwu.setVisibility(View.GONE);
                smartRefreshLayout.setEnableLoadMore(true);
                adapter.Updata(list,orderStatus);
            }
        }else {
            list.addAll(bean.getData().getList());
            rc_order.setVisibility(View.VISIBLE);
            line_zanwu.setVisibility(View.GONE);
            adapter.Updata(list,orderStatus);
        }

        // Advanced whether or not the page had items, so the next load-more asks for the following
        // page.
        page++;
    }



    @Override
    public void showcloseorder(VerifyCodeBean bean) {
        ToastUtil.showShortToast(bean.getMessage());
        // The adapter refreshes itself after the server reports the close.
        adapter.update();
    }

    @Override
    public void showDetail(UserVerifyBean bean) {
        // The balance from the user detail is handed to the popup before it is shown.
        PayPopup payPopup=new PayPopup(getActivity(),bean.getData().getBalance());
        new XPopup.Builder(getActivity())
                .asCustom(payPopup)
                .show();
        payPopup.setOnBtnClickListener(new PayPopup.OnBtnClickListener() {
            @Override
            public void onClick(int type) {
                // Stored in a field because showtradepassword and showorderpay both read it after
                // their own server round trip.
                paytype=type;
                payPopup.dismiss();
                // Choice 12 first asks whether a trade password applies; every other choice
                // requests payment at once with an empty password.
                if (paytype==12){
                    showLoading();
                    mPresenter.gettradepassword(SpUtil.getStr("USER_TOKEN"));
                }else {
                    showLoading();
                    mPresenter.getorderpay(SpUtil.getStr("USER_TOKEN"),list.get(pos).getId(),paytype,source,"");
                }
            }
        });
    }
    /**
     * Last payment method picked; showorderpay branches on 12, 1 and 2.
     */
    private int paytype;
    @Override
    public void showtradepassword(NumberBean bean) {
        // A true data flag opens the password entry, and a false one shows WalletPopup with no
        // listener attached.
        if (bean.isData()){
            paynumberPopup=new PaynumberPopup(getActivity());
            new XPopup.Builder(getActivity())
                    .asCustom(paynumberPopup)
                    .show();
            paynumberPopup.setOnBtnClickListener(new PaynumberPopup.OnBtnClickListener() {
                @Override
                public void onClick(String msg, TextView tx_cancel) {
                    showLoading();
                    // The typed password goes in as the last argument. The popup stays open until
                    // showorderpay dismisses it on status 0.
                    mPresenter.getorderpay(SpUtil.getStr("USER_TOKEN"),list.get(pos).getId(),paytype,source,msg);
                }
            });
        }else {
            WalletPopup walletPopup=new WalletPopup(getActivity());
            new XPopup.Builder(getActivity())
                    .asCustom(walletPopup)
                    .show();
        }
    }


    @Override
    public void showorderpay(PayBean bean) {
        // Status 0 branches by paytype. Statuses 100, 301 and 1 are checked separately below, and
        // any other status is ignored.
        if (bean.getStatus()==0){
            if (paytype==12){
                if (paynumberPopup!=null){
                    paynumberPopup.dismiss();
                }
                // The wallet path needs no external app, so the success screen opens directly with
                // the server's type.
                startActivity(new Intent(getActivity(),SuccessActivity.class).putExtra("price",list.get(pos).getPrice()).putExtra("orderId",list.get(pos).getId()).putExtra("type",bean.getType()));
            }else if (paytype==1){
                // A jump value of 1 means the server sent mini-program details instead of a direct
                // pay request.
                if (bean.getData().getJump()==1){
                    pay=true;
                    IWXAPI  api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
                    //拉起小程序页面的可选参数
                    WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                    req.userName = bean.getData().getOri_id();  // 填小程序原始id
                    req.path = bean.getData().getPath();  //拉起小程序页面的可带参路径，不填默认拉起小程序首页 ，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
                    if ("test".equals(bean.getData().getType())){
                        req.miniprogramType = 2;// 可选打开 开发版，体验版和正式版
                    }else {
                        req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                    }
                    api.sendReq(req);
                }else {
                    // The callback is set before the request is sent, so WXPayEntryActivity can
                    // report back; on success it opens the same success screen.
                    WXPayEntryActivity.setiWeChatPay(new IWeChatPay() {
                        @Override
                        public void onSuccess(String code) {
                            ToastUtil.showShortToast(code);
                            startActivity(new Intent(getActivity(),SuccessActivity.class).putExtra("price",list.get(pos).getPrice()).putExtra("orderId",list.get(pos).getId()).putExtra("type",bean.getType()));
                        }

                        @Override
                        public void onFail(String code) {
                            ToastUtil.showShortToast(code);

                        }
                    });
                    // Every PayReq field is copied from the server response, which supplies the
                    // signed parameters.
                    api = WXAPIFactory.createWXAPI(getActivity(), null);
                    api.registerApp("YOUR_WECHAT_APP_ID");
                    PayReq req = new PayReq();
                    req.appId = bean.getData().getAppId();
                    req.partnerId = bean.getData().getPartnerid();
                    req.prepayId = bean.getData().getPrepayId();
                    req.packageValue = bean.getData().getPackage();
                    req.nonceStr = bean.getData().getNonceStr();
                    req.timeStamp = bean.getData().getTimeStamp();
                    req.sign = bean.getData().getSign();
                    api.sendReq(req);
                }
            }else  if (paytype==2){
                // A jump value of 1 opens the server's pay_url in the web page and marks pay for
                // the return check in onVisible.
                if (bean.getData().getJump()==1){
                    pay=true;
                    startActivity(new Intent(getActivity(),H5WebActivity.class).putExtra("url",bean.getData().getPay_url()));
                }else {
                    Runnable payRunnable = new Runnable() {

                        @Override
                        public void run() {
                            PayTask alipay = new PayTask(getActivity());
                            // The server's order string from getData().getData() is passed as-is;
                            // payV2 returns only when the Alipay flow ends.
                            Map<String, String> result = alipay.payV2(bean.getData().getData(), true);
                            Log.i("sss",result.toString());

                            // The result map is posted to mHandler, so the toast and activity
                            // start run on the handler's Looper thread instead of the worker.
                            Message msg = new Message();
                            msg.what = SDK_PAY_FLAG;
                            msg.obj = result;
                            mHandler.sendMessage(msg);
                        }
                    };

                    // 必须异步调用
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }

            }
        }
        // Status 100 sends the user to phone login, and status 301 starts WeChat authorization
        // through login().
        if (bean.getStatus()==100){
            ToastUtil.showShortToast("请先登录");
            startActivity(new Intent(getActivity(), TelLoginActivity.class));
        }
        if (bean.getStatus()==301){
            login();
        }
        // Status 1 only shows the server's message.
        if (bean.getStatus()==1){
            ToastUtil.showShortToast(bean.getMessage());
        }
    }



    /**
     * Tags the message carrying the Alipay result, so handleMessage can tell it apart.
     */
    private static final int SDK_PAY_FLAG = 1;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        ToastUtil.showShortToast( "支付成功");
                        // Unlike the other success paths, the type extra comes from the order's
                        // own order_type, turned into a string.
                        startActivity(new Intent(getActivity(),SuccessActivity.class).putExtra("price",list.get(pos).getPrice()).putExtra("orderId",list.get(pos).getId()).putExtra("type",String.valueOf(list.get(pos).getOrder_type())));
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        ToastUtil.showShortToast( "支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    private void login() {
        // Registers the login callback with WXEntryActivity before sending the auth request, so
        // the WeChat answer can reach this fragment.
        api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXEntryActivity.setiWeChatLogin(new IWeChatLogin() {
            @Override
            public void onAgreeLogin(WXUser user, String code) {
                showLoading();
                // The WeChat profile is bound to the current token, with 2 and an empty string as
                // fixed arguments; the result arrives in showbindauth.
                mPresenter.getbindauth(SpUtil.getStr("USER_TOKEN"),2,user.getOpenid(),user.getUnionid(),user.getNickname(),user.getCity(),user.getProvince(),user.getCountry(),user.getHeadimgurl(),user.getSex(),"");
            }

            @Override
            public void onDisagreeLogin() {
                ToastUtil.showShortToast("授权失败");
            }

        });
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_login";
        api.sendReq(req);
    }

    @Override
    public void showbindauth(VerifyCodeBean bean) {
        ToastUtil.showShortToast("绑定成功");

    }

    @Override
    public void showordernoinfo(PaystatusBean bean) {
        if (bean.getStatus()==0){
            // Status 0 opens the success screen using the type from the status response; any other
            // status counts as a failed payment.
            startActivity(new Intent(getActivity(),SuccessActivity.class).putExtra("price",list.get(pos).getPrice()).putExtra("orderId",list.get(pos).getId()).putExtra("type",bean.getData().getType()));
        }else {
            ToastUtil.showShortToast("支付失败");
        }
    }

    @Override
    public void error(String error) {
        ToastUtil.showShortToast(error);

    }

    @Override
    public void initImmersionBar() {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in onStart, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);//解绑
    }

    //可以接收不同线程消息的方法，括住，接收的消息类型，接收消息的线程类型
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent messageEvent){
        // Only the "删除" event refreshes the adapter; any other event text is ignored.
        if ("删除".equals(messageEvent.getEvent())){
            Log.i("sss",messageEvent.getEvent());
            adapter.update();

        }
    }

}
