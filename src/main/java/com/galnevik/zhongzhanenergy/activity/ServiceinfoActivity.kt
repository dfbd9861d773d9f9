/*
 * Shows a service's info and its image grid, reloading on every resume so the screen is refreshed
 * when the user returns from another screen. onResume shows loading and requests the record with
 * the stored token and the intent's "id" extra. showserverinfo caches the response, fills the text
 * fields and hands imgdetails to the three-column grid adapter built in processLogic. The add
 * button opens AddserviceActivity with the cached id, but only after a response has arrived.
 */
package com.galnevik.zhongzhanenergy.activity

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager

import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.adapter.ServiceinfoAdapter
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.ServiceinfoBean
import com.galnevik.zhongzhanenergy.contact.ServiceinfoContract
import com.galnevik.zhongzhanenergy.presenter.ServiceinfoPresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import kotlinx.android.synthetic.main.activity_serviceinfo.*

/**
 * 服务详情详情
 */
class ServiceinfoActivity :
    BaseMVPActivity<ServiceinfoPresenter?>(),
    ServiceinfoContract.View {
    // Last non-null response; it stays null until the first one, which is why the add button
    // checks it.
    private var serviceinfoBean: ServiceinfoBean? = null
    // Fetching here rather than in processLogic makes the data reload each time the screen comes
    // back to the foreground.
    override fun onResume() {
        super.onResume()
        showLoading()
        mPresenter!!.getserverinfo(
            SpUtil.getStr("USER_TOKEN"),
            intent.getStringExtra("id")
        )
    }

    //适配器
    private var serviceinfoAdapter: ServiceinfoAdapter? = null
    // The grid adapter is created here; showserverinfo uses a safe call, so an update arriving
    // while it is still null is skipped.
    override fun processLogic() {
        super.processLogic()
        serviceinfoAdapter = ServiceinfoAdapter(this)
        rc_add.setLayoutManager(GridLayoutManager(this, 3))
        rc_add.setAdapter(serviceinfoAdapter)
    }

    override fun initClick() {
        super.initClick()
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }
        })
        tv_add.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clicks before the first response are ignored.
                if (serviceinfoBean != null) {
                    startActivity(
                        Intent(
                            this@ServiceinfoActivity,
                            AddserviceActivity::class.java
                        ).putExtra("id", serviceinfoBean!!.data.id)
                    )
                }
            }
        })
    }

    override fun bindPresenter(): ServiceinfoPresenter {
        return ServiceinfoPresenter()
    }

    override fun showserverinfo(serviceinfoBean: ServiceinfoBean?) {
        if (serviceinfoBean != null) {
            this.serviceinfoBean = serviceinfoBean
            tv_name.setText(serviceinfoBean.data.name)
            tv_business_name.setText(serviceinfoBean.data.business_name)
            // Old price, price and user price each get a "￥" prefix, while discount is shown as
            // received.
            tv_old_price.setText("￥" + serviceinfoBean.data.old_price)
            tv_discount.setText(serviceinfoBean.data.discount)
            tv_price.setText("￥" + serviceinfoBean.data.price)
            tv_user_price.setText("￥" + serviceinfoBean.data.user_price)
            tv_details.setText(serviceinfoBean.data.details)
            serviceinfoAdapter?.update(serviceinfoBean.data.imgdetails)
        }
    }

    override fun complete() {
        dismissLoading()
    }

    override fun showError(msg: String?) {
    }

    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_serviceinfo
    }
}
