/*
 * Shows exchange records as a paged list with pull-to-refresh and load-more. processLogic sends
 * the first request, and the refresh and load-more listeners in initClick send later ones, each
 * passing the stored USER_TOKEN with the shared page and pagesize fields. The presenter answers
 * through showorderlist, which rebuilds the list for page 1 or appends later pages, then advances
 * page. complete closes the loading dialog and both refresh indicators.
 */
package com.galnevik.zhongzhanenergy.activity

import android.view.View
import android.widget.ImageView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.ExchangerecordsBean
import com.galnevik.zhongzhanenergy.bean.IntegralexchangeBean
import com.galnevik.zhongzhanenergy.contact.IntegralexchangeContract
import com.galnevik.zhongzhanenergy.presenter.IntegralexchangePresenter
import com.galnevik.zhongzhanenergy.util.GlideUtils
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.util.bindData
import com.galnevik.zhongzhanenergy.util.itemClick
import com.galnevik.zhongzhanenergy.util.updateData
import com.galnevik.zhongzhanenergy.util.vertical
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import kotlinx.android.synthetic.main.activity_exchangerecords.*

class ExchangerecordsActivity : BaseMVPActivity<IntegralexchangePresenter>(),IntegralexchangeContract.View{

    // Next page number to request. It is reset to 1 on refresh and raised by one after each
    // non-null response, so the first load asks for page 1 and the first load-more asks for page
    // 2.
    private var page=1
    private var pagesize=20

    // Holds every record loaded so far, page 1 first; the recycler view is bound to this list and
    // later updated from it.
    var list= ArrayList<ExchangerecordsBean.DataBean>()


    override fun processLogic() {
        super.processLogic()
        showLoading()
        mPresenter.getorderlist(SpUtil.getStr("USER_TOKEN"),page,pagesize)
    }

    override fun initClick() {
        super.initClick()

        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View) {
                onBackPressed()
            }

        })

        SmartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Going back to page 1 makes showorderlist clear the list and rebind instead of
                // appending.
                page=1
                mPresenter.getorderlist(SpUtil.getStr("USER_TOKEN"),page,pagesize)
            }

        })
        SmartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore(it: RefreshLayout) {

                // page is not raised here because showorderlist has already moved it past the last
                // page shown.
                mPresenter.getorderlist(SpUtil.getStr("USER_TOKEN"),page,pagesize)

            }

        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_exchangerecords
    }

    override fun bindPresenter(): IntegralexchangePresenter {
        return IntegralexchangePresenter()
    }

    override fun showError(msg: String?) {
    }

    // Runs after a request ends; finishing both indicators covers whichever of refresh or
    // load-more started the request.
    override fun complete() {
        dismissLoading()
        SmartRefreshLayout.finishRefresh()
        SmartRefreshLayout.finishLoadMore()
    }

    override fun showgoods(integralexchangeBean: IntegralexchangeBean?) {
    }

    override fun showorderlist(exchangerecordsBean: ExchangerecordsBean?) {

        // A null bean changes nothing, including page, so the next load-more asks for the same
        // page again.
        exchangerecordsBean?.run {

            if (page==1){

                list.clear()

                list.addAll(data)

                // An empty first page swaps the list for the empty-state view and turns off
                // load-more, so no second page is requested.
                if (data.size==0){
                    rc_simple.visibility= View.GONE
                    line_zanwu.visibility= View.VISIBLE
                    SmartRefreshLayout.setEnableLoadMore(false)
                }else{
                    rc_simple.visibility= View.VISIBLE
                    line_zanwu.visibility= View.GONE

                    rc_simple.apply {

                        vertical()
                            .bindData(list,R.layout.rc_item_exchangerecords){
                                    vh, t, i ->

                                vh.setText(R.id.tv_time,t.createtime)

                                vh.setText(R.id.tv_title,t.goods_info.name)
                                // Points spent are shown as a negative amount, e.g. integral 500
                                // is shown as -500积分.
                                vh.setText(R.id.tv_integral,"-"+t.integral+"积分")

                                vh.setText(R.id.tv_number,"×"+t.count)
                                vh.setText(R.id.tv_name,t.address_info.name)
                                vh.setText(R.id.tv_phone,t.address_info.mobile)
                                // Province, city, county and street address are joined with no
                                // separator.
                                vh.setText(R.id.tv_address,t.address_info.province_name+t.address_info.city_name+t.address_info.county_name+t.address_info.address)

                                GlideUtils.loadRoundCircleImage(this@ExchangerecordsActivity,t.goods_info.main_img, vh.getView<ImageView>(R.id.img_goods_item))

                            }.itemClick { list, viewHolder, i ->

                            }

                    }

                    // Load-more is turned back on because an earlier empty page 1 may have
                    // switched it off.
                    SmartRefreshLayout.setEnableLoadMore(true)

                }
            }else{
                // Later pages are appended to the same list and handed to updateData without
                // rebinding the adapter.
                list.addAll(data)
                rc_simple.updateData(list)
            }

            // For example, once page 1 arrives, page becomes 2, which is the value the next
            // load-more sends.
            page++

        }

    }

    // Errors reported by the presenter appear as a short toast, while showError does nothing.
    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }

}
