/*
 * Shows a paged log of energy-value entries and the current energy value, loaded through
 * DetailsPresenter with the token stored under "USER_TOKEN". processLogic asks for the first page
 * and attaches the adapter. Pull-to-refresh resets the page to 1 before asking again, while
 * load-more asks for the current page. Each response arrives in showenergyvallog, which replaces
 * or extends the shared list, switches between the list and the empty view, and advances the page.
 * Failures go to error, which stops the loading dialog and both refresh indicators and shows a
 * toast.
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
import com.galnevik.zhongzhanenergy.activity.IntegralActivity;
import com.galnevik.zhongzhanenergy.adapter.DetailasAdapter;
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

public class DetailspaymentsFragment extends BaseMVPFragment<DetailsPresenter> implements DetailsContract.View {
    private TextView to_integral;
    private RecyclerView rc_details;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout line_zanwu;
    private TextView tv_energy_val;
    /**
     * Next page to request: it starts at 1, is reset to 1 on refresh and goes up by one after
     * every successful response.
     */
    private int page=1;
    /**
     * Rows asked for per request; it is sent unchanged with every call.
     */
    private int pageSize=20;
    /**
     * Rows from all pages loaded so far; the adapter is handed this same list on each update.
     */
    private List<DetailsBean.DataBean.ListBean> list=new ArrayList<>();
    private DetailasAdapter adapter;

    @Override
    public void showcouponlist(CouponBean bean) {

    }

    @Override
    public void showmemberintegral(IntegralBean bean) {

    }

    @Override
    public void showenergyvallog(DetailsBean bean) {
        dismissLoading();
        // Both indicators are finished because the response may come from either the refresh or
        // the load-more gesture.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        tv_energy_val.setText(bean.getData().getEnergy_val());
        // Page 1 means a first load or a refresh, so the old rows are replaced. Example: 20 rows
        // arrive, the list holds 20 and page becomes 2; a load-more then brings 5, the list holds
        // 25 and page becomes 3.
        if (page==1){
            list.clear();
            list.addAll(bean.getData().getList());
            // An empty first page shows the empty view and turns off load-more, so no request for
            // page 2 is made.
            if (bean.getData().getList().size()==0){
                rc_details.setVisibility(View.GONE);
                line_zanwu.setVisibility(View.VISIBLE);
                smartRefreshLayout.setEnableLoadMore(false);
            }else{
                rc_details.setVisibility(View.VISIBLE);
                line_zanwu.setVisibility(View.GONE);
                smartRefreshLayout.setEnableLoadMore(true);
                adapter.Updata(list);
            }
        }else{
            list.addAll(bean.getData().getList());
            rc_details.setVisibility(View.VISIBLE);
            line_zanwu.setVisibility(View.GONE);
            adapter.Updata(list);
        }
        // This also runs after an empty page, so the next load-more asks for the page after it.
        page++;
    }

    @Override
    public void showmalllogin(MallLoginBean bean) {

    }


    @Override
    public void showError(String errorMsg) {
        // Routed through error so that failures reported here also stop the loading dialog and the
        // refresh indicators.
        error(errorMsg);
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_detailspayments;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        // The dialog shown here is dismissed in showenergyvallog or error.
        showLoading();
        initView();
    }

    private void initView() {
        rc_details=(RecyclerView)getViewById(R.id.rc_details);
        smartRefreshLayout=(SmartRefreshLayout)getViewById(R.id.smartrefrsh);
        line_zanwu=(LinearLayout)getViewById(R.id.line_zanwu);
        tv_energy_val=(TextView)getViewById(R.id.tv_energy_val);
        to_integral=(TextView)getViewById(R.id.to_integral);
    }

    @Override
    protected DetailsPresenter bindPresenter() {
        return new DetailsPresenter();
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void processLogic() {
        super.processLogic();
        // page is still 1 here, so this first response replaces the list.
        mPresenter.getenergyvallog(SpUtil.getStr("USER_TOKEN"),page,pageSize);
        adapter=new DetailasAdapter(getActivity());
        rc_details.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_details.setAdapter(adapter);

    }

    @Override
    protected void initClick() {
        super.initClick();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The reset makes the response take the page-1 branch and replace the rows instead
                // of appending them.
                page=1;
                mPresenter.getenergyvallog(SpUtil.getStr("USER_TOKEN"),page,pageSize);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is not changed here; it already points one past the last page loaded.
                mPresenter.getenergyvallog(SpUtil.getStr("USER_TOKEN"),page,pageSize);
            }
        });
        to_integral.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(IntegralActivity.class);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void complete() {

    }

    /**
     * page is left unchanged on failure, so the next load-more retries the same page.
     */
    @Override
    public void error(String error) {
        dismissLoading();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ToastUtil.showShortToast(error);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initImmersionBar() {

    }

}
