/*
 * Hosts three FlowingFragment tabs in a ViewPager linked to a sliding tab bar, plus a filter popup
 * whose choices are broadcast over EventBus as a FlowingEvent. processLogic builds the fragments
 * and the pager adapter, and initClick wires up the title bar and the filter button. The
 * FansPresenter callbacks only close the loading dialog or show a toast on error.
 */
package com.galnevik.zhongzhanenergy.activity

import android.content.Intent
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.FansBean
import com.galnevik.zhongzhanenergy.contact.FansContract
import com.galnevik.zhongzhanenergy.event.FlowingEvent
import com.galnevik.zhongzhanenergy.fragment.FlowingFragment
import com.galnevik.zhongzhanenergy.presenter.FansPresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.FlowingPopup
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener

import kotlinx.android.synthetic.main.activity_flowing.*

import org.greenrobot.eventbus.EventBus

class FlowingActivity : BaseMVPActivity<FansPresenter>(), FansContract.View {

    private var mAdapter: MyPagerAdapter? = null
    /**
     * Tab titles, read by position in getPageTitle; they must stay the same length and order as
     * mFragments.
     */
    private val mTitles = arrayOf("全部", "未支付","已支付")
    private val mFragments = ArrayList<Fragment>()
    public var flowingPopup: FlowingPopup?=null
    override fun getLayoutId(): Int {
        return R.layout.activity_flowing
    }

    override fun processLogic() {
        super.processLogic()
        // Fragment arguments 3, 0 and 1 pair in order with the titles all, unpaid and paid.
        mFragments.add(FlowingFragment(3))
        mFragments.add(FlowingFragment(0))
        mFragments.add(FlowingFragment(1))

        mAdapter = MyPagerAdapter(supportFragmentManager)
        flowing_viewpager.adapter = mAdapter
        // A limit equal to the tab count keeps all three fragments alive, so none is rebuilt while
        // swiping between tabs.
        flowing_viewpager.setOffscreenPageLimit(mFragments.size)
        flowing_slidingTabLayout.setViewPager(flowing_viewpager)
    }

    override fun initClick() {
        super.initClick()
        titleView.setCallback(object :TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }

            override fun onImageViewRightClick(v: View?) {
                // Opens the promoter details web page, passing the stored user token as a query
                // parameter.
                startActivity(Intent(this@FlowingActivity, H5WebActivity::class.java)
                    .putExtra("url", "https://app.energy.example/energyplug/staff-details/staffDetails.html?userToken="+ SpUtil.getStr("USER_TOKEN"))
                    .putExtra("title", "推广员详情"))
            }

        })
        tv_screen.setOnClickListener {
            // The popup is created on the first tap only, so the same instance is shown on each
            // later tap.
            if(flowingPopup ==null)
                flowingPopup = this?.let { it1 -> FlowingPopup(it1) }
            XPopup.Builder(this)
                .atView(line)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(flowingPopup)
                .show()
            // Each tap sets a listener on the shared popup. A confirmed choice is posted to
            // EventBus subscribers with the pay type, pay flag, time range and sort, and then the
            // popup is closed.
            flowingPopup!!.setOnBtnClickListener(object :FlowingPopup.OnBtnClickListener{
                override fun onClick(
                    paytypestr: String,
                    isPayAction: Boolean,
                    startTime: String,
                    endTime: String,
                    sort: String
                ) {
                    EventBus.getDefault().post(FlowingEvent(paytypestr,isPayAction,startTime,endTime,sort))
                    flowingPopup!!.dismiss()
                }
            })
        }

    }
    override fun showmyfensi(fansBean: FansBean?) {

    }

    override fun showError(msg: String?) {

    }

    override fun bindPresenter(): FansPresenter {
        return FansPresenter()
    }

    override fun complete() {
        dismissLoading()
    }

    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }

    /**
     * Serves fragments and titles straight from mFragments and mTitles, so the page count is the
     * fragment list size.
     */
    private inner class MyPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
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
