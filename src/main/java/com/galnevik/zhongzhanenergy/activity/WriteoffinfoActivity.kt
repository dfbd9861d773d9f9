/*
 * Loads one order's details using the "orderId" intent extra and the stored "USER_TOKEN", shows
 * them, and lets the user confirm a write-off in a popup. Each request calls showLoading first,
 * and the presenter answers through the contract callbacks: showcheckorderinfo, showwriteoff,
 * error and complete. complete hides the loading indicator. A non-null write-off reply shows its
 * message as a toast and closes the screen.
 */
package com.galnevik.zhongzhanenergy.activity

import android.view.View

import com.lxj.xpopup.XPopup
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.CheckorderinfoBean
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean
import com.galnevik.zhongzhanenergy.contact.CheckorderinfoContract
import com.galnevik.zhongzhanenergy.presenter.CheckorderinfoPresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import com.galnevik.zhongzhanenergy.widget.WriteoffPopup
import kotlinx.android.synthetic.main.activity_writeoffinfo.*

class WriteoffinfoActivity  : BaseMVPActivity<CheckorderinfoPresenter>(), CheckorderinfoContract.View {


    override fun getLayoutId(): Int {
        return R.layout.activity_writeoffinfo
    }



    override fun processLogic() {
        super.processLogic()
        showLoading()
        // A missing "orderId" extra passes null to the presenter.
        mPresenter.getcheckorderinfo(SpUtil.getStr("USER_TOKEN"),intent.getStringExtra("orderId"))
    }

    override fun initClick() {
        super.initClick()
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }

        })
        tv_writeoff.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                var writeoffPopup = WriteoffPopup(this@WriteoffinfoActivity)
                XPopup.Builder(this@WriteoffinfoActivity).asCustom(writeoffPopup).show()
                // The listener is attached after show(). Position 0 only closes the popup, and any
                // other position closes it and sends the write-off request for the same order.
                writeoffPopup.setOnBtnClickListener(object : WriteoffPopup.OnBtnClickListener{
                    override fun onClick(position: Int) {
                       if (position==0){
                           writeoffPopup.dismiss()
                       }else{
                           writeoffPopup.dismiss()
                           showLoading()
                           mPresenter.getwriteoff(SpUtil.getStr("USER_TOKEN"),intent.getStringExtra("orderId"))
                       }
                    }
                })
            }
        })
    }

    override fun bindPresenter(): CheckorderinfoPresenter {
        return CheckorderinfoPresenter()
    }

    override fun showcheckorderinfo(checkorderinfoBean: CheckorderinfoBean?) {
        // A null bean leaves every field as laid out.
        if (checkorderinfoBean!=null){
            tv_status.text = checkorderinfoBean!!.data.status_name
            tv_phone.text = checkorderinfoBean!!.data.mobile
            tv_order_no.text = checkorderinfoBean!!.data.order_no
            tv_time.text = checkorderinfoBean!!.data.crt_date
            tv_ser_name.text = checkorderinfoBean!!.data.ser_name
            tv_count.text = checkorderinfoBean!!.data.rise_num.toString()
            // origin_price is turned to text and prefixed with the yuan sign, e.g. 12.5 becomes
            // "￥12.5".
            tv_origin_price.text = "￥"+checkorderinfoBean!!.data.origin_price.toString()
            tv_price.text = "￥"+checkorderinfoBean!!.data.price
            // The string comparison is null-safe: any status other than "1", including null, hides
            // the write-off button.
            if ("1"==checkorderinfoBean!!.data.status){
                tv_writeoff.visibility = View.VISIBLE
            }else{
                tv_writeoff.visibility = View.GONE
            }
        }
    }


    // Only shows the message. Hiding the loading indicator is left to complete().
    override fun error(msg: String?) {
ToastUtil.showShortToast(msg)
    }

    override fun showError(msg: String?) {

    }

    // A null reply keeps the screen open with no message.
    override fun showwriteoff(verifyCodeBean: VerifyCodeBean?) {
        if (verifyCodeBean!=null){
            ToastUtil.showShortToast(verifyCodeBean.message)
            finish()
        }
    }

    // Ends the loading state started in processLogic or by confirming a write-off.
    override fun complete() {
    dismissLoading()

    }

}
