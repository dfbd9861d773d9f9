/*
 * Serves as the entry login screen, offering WeChat authorisation and a phone-number login, each
 * allowed only while the agreement checkbox is ticked. WeChat login creates an IWXAPI client,
 * registers the app, installs iWeChatLogin as the callback on WXEntryActivity and sends a SendAuth
 * request; the callback logs the user or toasts a cancellation. Presenter errors containing "维护时间"
 * (maintenance time) open a full-screen, non-cancellable maintenance dialog split around that
 * phrase, while other errors are toasted. The back icon and the back key lead to MainActivity, and
 * onDestroy posts MainEvent before leaving the default EventBus.
 */
package com.galnevik.zhongzhanenergy.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.galnevik.zhongzhanenergy.MainActivity;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity;
import com.galnevik.zhongzhanenergy.bean.CbingBean;
import com.galnevik.zhongzhanenergy.bean.PromoerBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;
import com.galnevik.zhongzhanenergy.bean.WXUser;
import com.galnevik.zhongzhanenergy.contact.LoginContract;
import com.galnevik.zhongzhanenergy.event.ActivityFinishEvent;
import com.galnevik.zhongzhanenergy.event.MainEvent;
import com.galnevik.zhongzhanenergy.login.adapter.IdBindingListAdapter;
import com.galnevik.zhongzhanenergy.presenter.LoginPresenter;
import com.galnevik.zhongzhanenergy.util.DeviceUtil;
import com.galnevik.zhongzhanenergy.util.JsonUtil;
import com.galnevik.zhongzhanenergy.util.SizeChangeUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.galnevik.zhongzhanenergy.widget.HeaderFooterRecyclerView;
import com.galnevik.zhongzhanenergy.widget.common.CommonRecyclerViewAdapter;
import com.galnevik.zhongzhanenergy.wxapi.IWeChatLogin;
import com.galnevik.zhongzhanenergy.wxapi.WXEntryActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.View{
    private LinearLayout mWeChatLoginBtn,mAgreementLayout;
    private ImageView mBackIcon;
    private CheckBox mCheck;
    private TextView mTelLogin,mAgreement;
    /**
     * Built by initDialog; holds a selectable list of binding options.
     */
    private Dialog mChooseBindingDialog;
    /**
     * Rebuilt for each maintenance error; dismissed in error() and in onDestroy when it is
     * showing.
     */
    private Dialog mSystemFixDialog;
    private IdBindingListAdapter idBindingListAdapter;
    private String mLoginToken = "YOUR_LOGIN_TOKEN";
    private String LoginSessionKey;
    private String url;
    private String userDataJson;
    private IWXAPI api;

    @Nullable
    @Override
    protected LoginPresenter bindPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        if (Build.VERSION.SDK_INT >= 21) {
            //状态栏透明和间距处理
            ImmersionBar.with(this).keyboardEnable(true).statusBarDarkFont(true).fitsSystemWindows(false).init();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void showLogin(PromoerBean promoerBean) {
    }

    @Override
    public void showVerifyCode(VerifyCodeBean verifyCodeBean) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void error(String msg) {
        // Only a message containing the maintenance phrase gets the dialog; an earlier dialog
        // still on screen is dismissed before the field is replaced, so at most one is visible.
        if (msg.contains("维护时间")){
            if (mSystemFixDialog != null && mSystemFixDialog.isShowing()) mSystemFixDialog.dismiss();
            initSystemFixDialog(msg);
            mSystemFixDialog.show();
        }else {
            ToastUtil.showShortToast(msg);
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void showaddphone(PromoerBean promoerBean) {
    }

    @Override
    public void showcbind(CbingBean promoerBean) {
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        mWeChatLoginBtn = (LinearLayout) findViewById(R.id.login_wachatlogin_btn);
        mAgreementLayout = (LinearLayout) findViewById(R.id.login_wechatlogin_turnagreement);
        mBackIcon = (ImageView) findViewById(R.id.login_backicon);
        mCheck = (CheckBox) findViewById(R.id.login_wechatlogin_check);
        mTelLogin = (TextView) findViewById(R.id.login_wachatlogin_telphone);
        mAgreement = (TextView) findViewById(R.id.login_agreement);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        DeviceUtil.getVersionName(this);

    }

    @Override
    protected void initClick() {
        super.initClick();
        mBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity is started with a fade, but this activity is not finished here.
                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });

        mWeChatLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checkbox gates WeChat login; when it is unticked, only a toast asking the
                // user to accept the privacy agreement is shown.
                if (mCheck.isChecked()){

                    weixinLogin();
                }else {
                    ToastUtil.showShortToast("请先勾选用户隐私协议");
                }
            }
        });

        mTelLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the same agreement gate as the WeChat button before TelLoginActivity
                // opens.
                if (mCheck.isChecked()){
                    Intent intent = new Intent(LoginActivity.this, TelLoginActivity.class);
                    startActivity(intent);
                }else {
                    ToastUtil.showShortToast("请先勾选用户隐私协议");
                }

            }
        });




    }

    /**
     * Each call creates and registers a new IWXAPI client and replaces the static callback. The
     * callback is set before sendReq so it is in place when WeChat returns its answer through
     * WXEntryActivity.
     */
    public void weixinLogin() {
        //通过WXAPIFactory工厂获取IWXApI的示例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        //将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
        //设置微信登录回调
        WXEntryActivity.setiWeChatLogin(iWeChatLogin);

        //创建一个请求对象
        SendAuth.Req req = new SendAuth.Req();
        //授权作用域
        req.scope = "snsapi_userinfo";
        //state 用于保持请求和回调的状态，授权请求后原样带回给第三方。
        req.state = "wechat_sdk_demo_test";
        //调用api接口，发送数据到微信
        api.sendReq(req);
    }

    /**
     * Receives the outcome of the WeChat authorisation. On agreement the user is only written to
     * the debug log as JSON, and refresh_token is not used here; on refusal a "login cancelled"
     * toast is shown.
     */
    private IWeChatLogin iWeChatLogin = new IWeChatLogin() {
        @Override
        public void onAgreeLogin(WXUser wxUser, String refresh_token) {
            Log.d("wxUser", JsonUtil.toJson(wxUser));
        }

        @Override
        public void onDisagreeLogin() {
            ToastUtil.showShortToast("已取消登录");
        }
    };


    /**
     * On back-key release this opens MainActivity with a fade and consumes the event; onKeyDown
     * below has already finished this activity for the same key.
     */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed before super.onDestroy so its window is not left
        // attached to a destroyed activity.
        if (mSystemFixDialog != null && mSystemFixDialog.isShowing()) mSystemFixDialog.dismiss();
        super.onDestroy();
        // Posts MainEvent carrying "首页" (home page) to other subscribers as the login screen goes
        // away.
        EventBus.getDefault().post(new MainEvent("首页"));
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Hides any soft keyboard each time the screen returns to the foreground, using the decor
        // view's token; a null manager is skipped.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityFinishEvent event) {
        finish();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            this.finish();

        }
        // Back keys always report handled (true) after finish; other keys return the superclass
        // result.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a non-cancellable dialog that lists the given strings in a RecyclerView; tapping a
     * row marks it as the adapter's default selection. The window has a transparent background,
     * full width, content height and centred gravity.
     */
    private void initDialog(List<String> data){
        mChooseBindingDialog = new Dialog(this, R.style.ActionSheetDialogStyle2);
        mChooseBindingDialog.setCancelable(false);//点击屏幕不消失
        View view = View.inflate(this, R.layout.dialog_choosebinding, null);

        HeaderFooterRecyclerView recyclerView = (HeaderFooterRecyclerView) view.findViewById(R.id.chezhubang_orderpay_idlist);
        TextView confirmButton = (TextView) view.findViewById(R.id.chezhubang_orderpay_button);


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        idBindingListAdapter = new IdBindingListAdapter(data, this);
        recyclerView.setAdapter(idBindingListAdapter);


        mChooseBindingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mChooseBindingDialog.setContentView(view);
        Window window = mChooseBindingDialog.getWindow();
        // The 34 dp horizontal padding on the decor view is what keeps the full-width window inset
        // from the screen edges.
        window.getDecorView().setPadding(SizeChangeUtil.dp2px(this, 34), 0, SizeChangeUtil.dp2px(this, 34), 0);

        // 设置显示动画
        window.setWindowAnimations(R.style.dialogWindowAnim);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 设置显示位置
        window.setAttributes(wl);  //设置生效
        window.setGravity(Gravity.CENTER);

        idBindingListAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int layoutPosition) {
                idBindingListAdapter.setDefSelect(layoutPosition);
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Precondition: msg contains "维护时间", as error() ensures; otherwise indexOf returns -1 and the
     * substring calls would throw.
     */
    private void initSystemFixDialog(String msg){
        mSystemFixDialog = new Dialog(this, R.style.NoNetDialogStyle);
        View view = View.inflate(this, R.layout.dialog_systemfix, null);
        TextView mTipOne = (TextView) view.findViewById(R.id.systemfix_tip1);
        TextView mTipTwo = (TextView) view.findViewById(R.id.systemfix_tip2);
        Log.d("dsadsad",msg.substring(msg.indexOf("维护时间")));
        // The first tip is the text before the phrase minus the one character just before it. For
        // example, with the phrase at index 10, tip one is characters 0–8 and tip two starts at
        // 10. Math.max keeps the end at 0 when the phrase opens the message.
        mTipOne.setText(msg.substring(0,Math.max(0, msg.indexOf("维护时间")-1)));
        mTipTwo.setText(msg.substring(msg.indexOf("维护时间")));


        mSystemFixDialog.setContentView(view);

        Window window = mSystemFixDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        // 设置显示动画
        window.setWindowAnimations(R.style.dialogWindowAnim);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Width and height both match the parent, so the maintenance dialog covers the whole
        // window, and with setCancelable(false) neither back nor outside taps dismiss it.
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置显示位置
        window.setAttributes(wl);  //设置生效
        window.setGravity(Gravity.CENTER);
        mSystemFixDialog.setCancelable(false);
    }

}
