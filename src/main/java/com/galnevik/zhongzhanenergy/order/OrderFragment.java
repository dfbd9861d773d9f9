/*
 * Shows the order screen as two tabs, one for each kind of order, plus two summary figures at the
 * top. processLogic creates two OrderFragment1 pages, type 1 and type 0, puts them in a ViewPager
 * and binds the pager to the sliding tab strip. The two summary text views are written by the
 * presenter's order-list result and by any OrderEvent carrying "刷新" posted on EventBus, so
 * whichever arrives last is what shows. processLogic uses the views that initWidget looks up, so
 * initWidget has to run first.
 */
package com.galnevik.zhongzhanenergy.order;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.base.BaseMVPFragment;
import com.galnevik.zhongzhanenergy.bean.NumberBean;
import com.galnevik.zhongzhanenergy.bean.OrderBean;
import com.galnevik.zhongzhanenergy.bean.PayBean;
import com.galnevik.zhongzhanenergy.bean.PaystatusBean;
import com.galnevik.zhongzhanenergy.bean.UserVerifyBean;
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean;
import com.galnevik.zhongzhanenergy.contact.OrderContract;
import com.galnevik.zhongzhanenergy.event.OrderEvent;
import com.galnevik.zhongzhanenergy.presenter.OrderPresenter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单
 */
public class OrderFragment extends BaseMVPFragment<OrderPresenter> implements OrderContract.View{
    /**
     * Filled once in processLogic and read by MyPagerAdapter; its index order must match mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Index 0 titles the type-1 page and index 1 the type-0 page, which is the order processLogic
     * adds them in.
     */
    private final String[] mTitles = {
            "加盟订单", "自营订单"
    };
    private TextView tv_price;
    private TextView tv_Oilnumber;
    @Override
    protected int getContentId() {
        return R.layout.fragment_order;
    }

    private SlidingTabLayout slidingTabLayout;
    private ViewPager order_viewpager;
    private MyPagerAdapter mAdapter;

    /**
     * onStart runs each time the fragment is started again, and EventBus throws if the same
     * subscriber registers twice, so the check lets repeated starts go through.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        order_viewpager = (ViewPager) getViewById(R.id.order_viewpager);
        slidingTabLayout = (SlidingTabLayout) getViewById(R.id.audit_slidingTabLayout);
        tv_price = (TextView) getViewById(R.id.tv_price);
        tv_Oilnumber = (TextView) getViewById(R.id.tv_Oilnumber);

    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The type-1 page is added first so that position 0 pairs with the first title.
        OrderFragment1 Fragment = new OrderFragment1(1);//加盟
        OrderFragment1 Fragment1 = new OrderFragment1(0);//自营
        mFragments.add(Fragment);
        mFragments.add(Fragment1);
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        order_viewpager.setAdapter(mAdapter);
        // A limit equal to the page count (2) keeps both pages alive, so switching tabs does not
        // rebuild them.
        order_viewpager.setOffscreenPageLimit(mFragments.size());
        // The tab strip builds its tabs from the adapter's page titles, so the adapter is set
        // before binding.
        slidingTabLayout.setViewPager(order_viewpager);

    }



    @Override
    protected OrderPresenter bindPresenter() {
        return new OrderPresenter();
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)     //修改颜色
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();
    }

    /**
     * Puts money into tv_price and discount_price into tv_Oilnumber; onOrderEvent writes the same
     * two views.
     */
    @Override
    public void showorderlist(OrderBean bean) {
        tv_price.setText(bean.getData().getMoney());
        tv_Oilnumber.setText(bean.getData().getDiscount_price());
    }

    @Override
    public void showordernoinfo(PaystatusBean bean) {

    }

    @Override
    public void showbindauth(VerifyCodeBean bean) {

    }


    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showcloseorder(VerifyCodeBean bean) {

    }

    @Override
    public void showorderpay(PayBean bean) {

    }

    @Override
    public void showDetail(UserVerifyBean bean) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void error(String message) {

    }

    @Override
    public void showtradepassword(NumberBean bean) {

    }

    /**
     * FragmentPagerAdapter与FragmentStatePagerAdapter不同的是，每个Fragment会持久的保存在
     * FragmentManager中，而ViewPager会根据需要响应的释放资源。在Pager这边，与PagerAdapter没什么
     * 却别。
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return mFragments.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            // getCount follows mFragments, so there must be no more pages than titles or this
            // index runs past the array.
            return mTitles[position];
        }
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Pairs with the registration in onStart, so events stop reaching views that have been torn
     * down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    /**
     * MAIN delivery runs this on the UI thread, so setText is allowed even when the event is
     * posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event){
        // Events with any other text are ignored; here the second view takes rise_num, not the
        // discount price used by showorderlist.
        if("刷新".equals(event.getEvent())){
            Log.i("sss", event.getMoney());
            tv_price.setText(event.getMoney());
            tv_Oilnumber.setText(event.getRise_num());
        }
    }
}
