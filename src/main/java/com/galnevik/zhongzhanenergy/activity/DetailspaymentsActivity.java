/*
 * Builds a three-tab pager whose pages are created once in processLogic and served by the inner
 * adapter. Tab titles come from mTitles by position, so the order of that array has to match the
 * order in which the fragments are added. The page count comes from the fragment list.
 */
package com.galnevik.zhongzhanenergy.activity;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.base.BaseActivity;
import com.galnevik.zhongzhanenergy.fragment.CouponFragment;
import com.galnevik.zhongzhanenergy.fragment.DetailspaymentsFragment;
import com.galnevik.zhongzhanenergy.fragment.IntegralFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Benefits screen: energy value log, coupons and points, one tab each.
 */
public class DetailspaymentsActivity extends BaseActivity {
    /**
     * Index i titles the fragment added i-th below; a fragment added without a matching title here
     * would make getPageTitle read past the end of the array.
     */
    private final String[] mTitles = {"能量值", "优惠券", "积分"};
    private final List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detailspayments;
    }

    @Override
    protected void initClick() {
        super.initClick();
        findViewById(R.id.detailspayments_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mFragments.add(new DetailspaymentsFragment());
        mFragments.add(new CouponFragment());
        mFragments.add(new IntegralFragment());
        ViewPager viewPager = findViewById(R.id.detailspayments_viewpager);
        viewPager.setAdapter(new PagerAdapter(getSupportFragmentManager()));
        // The limit equals the page count, so with three pages every fragment stays created while
        // the user swipes between tabs.
        viewPager.setOffscreenPageLimit(mFragments.size());
        SlidingTabLayout tabLayout = findViewById(R.id.detailspayments_tablayout);
        tabLayout.setTextSelectColor(Color.parseColor("#FF5D20"));
        tabLayout.setTextUnselectColor(Color.parseColor("#666666"));
        tabLayout.setIndicatorColor(Color.parseColor("#FF5D20"));
        // Called after setAdapter because the tab layout reads its titles and tab count from the
        // pager's adapter.
        tabLayout.setViewPager(viewPager);
    }

    private class PagerAdapter extends FragmentPagerAdapter {
        PagerAdapter(FragmentManager fm) {
            // With this behaviour only the visible page reaches the resumed state and the others
            // are held at started, so a page's onResume runs when its tab is selected.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Returns the instance already stored in the list; the adapter does not create new
            // fragments.
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
