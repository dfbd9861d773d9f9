/*
 * Shows the user's withdrawal records as a paged list with pull-to-refresh and load-more, plus a
 * button that opens the withdrawal application screen. initWidget looks up the views that
 * processLogic and initClick later use, so it has to run before them. Every request goes through
 * the presenter with the stored user token and the current page. Each response reaches showRecord,
 * which replaces or extends the shared list, switches between the list and the empty-state layout,
 * and advances the page counter. complete stops the loading dialog and both refresh animations.
 */
package com.galnevik.zhongzhanenergy.activity;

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
import com.galnevik.zhongzhanenergy.adapter.RecordAdapter;
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity;
import com.galnevik.zhongzhanenergy.bean.RecordBean;
import com.galnevik.zhongzhanenergy.contact.RecordContract;
import com.galnevik.zhongzhanenergy.presenter.RecordPresenter;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener;
import com.galnevik.zhongzhanenergy.widget.TitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录
 */
public class RecordActivity extends BaseMVPActivity<RecordPresenter> implements RecordContract.View {
    private TitleView titleView;
    private RecyclerView rc_record;
    private RecordAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout line_zanwu;
    /**
     * page is the next page to request. It starts at 1 and changes in only two places: showRecord
     * advances it after each response, and a pull-to-refresh resets it.
     */
    private int page = 1, pageSize = 20;
    /**
     * Collects every page received so far; the whole list is handed to the adapter on each update.
     */
    private List<RecordBean.DataBean> list = new ArrayList<>();
    private TextView tv_topayment;
    @Override
    protected void initWidget() {
        super.initWidget();
        // Paired with dismissLoading in complete, which the presenter is expected to call after
        // the first request ends.
        showLoading();
        initview();
    }

    private void initview() {
        titleView = findViewById(R.id.title_view);
        rc_record = findViewById(R.id.rc_record);
        smartRefreshLayout = findViewById(R.id.Smart);
        line_zanwu = findViewById(R.id.line_zanwu);
        tv_topayment = findViewById(R.id.tv_topayment);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mPresenter.getRecord(SpUtil.getStr("USER_TOKEN"), page, pageSize);
        adapter = new RecordAdapter(this);
        rc_record.setLayoutManager(new LinearLayoutManager(this));
        rc_record.setAdapter(adapter);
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
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Setting page back to 1 makes showRecord clear the collected list instead of
                // appending to it.
                page = 1;
                mPresenter.getRecord(SpUtil.getStr("USER_TOKEN"), page, pageSize);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page is left unchanged because showRecord already advanced it to the next
                // unfetched page.
                mPresenter.getRecord(SpUtil.getStr("USER_TOKEN"), page, pageSize);
            }
        });
        tv_topayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(RecordmanageActivity.class);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    protected RecordPresenter bindPresenter() {
        return new RecordPresenter();
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * 提现记录
     */
    @Override
    public void showRecord(RecordBean bean) {
        // page 1 means a first load or a refresh, so earlier rows are discarded.
        if (page == 1) {
            list.clear();
            list.addAll(bean.getData());
            // An empty first page shows the empty-state layout and turns off load-more so no
            // further pages are asked for.
            if (bean.getData().size() == 0) {
                rc_record.setVisibility(View.GONE);
                line_zanwu.setVisibility(View.VISIBLE);
                smartRefreshLayout.setEnableLoadMore(false);
            } else {
                rc_record.setVisibility(View.VISIBLE);
                line_zanwu.setVisibility(View.GONE);
                smartRefreshLayout.setEnableLoadMore(true);
                adapter.Updata(list);
            }
        } else {
            // Later pages are appended to the collected list, even when a page arrives empty.
            list.addAll(bean.getData());
            rc_record.setVisibility(View.VISIBLE);
            line_zanwu.setVisibility(View.GONE);
            adapter.Updata(list);
        }

        // For example, a first response of 20 rows leaves page at 2. A load-more then fetches page
        // 2 and leaves page at 3.
        page++;
    }

    @Override
    public void error(String msg) {
        ToastUtil.showShortToast(msg);
        // A failed request closes this screen after the toast, including a failed refresh or
        // load-more.
        finish();
    }

    @Override
    public void complete() {
        dismissLoading();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }
}
