/*
 * Shows a paged list of flow records with running totals, fetched through FlowdetailsPresenter and
 * drawn by FlowAdapter into a RecyclerView. processLogic sends the first request. Pull-to-refresh
 * starts again from page 1, and load-more asks for the current page. Every answer arrives in
 * showFlowDetail, which replaces or extends the shared list and then advances page. The page
 * counter and the list are the state shared between the listeners and that callback, so page
 * always names the next page to request. complete closes the loading dialog opened in initWidget
 * and stops both refresh indicators.
 */
package com.galnevik.zhongzhanenergy.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.adapter.FlowAdapter
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.FlowDetailBean
import com.galnevik.zhongzhanenergy.bean.FlowingdetailsBean
import com.galnevik.zhongzhanenergy.bean.ShoperinfoBean
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean
import com.galnevik.zhongzhanenergy.contact.FlowdetailsContract
import com.galnevik.zhongzhanenergy.presenter.FlowdetailsPresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener

import kotlinx.android.synthetic.main.fragment_flowdetails.*

class FlowdetailsActivity : BaseMVPActivity<FlowdetailsPresenter>(),FlowdetailsContract.View{

    private var adapter:FlowAdapter?=null
    private val pageSize=20
    // Next page to request. It starts at 1, is reset to 1 on refresh and goes up by one after each
    // response, so after the first reply it is 2.
    private var page=1
    // Holds every record loaded so far; it is cleared only when a page-1 response arrives.
    private val list = ArrayList<FlowDetailBean.DataBean.FlowDataBean>()
    private val channel="0"
    private var flag="0";
    override fun getLayoutId(): Int {
        return R.layout.fragment_flowdetails;
    }

    fun initImmersionBar() {


    }

    override fun initWidget() {

        showLoading()

    }

    override fun processLogic() {
        super.processLogic()
        // The launching intent must carry a "flag" string extra; without it the !! throws before
        // any request is made.
        flag= intent.getStringExtra("flag")!!
        mPresenter.getFlowDetail(SpUtil.getStr("USER_TOKEN"),page,pageSize,channel,flag.toString())

        adapter=FlowAdapter(this)
        rc_flowdetails.layoutManager =LinearLayoutManager(this)
        rc_flowdetails.adapter=adapter
    }

    override fun initClick() {
        super.initClick()
        titleView.setCallback(object :TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }

        })

        SmartRefreshLayout.setOnRefreshListener {
            page=1;
            mPresenter.getFlowDetail(SpUtil.getStr("USER_TOKEN"),page,pageSize,channel,flag.toString())
        }

        // No page change happens here because the previous showFlowDetail already moved page
        // forward.
        SmartRefreshLayout.setOnLoadMoreListener {
            mPresenter.getFlowDetail(SpUtil.getStr("USER_TOKEN"),page,pageSize,channel,flag.toString())
        }
        tv_torecord.setOnClickListener {
            startActivity(RecordActivity::class.java)
        }
    }
    override fun bindPresenter(): FlowdetailsPresenter {
      return FlowdetailsPresenter()
    }

    override fun showshoperflow(flowingdetailsBean: FlowingdetailsBean?) {

    }

    override fun showshoperinfo(shoperinfoBean: ShoperinfoBean?) {

    }

    override fun showtopenshop(verifyCodeBean: VerifyCodeBean) {

    }

    override fun showError(msg: String) {

    }

    override fun showFlowDetail(bean: FlowDetailBean) {
        SmartRefreshLayout.finishRefresh()
        SmartRefreshLayout.finishLoadMore()
        tv_allprice.setText("￥"+bean.data.flow_bill_total)
        tv_allnumber.setText(bean.data.flow_bill_num.toString()+"笔")
        tv_price.setText(bean.data.balance)
        // Page 1 replaces the list. An empty first page shows the empty-state view and turns off
        // load-more; otherwise load-more is turned back on.
        if (page== 1) {
            list.clear()
            list.addAll(bean.data.flow_data)
            if (bean.data.flow_data.size == 0) {
                rc_flowdetails.visibility = View.GONE
                line_zanwu.visibility = View.VISIBLE
                SmartRefreshLayout.setEnableLoadMore(false)
            } else {
                rc_flowdetails.visibility = View.VISIBLE;
                line_zanwu.visibility = View.GONE;
                SmartRefreshLayout.setEnableLoadMore(true)
                adapter!!.setList(list,bean.data.date)
            }
        } else {
            // Later pages are appended. An empty later page adds nothing, but page still moves
            // forward.
            list.addAll(bean.data.flow_data)
            rc_flowdetails.visibility = View.VISIBLE
            line_zanwu.visibility = View.GONE
            adapter!!.setList(list,bean.data.date)
        }
        page++
    }

    override fun error(msg: String) {
        ToastUtil.showShortToast(msg)
    }

    override fun complete() {
        dismissLoading()
        SmartRefreshLayout.finishRefresh()
        SmartRefreshLayout.finishLoadMore()
    }



}
