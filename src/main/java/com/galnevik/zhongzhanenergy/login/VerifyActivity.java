/*
 * Takes the 4-digit SMS code and completes either a phone login or the binding of a phone to a
 * WeChat account. processLogic reads the number, "LoginSessionKey" and "type" from the launching
 * intent. A hidden EditText copies each typed digit into four boxes and, at exactly four
 * characters, calls LoginPresenter.login for type "1" or getaddphone for any other type. Both
 * success callbacks store the session in SpUtil, open MainActivity and post ActivityFinishEvent,
 * which closes this screen and the registered login screens before it. A 60-second countdown locks
 * the resend link when the screen opens and after each resend.
 */
package com.galnevik.zhongzhanenergy.login;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.galnevik.zhongzhanenergy.MainActivity;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity;
import com.galnevik.zhongzhanenergy.bean.CbingBean;
import com.galnevik.zhongzhanenergy.bean.PromoerBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;
import com.galnevik.zhongzhanenergy.contact.LoginContract;
import com.galnevik.zhongzhanenergy.event.ActivityFinishEvent;
import com.galnevik.zhongzhanenergy.login.adapter.IdBindingListAdapter;
import com.galnevik.zhongzhanenergy.presenter.LoginPresenter;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener;
import com.galnevik.zhongzhanenergy.widget.TitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VerifyActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.View {
    private TextView mVerifyNumberTV;
    private TextView mReSendVerify;
    /**
     * Runs 60000 ms in 1000 ms steps. It is built with the activity, so processLogic and
     * sendVerify restart this same timer.
     */
    private CountDownTimer mSendVerifyTimer = new TimeCount(60000, 1000);
    private String mVerifyNumber;
    private int mVerifyType;
    private int USER_ID;
    private TitleView titleView;
    private TextView tv_number1,tv_number2,tv_number3,tv_number4;
    /**
     * WeChat user id forwarded by TelBindingActivity; TelLoginActivity passes an empty string
     * here.
     */
    private String LoginSessionKey;
    private String vcode;
    private EditText ed_number;
    /**
     * "1" comes from the phone login screen and "2" from the binding screen. It decides which
     * presenter call submits the code.
     */
    private String type;
    private IdBindingListAdapter idBindingListAdapter;
    private Dialog mChooseBindingDialog;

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

    }

    @Override
    public void showLogin(PromoerBean promoerBean) {
        SpUtil.putStr("USER_TOKEN", promoerBean.getLoginSessionKey());
        SpUtil.putStr("PHONE", promoerBean.getMobile());
        SpUtil.putStr("USER_IDENTITY", String.valueOf(promoerBean.getStatus()));
        ToastUtil.showShortToast("登陆成功");
        Intent intent = new Intent(VerifyActivity.this, MainActivity.class);
        startActivity(intent);
        // TelLoginActivity and TelBindingActivity subscribe to this event and finish, so pressing
        // back in MainActivity does not return into the login flow.
        EventBus.getDefault().post(new ActivityFinishEvent("finish"));
        finish();
        hideSoftInput();
    }

    @Override
    public void showaddphone(PromoerBean promoerBean) {

        // Stored the same way as in showLogin, because the binding call also returns a session and
        // leaves the user signed in.
        SpUtil.putStr("USER_TOKEN", promoerBean.getLoginSessionKey());

        SpUtil.putStr("PHONE", promoerBean.getMobile());
        SpUtil.putStr("USER_IDENTITY", String.valueOf(promoerBean.getStatus()));
        ToastUtil.showShortToast("登陆成功");
        Intent intent = new Intent(VerifyActivity.this, MainActivity.class);
        startActivity(intent);

        EventBus.getDefault().post(new ActivityFinishEvent("finish"));
        finish();
        hideSoftInput();

    }

    @Override
    public void showcbind(CbingBean cbingBean) {

    }


    @Override
    public void error(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(String errorMsg) {
        Log.d("VerifyActiviyError", errorMsg);
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        titleView = findViewById(R.id.titleView);
        mVerifyNumberTV = findViewById(R.id.verify_teltext);

        tv_number1 = findViewById(R.id.tv_number1);
        tv_number2 = findViewById(R.id.tv_number2);
        tv_number3 = findViewById(R.id.tv_number3);
        tv_number4 = findViewById(R.id.tv_number4);
        ed_number = findViewById(R.id.ed_number);
        mReSendVerify = findViewById(R.id.verify_resend);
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
        Intent intent = getIntent();
        mVerifyNumber = intent.getStringExtra("telphonenumber");
        mVerifyType = intent.getIntExtra("verifytype", 0);
        // The label reads "SMS sent to" followed by the number received from the previous screen.
        String mString="短信已发送至"+mVerifyNumber;
        mVerifyNumberTV.setText(mString);
        LoginSessionKey = intent.getStringExtra("LoginSessionKey");
        type=intent.getStringExtra("type");
        // Starts the countdown immediately, since the previous screen has just requested a code.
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
                // All boxes are cleared first so that deleting a digit empties its box. Each box
                // then gets one character; for example, "73" puts 7 in the first box and 3 in the
                // second.
                tv_number1.setText("");
                tv_number2.setText("");
                tv_number3.setText("");
                tv_number4.setText("");
                switch (s.length()){
                    case 4:
                        tv_number4.setText(s.subSequence(3, 4));
                        tv_number3.setText(s.subSequence(2, 3));
                        tv_number2.setText(s.subSequence(1, 2));
                        tv_number1.setText(s.subSequence(0, 1));
                        break;
                    case 3:
                        tv_number3.setText(s.subSequence(2, 3));
                        tv_number2.setText(s.subSequence(1, 2));
                        tv_number1.setText(s.subSequence(0, 1));
                        break;
                    case 2:
                        tv_number2.setText(s.subSequence(1, 2));
                        tv_number1.setText(s.subSequence(0, 1));
                        break;

                    case 1:
                        tv_number1.setText(s.subSequence(0, 1));

                        break;


                    // A length of 0, or more than 4, leaves all four boxes empty.
                    default:
                        break;
                }
                // Submits only when the fourth character is present. If the text drops below 4 and
                // reaches 4 again after an edit, the code is sent again.
                if (s.length() == 4) {

                    if ("1".equals(type)){
                        mPresenter.login(mVerifyNumber, ed_number.getText().toString().trim(), "YOUR_API_KEY",type);
                    }else {
                        mPresenter.getaddphone(mVerifyNumber, ed_number.getText().toString().trim(), LoginSessionKey,"YOUR_API_KEY");
                    }

                }
            }
        });



    }

    private void sendVerify() {
        // Restarting the timer locks the resend link for another 60 seconds before the new request
        // goes out.
        mSendVerifyTimer.start();

        mPresenter.getVerifyCode(mVerifyNumber);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEvent(ActivityFinishEvent activityFinishEvent){
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled so that no tick or finish callback touches the resend view after the screen is
        // gone.
        mSendVerifyTimer.cancel();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        //点击的是返回
        if(keyCode==KeyEvent.KEYCODE_BACK){
            // Back only closes this screen, which returns the user to whichever number-entry
            // screen launched it.
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Called after finish() in both success callbacks so the keyboard opened for code entry does
     * not remain visible.
     */
    private void hideSoftInput() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(ed_number.getWindowToken(), 0);
    }

    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            mReSendVerify.setClickable(false);
            // Shows whole seconds left, rounded down: at 59999 ms the link reads "59S后重新发送".
            mReSendVerify.setText(millisUntilFinished / 1000 + "S后重新发送");
        }

        @Override
        public void onFinish() {
            // Once the minute is over, the link becomes tappable again and prompts for a resend.
            mReSendVerify.setClickable(true);
            mReSendVerify.setText("点击重新发送");
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_verifyinput;
    }
}
