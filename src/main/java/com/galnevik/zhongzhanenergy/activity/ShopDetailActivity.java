/*
 * Shows one shop's or station's details for the id in the launching intent, along with a paged
 * list of its transaction flow records. processLogic sends the first request and attaches the
 * adapter. The refresh layout's pull-down and pull-up listeners send further requests, and the
 * presenter answers through showShopDetail or error. The page field is the state they all share:
 * showShopDetail reads it to decide between replacing and appending rows and then advances it,
 * while refresh resets it to 1.
 */
package com.galnevik.zhongzhanenergy.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.adapter.ShopMXAdapter;
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity;
import com.galnevik.zhongzhanenergy.bean.ShopDetailBean;
import com.galnevik.zhongzhanenergy.contact.ShopDetailContract;
import com.galnevik.zhongzhanenergy.presenter.ShopDetailPresenter;
import com.galnevik.zhongzhanenergy.util.GlideUtils;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.widget.RoundAngleImageView;
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener;
import com.galnevik.zhongzhanenergy.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailActivity extends BaseMVPActivity<ShopDetailPresenter> implements ShopDetailContract.View{

    private TitleView mTitle;

    private TextView mName;//申请名称
    private TextView mTel;//联系电话
    private TextView mDate;//申请时间
    private TextView mAddress;//地址

    private TextView mRePost;

    private RoundAngleImageView mHeadImg;//顶部头像
    private TextView numbers;
    private TextView tv_status;

    private TextView audit_tuiguanyuan;
    private TextView closetime;
    private TextView tv_fengjintime;
    private TextView tv_fengjinid;
    private RecyclerView rc_details;
    private SmartRefreshLayout smartRefreshLayout;

    private LinearLayout line_zanwu;
    private LinearLayout line_fengjin;

    /**
     * Next page number to request. It starts at 1, showShopDetail increments it after every
     * successful response, and only a refresh sets it back. So after the first load it is 2, and a
     * pull-up asks for page 2.
     */
    private int page = 1;
    private int pageSize = 20;

    private ShopMXAdapter adapter;
    /**
     * Flow records from every page loaded so far. The whole list is handed to the adapter on each
     * update, not one page at a time.
     */
    private List<ShopDetailBean.DataBean.FlowDataBean> list = new ArrayList<ShopDetailBean.DataBean.FlowDataBean>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_oilshopdetail;
    }

    @Override
    protected ShopDetailPresenter bindPresenter() {
        return new ShopDetailPresenter();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The loading indicator stays up until showShopDetail or error dismisses it.
        showLoading();
        mTitle = (TitleView) findViewById(R.id.shopdetail_titleview);
        mName = (TextView) findViewById(R.id.audit_name);
        mTel = (TextView) findViewById(R.id.audit_tel);
        mDate = (TextView) findViewById(R.id.audit_date);
        mAddress = (TextView) findViewById(R.id.audit_pos);
        mRePost = (TextView) findViewById(R.id.audit_repostbtn);
        mHeadImg = (RoundAngleImageView) findViewById(R.id.audit_icon);
        numbers = (TextView) findViewById(R.id.audit_numbers);
        tv_status = (TextView) findViewById(R.id.tv_status);
        audit_tuiguanyuan = (TextView) findViewById(R.id.audit_tuiguanyuan);
        closetime = (TextView) findViewById(R.id.audit_closedate);
        rc_details = (RecyclerView) findViewById(R.id.rc_details);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smartRefreshLayout);
        line_zanwu = (LinearLayout) findViewById(R.id.line_zanwu);
        line_fengjin = (LinearLayout) findViewById(R.id.line_fengjin);
        tv_fengjintime = (TextView)findViewById(R.id.tv_fengjintime);
        tv_fengjinid= (TextView)findViewById(R.id.tv_fengjinid);
    }



    @Override
    protected void processLogic() {
        super.processLogic();
        //type=1：我的店铺，其他：我的油站
        if ("1".equals(getIntent().getStringExtra("type"))){
            mTitle.setTitle("我的店铺");
        }else {
            mTitle.setTitle("我的油站");
        }

        // First request, for page 1. The token comes from shared preferences and the shop id from
        // the intent extra "id".
        mPresenter.getShopDetail(SpUtil.getStr("USER_TOKEN"),page,pageSize,getIntent().getStringExtra("id"));

        adapter = new ShopMXAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rc_details.setLayoutManager(linearLayoutManager);
        rc_details.setAdapter(adapter);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mTitle.setCallback(new TitleCallBackListener(){
            @Override
            public void onImageViewLeftClick(View view) {
                super.onImageViewLeftClick(view);
                finish();
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh restarts from page 1, so showShopDetail clears the list instead of
                // appending to it.
                page = 1;
                mPresenter.getShopDetail(SpUtil.getStr("USER_TOKEN"),page,pageSize,getIntent().getStringExtra("id"));
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is not changed here: it already points past the last loaded page
                // because showShopDetail advanced it. If the previous request failed, the same
                // page is asked for again.
                mPresenter.getShopDetail(SpUtil.getStr("USER_TOKEN"),page,pageSize,getIntent().getStringExtra("id"));
            }
        });

    }

    @Override
    public void showShopDetail(ShopDetailBean bean) {
        // Both finish calls run whichever gesture started the request, so whichever indicator is
        // active stops.
        dismissLoading();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        GlideUtils.loadImage(this,bean.getData().getDoorway_pic(),mHeadImg);

        mName.setText(bean.getData().getShopName());
        mTel.setText("联系人电话："+bean.getData().getSettled_phone());
        mDate.setText("申请时间："+bean.getData().getCrtdate());
        numbers.setText("交易总数："+bean.getData().getFlow_bill_num());
        mAddress.setText("地址："+bean.getData().getAddress());

        // Status "1" marks the shop as banned, so the status tag and the ban block with the ban
        // time and operator are shown. Any other value hides both.
        if("1".equals(bean.getData().getStatus())){
            tv_status.setVisibility(View.VISIBLE);
            line_fengjin.setVisibility(View.VISIBLE);
            tv_fengjintime.setText("封禁时间："+bean.getData().getStatus_time());
            tv_fengjinid.setText("操作人："+bean.getData().getStatus_user());
        }else {
            tv_status.setVisibility(View.GONE);
            line_fengjin.setVisibility(View.GONE);
        }

        // Page 1 means an initial load or a refresh, so rows are replaced. An empty first page
        // hides the list, shows the empty placeholder and turns load-more off. The adapter is not
        // updated in that case, so the hidden list keeps whatever rows it had before.
        if (page == 1) {
            list.clear();
            list.addAll(bean.getData().getFlow_data());
            if (bean.getData().getFlow_data().size() == 0) {
                rc_details.setVisibility(View.GONE);
                line_zanwu.setVisibility(View.VISIBLE);
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                rc_details.setVisibility(View.VISIBLE);
                line_zanwu.setVisibility(View.GONE);
                smartRefreshLayout.setEnableLoadMore(true);
                adapter.setList(list,bean.getData().getDate());
            }
        } else {
            // Later pages are appended and load-more is left as it was, so an empty later page
            // adds nothing.
            list.addAll(bean.getData().getFlow_data());
            rc_details.setVisibility(View.VISIBLE);
            line_zanwu.setVisibility(View.GONE);
            adapter.setList(list,bean.getData().getDate());
        }
        // Advanced after every success, whether or not it was page 1. For example, loading page 1
        // leaves 2, then a pull-up loads page 2 and leaves 3.
        page++;
    }

    @Override
    public void complete() {

    }

    @Override
    public void error(String msg) {
        // The page is not changed on failure, so the next pull-up retries the same page.
        dismissLoading();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showError(String error) {
        // Network-level failures reuse error with a fixed "please try again later" message and
        // ignore the text passed in.
        error("网络异常，请稍后再试");
    }

}
