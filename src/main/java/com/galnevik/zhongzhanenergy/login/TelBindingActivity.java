/*
 * Collects a phone number to attach to a WeChat account that has none yet. TelLoginActivity opens
 * it with a "wxuser_id" extra, which processLogic stores. The send button checks the input and
 * asks LoginPresenter for an SMS code. showVerifyCode then opens VerifyActivity with that number,
 * the stored id as "LoginSessionKey" and type "2". The screen stays registered on the default
 * EventBus while it is alive, so the ActivityFinishEvent posted after a successful verification
 * closes it as well.
 */
package com.galnevik.zhongzhanenergy.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity;
import com.galnevik.zhongzhanenergy.bean.CbingBean;
import com.galnevik.zhongzhanenergy.bean.PromoerBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;
import com.galnevik.zhongzhanenergy.contact.LoginContract;
import com.galnevik.zhongzhanenergy.event.ActivityFinishEvent;
import com.galnevik.zhongzhanenergy.presenter.LoginPresenter;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener;
import com.galnevik.zhongzhanenergy.widget.TitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TelBindingActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.View {
    private EditText mTelInp;
    private TextView mTurnVerifyBtn;
    private TitleView titleView;
    /**
     * Id of the WeChat user taken from the launching intent; it is null if the extra is absent. It
     * is passed on unchanged to VerifyActivity.
     */
    private String wxuser_id;

    @Override
    protected LoginPresenter bindPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);
    }

    @Override
    public void showVerifyCode(VerifyCodeBean verifyCodeBean) {
        Intent intent = new Intent(this, VerifyActivity.class);
        // The number is read from the field again at this point, so edits made after tapping send
        // are what VerifyActivity receives.
        intent.putExtra("telphonenumber", mTelInp.getText().toString());
        intent.putExtra("LoginSessionKey", wxuser_id);
        // Type "2" makes VerifyActivity submit the code through getaddphone with this id instead
        // of through a plain login.
        intent.putExtra("type", "2");
        startActivity(intent);
    }

    @Override
    public void error(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void complete() {
        // Ends the loading indicator shown when the code was requested.
        dismissLoading();
    }

    @Override
    public void showLogin(PromoerBean promoerBean) {

    }

    @Override
    public void showError(String errorMsg) {
    }

    @Override
    protected void initWidget() {
        super.initWidget();

        mTelInp = findViewById(R.id.telbinding_input);
        mTurnVerifyBtn = findViewById(R.id.telbinding_turnverify);
        titleView = findViewById(R.id.titleView);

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
        mTurnVerifyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field and a field of the wrong length get separate toasts. Only exactly
                // 11 characters reach the presenter, so "12345" shows the correct-number message.
                if (mTelInp.getText().toString().length()!=0){
                    if (mTelInp.getText().toString().length()==11){
                        showLoading();
                        mPresenter.getVerifyCode(mTelInp.getText().toString());
                    }else {
                        ToastUtil.showShortToast("请输入正确的手机号");
                    }
                }else {
                    ToastUtil.showShortToast("请输入手机号");
                }

            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        Intent intent = getIntent();
        wxuser_id = intent.getStringExtra("wxuser_id");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEvent(ActivityFinishEvent activityFinishEvent){
        // VerifyActivity posts this event once the phone is bound, so the binding step does not
        // stay on the back stack.
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so a destroyed screen no longer receives finish
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phonebinding;
    }

    @Override
    public void showaddphone(PromoerBean promoerBean) {

    }

    @Override
    public void showcbind(CbingBean cbingBean) {

    }
}
