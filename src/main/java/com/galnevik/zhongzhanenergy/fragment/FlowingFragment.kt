/*
 * Lists flow records for one status value, loaded page by page through FlowingPresenter, and
 * reloads them when a FlowingEvent arrives over EventBus with new filters. Order number, date
 * range and search key are kept in fields, so refresh and load-more repeat the last filtered
 * query. The page counter starts at 1 and is reset by refresh and by each event. It advances only
 * when showsubflow gets a non-null result. A first page rebinds the RecyclerView, while later
 * pages are appended to it.
 */
package com.galnevik.zhongzhanenergy.fragment

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View

import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.activity.DeviceorderActivity
import com.galnevik.zhongzhanenergy.base.BaseMVPFragment
import com.galnevik.zhongzhanenergy.bean.FlowingBean
import com.galnevik.zhongzhanenergy.contact.FlowingContract
import com.galnevik.zhongzhanenergy.event.FlowingEvent
import com.galnevik.zhongzhanenergy.presenter.FlowingPresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.util.bindData
import com.galnevik.zhongzhanenergy.util.itemClick
import com.galnevik.zhongzhanenergy.util.updateData
import com.galnevik.zhongzhanenergy.util.vertical

import kotlinx.android.synthetic.main.fragment_writeoff.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FlowingFragment(private var status: Int = 0) :BaseMVPFragment<FlowingPresenter>(),FlowingContract.View {
    init {
        // Kept in the arguments too, which the system hands back when it recreates the fragment.
        arguments = Bundle().apply { putInt("status", status) }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Reads status back from the arguments, so a fragment that the system recreates through
        // the no-argument constructor still queries with the original status rather than the
        // default 0.
        status = requireArguments().getInt("status")
    }

    /**
     * Next page to request; when it is 1 the next non-null response replaces the list.
     */
    private var page = 1
    private var pagesize = 20
    /**
     * Current filters, all empty until a FlowingEvent sets them; every request sends them along
     * with status.
     */
    private var order_no = ""
    private var startdate = ""
    private var overdate = ""
    private var searchkey = ""
    private var list = ArrayList<FlowingBean.DataBean>()
    override fun getContentId(): Int {
        return R.layout.fragment_writeoff
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered once the view exists and unregistered in onDestroyView; EventBus refuses to
        // register the same subscriber twice, so these two calls must stay paired across view
        // recreation.
        EventBus.getDefault().register(this) //订阅
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this); //反订阅
    }

    /**
     * Delivered on the main thread, because getData shows a loading dialog and starts a request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFlowingEvent(flowingEvent: FlowingEvent) {
        getData(
            flowingEvent.text,
            flowingEvent.ischeck,
            flowingEvent.text1,
            flowingEvent.text2,
            flowingEvent.text3
        )
    }


    override fun processLogic() {
        super.processLogic()
        showLoading()
        mPresenter.getsubflow(SpUtil.getStr("USER_TOKEN"),page,pagesize,order_no,status,startdate,overdate,searchkey)
    }

    fun getData(text: String, ischeck: Boolean, text1: String, text2: String, text3: String) {
        Log.i("sss", text + ischeck + text1 + text2 + text3)
        // With ischeck true the dates in text1 and text2 are dropped and both date filters are
        // cleared; otherwise text1 becomes the start date and text2 the end date. In both cases
        // text is the order number, text3 the search key, and the query restarts at page 1.
        if (ischeck) {
            page=1
            order_no=text
            startdate=""
            overdate=""
            searchkey=text3
            showLoading()
            mPresenter.getsubflow(SpUtil.getStr("USER_TOKEN"),page,pagesize,order_no,status,startdate,overdate,searchkey)
        } else {
            page=1
            order_no=text
            startdate=text1
            overdate=text2
            searchkey=text3
            showLoading()
            mPresenter.getsubflow(SpUtil.getStr("USER_TOKEN"),page,pagesize,order_no,status,startdate,overdate,searchkey)
        }
    }

    override fun initClick() {
        super.initClick()
        SmartRefreshLayout.setOnRefreshListener {
            page = 1
            mPresenter.getsubflow(SpUtil.getStr("USER_TOKEN"),page,pagesize,order_no,status,startdate,overdate,searchkey)
        }
        SmartRefreshLayout.setOnLoadMoreListener {
            // page already names the next page, because showsubflow advances it after each
            // response.
            mPresenter.getsubflow(SpUtil.getStr("USER_TOKEN"),page,pagesize,order_no,status,startdate,overdate,searchkey)
        }
    }

    override fun bindPresenter(): FlowingPresenter {
        return FlowingPresenter()
    }

    override fun complete() {
        dismissLoading()
        SmartRefreshLayout.finishRefresh()
        SmartRefreshLayout.finishLoadMore()
    }

    override fun showError(msg: String?) {

    }

    override fun showsubflow(flowingBean: FlowingBean?) {
        // A null result changes nothing, page included, so the next load-more asks for the same
        // page again.
        if (flowingBean != null) {
            if (page == 1) {
                list.clear()
                list.addAll(flowingBean.data)
                if (flowingBean.data.size == 0) {
                    rc_simple.visibility = View.GONE
                    line_zanwu.visibility = View.VISIBLE
                    SmartRefreshLayout.setEnableLoadMore(false)
                } else {
                    rc_simple.visibility = View.VISIBLE
                    line_zanwu.visibility = View.GONE

                    // A new adapter is bound for every first page. A row tap opens
                    // DeviceorderActivity with type "2" and the order number taken from list at
                    // the tapped position.
                    rc_simple.vertical().bindData(list, R.layout.rc_item_flowing) { holder, t, i ->

                        holder.setText(R.id.tv_gas_station_name, t.oilstation_name)
                        holder.setText(R.id.tv_order_number, t.order_no)
                        holder.setText(R.id.tv_with_or_time, t.crt_date)
                        // The amount gets a leading plus sign, so 12.5 is shown as +12.5.
                        holder.setText(R.id.tv_with_or_money, "+" + t.oil_promote_money)

                    }.itemClick { data, holder, position ->
                        startActivity(Intent(activity, DeviceorderActivity::class.java).putExtra("type", "2").putExtra("order_no", list[position].order_no))
                    }
                    SmartRefreshLayout.setEnableLoadMore(true)
                }
            } else {
                // Later pages are appended and the whole list goes to the existing adapter through
                // updateData; the placeholder and the load-more setting are left as they were.
                list.addAll(flowingBean.data)
                rc_simple.updateData(list)
            }
            page += 1
        }
    }

    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }


}
