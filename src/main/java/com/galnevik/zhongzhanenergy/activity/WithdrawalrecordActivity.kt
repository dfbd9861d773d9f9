/*
 * Lists the user's past withdrawals with pull-to-refresh and paging, and opens WithdrawalActivity
 * from tv_withdrawal. onResume, the refresh listener and the load-more listener all call
 * gettixianlist with the shared page counter. showtixianlist either replaces or appends to the
 * backing list and advances page. complete then stops the loading dialog and both refresh
 * indicators. Because onResume reloads page 1, the list is rebuilt each time the screen becomes
 * visible again, for example after returning from a withdrawal.
 */
package com.galnevik.zhongzhanenergy.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.WithdrawalrecordBean
import com.galnevik.zhongzhanenergy.contact.WithdrawalrecordContract
import com.galnevik.zhongzhanenergy.presenter.WithdrawalrecordPresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.util.UIUtils
import com.galnevik.zhongzhanenergy.util.bindData
import com.galnevik.zhongzhanenergy.util.itemClick
import com.galnevik.zhongzhanenergy.util.updateData
import com.galnevik.zhongzhanenergy.util.vertical
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener

import kotlinx.android.synthetic.main.activity_withdrawalrecord.*

import java.util.ArrayList

/**
 * 提现记录
 */
class WithdrawalrecordActivity : BaseMVPActivity<WithdrawalrecordPresenter>(), WithdrawalrecordContract.View {
    private var page = 1
    private var pagesize = 20
    /**
     * Backing list handed to bindData on the first page; later pages add to this same list and
     * call updateData.
     */
    private val list = ArrayList<WithdrawalrecordBean.DataBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this).statusBarColor(R.color.color_FAFAFA).keyboardEnable(true).statusBarDarkFont(true).fitsSystemWindows(true).init();
    }

    override fun onResume() {
        super.onResume()
        showLoading()
        // Resets paging so the response goes through the page-one branch and replaces the list
        // instead of appending a duplicate copy.
        page=1
        mPresenter.gettixianlist(SpUtil.getStr("USER_TOKEN"), page, pagesize)
    }
    override fun getLayoutId()= R.layout.activity_withdrawalrecord

    override fun processLogic() {
        super.processLogic()
    }


    override fun initClick() {
        super.initClick()
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }
        })
        SmartRefreshLayout.setOnRefreshListener {
            page = 1
            mPresenter.gettixianlist(SpUtil.getStr("USER_TOKEN"), page, pagesize)
        }
        SmartRefreshLayout.setOnLoadMoreListener {
            // Uses page as already advanced by the last successful response, so it fetches the
            // next page without incrementing here.
            mPresenter.gettixianlist(SpUtil.getStr("USER_TOKEN"), page, pagesize)
        }
        tv_withdrawal.setOnClickListener (object :View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(WithdrawalActivity::class.java)
            }

        })
    }

    override fun bindPresenter()=WithdrawalrecordPresenter()

    override fun complete() {
        dismissLoading()
        // Both indicators are finished on every completion, since complete cannot tell whether a
        // refresh, a load-more or onResume started the request.
        SmartRefreshLayout.finishRefresh()
        SmartRefreshLayout.finishLoadMore()
    }

    override fun showtixianlist(withdrawalrecordBean: WithdrawalrecordBean?) {
        if (withdrawalrecordBean != null){
            if (page==1){
                list.clear()
                list.addAll(withdrawalrecordBean.data)
                // An empty first page shows the line_zanwu placeholder and disables load-more, so
                // there is no attempt to page past nothing.
                if (withdrawalrecordBean.data.size==0){
                    rc_simple.visibility=View.GONE
                    line_zanwu.visibility=View.VISIBLE
                    SmartRefreshLayout.setEnableLoadMore(false)
                }else{
                    rc_simple.visibility=View.VISIBLE
                    line_zanwu.visibility=View.GONE
                    // The adapter is rebuilt on every first-page load. Rows whose status_str
                    // equals the literal below are coloured color_FF5D20, and all other rows
                    // color_333333.
                    rc_simple.vertical().bindData<WithdrawalrecordBean.DataBean>(list, R.layout.rc_item_withdrawalrecord) { holder, t, i ->
                        if ("待审核"==t.status_str){
                            holder.getView<TextView>(R.id.tv_status_name).setTextColor(UIUtils.getColor(R.color.color_FF5D20))
                        }else{
                            holder.getView<TextView>(R.id.tv_status_name).setTextColor(UIUtils.getColor(R.color.color_333333))
                        }
                        holder.setText(R.id.tv_time, t.crtdate)
                        holder.setText(R.id.tv_status_name, t.status_str)
                        holder.setText(R.id.tv_type, t.type_str)
                        holder.setText(R.id.tv_money, t.account)
                        holder.setText(R.id.tv_author, t.ac_name)
                        holder.setText(R.id.tv_price, t.price)
                    }.itemClick { data, holder, position ->

                    }
                    SmartRefreshLayout.setEnableLoadMore(true)
                }
            }else{
                // Later pages only append. For example, 20 rows on page 1 leave page at 2, then a
                // 5-row reply gives 25 rows and page 3.
                list.addAll(withdrawalrecordBean.data)
                rc_simple.updateData(list)
            }
            // Advanced after every non-null reply, including an empty first page, so the next
            // load-more asks for the following page.
            page++
        }
    }

    override fun showError(msg: String?) {
    }

    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }

}
