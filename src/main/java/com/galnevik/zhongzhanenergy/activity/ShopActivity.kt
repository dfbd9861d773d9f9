/*
 * Merchant dashboard that shows the shop name and leads to service, order and shop-info screens,
 * plus a scan-based write-off. processLogic shows loading and requests the shop with the stored
 * token and "0", and showshop writes the name. The write-off button starts CustomCaptureActivity
 * for a result, and onActivityResult takes the scanned "result" string and shows a WriteoffPopup.
 * Picking index 0 in the popup only closes it; any other index closes it and sends the scanned
 * text to the presenter, whose reply reaches showwriteoff as a toast.
 */
package com.galnevik.zhongzhanenergy.activity

import android.content.Intent
import android.util.Log
import android.view.View

import com.lxj.xpopup.XPopup
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.ShopBean
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean
import com.galnevik.zhongzhanenergy.contact.ShopContract
import com.galnevik.zhongzhanenergy.presenter.ShopPresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import com.galnevik.zhongzhanenergy.widget.WriteoffPopup
import kotlinx.android.synthetic.main.activity_shop.*

class ShopActivity :BaseMVPActivity<ShopPresenter?>(),ShopContract.View {

    override fun processLogic() {
        super.processLogic()
        showLoading()
        mPresenter!!.getshop(SpUtil.getStr("USER_TOKEN"),"0")
    }
    override fun initClick() {
        super.initClick()
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }
        })
        //核销
        tv_writeoff.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val intent = Intent(this@ShopActivity, CustomCaptureActivity::class.java)
                // Request code 1 is the value onActivityResult checks before treating the reply as
                // a scan.
                startActivityForResult(intent, 1)

            }

        })
        //服务管理
        tv_service.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(MyServiceActivity::class.java)
            }

        })
        //订单管理
        tv_order.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(OrdermanageActivity::class.java)
            }

        })
        //商家信息管理
        tv_shopinfo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(ShopInfoActivity::class.java)
            }

        })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // A cancelled scan, any other request code or a missing intent is passed to super without
        // a popup.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null) {
                val content = data.getStringExtra("result")
                Log.i("扫描结果为：", content);
                var writeoffPopup =
                    WriteoffPopup(this@ShopActivity)
                XPopup.Builder(this@ShopActivity).asCustom(writeoffPopup).show()
                // The listener is attached just after show(), which works because a button is only
                // pressed later by the user.
                writeoffPopup.setOnBtnClickListener(object :
                    WriteoffPopup.OnBtnClickListener {
                    override fun onClick(index: Int) {
                        // Index 0 only closes the popup; every other index confirms the write-off.
                        when (index) {
                            0 -> {
                                writeoffPopup.dismiss()
                            }
                            else -> {
                                writeoffPopup.dismiss()
                                // This loading indicator is hidden again by complete when the
                                // presenter finishes.
                                showLoading()
                                // content is captured from the surrounding scope, so the request
                                // sends the text that was scanned for this popup.
                                mPresenter!!.getwriteoff(
                                    SpUtil.getStr("USER_TOKEN"),
                                    content
                                )
                            }
                        }
                    }
                })
            }
        }

        // super runs after the local handling, for scans and for every other result.
        super.onActivityResult(requestCode, resultCode, data)

    }
    override fun bindPresenter(): ShopPresenter {
        return ShopPresenter()
    }

    // With a null bean the safe call gives the toast a null message.
    override fun showwriteoff(verifyCodeBean: VerifyCodeBean?) {
        //核销返回
        ToastUtil.showShortToast(verifyCodeBean?.message)
    }

    override fun complete() {
        dismissLoading()
    }

    override fun showError(msg: String?) {
    }


    // Only shopName is used from the response, and a null response leaves the old text in place.
    override fun showshop(shopBean: ShopBean?) {
        if (shopBean != null) {
            tv_shopname.setText(shopBean.data.shopName)
        }
    }

    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_shop
    }

}
