/*
 * Shows the user's paged list of stations or shops, and sets its title from the "type" intent
 * extra: "1" gives the shop title, and any other value gives the station title. processLogic sends
 * the first request and attaches the adapter. Pull-to-refresh and load-more reuse the same
 * presenter call. Results come back through showpromotershoper, which either replaces or extends
 * the shared list and moves page forward. showError stops the loading indicators without changing
 * page, so the next attempt requests the same page.
 */
package com.galnevik.zhongzhanenergy.activity

import android.content.Intent
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.adapter.MyOilAdapter
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.MyYZBean
import com.galnevik.zhongzhanenergy.contact.MyOilContract
import com.galnevik.zhongzhanenergy.presenter.MyOilPresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener

import kotlinx.android.synthetic.main.fragment_myoil.*

import java.util.ArrayList

class MyoilActivity : BaseMVPActivity<MyOilPresenter>(), MyOilContract.View {

    private var adapter: MyOilAdapter? = null
    /**
     * Holds the 1-based number of the next page to request, and moves up by one after each
     * successful response.
     */
    private var page = 1
    private val pageSize = 20
    /**
     * Collects rows across pages, and this same list object is handed to the adapter on every
     * update.
     */
    private val list: ArrayList<MyYZBean.DataBean> = ArrayList()
    private val type = "1"
    private  val channel="0"
    /**
     * Read from the intent in processLogic, then passed unchanged to the presenter, the adapter
     * and AuditActivity.
     */
    private var flag:String?=null
    private var mLatitude:String?=null
    private  var mLongitude:String?=null

    fun initImmersionBar() {

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_myoil
    }

    override fun processLogic() {
        super.processLogic()
        // The loading indicator is closed again in either showpromotershoper or showError,
        // whichever answer arrives.
        showLoading()
        flag=intent.getStringExtra("type")
        if("1"==flag){
            titleView.setTitle("我的店铺")
        }else{
            titleView.setTitle("我的油站")
        }
        mPresenter.getpromotershoper(SpUtil.getStr("USER_TOKEN"), page, pageSize, type, mLatitude, mLongitude, channel, flag)
        adapter = MyOilAdapter(this,flag)
        rc_myoil.layoutManager = LinearLayoutManager(this)
        rc_myoil.adapter = this.adapter
    }

    override fun initClick() {
        super.initClick()
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }
            override fun onTextRightClick(v: View?) {
                startActivity(Intent(this@MyoilActivity,AuditActivity::class.java).putExtra("type",flag))
            }
        })
        // 刷新
        SmartRefreshLayout.setOnRefreshListener {
            // Resetting page to 1 makes the response go down the replace branch, so the list
            // starts over instead of growing.
            page = 1
            mPresenter.getpromotershoper(SpUtil.getStr("USER_TOKEN"), page, pageSize, type, mLatitude, mLongitude, channel, flag)
        }
        // 加载
        SmartRefreshLayout.setOnLoadMoreListener {
            // No increment happens here, because page was already advanced by the last success;
            // after a first page of 20 rows, this requests page 2.
            mPresenter.getpromotershoper(SpUtil.getStr("USER_TOKEN"), page, pageSize, type, mLatitude, mLongitude, channel, flag)
        }
    }

    override fun bindPresenter(): MyOilPresenter {
        return MyOilPresenter()
    }


    override fun showpromotershoper(bean: MyYZBean) {
        dismissLoading()
        SmartRefreshLayout.finishRefresh()
        SmartRefreshLayout.finishLoadMore()
        // Page 1 replaces the list, and any later page appends to it.
        if (page == 1) {
            list.clear()
            list.addAll(bean.data)
            // An empty first page hides the list, shows line_zanwu and turns off load-more, so no
            // second page is asked for.
            if (bean.data.size==0){
                rc_myoil.visibility = View.GONE
                line_zanwu.visibility = View.VISIBLE
                SmartRefreshLayout.setEnableLoadMore( false)
            }else{
                rc_myoil.visibility = View.VISIBLE
                line_zanwu.visibility = View.GONE
                SmartRefreshLayout.setEnableLoadMore( true)
                adapter!!.setList(list)
            }

        } else {
            // A later page that comes back empty leaves the list the same, but page is still
            // incremented below.
            list.addAll(bean.data)
            rc_myoil.visibility = View.VISIBLE
            line_zanwu.visibility = View.GONE
            adapter!!.setList(list)
        }
        // For example, page goes 1 to 2 after the first success and 2 to 3 after the next, however
        // many rows each page held.
        page += 1
    }

    override fun showError(msg: String) {
        dismissLoading()
        // Both indicators are finished because the error may answer either a refresh or a
        // load-more.
        SmartRefreshLayout.finishRefresh()
        SmartRefreshLayout.finishLoadMore()
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    override fun error(msg: String) {
        showError(msg)
    }

    override fun complete() {
    }
}
