/*
 * Shows "My services" as a set of swipeable category tabs. processLogic asks the presenter for the
 * category list with the stored token and "1". showscreenlist turns each category into a tab title
 * and a MyServiceFragment built from its id. It then attaches the pager adapter and links the
 * sliding tab layout to the pager. The add button opens AddserviceActivity.
 */
package com.galnevik.zhongzhanenergy.activity

import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.MyserviceBean
import com.galnevik.zhongzhanenergy.bean.MyservicetitleBean
import com.galnevik.zhongzhanenergy.contact.MyServiceContract
import com.galnevik.zhongzhanenergy.fragment.MyServiceFragment
import com.galnevik.zhongzhanenergy.presenter.MyServicePresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import kotlinx.android.synthetic.main.activity_myservice.*

/**
 * 页面：我的服务
 */
class MyServiceActivity : BaseMVPActivity<MyServicePresenter>(),MyServiceContract.View {
    override fun getLayoutId(): Int = R.layout.activity_myservice

    // These are parallel lists: the title at index i labels the fragment at index i. The inner
    // adapter reads both lists directly, so they must keep the same length and order.
    private val mTitles = ArrayList<String>()
    private val mFragments = ArrayList<Fragment>()
    private var mAdapter: MyPagerAdapter? = null
    // No loading indicator is shown before this request, but complete() still calls
    // dismissLoading.
    override fun processLogic() {
        super.processLogic()
        mPresenter.getscreenlist(SpUtil.getStr("USER_TOKEN"),"1")
    }

    override fun initClick() {
        super.initClick()
        titleView!!.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View) {
                onBackPressed()
            }
        })

        tv_add.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                startActivity(AddserviceActivity::class.java)
            }
        })
    }

    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }

    override fun complete() {
        dismissLoading()
    }

    override fun showError(msg: String?) {

    }
    override fun bindPresenter(): MyServicePresenter = MyServicePresenter()

    override fun showscreenlist(myservicetitleBean: MyservicetitleBean?) {
        if (myservicetitleBean != null) {
            var size = myservicetitleBean.data.size
            // Each category adds one title and one fragment together, which keeps the two lists
            // aligned for the adapter.
            for (i in 0 until size){
                mTitles.add(myservicetitleBean.data.get(i).name)
                var id = myservicetitleBean.data.get(i).id
              MyServiceFragment(id).let { mFragments.add(it) }
            }
            mAdapter = MyPagerAdapter(supportFragmentManager)
            myservice_viewpager!!.setAdapter(mAdapter)
            // The offscreen limit equals the page count, so once created every category page is
            // kept. For example, 3 categories keep all 3 fragments alive.
            myservice_viewpager!!.setOffscreenPageLimit(mFragments.size)
            // The tabs are linked after the adapter is set, so the tab layout can read the titles
            // through getPageTitle.
            myservice_slidingTabLayout!!.setViewPager(myservice_viewpager!!)
        }
    }

    // showserver is empty; category contents are handled by MyServiceFragment.
    override fun showserver(myserviceBean: MyserviceBean?) {

    }

    // The count comes from mFragments and the titles from mTitles, so getPageTitle relies on both
    // lists having the same size.
    private inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int = mFragments.size

        override fun getPageTitle(position: Int): CharSequence? = mTitles[position]

        override fun getItem(position: Int): Fragment = mFragments[position]
    }
}
