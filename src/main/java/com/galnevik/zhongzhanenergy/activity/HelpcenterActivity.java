/*
 * Loads help questions from the presenter one page at a time and shows them in a RecyclerView
 * inside a pull-to-refresh layout. processLogic asks for the first page under a loading dialog,
 * and a pull resets page to 1 and asks again. A load-more gesture asks for whatever page currently
 * holds. showhelplist merges each answer into list, chooses between the list and the empty view,
 * and advances page. complete closes the dialog and both refresh indicators, whichever gesture
 * started the request. Every request passes the saved USER_TOKEN.
 */
package com.galnevik.zhongzhanenergy.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.adapter.HelpcenterAdapter;
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity;
import com.galnevik.zhongzhanenergy.bean.HelpcenterBean;
import com.galnevik.zhongzhanenergy.contact.HelpcenterContract;
import com.galnevik.zhongzhanenergy.presenter.HelpcenterPresenter;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Help centre: a paged list of questions. page is the next page to request.
 */
public class HelpcenterActivity extends BaseMVPActivity<HelpcenterPresenter> implements HelpcenterContract.View {
    private RecyclerView rc_help;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout line_empty;
    private HelpcenterAdapter adapter;
    /**
     * Only showhelplist advances this value, once per response, so a load-more request reuses the
     * value left by the previous answer.
     */
    private int page = 1;
    /**
     * A response shorter than this is taken as the last page.
     */
    private final int pageSize = 20;
    private final List<HelpcenterBean.DataBean.ListBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_helpcenter;
    }

    @Override
    protected HelpcenterPresenter bindPresenter() {
        return new HelpcenterPresenter();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        rc_help = findViewById(R.id.helpcenter_list);
        smartRefreshLayout = findViewById(R.id.helpcenter_refresh);
        line_empty = findViewById(R.id.helpcenter_empty);
        adapter = new HelpcenterAdapter(this);
        rc_help.setLayoutManager(new LinearLayoutManager(this));
        rc_help.setAdapter(adapter);
    }

    @Override
    protected void initClick() {
        super.initClick();
        findViewById(R.id.helpcenter_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting first makes the next showhelplist replace the list instead of
                // appending to it.
                page = 1;
                mPresenter.gethelplist(SpUtil.getStr("USER_TOKEN"), page, pageSize);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                mPresenter.gethelplist(SpUtil.getStr("USER_TOKEN"), page, pageSize);
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        showLoading();
        mPresenter.gethelplist(SpUtil.getStr("USER_TOKEN"), page, pageSize);
    }

    @Override
    public void showhelplist(HelpcenterBean bean) {
        // A missing data object or a missing list counts as an empty page rather than an error.
        List<HelpcenterBean.DataBean.ListBean> data = bean.getData() == null ? null : bean.getData().getList();
        if (data == null) {
            data = new ArrayList<>();
        }
        // Example: the first answer has 20 items and page goes from 1 to 2. Load more then asks
        // for page 2, its items are appended, and page becomes 3. A pull sets page back to 1, and
        // the next answer clears the list before adding.
        if (page == 1) {
            list.clear();
        }
        list.addAll(data);
        boolean empty = list.isEmpty();
        rc_help.setVisibility(empty ? View.GONE : View.VISIBLE);
        line_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
        // Load more stays enabled only after a full page: 20 items keep it on, while 7 items or
        // none turn it off.
        smartRefreshLayout.setEnableLoadMore(data.size() >= pageSize);
        adapter.Updata(list);
        // Advanced even when the page came back empty.
        page++;
    }

    @Override
    public void error(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void showError(String errMsg) {
        // errMsg is not shown; the user sees the same network message whatever the error.
        ToastUtil.showShortToast("网络异常，请稍后再试");
    }

    @Override
    public void complete() {
        dismissLoading();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }
}
