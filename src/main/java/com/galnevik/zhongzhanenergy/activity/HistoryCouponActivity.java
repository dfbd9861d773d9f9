/*
 * Shows a paged list of coupons that the DetailsPresenter fetches with a fixed status of 2. The
 * first page is requested in processLogic, pull-to-refresh resets the page to 1, and load-more
 * asks for whatever page is current. Every request reports back through showcouponlist or error.
 * showcouponlist either replaces or extends the shared list and then advances the page counter.
 */
package com.galnevik.zhongzhanenergy.activity;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.adapter.CouponAdapter1;
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity;
import com.galnevik.zhongzhanenergy.bean.CouponBean;
import com.galnevik.zhongzhanenergy.bean.DetailsBean;
import com.galnevik.zhongzhanenergy.bean.IntegralBean;
import com.galnevik.zhongzhanenergy.bean.MallLoginBean;
import com.galnevik.zhongzhanenergy.contact.DetailsContract;
import com.galnevik.zhongzhanenergy.presenter.DetailsPresenter;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener;
import com.galnevik.zhongzhanenergy.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

//历史优惠券
public class HistoryCouponActivity extends BaseMVPActivity<DetailsPresenter> implements DetailsContract.View {

    private TitleView titleView;
    private RecyclerView rc_coupon ;
    private CouponAdapter1 adapter ;
    private SmartRefreshLayout smartRefreshLayout ;
    /**
     * Next page to request: it starts at 1, goes back to 1 on refresh, and rises by one after
     * every successful response, so load-more always asks for the page after the last one
     * received.
     */
    private int page = 1 ;
    private int pageSize = 20 ;
    private int status = 2;
    /**
     * Rows gathered across pages; the adapter is handed this whole list each time, and it is
     * cleared only when a page-1 response arrives.
     */
    private List<CouponBean.DataBean.ListBean> list = new ArrayList<>();
    private LinearLayout line_zanwu ;

    @Override
    protected void initWidget() {
        super.initWidget();
        // This loading indicator is hidden again by showcouponlist or error, whichever callback
        // answers the first request.
        showLoading();
        initView();
    }

    private void initView() {
        titleView = findViewById(R.id.titleview);
        rc_coupon = findViewById(R.id.rc_coupon);
        smartRefreshLayout = findViewById(R.id.refreshLayout);
        line_zanwu = findViewById(R.id.line_zanwu);
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void processLogic() {
        super.processLogic();

        mPresenter.getcouponlist(SpUtil.getStr("USER_TOKEN"),page,pageSize,status);

        adapter = new CouponAdapter1(this);
        rc_coupon.setLayoutManager(new LinearLayoutManager(this));
        rc_coupon.setAdapter(adapter);
    }

    @Override
    protected void initClick() {
        super.initClick();
        titleView.setCallback(new TitleCallBackListener() {
            @Override
            public void onImageViewLeftClick(View v) {
                onBackPressed();
            }

        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes showcouponlist treat the response as a first page, so it
                // clears the old rows instead of appending.
                page = 1 ;
                mPresenter.getcouponlist(SpUtil.getStr("USER_TOKEN"),page,pageSize,status);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is not changed here because the previous response already advanced it;
                // after the first page arrives, page is 2 and this asks for page 2.
                mPresenter.getcouponlist(SpUtil.getStr("USER_TOKEN"),page,pageSize,status);
            }
        });
    }

    @Override
    protected DetailsPresenter bindPresenter() {
        return new DetailsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_historycoupon;
    }

    @Override
    public void showmalllogin(MallLoginBean bean) {

    }

    @Override
    public void showcouponlist(CouponBean bean) {
        // Both indicators are finished because this callback cannot tell whether a refresh or a
        // load-more triggered it.
        dismissLoading();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();

        if (page == 1){
            list.clear();
            list.addAll(bean.getData().getList());
            // An empty first page shows the empty view and turns off load-more, so no further
            // pages are requested until a refresh returns rows.
            if (bean.getData().getList().size() == 0){
                rc_coupon.setVisibility(View.GONE);
                line_zanwu.setVisibility(View.VISIBLE);
                smartRefreshLayout.setEnableLoadMore(false);
            }else {
                rc_coupon.setVisibility(View.VISIBLE);
                line_zanwu.setVisibility(View.GONE);
                smartRefreshLayout.setEnableLoadMore(true);
                adapter.Updata(list);
            }
        }else {
            // Later pages are appended to the existing rows; a later page with no rows leaves the
            // list unchanged but still advances the page.
            list.addAll(bean.getData().getList());
            rc_coupon.setVisibility(View.VISIBLE);
            line_zanwu.setVisibility(View.GONE);
            adapter.Updata(list);
        }

        // Example: page 1 arrives and page becomes 2; a load-more then fetches page 2 and page
        // becomes 3.
        page++;
    }

    @Override
    public void showenergyvallog(DetailsBean bean) {

    }

    @Override
    public void showmemberintegral(IntegralBean bean) {

    }

    @Override
    public void showError(String errorMsg) {
        // Delegating to error lets both failure callbacks stop the spinner and the refresh
        // indicators the same way.
        error(errorMsg);
    }

    @Override
    public void complete() {

    }

    @Override
    public void error(String message) {
        dismissLoading();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
