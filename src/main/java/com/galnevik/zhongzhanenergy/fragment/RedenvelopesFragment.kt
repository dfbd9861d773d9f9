/*
 * Shows a paged list of reward records for the stored user token, filtered by one of four radio
 * buttons that set flag to 0–3, with a total shown in tv_price. processLogic sends the first
 * request and attaches WalletAdapter1. initClick wires refresh, load-more and the filter buttons,
 * all of which call WalletPresenter.getrewardmid. Results come back through showrewardmid, which
 * replaces the list on page 1, appends on later pages and then advances page, so after each
 * response page holds the number of the next page to request.
 */
package com.galnevik.zhongzhanenergy.fragment

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.lxj.xpopup.XPopup
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.activity.CustomCaptureActivity
import com.galnevik.zhongzhanenergy.activity.WithdrawalrecordActivity
import com.galnevik.zhongzhanenergy.adapter.WalletAdapter1
import com.galnevik.zhongzhanenergy.base.BaseMVPFragment
import com.galnevik.zhongzhanenergy.bean.CardBean
import com.galnevik.zhongzhanenergy.bean.NumberBean
import com.galnevik.zhongzhanenergy.bean.WalletBean
import com.galnevik.zhongzhanenergy.contact.WalletContract
import com.galnevik.zhongzhanenergy.presenter.WalletPresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.widget.WalletPopup
import kotlinx.android.synthetic.main.fragment_redenvelopes.*

/**
 * 红包
 */
class RedenvelopesFragment : BaseMVPFragment<WalletPresenter>(), WalletContract.View {
    private val pagesize = 20
    private var page = 1
    // Filter value sent with every request; rd_btn0 to rd_btn3 set it to 0 to 3, and refresh and
    // load-more keep it as it is.
    private var flag = 0
    private var adapter: WalletAdapter1? = null

    override fun getContentId() = R.layout.fragment_redenvelopes


    override fun processLogic() {
        super.processLogic()
        showLoading()
        // Checked so the selected button matches the starting flag of 0.
        rd_btn0.isChecked = true
        mPresenter.getrewardmid(SpUtil.getStr("USER_TOKEN"),flag,page,pagesize)
        adapter = WalletAdapter1(activity)
        rc_redenvelopes.layoutManager = LinearLayoutManager(activity)
        rc_redenvelopes.adapter = adapter
    }

    override fun initClick() {
        super.initClick()
        tv_topayment.setOnClickListener {
            startActivity(WithdrawalrecordActivity::class.java)
        }
        SmartRefreshLayout.setOnRefreshListener {
            page = 1
            mPresenter.getrewardmid(SpUtil.getStr("USER_TOKEN"),flag,page,pagesize)
        }
        SmartRefreshLayout.setOnLoadMoreListener {
            // Page is not reset here, because the previous showrewardmid already advanced it;
            // after the first page it is 2.
            mPresenter.getrewardmid(SpUtil.getStr("USER_TOKEN"),flag,page,pagesize)
        }
        rd_btn0.setOnClickListener {
            // Switching filter restarts at page 1, so showrewardmid replaces the old filter's rows
            // instead of appending to them.
            page = 1
            flag = 0
            mPresenter.getrewardmid(SpUtil.getStr("USER_TOKEN"),flag,page,pagesize)
        }
        rd_btn1.setOnClickListener {
            page = 1
            flag = 1
            mPresenter.getrewardmid(SpUtil.getStr("USER_TOKEN"),flag,page,pagesize)
        }
        rd_btn2.setOnClickListener {
            page = 1
            flag = 2
            mPresenter.getrewardmid(SpUtil.getStr("USER_TOKEN"),flag,page,pagesize)
        }
        rd_btn3.setOnClickListener {
            page = 1
            flag = 3
            mPresenter.getrewardmid(SpUtil.getStr("USER_TOKEN"),flag,page,pagesize)
        }
    }


    override fun bindPresenter(): WalletPresenter {
        return WalletPresenter()
    }

    override fun showError(msg: String) {
    }

    override fun showbalancepayments(bean: WalletBean) {
    }

    // Gathers rows across pages for the current filter; the adapter gets this whole list on each
    // update.
    private val list = ArrayList<CardBean.DataBean.ListBean>()
    override fun showrewardmid(cardBean: CardBean?) {
        dismissLoading()
        // Both spinners are stopped on every response, whether refresh or load-more started it.
        SmartRefreshLayout.finishRefresh()
        SmartRefreshLayout.finishLoadMore()
        if (cardBean != null) {
            tv_price.text = cardBean.data.total
            // Page still names the page just requested here, since it is only advanced at the end
            // of this method.
            if (page == 1){
                list.clear()
                list.addAll(cardBean.data.list)
                if (cardBean.data.list.size == 0){
                    rc_redenvelopes.visibility = View.GONE
                    line_zanwu.visibility = View.VISIBLE
                    // An empty first page hides the list, shows the empty view and turns off
                    // load-more; a non-empty first page turns load-more back on.
                    SmartRefreshLayout.setEnableLoadMore(false)
                }else{
                    rc_redenvelopes.visibility = View.VISIBLE
                    line_zanwu.visibility = View.GONE
                    SmartRefreshLayout.setEnableLoadMore(true)
                    adapter!!.Updata(list)
                }
            }else{
                list.addAll(cardBean.data.list)
                rc_redenvelopes.visibility = View.VISIBLE
                line_zanwu.visibility = View.GONE
                adapter!!.Updata(list)
            }
        }
        // This also runs when cardBean is null; page 1 becomes 2, so the next load-more asks for
        // page 2.
        page++
    }


    override fun showtradepassword(bean: NumberBean) {
        // When isData is true, CustomCaptureActivity is opened; otherwise a WalletPopup is shown.
        if (bean.isData){
            startActivity(CustomCaptureActivity::class.java)
        }else{
            XPopup.Builder(activity).asCustom(
                WalletPopup(
                    activity!!
                )
            ).show()
        }
    }

    override fun complete() {
    }

    override fun error(msg: String) {
    }



}
