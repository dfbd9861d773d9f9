/*
 * Shows a paged list of shop orders, requested through the presenter with the fixed argument "0",
 * with pull-to-refresh and load-more. processLogic asks for the first page and attaches the
 * adapter. The refresh listener resets page to 1 before asking, and the load-more listener asks
 * for whatever page currently holds. The presenter answers through showshoporderlist, which fills
 * the shared list and advances page, and through complete, which stops the spinners. The list
 * keeps growing across pages until a page-1 response replaces it.
 */
package com.galnevik.zhongzhanenergy.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.adapter.CheckAdapter
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.CheckBean
import com.galnevik.zhongzhanenergy.contact.CheckContract
import com.galnevik.zhongzhanenergy.presenter.CheckPresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import kotlinx.android.synthetic.main.activity_check.*

class CheckActivity : BaseMVPActivity<CheckPresenter>(), CheckContract.View {
    private var checkAdapter: CheckAdapter? = null
    // First load, refresh and load-more all read this counter, and showshoporderlist advances it
    // after each response.
    private var page = 1
    private var pagesize: Int = 20
    // Holds every row loaded so far, and the adapter is handed this same list on each update.
    private var list: ArrayList<CheckBean.DataBean.ListBean> = ArrayList()
    override fun getLayoutId(): Int {
        return R.layout.activity_check
    }

    override fun processLogic() {
        super.processLogic()
        showLoading()
        mPresenter.getshoporderlist(SpUtil.getStr("USER_TOKEN"), "0", page, pagesize)
        checkAdapter = CheckAdapter(this)
        rc_check.layoutManager = LinearLayoutManager(this)
        rc_check.adapter = checkAdapter

    }

    override fun initClick() {
        super.initClick()
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }
        })
        SmartRefreshLayout.setOnRefreshListener {
            // Resetting makes the reply count as page 1, so it replaces the list; for example,
            // after pages 1 and 2 are loaded, page is 3, refresh sends 1, and the reply clears the
            // old rows.
            page = 1
            mPresenter.getshoporderlist(SpUtil.getStr("USER_TOKEN"), "0", page, pagesize)
        }
        SmartRefreshLayout.setOnLoadMoreListener {
            // There is no reset here, because page already names the next page, for example 2
            // right after the first load.
            mPresenter.getshoporderlist(SpUtil.getStr("USER_TOKEN"), "0", page, pagesize)
        }
    }

    override fun bindPresenter(): CheckPresenter {
        return CheckPresenter()
    }

    // This runs once a request ends and stops both the refresh and the load-more animation, since
    // it does not track which one started.
    override fun complete() {
        dismissLoading()
        SmartRefreshLayout.finishRefresh()
        SmartRefreshLayout.finishLoadMore()
    }

    override fun showshoporderlist(checkBean: CheckBean?) {
        if (checkBean != null) {

            // A page-1 reply replaces the contents. If it is empty, the empty view line_zanwu is
            // shown instead of the recycler and the adapter is not updated.
            if (page == 1) {
                list.clear()
                list.addAll(checkBean.data.list)
                if (checkBean.data.list.size == 0) {
                    rc_check.visibility = View.GONE
                    line_zanwu.visibility = View.VISIBLE
                } else {
                    rc_check.visibility = View.VISIBLE
                    line_zanwu.visibility = View.GONE
                    checkAdapter?.update(list)
                }
            } else {
                // Later pages are appended, so an empty later page leaves the list unchanged while
                // page still advances.
                list.addAll(checkBean.data.list)
                checkAdapter?.update(list)
            }
        }
        // The next load-more request asks for the following page
        page++
    }

    override fun showError(msg: String?) {

    }

    // Request errors are shown to the user as a short toast.
    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }
}
