/*
 * Shows the store's licence details and photos. processLogic shows a loading indicator and
 * requests shop data with USER_TOKEN and the argument "3". showshop loads three pictures through
 * GlideUtils.loadRoundCircleImage and fills the licence text fields. complete hides the indicator,
 * error shows a toast, and initClick only makes the title bar's left image act as back.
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
import com.galnevik.zhongzhanenergy.util.GlideUtils
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import com.galnevik.zhongzhanenergy.widget.TitleView

class StoreActivity : BaseMVPActivity<ShopPresenter>(), ShopContract.View {



    override fun processLogic() {
        super.processLogic()
        showLoading()
        mPresenter.getshop(SpUtil.getStr("USER_TOKEN"),"3")

    }

    override fun initClick() {
        super.initClick()

        findViewById<TitleView>(R.id.titleView).setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }
        })


    }

    override fun getLayoutId(): Int {
        return R.layout.activity_store;
    }

    override fun bindPresenter(): ShopPresenter {
        return ShopPresenter()
    }

    /**
     * Left empty, so errors the user sees arrive through error instead.
     */
    override fun showError(msg: String?) {
    }

    override fun complete() {
        dismissLoading()


    }

    override fun showshop(shopBean: ShopBean?) {



        // With a null bean, the images and texts keep what the layout set.
        if (shopBean != null) {
            // findViewById is left untyped here, so its type comes from the image parameter of
            // loadRoundCircleImage. Each picture source comes straight from shopBean.data.
            GlideUtils.loadRoundCircleImage(this, shopBean.data.license_pic, findViewById(R.id.image_license_pic))
            // Only 0 shows 否 (no); any other value, such as 1 or 2, shows 是 (yes).
            findViewById<TextView>(R.id.tv_is_three).text =if (shopBean.data.is_three==0)"否" else "是"
            findViewById<TextView>(R.id.tv_shop_lic).text =shopBean.data.shop_lic
            findViewById<TextView>(R.id.tv_license_validity).text =shopBean.data.license_validity


            GlideUtils.loadRoundCircleImage(this, shopBean.data.doorway_pic, findViewById(R.id.image_doorway_pic))
            GlideUtils.loadRoundCircleImage(this, shopBean.data.instore_pic, findViewById(R.id.image_instore_pic))


        }

    }

    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }


    override fun showwriteoff(verifyCodeBean: VerifyCodeBean?) {

    }


}
