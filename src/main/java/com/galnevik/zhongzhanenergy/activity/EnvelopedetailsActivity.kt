/*
 * Shows a paged list of reward entries for the id passed in the launching intent, fetched through
 * the presenter with the saved user token. processLogic makes the first request. Pull-to-refresh
 * resets to page 1, and load-more asks for the current page. showrewardinfo takes each result: on
 * page 1 it replaces the list and rebinds the RecyclerView or shows the empty view, and on later
 * pages it appends. It then advances page, and complete ends whichever loading indicators are
 * active.
 */
package com.galnevik.zhongzhanenergy.activity

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.EnvelopedetailsBean
import com.galnevik.zhongzhanenergy.contact.EnvelopedetailsContract
import com.galnevik.zhongzhanenergy.presenter.EnvelopedetailsPresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.util.UIUtils
import com.galnevik.zhongzhanenergy.util.bindData
import com.galnevik.zhongzhanenergy.util.itemClick
import com.galnevik.zhongzhanenergy.util.updateData
import com.galnevik.zhongzhanenergy.util.vertical
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import kotlinx.android.synthetic.main.activity_envelopedetails.*

class EnvelopedetailsActivity : BaseMVPActivity<EnvelopedetailsPresenter>(), EnvelopedetailsContract.View {

    // Next page to request. It is reset to 1 on refresh and incremented only after a non-null
    // result, so a load-more that yields no result asks for the same page again.
    private var page = 1

    private var pagesize = 20
    // Adapter data: cleared on page 1, appended to on later pages, then handed to bindData or
    // updateData.
    private var list = arrayListOf<EnvelopedetailsBean.DataBean>()
    override fun processLogic() {
        super.processLogic()
        showLoading()
        mPresenter.getrewardinfo(SpUtil.getStr("USER_TOKEN"), intent.getStringExtra("id"), page, pagesize)
    }

    override fun initClick() {
        super.initClick()
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }
        })

        SmartRefreshLayout.setOnRefreshListener {
            // Setting page to 1 makes showrewardinfo clear the list instead of appending to it.
            page = 1
            mPresenter.getrewardinfo(SpUtil.getStr("USER_TOKEN"), intent.getStringExtra("id"), page, pagesize)

        };
        SmartRefreshLayout.setOnLoadMoreListener {
            // Uses page as already advanced by the last result; for example, after the first page
            // arrives this requests page 2.
            mPresenter.getrewardinfo(SpUtil.getStr("USER_TOKEN"), intent.getStringExtra("id"), page, pagesize)
        }
    }

    override fun bindPresenter(): EnvelopedetailsPresenter = EnvelopedetailsPresenter()

    override fun getLayoutId(): Int = R.layout.activity_envelopedetails

    override fun complete() {
        // Dismisses the loading dialog and finishes both the refresh and load-more animations,
        // since either may be running.
        dismissLoading()
        SmartRefreshLayout.finishRefresh()
        SmartRefreshLayout.finishLoadMore()
    }

    override fun showError(msg: String?) {

    }

    override fun showrewardinfo(envelopedetailsBean: EnvelopedetailsBean?) {
        if (null != envelopedetailsBean) {
            // First page rebinds the adapter from scratch. An empty result hides the list, shows
            // the empty view and turns off load-more.
            if (page == 1) {
                list.clear()
                list.addAll(envelopedetailsBean.data)
                if ((envelopedetailsBean.data.size == 0)) {
                    rc_simple.visibility = View.GONE
                    line_zanwu.visibility = View.VISIBLE
                    SmartRefreshLayout.setEnableLoadMore(false)
                } else {
                    rc_simple.visibility = View.VISIBLE
                    line_zanwu.visibility = View.GONE
                    rc_simple.vertical().bindData(list, R.layout.rc_item_envelopedetails) { holder, t, i ->
                        val title = holder.getView<TextView>(com.kd.charge.R.id.tv_title)
                        val date = holder.getView<TextView>(com.kd.charge.R.id.tv_date)
                        val price = holder.getView<TextView>(com.kd.charge.R.id.tv_price)
                        val status = holder.getView<ImageView>(R.id.image_status)
                        // Status "2" greys out the entry and shows the status badge
                        if(("2" == t.status)){
                            status.visibility = View.VISIBLE
                            title.setTextColor(UIUtils.getColor(R.color.color_BFBFBF))
                            date.setTextColor(UIUtils.getColor(R.color.color_BFBFBF))
                            price.setTextColor(UIUtils.getColor(R.color.color_BFBFBF))
                        }else{
                            status.visibility = View.GONE
                            title.setTextColor(UIUtils.getColor(R.color.color_333333))
                            date.setTextColor(UIUtils.getColor(R.color.color_999999))
                            price.setTextColor(UIUtils.getColor(R.color.color_FF3833))
                        }
                        title.text = t.title
                        date.text = t.crtdate
                        price.text = t.price
                    }.itemClick { data: List<String>, holder: RecyclerView.ViewHolder, i: Int ->
                    }
                    // Turning load-more back on here lets paging resume after a refresh that
                    // follows an empty result.
                    SmartRefreshLayout.setEnableLoadMore(true)
                }
            } else {
                // Later pages append to the same list and refresh the existing adapter instead of
                // rebinding it.
                list.addAll(envelopedetailsBean.data)
                rc_simple.updateData(list)
            }
            // Advances after every non-null result, including an empty first page.
            page++;
        }

    }

    override fun error(msg: String?) {
        // Shows msg as a short toast, whereas showError ignores its message.
        ToastUtil.showShortToast(msg)
    }
}
