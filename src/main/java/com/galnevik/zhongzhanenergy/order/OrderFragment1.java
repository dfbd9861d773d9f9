/*
 * Shows one kind of order list, chosen by type, split into status sub-tabs. processLogic builds
 * three titles for type 1 and four for any other type. For each title it makes a
 * SimpleOrderFragment(index, type) and shows it in a ViewPager whose tab strip is a
 * MagicIndicator. Only the non-1 type shows the summary line and asks the presenter for the order
 * list, which fills the two totals. An OrderEvent with "刷新" fills the same two totals. Every page
 * change asks the newly shown SimpleOrderFragment to load its data.
 */
package com.galnevik.zhongzhanenergy.order;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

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
import com.galnevik.zhongzhanenergy.fragment.SimpleOrderFragment;
import com.galnevik.zhongzhanenergy.presenter.OrderPresenter;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的订单
 */
public class OrderFragment1 extends BaseMVPFragment<OrderPresenter>implements OrderContract.View {
    private TextView tv_price;
     private TextView tv_Oilnumber;
    @Override
    protected int getContentId() {
        return R.layout.fragment_order1;
    }

    private ViewPager order_viewpager;
    private MyPagerAdapter mAdapter;
    private MagicIndicator magicIndicator;
    private LinearLayout line;
    /**
     * page and pageSize are only passed to getorderlist and are not changed in this class.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * OrderFragment passes 1 or 0; any value other than 1 takes the four-tab branch in
     * processLogic, but only 0 triggers the refetch in onPageSelected.
     */
    private int type;//加盟 1  , 自营
    //构造
    public OrderFragment1() {
    }

    /**
     * Sets the field at once and also stores it in the arguments, which initData reads back.
     */
    public  OrderFragment1(int type) {
        this.type=type;
        // Kept in the arguments too, which the system hands back when it recreates the fragment.
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        setArguments(arguments);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Replaces the field with the stored argument, so an instance rebuilt through the empty
        // constructor gets its type back.
        type = getArguments().getInt("type");
    }

    /**
     * Built in processLogic with one page per entry in mTitles, same length and order;
     * MyPagerAdapter and the navigator both read them.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();

    /**
     * The same guard as in OrderFragment, since onStart can run again while still registered.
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
        tv_price = (TextView) getViewById(R.id.tv_price);
        tv_Oilnumber = (TextView) getViewById(R.id.tv_Oilnumber);
        magicIndicator = (MagicIndicator)getViewById(R.id.magic_indicator);
        line = (LinearLayout) getViewById(R.id.line);

    }


    @Override
    protected void initClick() {
        super.initClick();
        order_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the type-0 view refetches the totals, and only on returning to the first
                // ("全部") page, using the same page and pageSize as the first request.
                if (type==0){
                    if (position==0){
                        mPresenter.getorderlist(SpUtil.getStr("USER_TOKEN"), "", page, pageSize,type);
                    }
                }


                // FragmentPagerAdapter tags each page it attaches as "android:switcher:" + pager
                // id + ":" + item id, and the item id defaults to the position; so with current
                // item 2 the tag ends in ":2" and this finds that page's SimpleOrderFragment.
                SimpleOrderFragment simpleFragment = (SimpleOrderFragment) getChildFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.order_viewpager + ":"
                                + order_viewpager.getCurrentItem());
                simpleFragment.getData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Type 1 gets three status titles and hides the summary line; otherwise four titles, the
        // line is shown and the totals are requested at once, before any page change.
        if (type==1){
            mTitles.add("全部");
            mTitles.add("已支付");
            mTitles.add("已退款");
            line.setVisibility(View.GONE);
        }else{
            mTitles.add("全部");
            mTitles.add("未支付");
            mTitles.add("未消费");
            mTitles.add("已完成");
            line.setVisibility(View.VISIBLE);
            mPresenter.getorderlist(SpUtil.getStr("USER_TOKEN"), "", page, pageSize,type);
        }
        // Each page gets its title's index as its status position; for example, type 0 makes pages
        // 0 to 3 with the same type.
        for (int i = 0; i < mTitles.size(); i++) {
            SimpleOrderFragment fragment = new SimpleOrderFragment(i,type);
            mFragments.add(fragment);
        }
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        order_viewpager.setAdapter(mAdapter);
        // The limit equals the page count (3 or 4), so every status page stays alive and only
        // getData refreshes it.
        order_viewpager.setOffscreenPageLimit(mFragments.size());
        initMagicIndicator3();
    }

    private void initMagicIndicator3() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles evenly across the width instead of scrolling them.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles == null ? 0 : mTitles.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mTitles.get(index));
                clipPagerTitleView.setTextColor(UIUtils.getColor(R.color.color_333333));
                clipPagerTitleView.setClipColor(UIUtils.getColor(R.color.color_FF5D20));
                clipPagerTitleView.setTextSize(UIUtils.dip2px(12));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and when the page actually changes the
                        // onPageSelected listener loads that page's data.
                        order_viewpager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A white bar 36.5dp tall and 114dp wide follows the selected title; the 40.5dp
                // radius is more than half the height, so its ends are fully round.
                indicator.setLineHeight(UIUtils.dip2px(36.5));
                indicator.setLineWidth(UIUtils.dip2px(114));
                indicator.setRoundRadius(UIUtils.dip2px(40.5));
                indicator.setColors(UIUtils.getColor(R.color.white));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding hooks the indicator to the pager's scroll and selection callbacks, so the strip
        // follows swipes as well as taps.
        ViewPagerHelper.bind(magicIndicator, order_viewpager);
    }

    @Override
    protected OrderPresenter bindPresenter() {
        return new OrderPresenter();
    }



    /**
     * Same mapping as OrderFragment: money to tv_price and discount_price to tv_Oilnumber.
     */
    @Override
    public void showorderlist(OrderBean bean) {
        tv_price.setText(bean.getData().getMoney());
        tv_Oilnumber.setText(bean.getData().getDiscount_price());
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
    public void showError(String errorMsg) {

    }

    @Override
    public void showordernoinfo(PaystatusBean bean) {

    }

    @Override
    public void showbindauth(VerifyCodeBean bean) {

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
        /**
         * Built on the child fragment manager, so the status pages are owned by this fragment and
         * found by tag in onPageSelected.
         */
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * Undoes the onStart registration, so events no longer reach this fragment's discarded views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event){
        // Only "刷新" events update the totals, with money in the first view and rise_num in the
        // second.
        if("刷新".equals(event.getEvent())){
            Log.i("sss", event.getMoney());
            tv_price.setText(event.getMoney());
            tv_Oilnumber.setText(event.getRise_num());
        }
    }
}
