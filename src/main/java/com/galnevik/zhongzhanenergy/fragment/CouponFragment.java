/*
 * Lists the user's coupons page by page through DetailsPresenter, sending status 1 with every
 * request, and links to HistoryCouponActivity. processLogic sends the first request and attaches
 * CouponAdapter, refresh resets page to 1, load-more reuses the current page, and showcouponlist
 * merges each reply into the list and advances page. The other DetailsContract.View callbacks are
 * left empty here.
 */
package com.galnevik.zhongzhanenergy.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.HistoryCouponActivity;
import com.galnevik.zhongzhanenergy.adapter.CouponAdapter;
import com.galnevik.zhongzhanenergy.base.BaseMVPFragment;
import com.galnevik.zhongzhanenergy.bean.CouponBean;
import com.galnevik.zhongzhanenergy.bean.DetailsBean;
import com.galnevik.zhongzhanenergy.bean.IntegralBean;
import com.galnevik.zhongzhanenergy.bean.MallLoginBean;
import com.galnevik.zhongzhanenergy.contact.DetailsContract;
import com.galnevik.zhongzhanenergy.presenter.DetailsPresenter;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponFragment extends BaseMVPFragment<DetailsPresenter> implements DetailsContract.View {
    private RecyclerView rc_coupon;//数据
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout line_zanwu;//占位
    /**
     * Next page to ask for: 1 after a refresh, plus one after each reply.
     */
    private int page=1;
    private int pageSize=20;
    private TextView tv_coupon;//历史优惠券
    private CouponAdapter adapter;
    /**
     * Fixed at 1 in this class and sent with every request.
     */
    private int status=1;//优惠券是否可用
    /**
     * Holds every coupon loaded since the last refresh; Updata receives the whole list each time.
     */
    private List<CouponBean.DataBean.ListBean> list=new ArrayList<>();

    @Override
    public void initImmersionBar() {

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_coupon;
    }

    @Override
    protected void initWidget(Bundle bundle) {
        // Dismissed in showcouponlist or error, whichever is reached first.
        showLoading();
        initView();

    }

    private void initView() {
        rc_coupon= (RecyclerView) getViewById(R.id.rc_coupon);
        smartRefreshLayout= (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        line_zanwu = (LinearLayout) getViewById(R.id.line_zanwu);
        tv_coupon = (TextView) getViewById(R.id.tv_coupon);
    }

    @Override
    protected DetailsPresenter bindPresenter() {
        return new DetailsPresenter();
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void processLogic() {
        super.processLogic();
        // First request, for page 1 with 20 coupons per page.
        mPresenter.getcouponlist(SpUtil.getStr("USER_TOKEN"),page,pageSize,status);
        adapter=new CouponAdapter(getActivity());
        rc_coupon.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_coupon.setAdapter(adapter);
    }

    @Override
    protected void initClick() {
        super.initClick();
        tv_coupon.setOnClickListener(v->{startActivity(HistoryCouponActivity.class);});

        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes showcouponlist clear the list before adding the reply.
                page=1;
                mPresenter.getcouponlist(SpUtil.getStr("USER_TOKEN"),page,pageSize,status);
            }
        });
        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // page already points one past the last loaded page, so with pages 1 and 2 loaded
                // this asks for page 3.
                mPresenter.getcouponlist(SpUtil.getStr("USER_TOKEN"),page,pageSize,status);
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void showmalllogin(MallLoginBean bean) {

    }

    @Override
    public void showmemberintegral(IntegralBean bean) {

    }

    @Override
    public void showcouponlist(CouponBean bean) {
        // Both animations are stopped whichever gesture started the request.
        dismissLoading();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // A first page replaces the list; if it is empty, line_zanwu shows and load-more turns off
        // until a refresh returns coupons again.
        if (page==1)
        {
            list.clear();
            list.addAll(bean.getData().getList());
            if (bean.getData().getList().size()==0)
            {
                rc_coupon.setVisibility(View.GONE);
                line_zanwu.setVisibility(View.VISIBLE);
                smartRefreshLayout.setEnableLoadMore(false);
            }
            else
            {
                rc_coupon.setVisibility(View.VISIBLE);
                line_zanwu.setVisibility(View.GONE);
                smartRefreshLayout.setEnableLoadMore(true);
                adapter.Updata(list);
            }
        }
        else
        {
            // Later pages are appended and the list is shown, even when the reply holds no
            // coupons.
            list.addAll(bean.getData().getList());
            rc_coupon.setVisibility(View.VISIBLE);
            line_zanwu.setVisibility(View.GONE);
            adapter.Updata(list);
        }
        // Advances after every reply, so an empty later page still moves page on by one.
        page++;

    }

    @Override
    public void showenergyvallog(DetailsBean bean) {

    }

    @Override
    public void error(String message) {
        dismissLoading();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ToastUtil.showShortToast(message);
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(String message) {
        // Delegates to error so both failure callbacks behave the same.
        error(message);
    }
}
