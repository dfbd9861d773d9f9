/*
 * Shows a paged list of shop records fetched through AuditPresenter, and the constructor's type
 * picks which status code, "3", "2" or "11", goes with every request. processLogic sends the first
 * request and wires the adapter, the listeners send later ones, and showpromotershoper merges each
 * reply into the shared list. The page field is shared state: refresh resets it to 1 and each
 * reply increments it, so load-more asks for the following page. Only type 2 items open
 * ShopDetailActivity when tapped.
 */
package com.galnevik.zhongzhanenergy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.ShopDetailActivity;
import com.galnevik.zhongzhanenergy.adapter.AuditPageAdapter;
import com.galnevik.zhongzhanenergy.base.BaseMVPFragment;
import com.galnevik.zhongzhanenergy.bean.MyYZBean;
import com.galnevik.zhongzhanenergy.contact.AuditContract;
import com.galnevik.zhongzhanenergy.presenter.AuditPresenter;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.galnevik.zhongzhanenergy.widget.HeaderFooterRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AuditViewPagerFragment extends BaseMVPFragment<AuditPresenter> implements AuditContract.View {
    /**
     * Set at construction and restored in initData; 0, 1 and 2 map to status codes "3", "2" and
     * "11", and any other value sends no request at all.
     */
    private int type;//判断跳转

    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout line_zanwu;
    private HeaderFooterRecyclerView mListRV;//数据
    /**
     * Next page to request; reset to 1 on refresh and incremented after every reply, so it is
     * always one past the last page loaded.
     */
    private int page=1;
    private int pageSize=20;
    /**
     * Accumulates every page loaded since the last refresh; the adapter receives this whole list
     * each time, not only the newest page.
     */
    private List<MyYZBean.DataBean> list=new ArrayList<>();

    private AuditPageAdapter auditPageAdapter;

    private String mLatitude;//纬度
    private String mLongitude;//经度


    //type：0待审核，1不通过，2审核成功
    private String flag;//视频照片

    private String channel="0";//渠道 0:安卓   1ios

    /**
     * Used when the system recreates the fragment; type and flag then come back from the arguments
     * in initData.
     */
    public AuditViewPagerFragment() {
    }

    public AuditViewPagerFragment(int type,String flag) {
        this.type=type;
        this.flag=flag;
        // Kept in the arguments too, which the system hands back when it recreates the fragment.
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        arguments.putString("flag", flag);
        setArguments(arguments);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Overwrites the constructor's values with the saved arguments, so both creation paths end
        // with the same type and flag; arguments must already be set, as the two-argument
        // constructor does.
        type = getArguments().getInt("type");
        flag = getArguments().getString("flag");
    }

    @Override
    public void initImmersionBar() {

    }


    @Override
    protected int getContentId() {
        return R.layout.fragment_auditviewpager;
    }

    @Override
    protected void initWidget(Bundle bundle) {
        super.initWidget(bundle);
        // Stays up until the first reply reaches showpromotershoper or a failure reaches
        // showError.
        showLoading();
        mListRV = (HeaderFooterRecyclerView) getViewById(R.id.auditfragment_list);
        smartRefreshLayout = (SmartRefreshLayout) getViewById(R.id.auditfragment_refresh);
        line_zanwu = (LinearLayout) getViewById(R.id.line_zanwu);

    }



    @Override
    protected void processLogic() {
        super.processLogic();
         // For example, type 1 asks for page 1 of 20 records with status code "2".
         if (type==0)
        {
            mPresenter.getpromotershoper(SpUtil.getStr("USER_TOKEN"),page,pageSize,"3",mLatitude,mLongitude,channel,flag);
        }
        else if (type==1)
        {
            mPresenter.getpromotershoper(SpUtil.getStr("USER_TOKEN"),page,pageSize,"2",mLatitude,mLongitude,channel,flag);
        }
        else if (type==2)
        {
            mPresenter.getpromotershoper(SpUtil.getStr("USER_TOKEN"),page,pageSize,"11",mLatitude,mLongitude,channel,flag);
        }
        auditPageAdapter = new AuditPageAdapter(getActivity(),type,flag);
        mListRV.setLayoutManager(new LinearLayoutManager(getActivity()));
        mListRV.setAdapter(auditPageAdapter);
        auditPageAdapter.setOnItemListener(new AuditPageAdapter.OnItemListener() {
            @Override
            public void onClick(MyYZBean.DataBean list) {
                // Taps in type 0 and type 1 lists do nothing; for type 2 the record's id and flag
                // go to ShopDetailActivity as the "id" and "type" extras.
                if (type==2)
                {
                    Intent intent=new Intent(getActivity(), ShopDetailActivity.class);
                    intent.putExtra("id",list.getId());
                    intent.putExtra("type",list.getFlag());
                    startActivity(intent);
                }

            }
        });

    }

    @Override
    protected void initClick() {
        super.initClick();
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes showpromotershoper clear the list before adding the
                // reply.
                page=1;
                if (type==0)
                {
                    mPresenter.getpromotershoper(SpUtil.getStr("USER_TOKEN"),page,pageSize,"3",mLatitude,mLongitude,channel,flag);
                }
                else if (type==1)
               {
                   mPresenter.getpromotershoper(SpUtil.getStr("USER_TOKEN"),page,pageSize,"2",mLatitude,mLongitude,channel,flag);
               }
                else if (type==2)
                {
                    mPresenter.getpromotershoper(SpUtil.getStr("USER_TOKEN"),page,pageSize,"11",mLatitude,mLongitude,channel,flag);
                }
            }
        });
        //上拉加载
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Uses page as it stands, since the last reply already advanced it; after two
                // loaded pages this asks for page 3.
                if (type==0)
                {
                    mPresenter.getpromotershoper(SpUtil.getStr("USER_TOKEN"),page,pageSize,"3",mLatitude,mLongitude,channel,flag);
                }
                else if (type==1)
                {
                    mPresenter.getpromotershoper(SpUtil.getStr("USER_TOKEN"),page,pageSize,"2",mLatitude,mLongitude,channel,flag);
                }
                else if (type==2)
                {
                    mPresenter.getpromotershoper(SpUtil.getStr("USER_TOKEN"),page,pageSize,"11",mLatitude,mLongitude,channel,flag);
                }


            }
        });


    }


    @Override
    protected AuditPresenter bindPresenter() {
        return new AuditPresenter();
    }

    @Override
    public void showpromotershoper(MyYZBean bean) {
        // Both finish calls run on every reply because this one handler serves the first load,
        // refresh and load-more.
        dismissLoading();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // On page 1 an empty reply shows line_zanwu and turns load-more off, while a non-empty one
        // shows the list and turns load-more back on, which a later refresh needs after an empty
        // result.
        if (page==1)
        {
            list.clear();
            list.addAll(bean.getData());
            if (bean.getData().size()==0)
            {
                mListRV.setVisibility(View.GONE);
                line_zanwu.setVisibility(View.VISIBLE);
                smartRefreshLayout.setEnableLoadMore(false);
            }
            else
            {
                mListRV.setVisibility(View.VISIBLE);
                line_zanwu.setVisibility(View.GONE);
                smartRefreshLayout.setEnableLoadMore(true);
                auditPageAdapter.setList(list);
            }
        }
        else
        {
            // A later page is appended and shown even when it is empty, and load-more stays
            // enabled.
            list.addAll(bean.getData());
            mListRV.setVisibility(View.VISIBLE);
            line_zanwu.setVisibility(View.GONE);
            auditPageAdapter.setList(list);
        }
        // Runs for every reply, empty or not, so an empty later page still moves page forward by
        // one.
        page++;

    }

    @Override
    public void error(String message) {
        showError(message);
    }

    @Override
    public void showError(String message) {
        dismissLoading();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        ToastUtil.showShortToast(message);
    }

    @Override
    public void complete() {

    }

}
