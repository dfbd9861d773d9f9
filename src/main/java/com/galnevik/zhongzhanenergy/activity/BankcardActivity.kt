/*
 * Shows the user's stored bank card details in a set of read-only text views. On start it shows a
 * loading indicator and asks ShopPresenter, through getshop with the saved USER_TOKEN and "4", for
 * a ShopBean. The presenter answers through the ShopContract.View callbacks: showshop fills the
 * fields, complete hides the indicator and error shows a toast.
 */
package com.galnevik.zhongzhanenergy.activity

import android.view.View
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.ShopBean
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean
import com.galnevik.zhongzhanenergy.contact.ShopContract
import com.galnevik.zhongzhanenergy.presenter.ShopPresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import kotlinx.android.synthetic.main.activity_bankcard.*

class BankcardActivity : BaseMVPActivity<ShopPresenter>(), ShopContract.View{
    override fun showError(msg: String?) {
    }

    override fun processLogic() {
        super.processLogic()
        showLoading()
        // The indicator started just above is hidden only when complete is called, so it stays up
        // until the request reports back.
        mPresenter.getshop(SpUtil.getStr("USER_TOKEN"), "4")
    }

    override fun initClick() {
        super.initClick()
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bankcard
    }

    override fun bindPresenter(): ShopPresenter {
        return ShopPresenter()
    }

    override fun complete() {
        dismissLoading()
    }

    override fun showshop(shopBean: ShopBean?) {
        // A null bean leaves the fields as the layout had them; otherwise each field is copied as
        // given from the nested data object.
        shopBean?.let {
            tv_account_name.text = it.data.account_name
            tv_id_bank_num.text=it.data.id_bank_num
            tv_bank_name.text=it.data.bank_name
            tv_bank_pca.text=it.data.bank_pca
            tv_branches.text=it.data.branches
            tv_bank_phone.text=it.data.bank_phone
        }
    }

    override fun showwriteoff(verifyCodeBean: VerifyCodeBean?) {
    }

    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }
}
