/*
 * Shows two WriteoffFragment pages in a swipeable ViewPager with a sliding tab strip above it, and
 * closes on the title bar's left image. processLogic fills mFragments before it builds the
 * adapter. The adapter then reads mFragments and mTitles by the same page index.
 */
package com.galnevik.zhongzhanenergy.activity

import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseActivity
import com.galnevik.zhongzhanenergy.fragment.WriteoffFragment
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import kotlinx.android.synthetic.main.activity_writeofforder.*

class WriteoffActivity  : BaseActivity() {

    private lateinit var mAdapter: MyPagerAdapter
    private val mFragments: ArrayList<Fragment> = ArrayList()
    // Titles are indexed by page position and must follow mFragments' order: position 0 titles
    // WriteoffFragment(2) and position 1 titles WriteoffFragment(1).
    private val mTitles = arrayOf("已核销", "未核销")


    override fun getLayoutId(): Int {
     return R.layout.activity_writeofforder
    }



    override fun initWidget() {
        super.initWidget()
        initview()
    }

    private fun initview() {

    }

    override fun processLogic() {
        super.processLogic()
        mFragments.add(WriteoffFragment(2))
        mFragments.add(WriteoffFragment(1))
        mAdapter = MyPagerAdapter(supportFragmentManager)
        details_viewpager.adapter = mAdapter
        // With a limit equal to the page count (2 here), neither page is torn down when swiping
        // away from it.
        details_viewpager.offscreenPageLimit = mFragments.size
        details_slidingTabLayout.setViewPager(details_viewpager)
    }

    override fun initClick() {
        super.initClick()
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View) {
                onBackPressed()
            }

        })
    }

    // Inner, so the count, titles and pages come straight from the activity's lists.
    private inner class MyPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Throws if mFragments ever holds more pages than mTitles has entries.
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }

}
