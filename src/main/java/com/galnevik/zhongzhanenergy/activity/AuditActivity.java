/*
 * Lists one kind of non-operating venue, chosen by the "type" intent extra, on three tabs:
 * returned from review, under review and banned. processLogic sets the title, then builds one
 * AuditViewPagerFragment per tab title, passing its tab index and the type. It wires those
 * fragments into a ViewPager through MyPagerAdapter and links the sliding tab strip. mFragments
 * and mTitles must stay the same length, since the adapter takes its count from one and its titles
 * from the other.
 */
package com.galnevik.zhongzhanenergy.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.base.BaseActivity;
import com.galnevik.zhongzhanenergy.fragment.AuditViewPagerFragment;
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener;
import com.galnevik.zhongzhanenergy.widget.TitleView;

import java.util.ArrayList;

public class AuditActivity extends BaseActivity {

    private ViewPager mAuditVP;
    private TitleView mTitle;
    private SlidingTabLayout mTabTL;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private MyPagerAdapter mAdapter;
    /**
     * The position in this array is the index each fragment receives, so 0 is returned, 1 is under
     * review and 2 is banned.
     */
    private final String[] mTitles = {
            "审核退回", "审核中", "系统封禁"
    };
    @Override
    protected void initWidget() {
        super.initWidget();
        mAuditVP = findViewById(R.id.audit_viewpager);
        mTitle = findViewById(R.id.audit_titleview);
        mTabTL = findViewById(R.id.audit_slidingTabLayout);
    }

    @Override
    protected void initClick() {
        super.initClick();
        mTitle.setCallback(new TitleCallBackListener() {
            @Override
            public void onImageViewLeftClick(View v) {
                super.onImageViewLeftClick(v);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audit;
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Only "1" selects the shop title; any other value, including null, selects the station
        // title.
        if ("1".equals(getIntent().getStringExtra("type"))){
            mTitle.setTitle("未营业的店铺");
        }else {
            mTitle.setTitle("未营业的油站");
        }



        // One fragment is built per title, for example i = 2 with the same type for the banned
        // tab.
        for (int i = 0; i < mTitles.length; i++) {
            AuditViewPagerFragment fragment = new AuditViewPagerFragment(i,getIntent().getStringExtra("type"));
            mFragments.add(fragment);
        }
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mAuditVP.setAdapter(mAdapter);
        // A limit of 3, equal to the page count, keeps every tab's page alive while the user
        // swipes between tabs.
        mAuditVP.setOffscreenPageLimit(mFragments.size());
        // The tab strip builds its tabs from the pager's adapter, so the adapter is set first.
        mTabTL.setViewPager(mAuditVP);
    }

    /**
     * Hands out the fragments already built in mFragments instead of creating them in getItem.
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

}
