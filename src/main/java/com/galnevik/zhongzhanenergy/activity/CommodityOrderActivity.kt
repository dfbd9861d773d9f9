/*
 * Shows an order confirmation screen for one item and submits its exchange through
 * CommodityOrderPresenter. processLogic reads the item id from the launching Intent and requests
 * the order view with flag "0". showmallview then fills in the address, item name, price, points
 * and image. Tapping the exchange button repeats the same request with flag "1", and the response
 * then opens the success screen. The address can be replaced by picking one in AddressActivity
 * (request code 1), which updates addressId for the next request.
 */
package com.galnevik.zhongzhanenergy.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.CommodityOrderBean
import com.galnevik.zhongzhanenergy.bean.CommoditydetailsBean
import com.galnevik.zhongzhanenergy.contact.CommodityOrderContract
import com.galnevik.zhongzhanenergy.presenter.CommodityOrderPresenter
import com.galnevik.zhongzhanenergy.util.GlideUtils
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import com.galnevik.zhongzhanenergy.widget.TitleView
import kotlinx.android.synthetic.main.activity_commodityorder.*

class CommodityOrderActivity : BaseMVPActivity<CommodityOrderPresenter>(), CommodityOrderContract.View {

    override fun getLayoutId(): Int {
        return R.layout.activity_commodityorder
    }

    // Mode sent with every getmallview call and checked in showmallview: "0" renders order
    // details, "1" treats the response as a completed exchange.
    var flag = "0"
    var goodsId = ""
    // Starts empty; it is filled from the server's address or from the AddressActivity result, and
    // is sent with each request.
    var addressId = ""


    override fun complete() {
        // Hides the loading indicator shown before each getmallview call.
        dismissLoading()
    }

    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }

    override fun showgoodsinfo(commoditydetailsBean: CommoditydetailsBean?) {
    }

    override fun showError(msg: String?) {
    }

    override fun processLogic() {
        super.processLogic()
        showLoading()
        // The caller must pass the item id under the "goodsId" extra.
        goodsId = intent.getStringExtra("goodsId")
        // The first load uses flag "0" with the addressId known so far, which is empty on a fresh
        // start.
        mPresenter.getmallview(SpUtil.getStr("USER_TOKEN"), flag, goodsId, addressId)

    }

    override fun initClick() {
        super.initClick()

        (titleView as TitleView).setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View) {
                onBackPressed()
            }
        })

        // The empty-address placeholder and the filled address row both open the picker with
        // request code 1, which onActivityResult handles.
        address.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                startActivityForResult(
                    Intent(
                        this@CommodityOrderActivity,
                        AddressActivity::class.java
                    ).putExtra("type", "1"), 1
                )
            }
        })
        rl_address.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                startActivityForResult(
                    Intent(
                        this@CommodityOrderActivity,
                        AddressActivity::class.java
                    ).putExtra("type", "1"), 1
                )
            }
        })

        tv_exchange.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Setting the flag before the request makes showmallview take the success branch
                // for this response.
                flag = "1"
                showLoading()
                mPresenter.getmallview(SpUtil.getStr("USER_TOKEN"), flag, goodsId, addressId)
            }
        })


    }

    override fun showmallview(commodityOrderBean: CommodityOrderBean?) {
        if (commodityOrderBean != null) {
            // Only the details mode updates the views; any other flag value means the exchange
            // went through.
            if (flag == "0") {
                // A null address name is taken to mean no saved address, so the placeholder shows
                // instead of the address row.
                if (commodityOrderBean.data.address.name == null) {
                    address.visibility = View.VISIBLE
                    rl_address.visibility = View.GONE
                } else {
                    address.visibility = View.GONE
                    rl_address.visibility = View.VISIBLE
                    // Keeps the server's address id so a later exchange sends it.
                    addressId = commodityOrderBean.data.address.id
                    tv_name.setText(commodityOrderBean.data.address.name)
                    tv_phone.setText(commodityOrderBean.data.address.mobile)
                    // The full address is province, city, county and street joined with no
                    // separator.
                    tv_address.setText(commodityOrderBean.data.address.province_name + commodityOrderBean.data.address.city_name + commodityOrderBean.data.address.county_name + commodityOrderBean.data.address.address)

                    val textString: String = tv_address.text.toString()

                    // The line split needs the TextView's Layout, which exists only after
                    // measuring, so it waits for the next pre-draw; the listener removes itself so
                    // it runs once.
                    tv_address.viewTreeObserver.addOnPreDrawListener(object :
                        ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            tv_address.viewTreeObserver.removeOnPreDrawListener(this)
                            //获取到TextView的Layout对象
                            val layout = tv_address.layout
                            //获取第一行显示文字的起始位置（第一行为第0行，如果你想要获取第二行，则参数为1，即第n行传n-1）
                            val start: Int = layout.getLineStart(0)
                            //获得第一行显示文字的结束位置
                            val end: Int = layout.getLineEnd(0)
                            //获取第一行的文字
                            val getText: String = textString.substring(start, end)
                            val other = textString.substring(end)

                            tv_address1.setText(other)
                            tv_address.setText(getText)
                            // Returning false cancels this draw pass, so the frame is redrawn with
                            // the split text rather than the unsplit text.
                            return false
                        }
                    })
                }
                tv_shopname.setText(commodityOrderBean.data.goodsinfo.name)
                tv_price.setText("¥" + commodityOrderBean.data.goodsinfo.price)
                // The same points value fills both the item points and the total, so the total
                // equals one item's points.
                tv_integral.setText(commodityOrderBean.data.goodsinfo.integral)
                tv_allintegral.setText(commodityOrderBean.data.goodsinfo.integral)

                GlideUtils.loadRoundCircleImage(
                    this,
                    commodityOrderBean.data.goodsinfo.main_img,
                    image_photo
                )
            } else {
                // After an exchange, show the success screen and close this one so Back does not
                // return to the spent order.
                startActivity(SuccessexchangeActivity::class.java)
                finish()
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        //Activity.RESULT_OK  这个值其实是个-1
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> if (data != null) {
                    address.visibility = View.GONE
                    rl_address.visibility = View.VISIBLE

                    val name = data.getStringExtra("name")
                    // Replaces addressId, so the next exchange uses the picked address.
                    addressId = data.getStringExtra("id")
                    val phone = data.getStringExtra("phone")
                    val address = data.getStringExtra("address")
                    // The "default" extra equal to "1" shows tv_title; any other value hides it.
                    if (data.getStringExtra("default") == "1") {
                        tv_title.visibility = View.VISIBLE
                    } else {
                        tv_title.visibility = View.GONE
                    }
                    tv_name.setText(name)
                    tv_phone.setText(phone)
                    tv_address.setText(address)

                    val textString: String = tv_address.text.toString()


                    // Same one-line split as in showmallview, applied to the picked address.
                    tv_address.viewTreeObserver.addOnPreDrawListener(object :
                        ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            tv_address.viewTreeObserver.removeOnPreDrawListener(this)
                            //获取到TextView的Layout对象
                            val layout = tv_address.layout
                            //获取第一行显示文字的起始位置（第一行为第0行，如果你想要获取第二行，则参数为1，即第n行传n-1）
                            val start: Int = layout.getLineStart(0)
                            //获得第一行显示文字的结束位置
                            val end: Int = layout.getLineEnd(0)
                            //获取第一行的文字
                            val getText: String = textString.substring(start, end)
                            val other = textString.substring(end)

                            tv_address1.setText(other)
                            tv_address.setText(getText)
                            return false
                        }
                    })
                }
                else -> {
                }
            }
        }

        // Passes the result on to the base Activity after the local handling.
        super.onActivityResult(requestCode, resultCode, data)
    }



    override fun bindPresenter(): CommodityOrderPresenter {
        // Returns a new presenter each time it is called.
        return CommodityOrderPresenter()
    }
}
