/*
 * Collects a phone number, checks its length and asks LoginPresenter to send a verification code.
 * When the presenter reports the code through showVerifyCode, it opens CxiangVerifyActivity with
 * the number under the extra "telphonenumber". The loading indicator shown on the click is
 * dismissed in complete(). The activity stays registered on the default EventBus from onCreate to
 * onDestroy, so an ActivityFinishEvent closes it; CxiangVerifyActivity posts that event once
 * binding succeeds.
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

public class CxiangBindingActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.View{
    private EditText mTelInp;
    private TextView mTurnVerifyBtn;
    private TitleView titleView;

    @Nullable
    @Override
    protected LoginPresenter bindPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must be paired with the unregister in onDestroy; while registered, onEvent
        // can finish this screen from elsewhere.
        EventBus.getDefault().register(this);
    }

    @Override
    public void showLogin(PromoerBean promoerBean) {

    }

    @Override
    public void showVerifyCode(VerifyCodeBean verifyCodeBean) {
        Intent intent = new Intent(CxiangBindingActivity.this, CxiangVerifyActivity.class);
        // The number is read from the field again at callback time, so the verify screen gets
        // whatever the input holds when the code response arrives, not necessarily the text that
        // was submitted.
        intent.putExtra("telphonenumber",mTelInp.getText().toString());
        startActivity(intent);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void error(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void complete() {
        // Balances the showLoading call made in the verify-button click handler.
        dismissLoading();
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
        mTelInp = (EditText) findViewById(R.id.telbinding_input);
        mTurnVerifyBtn = (TextView) findViewById(R.id.telbinding_turnverify);
        titleView = (TitleView) findViewById(R.id.telbinding_title);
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
                // Validation is by length only: empty text prompts for a number, and any length
                // other than 11 prompts for a correct one, so a 10-character entry never reaches
                // the presenter.
                if (mTelInp.getText().toString().length() != 0){
                    if (mTelInp.getText().toString().length() == 11){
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityFinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cxiangbinding;
    }
}
