/*
 * Shows a paged list of shop orders for the stored user token. The constructor's type is kept in
 * the fragment arguments, sent as a string with each request and passed to WriteoffAdapter.
 * processLogic makes the first getshoporderlist call through CheckPresenter and sets up the
 * adapter. Refresh resets page to 1, and load-more reuses the current page. showshoporderlist
 * replaces the list on page 1, appends on later pages and then advances page, while complete stops
 * the loading dialog and both spinners.
 */
package com.galnevik.zhongzhanenergy.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.adapter.WriteoffAdapter
import com.galnevik.zhongzhanenergy.base.BaseMVPFragment
import com.galnevik.zhongzhanenergy.bean.CheckBean
import com.galnevik.zhongzhanenergy.contact.CheckContract
import com.galnevik.zhongzhanenergy.presenter.CheckPresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import kotlinx.android.synthetic.main.fragment_writeoff.*

/**
 * 核销
 */
class WriteoffFragment(
    private var type: Int = 0
) : BaseMVPFragment<CheckPresenter>(), CheckContract.View {
    init {
        // Kept in the arguments too, which the system hands back when it recreates the fragment.
        arguments = Bundle().apply { putInt("type", type) }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Reads type back from the arguments set in init, so a recreated fragment built with the
        // default 0 still gets its first value.
        type = requireArguments().getInt("type")
    }

    private var writeoffAdapter: WriteoffAdapter? = null
    // Holds rows from all loaded pages; the adapter receives the whole list on each update.
    private val list = ArrayList<CheckBean.DataBean.ListBean>()
    private var page = 1
    private var pagesize = 20
    override fun getContentId() = R.layout.fragment_writeoff

    override fun processLogic() {
        super.processLogic()
        showLoading()
        mPresenter.getshoporderlist(SpUtil.getStr("USER_TOKEN"), type.toString(),page,pagesize)
        writeoffAdapter = WriteoffAdapter(type,activity)
        rc_simple.layoutManager = LinearLayoutManager(activity)
        rc_simple.adapter = writeoffAdapter
    }

    override fun initClick() {
        super.initClick()
       SmartRefreshLayout.setOnRefreshListener {
           page = 1
           mPresenter.getshoporderlist(SpUtil.getStr("USER_TOKEN"), type.toString(),page,pagesize)
       }
        SmartRefreshLayout.setOnLoadMoreListener {
            mPresenter.getshoporderlist(SpUtil.getStr("USER_TOKEN"), type.toString(),page,pagesize)
        }
    }

    override fun bindPresenter(): CheckPresenter {
        return CheckPresenter()
    }

    // The spinners and loading dialog are stopped only here, not in showshoporderlist.
    override fun complete() {
        dismissLoading()
        SmartRefreshLayout.finishRefresh()
        SmartRefreshLayout.finishLoadMore()
    }

    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }

    override fun showshoporderlist(checkBean: CheckBean?) {
        if (checkBean != null) {
            if (page == 1){
                list.clear()
                list.addAll(checkBean.data.list)
                // An empty first page only swaps to the empty view; load-more is left as it was.
                if (checkBean.data.list.size == 0){
                    rc_simple.visibility = View.GONE
                    line_zanwu.visibility = View.VISIBLE
                }else{
                    rc_simple.visibility = View.VISIBLE
                    line_zanwu.visibility = View.GONE
                    writeoffAdapter?.update(list)
                }
            }else{
                list.addAll(checkBean.data.list)
                writeoffAdapter?.update(list)
            }
        }
       // This also advances on a null result; after page 1 loads, the next load-more requests page
       // 2.
       page++
    }

    override fun showError(msg: String?) {
    }
}
