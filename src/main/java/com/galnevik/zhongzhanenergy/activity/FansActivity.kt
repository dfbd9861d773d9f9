/*
 * Shows a paged, pull-to-refresh list of FansBean entries with phone, type, creation date and
 * daily and monthly contribution, and opens EnvelopedetailsActivity for a tapped entry. onCreate
 * styles the status bar. processLogic requests page 1, and the refresh and load-more listeners
 * request further pages, each passing the stored USER_TOKEN and the shared page and pagesize. The
 * presenter replies through showmyfensi, which rebuilds the list for page 1 or appends later pages
 * and then advances page. complete closes the loading dialog and both refresh indicators.
 */
package com.galnevik.zhongzhanenergy.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.FansBean
import com.galnevik.zhongzhanenergy.contact.FansContract
import com.galnevik.zhongzhanenergy.presenter.FansPresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.util.bindData
import com.galnevik.zhongzhanenergy.util.itemClick
import com.galnevik.zhongzhanenergy.util.updateData
import com.galnevik.zhongzhanenergy.util.vertical
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import kotlinx.android.synthetic.main.activity_fans.*

class FansActivity : BaseMVPActivity<FansPresenter>(), FansContract.View {


    // Next page to fetch. showmyfensi adds one after each non-null response, and refresh sets it
    // back to 1.
    private var page = 1
    private var pagesize = 20

    // All entries loaded so far; the item click reads the tapped entry's id from this list by
    // position.
    private var list= ArrayList<FansBean.DataBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The status bar is coloured color_FAFAFA with dark text, and fitsSystemWindows keeps the
        // layout clear of it.
        ImmersionBar.with(this)
            .statusBarColor(R.color.color_FAFAFA)
            .keyboardEnable(true)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()

    }

    override fun processLogic() {
        super.processLogic()
        showLoading()
        mPresenter.getmyfensi(SpUtil.getStr("USER_TOKEN"),page,pagesize)
    }

    override fun initClick() {
        super.initClick()

        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }

        })

        SmartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Page 1 tells showmyfensi to clear and rebind rather than append.
                page=1
                mPresenter.getmyfensi(SpUtil.getStr("USER_TOKEN"),page,pagesize)
            }

        })
        SmartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {

                // Sends the current page unchanged because it was already advanced past the last
                // page shown.
                mPresenter.getmyfensi(SpUtil.getStr("USER_TOKEN"),page,pagesize)

            }

        })

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_fans
    }

    override fun bindPresenter(): FansPresenter {
        return FansPresenter()
    }

    override fun complete() {
        dismissLoading()
        SmartRefreshLayout.finishRefresh()
        SmartRefreshLayout.finishLoadMore()
    }

    override fun showmyfensi(fansBean: FansBean?) {

        // A null bean changes nothing, and page stays as it was.
        fansBean?.run {

            if (page==1){

                list.clear()

                list.addAll(data)

                // With no data on page 1, the empty view replaces the list and load-more is
                // disabled.
                if (data.size==0){
                    rc_simple.visibility= View.GONE
                    line_zanwu.visibility= View.VISIBLE
                    SmartRefreshLayout.setEnableLoadMore(false)
                }else{
                    rc_simple.visibility= View.VISIBLE
                    line_zanwu.visibility= View.GONE

                    rc_simple.apply {

                        vertical()
                            .bindData(list,R.layout.rc_item_fans){
                                    vh, t, i ->

                                vh.setText(R.id.tv_name,t.phone)
                                vh.setText(R.id.tv_lx,t.type)
                                vh.setText(R.id.tv_time,t.crtdate)
                                vh.setText(R.id.tv_day,t.day_contribution)
                                vh.setText(R.id.tv_month,t.month_contribution)

                            }.itemClick { list, viewHolder, i ->

                                startActivity(Intent(this@FansActivity, EnvelopedetailsActivity::class.java)
                                    .putExtra("id", this@FansActivity.list[i].id))
                            }

                    }

                    // Load-more is turned back on because an earlier empty first page may have
                    // disabled it.
                    SmartRefreshLayout.setEnableLoadMore(true)

                }
            }else{
                // Pages after the first extend the same list and refresh the adapter through
                // updateData.
                list.addAll(data)
                rc_simple.updateData(list)
            }

            // For example, the first response moves page from 1 to 2, so the next load-more asks
            // for page 2.
            page++

        }
    }

    override fun showError(msg: String?) {
    }

    // Errors reported by the presenter are shown as a short toast, while showError does nothing.
    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }

}
