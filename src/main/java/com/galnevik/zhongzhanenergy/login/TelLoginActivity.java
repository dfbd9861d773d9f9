/*
 * Offers two ways to sign in: a phone number with an SMS code, or WeChat authorization. On the
 * phone path the number is validated, a code is requested through LoginPresenter, and control
 * passes to VerifyActivity with type "1". On the WeChat path an auth request is sent and the code
 * comes back through the IWeChatLogin callback set on WXEntryActivity. That code is used to log
 * in, and showLogin then either stores the session or sends the user to TelBindingActivity to add
 * a phone. Leaving by back clears the stored "USER_TOKEN", and onDestroy posts a MainEvent every
 * time.
 */
package com.galnevik.zhongzhanenergy.login;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dueeeke.videoplayer.player.VideoView;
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
import com.galnevik.zhongzhanenergy.presenter.LoginPresenter;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener;
import com.galnevik.zhongzhanenergy.widget.TitleView;
import com.galnevik.zhongzhanenergy.wxapi.IWeChatLogin;
import com.galnevik.zhongzhanenergy.wxapi.WXEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TelLoginActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.View {
    private EditText mTelInp;
    private TextView mTurnVerifyBtn;
    private TitleView titleView;
    private RelativeLayout rl_weixinlogin;
    private VideoView player;

    @Override
    protected LoginPresenter bindPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).keyboardEnable(false)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
        EventBus.getDefault().register(this);

    }

    @Override
    public void showVerifyCode(VerifyCodeBean verifyCodeBean) {
        // Loading was shown when the code was requested, so it is closed before the screen moves
        // on to code entry.
        dismissLoading();
        Intent intent = new Intent(TelLoginActivity.this, VerifyActivity.class);
        intent.putExtra("telphonenumber", mTelInp.getText().toString());
        // An empty session key and type "1" make VerifyActivity call login rather than
        // getaddphone.
        intent.putExtra("LoginSessionKey", "");
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    @Override
    public void showLogin(PromoerBean promoerBean) {

        // The phone flag from the server picks the path. 0 means the WeChat account has no phone
        // yet, so binding is needed; 1 means the user can be signed in directly. Any other value
        // does nothing here.
        if (promoerBean.getData().getPhone() == 0) {
            Intent intent = new Intent(this, TelBindingActivity.class);
            intent.putExtra("wxuser_id",promoerBean.getData().getWxuser_id());
            startActivity(intent);

        } else if (promoerBean.getData().getPhone() == 1) {
            // These three SpUtil keys are the same ones VerifyActivity writes, so both login paths
            // leave the same stored session.
            SpUtil.putStr("PHONE", promoerBean.getMobile());
            SpUtil.putStr("USER_TOKEN", promoerBean.getLoginSessionKey());
            SpUtil.putStr("USER_IDENTITY", String.valueOf(promoerBean.getStatus()));
            ToastUtil.showShortToast("登陆成功");
            Intent intent = new Intent(TelLoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();

        }
    }


    @Override
    public void error(String msg) {
        dismissLoading();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void showError(String errorMsg) {
        Log.d("TelLoginActivity", errorMsg);

    }

    @Override
    public void complete() {
        dismissLoading();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        titleView = findViewById(R.id.titleView);
        mTelInp = findViewById(R.id.tellogin_input);
        mTurnVerifyBtn = findViewById(R.id.tellogin_turnverify);
        rl_weixinlogin = findViewById(R.id.rl_weixinlogin);

    }

    @Override
    protected void initClick() {
        super.initClick();
        titleView.setCallback(new TitleCallBackListener() {
            @Override
            public void onImageViewLeftClick(View view) {
                // The title arrow clears the token and opens MainActivity explicitly. It then
                // hides the keyboard so the keyboard does not stay over the next screen.
                SpUtil.putStr("USER_TOKEN", "");
                Intent intent = new Intent(TelLoginActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                }
            }
        });
        mTurnVerifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only exactly 11 characters reach the presenter. An empty field and any other
                // length each get their own toast.
                if (mTelInp.getText().toString().length() != 0) {
                    if (mTelInp.getText().toString().length() == 11) {
                        showLoading();
                        mPresenter.getVerifyCode(mTelInp.getText().toString());
                    } else {
                        ToastUtil.showShortToast("请输入正确的手机号");
                    }
                } else {
                    ToastUtil.showShortToast("请输入手机号");
                }
            }
        });

        rl_weixinlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The API object is created and registered on every tap. The callback is handed to
                // WXEntryActivity before sending, so the authorization result can reach this
                // screen.
                api = WXAPIFactory.createWXAPI(TelLoginActivity.this, "YOUR_WECHAT_APP_ID", true);
                api.registerApp("YOUR_WECHAT_APP_ID");
                WXEntryActivity.setiWeChatLogin(iWeChatLogin);
                SendAuth.Req req = new SendAuth.Req();
                // "snsapi_userinfo" requests the user-info scope. The state string is returned
                // with the WeChat response.
                req.scope = "snsapi_userinfo";
                req.state = "wechat_login";
                api.sendReq(req);
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();



    }

    private IWXAPI api;
    /**
     * Receives the outcome of the WeChat authorization from WXEntryActivity.
     */
    private IWeChatLogin iWeChatLogin = new IWeChatLogin() {
        @Override
        public void onAgreeLogin(WXUser user, String code) {
            showLoading();
            // An empty phone, the authorization code and type "2" make this a WeChat login. The
            // answer arrives in showLogin or error.
            mPresenter.login("", code, "YOUR_API_KEY", "2");
        }

        @Override
        public void onDisagreeLogin() {
            ToastUtil.showShortToast("已取消登录");

        }
    };


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //点击的是返回
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Hardware back clears the token and only finishes the screen. The title arrow, by
            // contrast, also opens MainActivity.
            SpUtil.putStr("USER_TOKEN", "");
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEvent(ActivityFinishEvent activityFinishEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Posted on every destroy, whether the user logged in, backed out or was closed by
        // ActivityFinishEvent.
        EventBus.getDefault().post(new MainEvent("首页"));

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tellogin;
    }

    @Override
    public void showaddphone(PromoerBean promoerBean) {

    }

    @Override
    public void showcbind(CbingBean cbingBean) {

    }
}
