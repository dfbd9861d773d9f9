/*
 * Hosts four pager pages, each an OilFragment told apart by its index, under a sliding tab bar
 * built from mTitles. The page field follows the selected position through both the tab and pager
 * listeners. Selecting the fourth page (index 3) leaves the list view. With no stored phone it
 * opens TelLoginActivity, and otherwise it starts the KdCharge service with the phone and saved
 * coordinates. On resume, a page of 3 switches the pager back to the first page. The
 * SearchContract.View callbacks have empty bodies, so presenter results are ignored here.
 */
package com.galnevik.zhongzhanenergy.activity

import android.content.Intent
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.listener.OnTabSelectListener
import com.kd.charge.entrance.KdCharge
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.CZBShouyeCardBean
import com.galnevik.zhongzhanenergy.bean.ChezhubangShouyeBean
import com.galnevik.zhongzhanenergy.contact.SearchContract
import com.galnevik.zhongzhanenergy.fragment.OilFragment
import com.galnevik.zhongzhanenergy.login.TelLoginActivity
import com.galnevik.zhongzhanenergy.presenter.SearchPresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener

import kotlinx.android.synthetic.main.activity_oillist.*

import java.util.ArrayList
import java.util.HashMap

class OilActivity : BaseMVPActivity<SearchPresenter>(), SearchContract.View {

    /**
     * Filled once in processLogic, and read directly by MyPagerAdapter for both the page count and
     * the fragments it returns.
     */
    private val mFragments: ArrayList<Fragment> = ArrayList()
    private val mTitles = arrayOf("加盟油站", "自营油站", "加气站", "充电站")
    private var mAdapter: MyPagerAdapter? = null
    /**
     * Holds the selected position (0 to 3); onResume uses it to tell whether the fourth page was
     * left selected.
     */
    private var page = 0;

    override fun getLayoutId(): Int {
        return R.layout.activity_oillist
    }


    override fun initWidget() {
        super.initWidget()
        
    }

    override fun processLogic() {
        super.processLogic()
        for (title in mTitles.indices) {
            if (title != 4) {//都是oilfragment,通过传值区分
                // Each index becomes the fragment's text argument, for example "2" for the third
                // title.
                mFragments.add(OilFragment("$title"))
            }
        }
        mAdapter = MyPagerAdapter(supportFragmentManager)
        oil_viewpager.adapter = mAdapter
        // Setting the limit to the page count keeps every page's fragment alive while the user
        // swipes.
        oil_viewpager.offscreenPageLimit = mFragments.size
        // The tab bar takes its labels from the adapter's getPageTitle, which maps back to
        // mTitles.
        oil_slidingTabLayout.setViewPager(oil_viewpager)
    }

    override fun initClick() {
        super.initClick()
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View) {
                onBackPressed()
            }
        })
        // A tab click also moves the pager, so the pager listener below runs the tab-3 steps for
        // clicks and swipes alike.
        oil_slidingTabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                page = position
            }

            override fun onTabReselect(position: Int) {

            }
        })
        oil_viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                page = position
                // The service is only started when the fourth page is selected.
                if (page == 3) {
                    // If the stored PHONE value equals the empty string, the login screen opens in
                    // place of the service.
                    if ("" == SpUtil.getStr("PHONE")) {
                        ToastUtil.showShortToast("请先登陆")
                        val intent = Intent(this@OilActivity, TelLoginActivity::class.java)
                        this@OilActivity.startActivity(intent)
                    } else {
                        // The map carries the stored phone and the saved latitude and longitude
                        // strings read from SpUtil.
                        val map = HashMap<String, String>(16)
                        map["platformType"] = "79982012" //业务方不同接入的唯一标识
                        map["platformCode"] = SpUtil.getStr("PHONE")  //用手机号作为充电平台用户的唯一标识
                        map["latitude"] = SpUtil.getStr("mLatitude")  //经纬度
                        map["longitude"] = SpUtil.getStr("mLongitude")
                        Log.i("sss", map.toString())
                        KdCharge.getInstance().startService(map)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Coming back from the login screen or the service while page is 3 moves both the tab and
        // the pager back to index 0. That change fires onPageSelected(0), which resets page.
        if (page == 3) {
            oil_slidingTabLayout.currentTab = 0
            oil_viewpager.currentItem = 0
        }
    }

    override fun bindPresenter(): SearchPresenter {
        return SearchPresenter()
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page's fragment is moved to the
     * resumed state.
     */
    private inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }

    override fun complete() {
    }

    override fun error(msg: String) {
    }

    override fun showfilteritem(czbShouyeCardBean: ChezhubangShouyeBean) {
    }

    override fun showoillis(bean: CZBShouyeCardBean) {

    }

    override fun showError(msg: String) {

    }

}
