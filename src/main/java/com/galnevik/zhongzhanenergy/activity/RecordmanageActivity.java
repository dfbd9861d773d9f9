/*
 * Lets the user apply to withdraw money to a 支付宝 account. On start it requests income info and
 * shows the bill total and the balance. The balance text in tv_money is also what the amount field
 * is checked against: an amount above it shows the tv_title2 warning and disables the submit
 * button. Submit checks that the account, payee and amount are not empty, shows a loading dialog,
 * and sends them with the user token. On success the screen shows a toast and closes. On error it
 * closes the dialog, shows the message and stays open.
 */
package com.galnevik.zhongzhanenergy.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity;
import com.galnevik.zhongzhanenergy.bean.InfoBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;
import com.galnevik.zhongzhanenergy.contact.RecordmanageContract;
import com.galnevik.zhongzhanenergy.presenter.RecordmanagePresenter;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.galnevik.zhongzhanenergy.util.UIUtils;
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener;
import com.galnevik.zhongzhanenergy.widget.TitleView;

/**
 * 申请提现
 */
public class RecordmanageActivity extends BaseMVPActivity<RecordmanagePresenter> implements RecordmanageContract.View {
    private TitleView titleView;
    /**
     * tv_money holds the balance text filled in by showincomeinfo and read back by the amount
     * watcher. tv_title2 is the over-balance warning.
     */
    private TextView tv_price, tv_topayment,tv_title2,tv_money,tv_paytype;
    private EditText ed_phone,ed_name,ed_moneypay;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the status bar transparent with light icons, and lets the layout draw under it
        // because fitsSystemWindows is false.
        ImmersionBar.with(this)
                .transparentStatusBar()  //透明状态栏，不写默认透明色
                .keyboardEnable(false)  //解决软键盘与底部输入框冲突问题，默认为false，还有一个重载方法，可以指定软键盘mode
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        initview();
    }

    private void initview() {
        titleView = findViewById(R.id.title_view);
        // A white title, for use over the layout's background under the transparent status bar.
        titleView.setTitleColor(UIUtils.getColor(R.color.white));
        tv_price = findViewById(R.id.tv_price);
        tv_money = findViewById(R.id.tv_money);
        tv_paytype = findViewById(R.id.tv_paytype);
        tv_topayment = findViewById(R.id.tv_topayment);
        ed_phone = findViewById(R.id.ed_phone);
        ed_name = findViewById(R.id.ed_name);
        ed_moneypay = findViewById(R.id.ed_moneypay);
        tv_title2 = findViewById(R.id.tv_title2);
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
        tv_topayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are checked in order: account, then payee, then amount. Only the
                // first empty one gets a toast.
                if ("".equals(ed_phone.getText().toString().trim())) {
                    ToastUtil.showShortToast("请输入支付宝账户");
                    return;
                }
                if ("".equals(ed_name.getText().toString().trim())) {
                    ToastUtil.showShortToast("请输入支付宝收款人");
                    return;
                }
                if ("".equals(ed_moneypay.getText().toString().trim())) {
                    ToastUtil.showShortToast("输入提现金额");
                    return;
                }
                // This dialog is closed in showRecordmanage or in error, because complete does
                // nothing on this screen.
                showLoading();
                // The second argument is always 0 from this screen. Each field is trimmed before
                // it is sent.
                mPresenter.getRecordmanage(SpUtil.getStr("USER_TOKEN"),0,ed_phone.getText().toString().trim(),ed_name.getText().toString().trim(),ed_moneypay.getText().toString().trim());
            }
        });

        ed_moneypay.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field skips the check, so the warning and the button state stay as
                // the last parsed entry left them.
                if (s.length() != 0) {
                    // Text that doesn't parse yet (a lone "." or a balance not loaded) leaves the
                    // state as it was. For example, with a balance of 100, an entry of 150 shows
                    // tv_title2 and disables submit, and an entry of 80 hides it and enables submit.
                    try {
                        // Both sides are parsed on every edit, so the comparison always uses
                        // whatever balance text is currently shown.
                        if (Double.valueOf(s.toString()) > Double.valueOf(tv_money.getText().toString())) {
                            tv_title2.setVisibility(View.VISIBLE);
                            tv_topayment.setEnabled(false);
                        } else {
                            tv_title2.setVisibility(View.GONE);
                            tv_topayment.setEnabled(true);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recordmanage;
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Fills tv_price and tv_money through showincomeinfo. Until that returns, the balance text
        // cannot be compared.
        mPresenter.getincomeinfo(SpUtil.getStr("USER_TOKEN"));
    }

    @Override
    protected RecordmanagePresenter bindPresenter() {
        return new RecordmanagePresenter();
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * 申请提现
     */
    @Override
    public void showRecordmanage(VerifyCodeBean bean) {
        ToastUtil.showShortToast("申请成功");
        dismissLoading();
        finish();
    }

    @Override
    public void showincomeinfo(InfoBean bean) {
        // The balance has to arrive as numeric text, because the amount watcher parses tv_money
        // with Double.valueOf.
        tv_price.setText(bean.getData().getFlow_bill_total());
        tv_money.setText(bean.getData().getBalance());
    }

    @Override
    public void error(String msg) {
        // Unlike the record list screen, an error leaves this screen open so the user can correct
        // the input and resubmit.
        dismissLoading();
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void complete() {

    }
}
