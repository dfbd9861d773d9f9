/*
 * Shows a shop's details and links to three related screens. processLogic shows a loading
 * indicator and asks ShopPresenter for shop data using the saved USER_TOKEN and the argument "1".
 * The reply comes back through the ShopContract.View callbacks: showshop copies fields of
 * shopBean.data into TextViews, complete hides the indicator, and error shows a short toast.
 * initClick makes the title bar's left image act as back, and makes three rows open
 * ShopkeeperActivity, StoreActivity and BankcardActivity.
 */
package com.galnevik.zhongzhanenergy.activity

import android.view.View
import android.widget.TextView

import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.ShopBean
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean
import com.galnevik.zhongzhanenergy.contact.ShopContract
import com.galnevik.zhongzhanenergy.presenter.ShopPresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import com.galnevik.zhongzhanenergy.widget.TitleView

class ShopInfoActivity : BaseMVPActivity<ShopPresenter>(), ShopContract.View {



    /**
     * The loading indicator is shown before the request, so complete has one to dismiss. The
     * sibling screens send "2" and "3" in the same argument position with the same token.
     */
    override fun processLogic() {
        super.processLogic()
        showLoading()
        mPresenter.getshop(SpUtil.getStr("USER_TOKEN"),"1")
    }

    override fun initClick() {
        super.initClick()

        // Only the left-image callback is overridden, so other title bar actions keep the
        // listener's own behaviour.
        findViewById<TitleView>(R.id.titleView).setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }
        })

        // Each row only opens another screen and passes no extras; each target screen sends its
        // own request for shop data.
        findViewById<TextView>(R.id.tv_shopkeeper).setOnClickListener {
            startActivity(ShopkeeperActivity::class.java)
        }

        findViewById<TextView>(R.id.tv_store).setOnClickListener {
            startActivity(StoreActivity::class.java)
        }

        findViewById<TextView>(R.id.tv_bankcard).setOnClickListener {
            startActivity(BankcardActivity::class.java)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shopinfo;
    }

    override fun bindPresenter(): ShopPresenter {
        return ShopPresenter()
    }

    /**
     * Left empty, so messages the user sees come through error, which shows a toast.
     */
    override fun showError(msg: String?) {
    }

    override fun complete() {
        dismissLoading()
    }

    override fun showshop(shopBean: ShopBean?) {

        // A null bean leaves all the fields as the layout set them. No field is cleared first, so
        // a second reply overwrites the values one field at a time.
        if(shopBean!=null){
            findViewById<TextView>(R.id.tv_shopname).text=shopBean.data.shopName
            findViewById<TextView>(R.id.tv_type).text=shopBean.data.business_type_name
            findViewById<TextView>(R.id.tv_region).text=shopBean.data.county_name
            findViewById<TextView>(R.id.tv_service).text=shopBean.data.production
            findViewById<TextView>(R.id.tv_address).text=shopBean.data.address
            findViewById<TextView>(R.id.tv_longitude).text=shopBean.data.longitude
            findViewById<TextView>(R.id.tv_latitude).text=shopBean.data.latitude
            findViewById<TextView>(R.id.tv_time).text=shopBean.data.business_time
            findViewById<TextView>(R.id.tv_mode).text=shopBean.data.cer_type_str
            findViewById<TextView>(R.id.tv_amount).text=shopBean.data.cer_num
            findViewById<TextView>(R.id.tv_shopphone).text=shopBean.data.csh_phone
            findViewById<TextView>(R.id.tv_charge).text=shopBean.data.settled_name
            findViewById<TextView>(R.id.tv_chargephone).text=shopBean.data.settled_phone

        }

    }

    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }

    /**
     * This screen sends no write-off request, so this callback from the shared contract has no
     * body.
     */
    override fun showwriteoff(verifyCodeBean: VerifyCodeBean?) {

    }


}
