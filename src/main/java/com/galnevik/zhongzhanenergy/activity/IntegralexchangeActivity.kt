/*
 * Shows a paged two-column grid of goods that can be exchanged for points, fetched through the
 * presenter using the current category, sort and page fields. Each filter or sort action and
 * pull-to-refresh resets page to 1 and sends a new request. Load-more requests the current page
 * instead. showgoods replaces the list and rebinds the adapter when page is 1, appends otherwise,
 * and then advances page. complete closes the loading dialog and both refresh animations, and the
 * page-1 response is kept so the category popup can be built from it.
 */
package com.galnevik.zhongzhanenergy.activity

import android.content.Intent
import android.graphics.Paint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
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
import com.galnevik.zhongzhanenergy.util.GridSpaceItemDecoration
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.util.bindData
import com.galnevik.zhongzhanenergy.util.itemClick
import com.galnevik.zhongzhanenergy.util.updateData
import com.galnevik.zhongzhanenergy.util.vertical
import com.galnevik.zhongzhanenergy.widget.IntegralPopup
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import kotlinx.android.synthetic.main.activity_integralexchange.*

class IntegralexchangeActivity : BaseMVPActivity<IntegralexchangePresenter>(), IntegralexchangeContract.View {
    // The first load uses the field defaults: page 1, typeId "0", numberSort "0" and integralSort
    // "-1".
    override fun processLogic() {
        super.processLogic()
        showLoading()
        mPresenter.getgoods(SpUtil.getStr("USER_TOKEN"), page, pagesize, typeId, numberSort, integralSort)
    }

    override fun initClick() {
        super.initClick()
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View) {
                onBackPressed()
            }

            override fun onTextRightClick(v: View?) {
                startActivity(ExchangerecordsActivity::class.java)
            }

        })
        radio_default.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // Resetting page to 1 makes showgoods treat the reply as a new list rather than
                // appending it to the old one.
                numberSort = "0"
                page = 1
                showLoading()
                mPresenter.getgoods(SpUtil.getStr("USER_TOKEN"), page, pagesize, typeId, numberSort, integralSort)
            }


        })

        radio_popularity.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                page = 1
                numberSort = "1"
                showLoading()
                mPresenter.getgoods(SpUtil.getStr("USER_TOKEN"), page, pagesize, typeId, numberSort, integralSort)
            }


        })
        tv_integral.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {

                // Each tap flips the direction. isintegral starts true with integralSort "-1", so
                // the first tap shows the down icon and sends "1", and the next tap switches back
                // to the up icon and "-1".
                if (isintegral==true){
                    val drawable = resources.getDrawable(R.mipmap.iocn_reddown)
                    // setCompoundDrawables does not size the drawable, so its bounds must be set
                    // to its minimum size or it would not be drawn at a usable size.
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tv_integral.setCompoundDrawables(null, null, drawable, null)
                    isintegral =false
                    integralSort ="1"
                }else{
                    val drawable = resources.getDrawable(R.mipmap.iocn_redtop)
                    drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    tv_integral.setCompoundDrawables(null, null, drawable, null)
                    isintegral=true
                    integralSort ="-1"
                }
                page =1
                showLoading()

                mPresenter.getgoods(SpUtil.getStr("USER_TOKEN"), page, pagesize, typeId, numberSort, integralSort)
            }


        })

        tv_screen.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // The popup opens only after a page-1 response has been stored, because it is
                // built from that bean. Before that, tapping does nothing.
                integralexchangeBean?.let {
                    var integralPopup = IntegralPopup(this@IntegralexchangeActivity,it,typeId)
                    XPopup.Builder(this@IntegralexchangeActivity).atView(rl).popupPosition(PopupPosition.Bottom).asCustom(
                            integralPopup
                    ).show()
                    // The selected value becomes the new category id, and the list reloads from
                    // page 1 with the current sort settings unchanged.
                    integralPopup.setOnBtnClickListener(object : IntegralPopup.OnBtnClickListener {
                        override fun onClick(name: String, value: String) {
                            integralPopup.dismiss()
                            typeId = value
                            page = 1

                            showLoading()

                            mPresenter.getgoods(SpUtil.getStr("USER_TOKEN"), page, pagesize, typeId, numberSort, integralSort)
                        }

                    })
                }

            }

        })
        // No showLoading here because the pull-down animation is the progress indicator, and
        // complete finishes it.
        SmartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                page = 1
                mPresenter.getgoods(SpUtil.getStr("USER_TOKEN"), page, pagesize, typeId, numberSort, integralSort)
            }
        })

        //加载监听
        SmartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            // page has already been advanced by showgoods, so after the first page arrives this
            // requests page 2, then page 3, and so on.
            override fun onLoadMore(it: RefreshLayout) {
                mPresenter.getgoods(SpUtil.getStr("USER_TOKEN"), page, pagesize, typeId, numberSort, integralSort)
            }

        })
    }

    // Created once and reused so that repeated page-1 rebinds do not stack extra spacing on the
    // grid.
    var gridSpaceItemDecoration: GridSpaceItemDecoration? = null

    override fun bindPresenter(): IntegralexchangePresenter {
        return IntegralexchangePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_integralexchange
    }

    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }

    override fun showError(msg: String?) {
    }

    var typeId = "0"//分类id
    var numberSort = "0"//0->综合排序  1->人气排序
    var integralSort = "-1"//积分排序 -1 或 1
    var list = java.util.ArrayList<IntegralexchangeBean.DataBean.GoodslistBean>()
    var integralexchangeBean:IntegralexchangeBean?=null
    var isintegral =true
    // A null response changes nothing, including page, so the next load-more asks for the same
    // page again.
    override fun showgoods(integralexchangeBean: IntegralexchangeBean?) {
        integralexchangeBean?.let {

            if (page == 1) {
                // Every page-1 response replaces the stored bean, so the category popup always
                // reflects the latest fresh load.
                this.integralexchangeBean = integralexchangeBean
                list.clear()
                list.addAll(it.data.goodslist)
                // An empty first page hides the grid, shows the empty view and turns off load-more
                // so no further pages are requested.
                if (it.data.goodslist.size==0){
                    rc_simple.visibility =View.GONE
                    line_zanwu.visibility = View.VISIBLE
                    SmartRefreshLayout.setEnableLoadMore(false)
                }else{
                    rc_simple.visibility = View.VISIBLE
                    line_zanwu.visibility=View.GONE
                    if (gridSpaceItemDecoration==null) {
                        gridSpaceItemDecoration = GridSpaceItemDecoration(8, true)
                        rc_simple.addItemDecoration(gridSpaceItemDecoration!!)
                    }

                    // Each page-1 response builds a new two-column adapter over the shared list.
                    // Later pages only refresh it through updateData.
                    rc_simple.vertical(2).bindData(list, R.layout.rc_item_exchange) { holder, t, pos ->
                        holder.setText(R.id.tv_name, list[pos].name)
                        holder.setText(R.id.tv_price, list[pos].integral + "积分")
                        holder.setText(R.id.tv_mack, "¥" + list[pos].old_price)
                        var tv_mack = holder.getView<TextView>(R.id.tv_mack)
                        // Adds strike-through to the existing paint flags so the old cash price
                        // appears crossed out next to the points price.
                        tv_mack.getPaint().setFlags(tv_mack.getPaint().getFlags() or Paint.STRIKE_THRU_TEXT_FLAG)

                        GlideUtils.loadImage(this@IntegralexchangeActivity, list[pos].main_img, holder.getView<ImageView>(R.id.imageView))

                    }.itemClick { data, holder, pos ->

                        var intent = Intent(this@IntegralexchangeActivity, CommoditydetailsActivity::class.java)
                        // The tapped item's id is passed as "goodsId" to the details screen.
                        startActivity(intent.putExtra("goodsId", list[pos].id))
                    }
                    SmartRefreshLayout.setEnableLoadMore(true)
                }



            } else {
                // Later pages are appended to the same list that the adapter is bound to, then the
                // grid is refreshed.
                list.addAll(it.data.goodslist)
                rc_simple.updateData(list)
            }
            // For example, page goes from 1 to 2 after the first load, so the next load-more
            // fetches the second batch of pagesize (20) items.
            page++
        }

    }

    var page = 1
    var pagesize = 20

    override fun showorderlist(exchangerecordsBean: ExchangerecordsBean?) {
    }

    // Called after each request ends. It closes whichever indicator was active, whether the
    // loading dialog, the refresh animation or the load-more animation.
    override fun complete() {
        dismissLoading()
        SmartRefreshLayout.finishRefresh()
        SmartRefreshLayout.finishLoadMore()
    }
}
