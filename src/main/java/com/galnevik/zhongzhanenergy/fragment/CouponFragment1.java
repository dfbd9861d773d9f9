/*
 * Shows one of two coupon lists taken from an OrderinfoBean without any network request: status 0
 * shows the usable coupons in CouponAdapter2, and any other status shows the unusable ones in
 * CouponAdapter3. The bean travels as Gson JSON in the fragment arguments and is rebuilt in
 * initData. Pressing tv_true posts a ConfirmEvent on the default EventBus, with either "0" or the
 * adapter's selection, or shows a toast instead.
 */
package com.galnevik.zhongzhanenergy.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.adapter.CouponAdapter2;
import com.galnevik.zhongzhanenergy.adapter.CouponAdapter3;
import com.galnevik.zhongzhanenergy.base.BaseFragment;
import com.galnevik.zhongzhanenergy.bean.OrderinfoBean;
import com.galnevik.zhongzhanenergy.event.ConfirmEvent;
import com.galnevik.zhongzhanenergy.util.ToastUtil;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;

public class CouponFragment1 extends BaseFragment {
    /**
     * The system uses this when it recreates the fragment; initData then takes status and bean
     * back from the arguments.
     */
    public CouponFragment1() {

    }

    private RecyclerView rc_coupon;//数据
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout line_zanwu;//占位
    private int page=1;
    private int pageSize=20;
    private CouponAdapter2 adapter;
    private CouponAdapter3 adapter1;
    private TextView tv_true;
    /**
     * 0 picks the usable list; every other value picks the unusable list and makes tv_true show
     * only a toast.
     */
    private int status;

    /**
     * Replaced in the constructor and again in initData by a copy rebuilt from JSON, so after
     * initData it is a different object from the one the caller passed.
     */
    private OrderinfoBean bean=new OrderinfoBean();

    public CouponFragment1(int status,OrderinfoBean bean) {
        this.status=status;
        this.bean=bean;
        // Kept in the arguments too, which the system hands back when it recreates the fragment.
        Bundle arguments = new Bundle();
        arguments.putInt("status", status);
        // Stored as JSON text so the bean needs no Parcelable or Serializable support; Gson writes
        // its fields here and initData reads them back.
        arguments.putString("bean", new Gson().toJson(bean));
        setArguments(arguments);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        status = getArguments().getInt("status");
        // Changes the caller makes to its own bean after construction are not seen here, since
        // this reads the JSON written in the constructor.
        bean = new Gson().fromJson(getArguments().getString("bean"), OrderinfoBean.class);
    }

    @Override
    public void initImmersionBar() {

    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_coupon1;
    }

    @Override
    protected void initWidget(Bundle bundle) {
        // The list is built from data already in hand, so processLogic dismisses this at its end.
        showLoading();
        initView();

    }

    private void initView() {
        rc_coupon= (RecyclerView) getViewById(R.id.rc_coupon);
        smartRefreshLayout= (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        line_zanwu = (LinearLayout) getViewById(R.id.line_zanwu);
        tv_true = (TextView) getViewById(R.id.tv_true);
    }


    @SuppressLint("MissingPermission")
    @Override
    protected void processLogic() {
        super.processLogic();
      if (status==0)
      {
          //可用优惠券
          if (bean.getData().getCoupon_info().getUseCoupon().size()==0)
          {
              rc_coupon.setVisibility(View.GONE);
              line_zanwu.setVisibility(View.VISIBLE);
          }
          else
          {
              rc_coupon.setVisibility(View.VISIBLE);
              line_zanwu.setVisibility(View.GONE);
              adapter=new CouponAdapter2(getActivity(),bean.getData().getCoupon_info().getUseCoupon());
              // The layout manager is set only in this non-empty branch, together with the
              // adapter.
              rc_coupon.setLayoutManager(new LinearLayoutManager(getActivity()));
              rc_coupon.setAdapter(adapter);
          }

      }
      else
      {
          //不可用优惠券
          if (bean.getData().getCoupon_info().getNoUseCoupon().size()==0)
          {
              rc_coupon.setVisibility(View.GONE);
              line_zanwu.setVisibility(View.VISIBLE);
          }
          else
          {
              rc_coupon.setVisibility(View.VISIBLE);
              line_zanwu.setVisibility(View.GONE);
              // adapter1 is set only here, and the click handler never reads it because any
              // non-zero status ends in a toast.
              adapter1=new CouponAdapter3(getActivity(),bean.getData().getCoupon_info().getNoUseCoupon());
              rc_coupon.setLayoutManager(new LinearLayoutManager(getActivity()));
              rc_coupon.setAdapter(adapter1);
          }

      }

        dismissLoading();
    }

    @Override
    protected void initClick() {
        super.initClick();
        tv_true.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status==0)
                {
                    // With no usable coupons, "0" is posted; otherwise adapter exists because
                    // processLogic created it on the same condition.
                    if (bean.getData().getCoupon_info().getUseCoupon().size()==0)
                    {
                        EventBus.getDefault().post(new ConfirmEvent("0"));
                    }
                    else
                    {
                        // When getSelects() returns an empty string, a toast is shown and nothing
                        // is posted.
                        if ("".equals(adapter.getSelects()))
                        {
                            ToastUtil.showShortToast("请选择一张优惠券");
                        }
                        else
                        {
                            EventBus.getDefault().post(new ConfirmEvent(adapter.getSelects()));
                        }

                    }

                }
                else
                {
                    // In the unusable-coupon list the button only shows a toast, and no event is
                    // posted.
                    ToastUtil.showShortToast("请选择一张可使用优惠券");
                }




            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

    }


}
