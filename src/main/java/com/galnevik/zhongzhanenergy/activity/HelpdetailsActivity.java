/*
 * Requests one help entry from the presenter, using the stored USER_TOKEN and the id taken from
 * the launching intent. It then fills in the title and renders the content as HTML, with images
 * supplied by UIUtils. The loading dialog opened before the request is closed in complete.
 */
package com.galnevik.zhongzhanenergy.activity;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity;
import com.galnevik.zhongzhanenergy.bean.HelpdetailsBean;
import com.galnevik.zhongzhanenergy.contact.HelpdetailsContract;
import com.galnevik.zhongzhanenergy.presenter.HelpdetailsPresenter;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.galnevik.zhongzhanenergy.util.UIUtils;

/**
 * One help entry, fetched by the "id" extra HelpcenterAdapter sends.
 */
public class HelpdetailsActivity extends BaseMVPActivity<HelpdetailsPresenter> implements HelpdetailsContract.View {
    private TextView tv_title;
    private TextView tv_content;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helpdetails;
    }

    @Override
    protected HelpdetailsPresenter bindPresenter() {
        return new HelpdetailsPresenter();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        tv_title = findViewById(R.id.helpdetails_title);
        tv_content = findViewById(R.id.helpdetails_content);
    }

    @Override
    protected void initClick() {
        super.initClick();
        findViewById(R.id.helpdetails_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Read as an Object so an id stored either as a number or as a string works.
        // String.valueOf turns 12 into "12", and a missing bundle or extra sends an empty id.
        Object id = getIntent().getExtras() == null ? null : getIntent().getExtras().get("id");
        showLoading();
        mPresenter.gethelpinfo(SpUtil.getStr("USER_TOKEN"), id == null ? "" : String.valueOf(id));
    }

    @Override
    public void showhelpinfo(HelpdetailsBean bean) {
        // Without data the screen keeps its empty views.
        if (bean.getData() == null) {
            return;
        }
        tv_title.setText(bean.getData().getTitle());
        String content = bean.getData().getContent();
        // Html.fromHtml turns the markup into styled text and calls the image getter for each img
        // tag. null content clears the field instead of failing.
        tv_content.setText(content == null ? "" : Html.fromHtml(content, UIUtils.getImageGetter(), null));
    }

    @Override
    public void error(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void showError(String errMsg) {
        // Shows a fixed network message; errMsg is not used.
        ToastUtil.showShortToast("网络异常，请稍后再试");
    }

    @Override
    public void complete() {
        dismissLoading();
    }
}
