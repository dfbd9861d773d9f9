/*
 * Shows the details of one order as a vertical list of title and value rows. On start,
 * processLogic shows a loading indicator and asks the presenter for either the flow or the
 * sub-flow record, using the stored user token and the order number from the intent. showflowinfo
 * or showsubflowinfo then fill the list from the returned bean. complete hides the indicator, and
 * error shows the message as a toast.
 */
package com.galnevik.zhongzhanenergy.activity

import android.view.View
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.DeviceorderBean
import com.galnevik.zhongzhanenergy.contact.DeviceorderContract
import com.galnevik.zhongzhanenergy.presenter.DeviceorderPresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.util.bindData
import com.galnevik.zhongzhanenergy.util.itemClick
import com.galnevik.zhongzhanenergy.util.vertical
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import com.galnevik.zhongzhanenergy.widget.TitleView
import kotlinx.android.synthetic.main.activity_deviceorder.*

/*
    订单详情
* */
class DeviceorderActivity : BaseMVPActivity<DeviceorderPresenter>(), DeviceorderContract.View {
    // The intent extra "type" picks the request. Only the exact string "1" calls getflowinfo; any
    // other value, including a missing extra, calls getsubflowinfo.
    override fun processLogic() {
        super.processLogic()
        // The loading indicator shown here stays up until complete() calls dismissLoading, so that
        // callback must arrive for the indicator to close.
        showLoading()
        if ("1" == intent.getStringExtra("type")) {
            mPresenter.getflowinfo(SpUtil.getStr("USER_TOKEN"), intent.getStringExtra("order_no"))
        } else {
            mPresenter.getsubflowinfo(SpUtil.getStr("USER_TOKEN"), intent.getStringExtra("order_no"))
        }
    }

    // The title bar's left image acts as a back button by routing its click to onBackPressed.
    override fun initClick() {
        super.initClick()
        (titleView as TitleView).setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }
        })
    }

    // A null bean draws nothing and leaves the list as it was. Otherwise eight rows are bound, and
    // each row takes its title and value from its position.
    override fun showsubflowinfo(deviceorderBean: DeviceorderBean?) {
        if (deviceorderBean != null) {
            // These strings are placeholders whose only use is to set the row count. The binder
            // ignores the item t and switches on the index i. Adding a row therefore needs both a
            // larger loop bound and a new when branch, or the row shows the layout's default text.
            val list = ArrayList<String>()
            // The range 0..7 is inclusive, so it adds eight items, matching branches 0 through 7.
            for (i in 0..7) {
                list.add("list")
            }
            rc_device.vertical().bindData(list, R.layout.rc_orderitem) { holder, t, i ->
                when (i) {
                    0 -> {
                        holder?.setText(R.id.tv_title, "订单号")
                        holder?.setText(R.id.tv_content, deviceorderBean.data.order_no)
                    }
                    1 -> {
                        holder?.setText(R.id.tv_title, "交易时间")
                        holder?.setText(R.id.tv_content, deviceorderBean.data.crt_date)
                    }
                    2 -> {
                        holder?.setText(R.id.tv_title, "订单状态")
                        holder?.setText(R.id.tv_content, deviceorderBean.data.status_txt)
                    }
                    3 -> {
                        holder?.setText(R.id.tv_title, "油站ID")
                        holder?.setText(R.id.tv_content, deviceorderBean.data.shop_id)
                    }
                    4 -> {
                        holder?.setText(R.id.tv_title, "油站名称")
                        holder?.setText(R.id.tv_content, deviceorderBean.data.oilstation_name)
                    }
                    5 -> {
                        holder?.setText(R.id.tv_title, "油站联系方式")
                        holder?.setText(R.id.tv_content, deviceorderBean.data.settled_phone)
                    }
                    6 -> {
                        holder?.setText(R.id.tv_title, "订单实付金额")
                        holder?.setText(R.id.tv_content, deviceorderBean.data.price)
                    }
                    7 -> {
                        holder?.setText(R.id.tv_title, "分佣收益")
                        holder?.setText(R.id.tv_content, deviceorderBean.data.oil_promote_money)
                    }
                }
            }.itemClick { data, holder, pos ->}
        }
    }

    // The flow variant binds eleven rows. Rows 2 through 7 read from the nested item_info object,
    // and the other rows read directly from data.
    override fun showflowinfo(deviceorderBean: DeviceorderBean?) {
        if (deviceorderBean != null) {
            val list = ArrayList<String>()
            // The range 0..10 adds eleven items, one for each when branch from 0 to 10.
            for (i in 0..10) {
                list.add("list")
            }
            rc_device.vertical().bindData(list, R.layout.rc_orderitem) { holder, t, i ->
                when (i) {
                    0 -> {
                        holder?.setText(R.id.tv_title, "订单号")
                        holder?.setText(R.id.tv_content, deviceorderBean.data.order_no)
                    }
                    1 -> {
                        holder?.setText(R.id.tv_title, "交易时间")
                        holder?.setText(R.id.tv_content, deviceorderBean.data.crt_date)
                    }
                    2 -> {
                        holder?.setText(R.id.tv_title, "枪号")
                        holder?.setText(R.id.tv_content, deviceorderBean.data.item_info.gun_no)
                    }
                    3 -> {
                        holder?.setText(R.id.tv_title, "油品")
                        holder?.setText(R.id.tv_content, deviceorderBean.data.item_info.oil_type_txt)
                    }
                    4 -> {
                        holder?.setText(R.id.tv_title, "油号")
                        // Units are appended as plain text. For example, a rise_num of "30" on row
                        // 7 shows as "30L", and an origin_price of "200" on row 8 shows as "200元".
                        holder?.setText(R.id.tv_content, deviceorderBean.data.item_info.oil_no + "#")
                    }
                    5 -> {
                        holder?.setText(R.id.tv_title, "枪价")
                        holder?.setText(R.id.tv_content, deviceorderBean.data.item_info.price_gun + " 元/L")
                    }
                    6 -> {
                        holder?.setText(R.id.tv_title, "协议价")
                        holder?.setText(R.id.tv_content, deviceorderBean.data.item_info.priceYfq + " 元/L")
                    }
                    7 -> {
                        holder?.setText(R.id.tv_title, "升数")
                        holder?.setText(R.id.tv_content, deviceorderBean.data.item_info.rise_num + "L")
                    }
                    8 -> {
                        holder?.setText(R.id.tv_title, "订单金额")
                        holder?.setText(R.id.tv_content, deviceorderBean.data.origin_price + "元")
                    }
                    9 -> {
                        holder?.setText(R.id.tv_title, "到账金额")
                        holder?.setText(R.id.tv_content, deviceorderBean.data.shop_price + "元")
                    }
                    10 -> {
                        holder?.setText(R.id.tv_title, "用户支付方式")
                        holder?.setText(R.id.tv_content, deviceorderBean.data.pay_type_txt)
                    }
                }
            }.itemClick { data, holder, pos ->}
        }
    }

    // This ends the loading state that processLogic started.
    override fun complete() {
        dismissLoading()
    }

    override fun showError(msg: String?) {

    }

    // Failures reported through this callback appear as a short toast with the given message text.
    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }

    // The activity_deviceorder layout supplies the titleView and rc_device views used above.
    override fun getLayoutId(): Int {
        return R.layout.activity_deviceorder
    }

    override fun bindPresenter(): DeviceorderPresenter {
        return DeviceorderPresenter()
    }
}
