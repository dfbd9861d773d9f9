/*
 * Handles the second step of phone binding: it shows the number passed in the "telphonenumber"
 * extra, starts a 60-second resend countdown and mirrors the code field into four single-character
 * boxes. When the typed code reaches four characters, it calls getcbind on LoginPresenter with the
 * stored "USER_TOKEN", the number and the code. On success, showcbind broadcasts
 * ActivityFinishEvent, which closes the preceding binding screen and this one, and opens
 * ExchangeActivity with the returned user data. The countdown timer and the EventBus registration
 * are both released in onDestroy.
 */
package com.galnevik.zhongzhanenergy.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.ExchangeActivity;
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity;
import com.galnevik.zhongzhanenergy.bean.CbingBean;
import com.galnevik.zhongzhanenergy.bean.PromoerBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;
import com.galnevik.zhongzhanenergy.contact.LoginContract;
import com.galnevik.zhongzhanenergy.event.ActivityFinishEvent;
import com.galnevik.zhongzhanenergy.presenter.LoginPresenter;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener;
import com.galnevik.zhongzhanenergy.widget.TitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CxiangVerifyActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.View {
    private TitleView titleView;
    private TextView mVerifyNumberTV;
    private EditText ed_number;
    private TextView tv_number1,tv_number2,tv_number3,tv_number4;
    private TextView mReSendVerify;
    private String mVerifyNumber;//手机号

    @Nullable
    @Override
    protected LoginPresenter bindPresenter() {
        return new LoginPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //状态栏透明和间距处理
        ImmersionBar.with(this).keyboardEnable(false).statusBarColor(R.color.white).statusBarDarkFont(true).fitsSystemWindows(true).init();
        EventBus.getDefault().register(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verifyinput;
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
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void complete() {

    }

    @Override
    public void showaddphone(PromoerBean promoerBean) {
    }

    @Override
    public void showcbind(CbingBean promoerBean) {
        // The default EventBus also delivers this event to this activity's own onEvent, so both
        // binding screens close; the explicit finish below does the same for this one.
        EventBus.getDefault().post(new ActivityFinishEvent("finish"));
        Intent intent = new Intent(this, ExchangeActivity.class);
        // Every extra comes from the bind response's data object, so getData() must be non-null
        // here.
        intent.putExtra("imageurl", promoerBean.getData().getAvatarUrl());
        //手机号
        intent.putExtra("phone", promoerBean.getData().getPhone());
        intent.putExtra("id", promoerBean.getData().getId());
        intent.putExtra("no", promoerBean.getData().getNo());

        intent.putExtra("type", "2");
        startActivity(intent);
        finish();
        //隐藏软键盘
        hideSoftInput();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        titleView = (TitleView) findViewById(R.id.verify_title);
        mVerifyNumberTV = (TextView) findViewById(R.id.verify_teltext);
        tv_number1 = (TextView) findViewById(R.id.tv_number1);
        tv_number2 = (TextView) findViewById(R.id.tv_number2);
        tv_number3 = (TextView) findViewById(R.id.tv_number3);
        tv_number4 = (TextView) findViewById(R.id.tv_number4);
        ed_number = (EditText) findViewById(R.id.ed_number);
        mReSendVerify = (TextView) findViewById(R.id.verify_resend);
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
        mReSendVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendVerify();
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        //这里获取传递手机号
        mVerifyNumber = getIntent().getStringExtra("telphonenumber");
        mVerifyNumberTV.setText("短信已发送至"+mVerifyNumber);
        // The timer field is assigned by its initializer when the activity object is constructed,
        // so it already exists here even though it is declared further down.
        mSendVerifyTimer.start();
        ed_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // All four boxes are cleared first and then refilled from the current text, so
                // deleting a character blanks the box it occupied.
                tv_number1.setText("");
                tv_number2.setText("");
                tv_number3.setText("");
                tv_number4.setText("");
                int editable = s.length();
                // Each case fills boxes 1..n from the first n characters; for example, text "123"
                // fills boxes 1–3 and leaves box 4 blank. Length 0, or anything above 4, matches
                // no case, so every box stays cleared.
                switch (editable){
                    case 1:
                        tv_number1.setText(s.subSequence(0,1));
                        break;
                    case 2:
                        tv_number2.setText(s.subSequence(1,2));
                        tv_number1.setText(s.subSequence(0,1));
                        break;
                    case 3:
                        tv_number3.setText(s.subSequence(2,3));
                        tv_number2.setText(s.subSequence(1,2));
                        tv_number1.setText(s.subSequence(0,1));
                        break;
                    case 4:
                        tv_number4.setText(s.subSequence(3,4));
                        tv_number3.setText(s.subSequence(2,3));
                        tv_number2.setText(s.subSequence(1,2));
                        tv_number1.setText(s.subSequence(0,1));

                }
                // The bind request fires every time the length becomes exactly 4, so deleting a
                // digit and retyping it sends another request.
                if (s.length() == 4) {
                    mPresenter.getcbind(SpUtil.getStr("USER_TOKEN"), mVerifyNumber, ed_number.getText().toString().trim());
                }

            }
        });


    }

    /**
     * 60,000 ms in total with one tick every 1,000 ms, driving the resend label through TimeCount.
     */
    private CountDownTimer mSendVerifyTimer = new TimeCount(60000, 1000);

    /**
     * Restarts the countdown, which makes the resend label unclickable on the next tick, and asks
     * the presenter for a new code for the same number.
     */
    private void sendVerify(){
        mSendVerifyTimer.start();
        mPresenter.getVerifyCode(mVerifyNumber);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityFinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the resend label after the activity is
        // gone.
        mSendVerifyTimer.cancel();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Keeps the resend label disabled while time remains and makes it clickable again when the
     * countdown ends.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            mReSendVerify.setClickable(true);
            mReSendVerify.setText("点击重新发送");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mReSendVerify.setClickable(false);
            // Integer division drops the fraction, so 59,400 ms remaining shows as 59.
            mReSendVerify.setText(millisUntilFinished / 1000+"S后重新发送");
        }
    }
    /**
     * Handles the back key by finishing directly and returning true, so the superclass back
     * handling is skipped; other keys go to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK){
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the code field's window token, so it hides the keyboard that field opened.
        imm.hideSoftInputFromWindow(ed_number.getWindowToken(), 0);
    }

}
