/*
 * Shows the user's energy-value balance and a paged log of balance changes, and holds the latest
 * member integral data for the explanation popup. Requests go to DetailsPresenter with the saved
 * user token. The results come back through showenergyvallog and showmemberintegral, and complete
 * stops the loading and refresh indicators. The page counter and the row list are shared between
 * the request triggers and showenergyvallog. A page-1 reply replaces the rows, and any later page
 * is appended.
 */
package com.galnevik.zhongzhanenergy.fragment

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lxj.easyadapter.ViewHolder
import com.lxj.xpopup.XPopup
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.activity.H5WebActivity
import com.galnevik.zhongzhanenergy.activity.IntegralexchangeActivity
import com.galnevik.zhongzhanenergy.base.BaseMVPFragment
import com.galnevik.zhongzhanenergy.bean.CouponBean
import com.galnevik.zhongzhanenergy.bean.DetailsBean
import com.galnevik.zhongzhanenergy.bean.IntegralBean
import com.galnevik.zhongzhanenergy.bean.MallLoginBean
import com.galnevik.zhongzhanenergy.contact.DetailsContract
import com.galnevik.zhongzhanenergy.presenter.DetailsPresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.UIUtils
import com.galnevik.zhongzhanenergy.util.bindData
import com.galnevik.zhongzhanenergy.util.itemClick
import com.galnevik.zhongzhanenergy.util.updateData
import com.galnevik.zhongzhanenergy.util.vertical
import com.galnevik.zhongzhanenergy.widget.ExplainPopup
import java.util.ArrayList

class IntegralFragment : BaseMVPFragment<DetailsPresenter>(), DetailsContract.View {
    /**
     * Holds the next page to request. It starts at 1, is reset to 1 on resume and on
     * pull-to-refresh, and goes up after each non-null log reply, so load-more asks for the page
     * after the last one shown.
     */
    private var page = 1
    private val pagesize = 20
    private  val flag = "1"
    private val integral = "1"
    /**
     * Holds the rows shown in the list. It is cleared on a page-1 reply and appended to otherwise,
     * so after pages 1 and 2 it holds both pages in order.
     */
    private val list= ArrayList<DetailsBean.DataBean.ListBean>()
    /**
     * Stays null until a non-null member integral reply arrives, and the explain popup is given
     * whatever value is held at tap time.
     */
    private var integralBean:IntegralBean?=null
    override fun getContentId(): Int {
        return R.layout.fragment_integral
    }

    override fun onResume() {
        super.onResume()
        // Resetting the page before the request makes showenergyvallog treat the reply as a first
        // page, so the rows are replaced rather than appended when the screen comes back.
        page=1
        mPresenter.getenergyvallog(SpUtil.getStr("USER_TOKEN"),page,pagesize)
    }

    override fun processLogic() {
        super.processLogic()
        // The member integral is requested only here and on pull-to-refresh. Its reply is only
        // stored for the popup.
        mPresenter.getmemberintegral(SpUtil.getStr("USER_TOKEN"),page,pagesize,flag,integral)
    }

    override fun initClick() {
        super.initClick()
        requireView().findViewById<TextView>(R.id.tv_tointegral).setOnClickListener {
            startActivity(IntegralexchangeActivity::class.java)
        }
        requireView().findViewById<ImageView>(R.id.image_explain).setOnClickListener {
            XPopup.Builder(activity).asCustom(ExplainPopup(activity!!,integralBean)).show()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.SmartRefreshLayout).setOnRefreshListener {
            page=1
            mPresenter.getmemberintegral(SpUtil.getStr("USER_TOKEN"),page,pagesize,flag,integral)
            // Refresh reloads both the integral data and the log from page 1.
            mPresenter.getenergyvallog(SpUtil.getStr("USER_TOKEN"),page,pagesize)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.SmartRefreshLayout).setOnLoadMoreListener {
            // No reset here, because page already points one past the last page loaded.
            mPresenter.getenergyvallog(SpUtil.getStr("USER_TOKEN"), page, pagesize)
        }
    }

    override fun bindPresenter(): DetailsPresenter {
        return DetailsPresenter()
    }

    override fun showError(msg: String) {
    }

    /**
     * The same callback ends both refresh and load-more requests, so it finishes both indicators
     * and the loading dialog.
     */
    override fun complete() {
        dismissLoading()
        requireView().findViewById<SmartRefreshLayout>(R.id.SmartRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.SmartRefreshLayout).finishLoadMore()
    }

    override fun error(msg: String) {
    }

    override fun showcouponlist(bean: CouponBean?) {

    }

    override fun showenergyvallog(bean: DetailsBean?) {
        if (bean!=null){
            // The balance is refreshed from every log reply, including later pages.
            requireView().findViewById<TextView>(R.id.tv_price).setText(bean.data.energy_val)
            if (page==1){
                list.clear()
                list.addAll(bean!!.data.list)
                // An empty first page shows the placeholder and turns off load-more, so no further
                // pages are asked for. A non-empty first page turns it back on.
                if (bean.data.list.size == 0) {
                    requireView().findViewById<RecyclerView>(R.id.rc_wallet).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.line_zanwu).visibility = View.VISIBLE
                    requireView().findViewById<SmartRefreshLayout>(R.id.SmartRefreshLayout).setEnableLoadMore(false)
                } else {
                    requireView().findViewById<RecyclerView>(R.id.rc_wallet).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.line_zanwu).visibility = View.GONE
                    requireView().findViewById<SmartRefreshLayout>(R.id.SmartRefreshLayout).setEnableLoadMore(true)
                    // The adapter is bound again on each non-empty first page. It is bound over
                    // the same list object that later pages append to and pass to updateData.
                    requireView().findViewById<RecyclerView>(R.id.rc_wallet).vertical().bindData(list, R.layout.item_wallet) { holder: ViewHolder, t: DetailsBean.DataBean.ListBean, i: Int ->
                        holder.setText(R.id.tv_title, t.remark)
                        holder.setText(R.id.tv_time, t.create_time)

                        // Type "1" is shown in the first colour with a plus sign, and any other
                        // type gets the second colour and a minus. For example, type "1" with
                        // energy_val "50" shows "+50".
                        if ("1" == list[i].type) {
                            (holder.getView(R.id.tv_price) as TextView).setTextColor(UIUtils.getColor(R.color.color_FF3833))
                            holder.setText(R.id.tv_price, "+" + t.energy_val)
                        } else {
                            (holder.getView(R.id.tv_price) as TextView).setTextColor(UIUtils.getColor(R.color.color_2BCF7D))
                            holder.setText(R.id.tv_price, "-" + t.energy_val)
                        }
                    }.itemClick { data: List<String>, holder: RecyclerView.ViewHolder, position: Int ->
                    }
                }
            }else{
                // An empty later page adds no rows, but page still goes up.
                list.addAll(bean!!.data.list)
                requireView().findViewById<RecyclerView>(R.id.rc_wallet).updateData(list)
            }
            // After the first page arrives, page becomes 2, so the next load-more requests page 2.
            page++
        }

    }

    override fun showmemberintegral(integralBean: IntegralBean?) {
        if (integralBean!=null){
            // A null reply keeps the value that was held before.
            this.integralBean=integralBean
        }
    }

    override fun showmalllogin(mallLoginBean: MallLoginBean?) {
        if (mallLoginBean!=null){
            // Opens the web screen at a shop login address that carries the code from the reply as
            // a query parameter, along with a title extra.
            startActivity(Intent(activity,H5WebActivity::class.java).putExtra("url","https://shop.example/pages/clogin/clogin?code=${mallLoginBean.data.code}&appType=8").putExtra("title","积分商城"))
        }
    }


}
