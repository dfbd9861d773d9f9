/*
 * Shows a bottom sheet with one tab and one OilsFragment page for each oil type in an OilsBean.
 * onCreate reads bean.getData().getOilType() and takes each entry's name as a tab title. For each
 * entry it creates a fragment from that index and the whole bean. It then binds the pages through
 * MyPagerAdapter to the ViewPager and the SlidingTabLayout, with the pages hosted by the
 * FragmentManager passed to the constructor. The close icon only dismisses.
 */
package com.galnevik.zhongzhanenergy.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.bean.OilsBean;
import com.galnevik.zhongzhanenergy.fragment.OilsFragment;

import java.util.ArrayList;
import java.util.List;

public class OilsPopup extends BottomPopupView {
    private Context mContext;
    private FragmentManager fragmentManager;
    private OilsBean bean;
    private SlidingTabLayout slidingTabLayout;
    private ViewPager viewpager;
    /**
     * Tab titles, appended in onCreate and handed to MyPagerAdapter as the same list object, so
     * index i names the page at index i.
     */
    private List<String> mTitles = new ArrayList<>();
    private MyPagerAdapter myPagerAdapter;
    private OnBtnClickListener mListener;

    public OilsPopup(@NonNull Context context, FragmentManager fragmentManager, OilsBean bean) {
        super(context);
        this.mContext = context;
        this.fragmentManager = fragmentManager;
        this.bean = bean;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.oils_pop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        slidingTabLayout = findViewById(R.id.oils_slidingTabLayout);
        viewpager = findViewById(R.id.oils_viewpager);

        ArrayList<Fragment> list = new ArrayList<>();
        // Titles and fragments are added in the same pass, so both lists keep the same length; an
        // empty type list gives a pager with no pages.
        for (int i = 0; i < bean.getData().getOilType().size(); i++) {
            mTitles.add(bean.getData().getOilType().get(i).getName());
            // Each fragment receives its index and the full bean, so it can find its own oil type
            // by position.
            list.add(OilsFragment.getInstance(i, bean));
        }
        myPagerAdapter = new MyPagerAdapter(fragmentManager, mTitles, list);
        viewpager.setAdapter(myPagerAdapter);
        // The tab layout builds its tabs from the pager's adapter and page titles, so setAdapter
        // has to come first.
        slidingTabLayout.setViewPager(viewpager);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    public interface OnBtnClickListener {
        void onClick();
    }

    /**
     * Serves pages from a fixed list of prebuilt fragments. As a FragmentStatePagerAdapter, it may
     * remove off-screen fragments through the FragmentManager and keep their saved state. When a
     * page is needed again, getItem returns the same instance from the list.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        private List<String> mTitles = new ArrayList<>();
        private List<Fragment> mFragments = new ArrayList<>();

        public MyPagerAdapter(@NonNull FragmentManager fm, List<String> mTitles, ArrayList<Fragment> mFragments) {
            super(fm);
            this.mTitles = mTitles;
            this.mFragments = mFragments;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            // The page count comes from the fragment list, and getPageTitle indexes mTitles at the
            // same position, so the two lists must match in length.
            return mFragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }


    }
}
