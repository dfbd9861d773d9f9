/*
 * Shows one service's details, fetched by the "id" extra from the launching intent. processLogic
 * shows the loading indicator and asks ServiceinfoPresenter for the record using the stored user
 * token. The presenter answers through showserverinfo, which fills the image banner, the name,
 * details and price texts, and wires the pay button; complete hides the indicator and error toasts
 * the message. The banner is stopped in onStop and destroyed in onDestroy.
 */
package com.galnevik.zhongzhanenergy.activity

import android.content.Intent
import android.graphics.Paint
import android.view.View

import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.ServiceinfoBean
import com.galnevik.zhongzhanenergy.contact.ServiceinfoContract
import com.galnevik.zhongzhanenergy.presenter.ServiceinfoPresenter
import com.galnevik.zhongzhanenergy.shouye.adapter.BannerExampleAdapter1
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import kotlinx.android.synthetic.main.activity_servicedetails.*

class ServicedetailsActivity :
    BaseMVPActivity<ServiceinfoPresenter?>(),
    ServiceinfoContract.View {
    // Built anew on each showserverinfo call around that response's imgdetails list; null until
    // the first response arrives.
    private var adapter: BannerExampleAdapter1? = null
    override fun processLogic() {
        super.processLogic()
        showLoading()
        // Both arguments come from outside this class: the token from SpUtil under "USER_TOKEN",
        // and the id from the starting intent's "id" extra.
        mPresenter!!.getserverinfo(
            SpUtil.getStr("USER_TOKEN"),
            intent.getStringExtra("id")
        )
    }

    override fun initClick() {
        super.initClick()
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                super.onImageViewLeftClick(v)
                onBackPressed()
            }
        })
    }

    override fun bindPresenter(): ServiceinfoPresenter {
        return ServiceinfoPresenter()
    }

    override fun onStop() {
        super.onStop()
        banner.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        banner.destroy()
    }

    override fun showserverinfo(serviceinfoBean: ServiceinfoBean?) {
        if (serviceinfoBean != null) {
            // The cast on the next line gives the banner the String and BannerExampleAdapter1 type
            // arguments that setAdapter needs for this adapter.
            adapter = BannerExampleAdapter1(serviceinfoBean.data.imgdetails, this)
            (banner as Banner<String, BannerExampleAdapter1>).setAdapter(adapter)
            banner!!.setIndicator(CircleIndicator(this))
                .setUserInputEnabled(true)
            tv_status.setText(serviceinfoBean.data.business_name)
            tv_service.setText(serviceinfoBean.data.details)
            tv_old_price.setText("￥" + serviceinfoBean.data.old_price)
            // OR-ing STRIKE_THRU_TEXT_FLAG into the current flags keeps the paint's other flags
            // and draws a line through the old price.
            tv_old_price.getPaint().setFlags(tv_old_price.getPaint().getFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            tv_price.setText("￥" + serviceinfoBean.data.user_price)
            // The pay button is wired only here, so this listener exists only after a non-null
            // response.
            tv_topayment.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val intent =
                        Intent(
                            this@ServicedetailsActivity,
                            ConfirmOrderinfo1Activity::class.java
                        )
                    // The service id and hscid are read from the captured serviceinfoBean at click
                    // time, beside the fixed type "1".
                    intent.putExtra("type", "1")
                    intent.putExtra("id", serviceinfoBean.data.id)
                    intent.putExtra("hscid", serviceinfoBean.data.hscid)
                    startActivity(intent)
                }
            })
        }
    }

    // Hides the indicator that processLogic showed.
    override fun complete() {
        dismissLoading()
    }

    override fun showError(msg: String?) {
    }

    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_servicedetails
    }
}
