/*
 * Shows the details of one order, whose id arrives in the intent extra "orderId". initWidget
 * stores that id and processLogic then sends it to the presenter, so initWidget has to run first.
 * processLogic also sets up two lists: rc_order uses CheckorderAdapter and rc_order2 uses
 * CheckOrderAdapter. When the presenter delivers the details, the one response object is passed to
 * both adapters, and complete only hides the loading indicator.
 */
package com.galnevik.zhongzhanenergy.activity

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.adapter.CheckOrderAdapter
import com.galnevik.zhongzhanenergy.adapter.CheckorderAdapter
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.CheckorderinfoBean
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean
import com.galnevik.zhongzhanenergy.contact.CheckorderinfoContract
import com.galnevik.zhongzhanenergy.presenter.CheckorderinfoPresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import kotlinx.android.synthetic.main.activity_checkorder.*

class CheckorderinfoActivity : BaseMVPActivity<CheckorderinfoPresenter>(), CheckorderinfoContract.View {
    private var adapter: CheckorderAdapter? = null
    private var checkorderAdapter: CheckOrderAdapter? = null
    // This stays null until initWidget reads the extra, and it remains null if the intent has no
    // "orderId" extra.
    private var orderId: String? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_checkorder
    }

    override fun initWidget() {
        super.initWidget()
        orderId = intent.getStringExtra("orderId")
    }

    override fun processLogic() {
        super.processLogic()
        showLoading()
        // The request is sent before the adapters are created, and showcheckorderinfo reaches them
        // through safe calls.
        mPresenter.getcheckorderinfo(SpUtil.getStr("USER_TOKEN"), orderId)
        adapter = CheckorderAdapter(8)
        rc_order!!.layoutManager = LinearLayoutManager(this)
        rc_order!!.adapter = adapter
        checkorderAdapter = CheckOrderAdapter(this)
        rc_order2!!.layoutManager = LinearLayoutManager(this)
        rc_order2!!.adapter = checkorderAdapter
    }

    override fun initClick() {
        super.initClick()
        titleView!!.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View) {
                onBackPressed()
            }
        })
    }

    override fun bindPresenter(): CheckorderinfoPresenter {
        return CheckorderinfoPresenter()
    }

    override fun complete() {
        dismissLoading()
    }

    // Both lists are fed from the same response object, which may be null.
    override fun showcheckorderinfo(checkorderinfoBean: CheckorderinfoBean?) {
        adapter?.update(checkorderinfoBean)
        checkorderAdapter?.update(checkorderinfoBean)
    }

    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }

    override fun showError(msg: String?) {

    }

    override fun showwriteoff(verifyCodeBean: VerifyCodeBean?) {

    }

}
