/*
 * Shows either the about-us text or the user agreement and privacy text, chosen by the "type"
 * intent extra. processLogic sets the title and asks AboutPresenter for the content, passing the
 * stored USER_TOKEN and the raw type. The presenter answers through showagreement on success or
 * error on failure. initClick relies on initWidget having already assigned mTitle.
 */
package com.galnevik.zhongzhanenergy.activity;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity;
import com.galnevik.zhongzhanenergy.bean.AboutBean;
import com.galnevik.zhongzhanenergy.contact.AboutContract;
import com.galnevik.zhongzhanenergy.presenter.AboutPresenter;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.galnevik.zhongzhanenergy.util.UIUtils;
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener;
import com.galnevik.zhongzhanenergy.widget.TitleView;

public class AboutActivity extends BaseMVPActivity<AboutPresenter>implements AboutContract.View {

    private TextView tv_content;
    private TitleView mTitle;
    @Override
    protected void initWidget() {
        super.initWidget();
        mTitle = findViewById(R.id.about_titleview);
        tv_content = findViewById(R.id.tv_content);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mTitle.setCallback(new TitleCallBackListener() {
            @Override
            public void onImageViewLeftClick(View v) {
                super.onImageViewLeftClick(v);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected AboutPresenter bindPresenter() {
        return new AboutPresenter();
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Only "1" gives the about title; any other value, including a missing extra (null), gives
        // the agreement title, while the same raw value still goes to the presenter.
        if ("1".equals(getIntent().getStringExtra("type"))){
            mTitle.setTitle("关于我们");
        }else {
            mTitle.setTitle("用户协议与隐私政策");
        }
        mPresenter.getagreement(SpUtil.getStr("USER_TOKEN"), getIntent().getStringExtra("type"));
    }


    @Override
    public void showagreement(AboutBean bean) {
        // A response without data counts as failure: its message is toasted and the current
        // content stays as it was.
        if (bean.getData()==null){
            ToastUtil.showShortToast(bean.getMessage());
        }else {
            // The data is rendered as HTML, and the UIUtils image getter supplies drawables for
            // img tags.
            tv_content.setText(Html.fromHtml(bean.getData(),UIUtils.getImageGetter(),null));
        }
    }

    @Override
    public void error(String msg) {
        // Failures are only toasted; showError and complete below do nothing.
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void complete() {

    }
}
