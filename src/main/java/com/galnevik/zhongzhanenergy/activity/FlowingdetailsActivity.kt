/*
 * Shows a paged list of the shop's flow records, with a total amount and a record count, fetched
 * through the presenter using the token stored under "USER_TOKEN". processLogic loads the first
 * page. Pull-to-refresh resets page to 1, and load-more reuses the current page. Each result
 * arrives in showshoperflow, which either rebuilds the day-grouped nested lists or appends to
 * them, and then advances page. complete then stops the loading and refresh indicators.
 */
package com.galnevik.zhongzhanenergy.activity

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.FlowingdetailsBean
import com.galnevik.zhongzhanenergy.contact.FlowingdetailsContract
import com.galnevik.zhongzhanenergy.presenter.FlowingdetailsPresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.util.bindData
import com.galnevik.zhongzhanenergy.util.itemClick
import com.galnevik.zhongzhanenergy.util.updateData
import com.galnevik.zhongzhanenergy.util.vertical
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener

import android.content.Intent

import kotlinx.android.synthetic.main.activity_flowdetails.*

class FlowingdetailsActivity : BaseMVPActivity<FlowingdetailsPresenter>(), FlowingdetailsContract.View {

    // Next page to request. It starts at 1 and goes up only after a non-null response: the first
    // load asks for page 1 and leaves it at 2, so the next load-more asks for page 2.
    private var page: Int = 1
    private var pagesize: Int = 20
    private var flag: Int = 1
    // Day groups gathered across pages. It is the list bound to rc_flowdetails, so updateData
    // after appending shows the new groups.
    private var list: ArrayList<FlowingdetailsBean.DataBean.ListBean> = ArrayList()


    override fun processLogic() {
        super.processLogic()
        showLoading()
        mPresenter.getshoperflow(SpUtil.getStr("USER_TOKEN"), page, pagesize, flag)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_flowdetails
    }

    override fun initClick() {
        super.initClick()
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }

        })

        // Resetting page before the request makes showshoperflow take the page-1 branch, which
        // clears the old groups instead of appending to them.
        SmartRefreshLayout.setOnRefreshListener {
            page = 1
            mPresenter.getshoperflow(SpUtil.getStr("USER_TOKEN"), page, pagesize, flag)
        }

        SmartRefreshLayout.setOnLoadMoreListener {
            mPresenter.getshoperflow(SpUtil.getStr("USER_TOKEN"), page, pagesize, flag)

        }


    }

    override fun bindPresenter(): FlowingdetailsPresenter {
        return FlowingdetailsPresenter()
    }

    override fun showshoperflow(flowingdetailsBean: FlowingdetailsBean?) {
        if (flowingdetailsBean != null) {
            tv_allprice.text = "¥" + flowingdetailsBean.data.price
            tv_allnumber.text = flowingdetailsBean.data.count + "笔"
            // Page 1 replaces the contents and binds the adapters anew; later pages only append.
            if (page == 1) {
                list.clear()
                list.addAll(flowingdetailsBean.data.list)
                if (flowingdetailsBean.data.list.size == 0) {
                    rc_flowdetails.visibility = View.GONE
                    line_zanwu.visibility = View.VISIBLE
                    // With no records there is nothing more to load, so load-more stays off until
                    // a non-empty first page turns it back on.
                    SmartRefreshLayout.setEnableLoadMore(false)

                } else {
                    rc_flowdetails.visibility = View.VISIBLE
                    line_zanwu.visibility = View.GONE
                    rc_flowdetails.vertical().bindData(list, R.layout.rc_item_flowingdetails) { holder, t, position ->
                        holder.setText(R.id.tv_day, t.key)
                        var rc_item_flowdetails = holder.getView<RecyclerView>(R.id.rc_item_flowdetails)
                        // Each day group's datas feeds its own inner vertical list. Tapping an
                        // item opens DeviceorderActivity with type "1" and that item's order
                        // number.
                        rc_item_flowdetails.vertical().bindData(t.datas, R.layout.rc_item_flowing) { holder, t, position ->
                            holder.setText(R.id.tv_gun, t.item_info.gun_no + " - " + t.item_info.oil_no)
                            holder.setText(R.id.tv_number, t.order_no)
                            holder.setText(R.id.tv_data, t.crt_date)
                            holder.setText(R.id.tv_price, "+" + t.shop_price)
                        }.itemClick { _, _, position -> startActivity(Intent(this, DeviceorderActivity::class.java).putExtra("type", "1").putExtra("order_no", t.datas[position].order_no)) }
                    }.itemClick { _,_, _ ->

                    }
                    SmartRefreshLayout.setEnableLoadMore(true)
                }

            } else {
                list.addAll(flowingdetailsBean.data.list)
                rc_flowdetails.updateData(list)
            }
            // Runs for every non-null response, including empty pages. A null response leaves page
            // unchanged, so the same page is requested again.
            page++
        }
    }

    override fun showError(msg: String?) {

    }

    override fun complete() {
        dismissLoading()
        // Both finish calls are made whichever gesture started the request.
        SmartRefreshLayout.finishRefresh()
        SmartRefreshLayout.finishLoadMore()
    }

    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }

}
