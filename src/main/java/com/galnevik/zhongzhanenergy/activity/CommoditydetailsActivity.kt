/*
 * Shows one commodity's details. processLogic reads the goods id from the intent and asks the
 * presenter for the goods info, sending the saved user token. The presenter answers through
 * showgoodsinfo. That method fills the image banner and the text views, then loads the goods web
 * page with AgentWeb inside framelayout. The AgentWeb instance receives this activity's onPause,
 * onResume and onDestroy. The exchange button opens CommodityOrderActivity with the same goods id.
 */
package com.galnevik.zhongzhanenergy.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout

import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.IAgentWebSettings
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.CommodityOrderBean
import com.galnevik.zhongzhanenergy.bean.CommoditydetailsBean
import com.galnevik.zhongzhanenergy.contact.CommodityOrderContract
import com.galnevik.zhongzhanenergy.presenter.CommodityOrderPresenter
import com.galnevik.zhongzhanenergy.shouye.adapter.BannerExampleAdapter1
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import kotlinx.android.synthetic.main.activity_commoditydetails.*

/**
 *商品详情
 */
class CommoditydetailsActivity : BaseMVPActivity<CommodityOrderPresenter>(), CommodityOrderContract.View {
    private var adapter: BannerExampleAdapter1? = null
    var list = ArrayList<String>()
    // Filled from the "goodsId" extra in processLogic, then reused for the order screen and the
    // web page query.
    var goodsId :String = ""
    private var commoditydetailsBean : CommoditydetailsBean? = null
    // Stays null until the first goods-info result, so the lifecycle forwarding below uses safe
    // calls and does nothing before then.
    private var mAgentWeb: AgentWeb? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_commoditydetails
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //全面屏沉浸式
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .fitsSystemWindows(false)
            .init()
    }

    override fun onPause() {
        // Pauses the web content together with the screen, so the page does not keep running while
        // the activity is in the background.
        mAgentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        mAgentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        mAgentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    override fun processLogic() {
        super.processLogic()
        goodsId = intent.getStringExtra("goodsId")
        // Answers come back through showgoodsinfo on success or through error on failure.
        mPresenter.getgoodsinfo(SpUtil.getStr("USER_TOKEN"), goodsId)
    }

    override fun initClick() {
        super.initClick()
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(view: View?) {
                onBackPressed()
            }
        })

        // Passes on the same goodsId so the order screen works on the commodity shown here.
        tv_exchange.setOnClickListener {
            startActivity(
                Intent(this,
                CommodityOrderActivity::class.java).putExtra("goodsId",goodsId))
        }
    }

    override fun showError(msg: String?) {
    }

    override fun complete() {
        dismissLoading()
    }

    override fun bindPresenter(): CommodityOrderPresenter {
        return CommodityOrderPresenter()
    }

    override fun showmallview(commodityOrderBean: CommodityOrderBean?) {
    }

    override fun showgoodsinfo(commoditydetailsBean: CommoditydetailsBean?) {
        if (commoditydetailsBean != null) {
            this.commoditydetailsBean = commoditydetailsBean
            // The banner images come from data.imgdetails. The cast on the next line gives the
            // banner the generic types that setAdapter needs for this adapter.
            adapter = BannerExampleAdapter1(commoditydetailsBean.data.imgdetails, this@CommoditydetailsActivity)
            (banner as Banner<String, BannerExampleAdapter1>).setAdapter(adapter)
            banner.setIndicator(CircleIndicator(this@CommoditydetailsActivity))
                .setUserInputEnabled(true)
            tv_name.text = commoditydetailsBean.data.name
            // For example, a number of 12 displays as "已有12人兑换". The stock line is built the same
            // way.
            tv_number.text = "已有"+commoditydetailsBean.data.number+"人兑换"
            tv_stock.text = "剩余库存"+commoditydetailsBean.data.stock
            tv_integral.text = commoditydetailsBean.data.integral
            ///域名/energyplug/details/details.html
            //参数userToken=登陆token！！！
            //参数goodsId=列表商品ID
            mAgentWeb?.webLifeCycle?.onDestroy()
            // The layout params of -1, -1 make the web view fill framelayout in both directions.
            mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(
                    framelayout,
                    FrameLayout.LayoutParams(-1, -1)
                )
                .useDefaultIndicator() // 使用默认进度条
                .setAgentWebWebSettings(object : AbsAgentWebSettings() {
                    override fun bindAgentWebSupport(agentWeb: AgentWeb) {
                    }

                    // Starts from the library's default settings. It turns off caching so each
                    // load fetches the page again, and it hides zoom controls and scrollbars.
                    override fun toSetting(webView: WebView): IAgentWebSettings<*> {
                        val settings: IAgentWebSettings<*> = super.toSetting(webView)
                        settings.webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
                        settings.webSettings.builtInZoomControls = false
                        settings.webSettings
                            .setSupportZoom(false)
                        settings.webSettings.displayZoomControls = false
                        webView.isHorizontalScrollBarEnabled = false //水平不显示小方块
                        webView.isVerticalScrollBarEnabled = false //垂直不显示小方块
                        return settings
                    }
                })
                .createAgentWeb()
                .ready()
                .go("https://app.shop-energy.example/energyplug/details/details.html?userToken=" + SpUtil.getStr("USER_TOKEN") + "&goodsId=" + goodsId)
        }
    }

    override fun error(msg: String?) {
        // Only shows the message; this screen stays open.
        ToastUtil.showShortToast(msg)
    }

    // Wraps an HTML body fragment in a page with a fixed-scale viewport. Its CSS stretches images
    // to full width with auto height and removes all margins.
    private fun getHtmlData(bodyHTML: String): String {
        val head =
            "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style></head><body>"
        val end = "</body></html>"
        return head + bodyHTML + end
    }


}
