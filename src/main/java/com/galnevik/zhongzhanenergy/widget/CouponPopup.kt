/*
 * Shows a bottom sheet with two coupon tabs built from one OrderinfoBean. onCreate puts the sizes
 * of the bean's useCoupon and noUseCoupon lists into the tab titles. It then makes one
 * CouponFragment1 per title, passing the index and the bean, and gives both lists to an inner
 * pager adapter that the sliding tab layout reads. The adapter pages through the FragmentManager
 * passed to the constructor.
 */
package com.galnevik.zhongzhanenergy.widget

import android.content.Context
import android.widget.ImageView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.lxj.xpopup.core.BottomPopupView
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.bean.OrderinfoBean
import com.galnevik.zhongzhanenergy.fragment.CouponFragment1

import kotlinx.android.synthetic.main.coupon_pop.view.*

class CouponPopup : BottomPopupView  {

    private lateinit var mContext: Context
    private val fragmentManager: FragmentManager
    private val bean:OrderinfoBean
    private val mTitles:ArrayList<String> = ArrayList<String>()

    private lateinit var myPagerAdapter: MyPagerAdapter
    constructor(mContext: Context, fragmentManager: FragmentManager,bean: OrderinfoBean
    ) : super(mContext) {
        this.mContext = mContext
        this.fragmentManager= fragmentManager
        this.bean=bean
    }

    override fun onCreate() {
        super.onCreate()

        var image_close = findViewById(R.id.image_close) as ImageView
        image_close.setOnClickListener { dismiss() }
        val mFragmentList= ArrayList<Fragment>()
        // Each title carries its list size in full-width brackets, so three usable coupons give a
        // first title ending in （3）.
        mTitles.add("可用优惠券（${bean.data.coupon_info.useCoupon.size}）")
        mTitles.add("不可用优惠券（${bean.data.coupon_info.noUseCoupon.size}）")
        // Index 0 goes with the usable tab and index 1 with the unusable tab, so the fragment
        // order must match the title order.
        for (i in mTitles.indices) {
            mFragmentList.add(CouponFragment1(i, bean))
        }

        myPagerAdapter = MyPagerAdapter(mTitles, mFragmentList)
        coupon_viewpager.adapter = myPagerAdapter
        // This is bound after the adapter is set, because the tab layout reads the page count and
        // titles from the adapter.
        coupon_slidingTabLayout.setViewPager(coupon_viewpager)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.coupon_pop
    }


    // Positions map straight onto the two lists. The second constructor argument 1 is the androidx
    // behavior flag that keeps only the visible fragment resumed.
    private inner class MyPagerAdapter(private val mTitles: List<String>, private val mFragments: ArrayList<Fragment>)  : FragmentPagerAdapter(fragmentManager,1) {
        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }

        override fun getCount(): Int {
            return mFragments.size
        }
    }

    private var mListener: OnBtnClickListener? = null
    fun setOnBtnClickListener(listener: OnBtnClickListener) {
        mListener = listener
    }

    interface OnBtnClickListener {
        fun onClick()
    }
}
