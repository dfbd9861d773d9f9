/*
 * Sets a new password after checking the phone number with an SMS verification code. The phone
 * field is filled from the stored "PHONE" value. The code button checks the number and asks the
 * presenter to send a code. Only a successful reply starts a 60-second countdown, which keeps the
 * button unclickable and shows the seconds left, then makes it clickable again when it ends. The
 * confirm button checks both password fields, that they match, the phone and the code, then sends
 * them with the user token. On success it shows the server message and closes. The timer is
 * cancelled in onDestroy.
 */
package com.galnevik.zhongzhanenergy.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity;
import com.galnevik.zhongzhanenergy.bean.NumberBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;
import com.galnevik.zhongzhanenergy.contact.SetNumberContract;
import com.galnevik.zhongzhanenergy.presenter.SetNumberPresenter;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.galnevik.zhongzhanenergy.util.UIUtils;
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener;
import com.galnevik.zhongzhanenergy.widget.TitleView;

/**
 * 设置密码
 */
public class SetNumberActivity extends BaseMVPActivity<SetNumberPresenter> implements SetNumberContract.View {
    private TitleView titleView;
    private TextView tv_code, tv_true;
    private EditText ed_number, ed_phone, ed_number1, ed_code;
    /**
     * Counts down 60000 ms in 1000 ms ticks. The same instance is used for every resend, so each
     * start begins a new 60-second run.
     */
    private CountDownTimer sendtime = new TimeCount(60000, 1000L);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A white status bar with dark icons; fitsSystemWindows true keeps the content below it.
        ImmersionBar.with(this).keyboardEnable(false)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initview();
    }

    private void initview() {
        titleView = findViewById(R.id.title_view);
        ed_number = findViewById(R.id.ed_number);
        ed_number1 = findViewById(R.id.ed_number1);
        ed_phone = findViewById(R.id.ed_phone);
        // Filled in advance so the user normally only has to request a code.
        ed_phone.setText(SpUtil.getStr("PHONE"));
        ed_code = findViewById(R.id.ed_code);
        tv_code = findViewById(R.id.tv_code);
        tv_true = findViewById(R.id.tv_true);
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

        tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("".equals(ed_phone.getText().toString().trim())) {
                    ToastUtil.showShortToast("手机号不能为空");
                    return;
                }
                // Only the length of the trimmed number is checked, so any text of 11 or more
                // characters passes.
                if (ed_phone.getText().toString().trim().length()<11){
                    ToastUtil.showShortToast("手机号格式不正确");
                    return;
                }
                // The countdown is not started here. It starts in showVerifyCode, so a failed send
                // leaves the button clickable.
                mPresenter.getVerifyCode(ed_phone.getText().toString().trim());
            }
        });
        tv_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in this order: password, confirmation, match, phone, code. The first
                // one that fails shows its toast and stops the submit.
                if ("".equals(ed_number.getText().toString().trim())) {
                    ToastUtil.showShortToast("密码不能为空");
                    return;
                }
                if ("".equals(ed_number1.getText().toString().trim())) {
                    ToastUtil.showShortToast("密码不能为空");
                    return;
                }
                // Both sides are trimmed before comparing, so "abc " and "abc" count as matching.
                if (!ed_number1.getText().toString().trim().equals(ed_number.getText().toString().trim())) {
                    ToastUtil.showShortToast("两次输入密码不一致");
                    return;
                }
                if ("".equals(ed_phone.getText().toString().trim())) {
                    ToastUtil.showShortToast("手机号不能为空");
                    return;
                }
                if (ed_phone.getText().toString().trim().length()<11){
                    ToastUtil.showShortToast("手机号格式不正确");
                    return;
                }
                if ("".equals(ed_code.getText().toString().trim())) {
                    ToastUtil.showShortToast("验证码不能为空");
                    return;
                }
                // Both password values are sent, the new one and its confirmation.
                mPresenter.getpassword(SpUtil.getStr("USER_TOKEN"),ed_number.getText().toString().trim(),ed_number1.getText().toString().trim(),ed_phone.getText().toString().trim(),ed_code.getText().toString().trim());

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setnumber;
    }

    @Override
    protected SetNumberPresenter bindPresenter() {
        return new SetNumberPresenter();
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * 设置密码
     */
    @Override
    public void showpassword(NumberBean bean) {
        // Shows the server's own message and closes the screen.
        ToastUtil.showShortToast(bean.getMessage());
        finish();
    }

    @Override
    public void showVerifyCode(VerifyCodeBean bean) {
        sendtime.start();
    }

    @Override
    public void error(String msg) {
        // Errors only show a toast, so the screen and the countdown state stay as they were.
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void complete() {

    }

    @Override
    protected void onDestroy() {
        // Cancelled before destruction so that no later tick or finish call updates tv_code on a
        // destroyed screen.
        sendtime.cancel();
        super.onDestroy();
    }

    /**
     * Non-static so that its callbacks can reach tv_code in the enclosing activity.
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the red color and clickability and shows the resend prompt once the 60
            // seconds run out.
            tv_code.setTextColor(UIUtils.getColor(R.color.color_FF3833));
            tv_code.setClickable(true);
            tv_code.setText("点击重新发送");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            tv_code.setTextColor(UIUtils.getColor(R.color.color_333333));
            tv_code.setClickable(false);
            // Integer division drops the fraction: with 59400 ms left the button reads "59S后重新发送".
            tv_code.setText(millisUntilFinished / 1000 + "S后重新发送");
        }
    }

}
