/*
 * Shows a wallet with two swipeable tabs: red envelopes and stored-value cards. A ViewPager holds
 * the fragments, and SlidingTabLayout draws the tab strip from the adapter's page titles.
 */
package com.galnevik.zhongzhanenergy.activity

import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseActivity
import com.galnevik.zhongzhanenergy.fragment.CardFragment
import com.galnevik.zhongzhanenergy.fragment.RedenvelopesFragment
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import com.galnevik.zhongzhanenergy.widget.TitleView

class WalletActivity : BaseActivity() {
    private var mAdapter: MyPagerAdapter? = null
    /**
     * Order must match mTitles, since the adapter uses the same position for a page and its title.
     */
    private val mFragments = ArrayList<Fragment>()

    override fun getLayoutId(): Int {
        return R.layout.activity_wallet
    }

    override fun processLogic() {
        super.processLogic()
        mFragments.add(RedenvelopesFragment())
        mFragments.add(CardFragment())

        mAdapter = MyPagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(R.id.wallet_viewpager)!!.adapter = mAdapter
        // The limit equals the fragment count (2), so neither page is destroyed when the user
        // swipes away.
        findViewById<ViewPager>(R.id.wallet_viewpager)!!.offscreenPageLimit = mFragments.size
        // Called after the adapter is set, because the tab layout takes its tabs and titles from
        // that adapter.
        findViewById<SlidingTabLayout>(R.id.wallet_slidingTabLayout)!!.setViewPager(findViewById<ViewPager>(R.id.wallet_viewpager)!!)
    }

    override fun initClick() {
        super.initClick()
        findViewById<TitleView>(R.id.titleView)!!.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View) {
                onBackPressed()
            }

        })
    }

    private val mTitles = arrayOf("红包", "储值卡")

    /**
     * Serves pages straight from the activity's mFragments list, so getCount follows that list's
     * size.
     */
    private inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }
}
