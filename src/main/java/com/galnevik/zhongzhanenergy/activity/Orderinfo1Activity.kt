/*
 * Shows one order's details and carries out its payment. processLogic asks the presenter for the
 * order, and showorderinfo fills the views and both lists based on the order's status and the
 * order_type extra. Tapping pay loads the balance through getDetail. showDetail then offers a
 * payment method, and showorderpay handles the server reply by going to a wallet password flow,
 * WeChat (a mini program or in-app payment) or Alipay (a web page, or the SDK on a worker thread).
 * The pay flag links the steps: it is set before leaving for an outside payment screen, and
 * onResume then offers a status popup that can ask the server via getordernoinfo. Every success
 * path opens SuccessActivity with the order price, id and type, then finishes.
 */
package com.galnevik.zhongzhanenergy.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alipay.sdk.app.PayTask
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.adapter.Order1Adapter
import com.galnevik.zhongzhanenergy.adapter.OrderAdapter2
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.base.zhifubao.PayResult
import com.galnevik.zhongzhanenergy.bean.NumberBean
import com.galnevik.zhongzhanenergy.bean.OrderinfoBean
import com.galnevik.zhongzhanenergy.bean.PayBean
import com.galnevik.zhongzhanenergy.bean.PaystatusBean
import com.galnevik.zhongzhanenergy.bean.UserVerifyBean
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean
import com.galnevik.zhongzhanenergy.bean.WXUser
import com.galnevik.zhongzhanenergy.contact.OrderinfoContract
import com.galnevik.zhongzhanenergy.event.OrderEvent
import com.galnevik.zhongzhanenergy.login.TelLoginActivity
import com.galnevik.zhongzhanenergy.presenter.OrderinfoPresenter
import com.galnevik.zhongzhanenergy.util.GlideUtils
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.OrderPopup
import com.galnevik.zhongzhanenergy.widget.PayPopup
import com.galnevik.zhongzhanenergy.widget.PaynumberPopup
import com.galnevik.zhongzhanenergy.widget.PaystatusPopup
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import com.galnevik.zhongzhanenergy.widget.WalletPopup
import com.galnevik.zhongzhanenergy.wxapi.IWeChatLogin
import com.galnevik.zhongzhanenergy.wxapi.IWeChatPay
import com.galnevik.zhongzhanenergy.wxapi.WXEntryActivity
import com.galnevik.zhongzhanenergy.wxapi.WXPayEntryActivity

import kotlinx.android.synthetic.main.activity_order1.*

import org.greenrobot.eventbus.EventBus

/**
 * View side of OrderinfoContract: the presenter answers each request through one of the show*
 * methods, and complete hides the loading indicator that the request paths turn on.
 */
class Orderinfo1Activity : BaseMVPActivity<OrderinfoPresenter>(), OrderinfoContract.View {

    /**
     * Passed unchanged as the fourth argument of every getorderpay call.
     */
    private val source = 1
    /**
     * Read from the "orderId" extra and sent with every presenter request about this order.
     */
    var orderId : String? = null
    private var adapter: Order1Adapter? = null
    private var adapter2: OrderAdapter2? = null
    /**
     * Starts empty and is replaced by showorderinfo; the price reads through bean.data!! assume
     * the order has already loaded.
     */
    var bean: OrderinfoBean = OrderinfoBean()
    /**
     * Set from PayPopup. In showorderpay, 12 takes the trade-password route, 1 the WeChat branch
     * and 2 the Alipay branch, so the same reply is read differently depending on this value.
     */
    private var payType = 0
    /**
     * Set true only just before opening the WeChat mini program or the H5 page; onResume checks it
     * and it is cleared when the status popup's button is pressed.
     */
    private var pay = false
    /**
     * Kept as a field so that showorderpay can dismiss it once a wallet payment succeeds.
     */
    private var paynumberPopup: PaynumberPopup? = null
    /**
     * A value of "3" selects the other adapter layouts and shows line_code; it is also forwarded
     * to SuccessActivity as "type".
     */
    private var order_type = ""

    override fun initWidget() {
        super.initWidget()
        orderId = intent.getStringExtra("orderId")
        // The !! requires the launching intent to carry "order_type".
        order_type = intent.getStringExtra("order_type")!!
    }

    override fun bindPresenter(): OrderinfoPresenter {
        return OrderinfoPresenter()
    }

    override fun processLogic() {
        super.processLogic()
        // The token is read from SpUtil under "USER_TOKEN", the same key every presenter call here
        // uses; the result arrives in showorderinfo.
        mPresenter.getorderinfo(SpUtil.getStr("USER_TOKEN"), orderId)

        adapter = Order1Adapter(this)
        rc_order.layoutManager = LinearLayoutManager(this)
        rc_order.adapter = adapter

        adapter2= OrderAdapter2(this)
        rc_order2.layoutManager = LinearLayoutManager(this)
        rc_order2.adapter = adapter2
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, but the popup only appears after a hand-off to an
        // outside payment page, since only those paths set pay.
        if (pay){
            val paystatusPopup = PaystatusPopup(this)
            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .asCustom(paystatusPopup)
                .show()
            paystatusPopup.setOnBtnClickListener(object :PaystatusPopup.OnBtnClickListener{
                override fun onClick(s: String?) {
                    pay = false
                    paystatusPopup.dismiss()
                    // A "0" from the popup asks the server whether the order was paid; any other
                    // value closes the screen without checking.
                    if ("0" == s){
                        showLoading()
                        mPresenter.getordernoinfo(SpUtil.getStr("USER_TOKEN"),orderId)
                    }else{
                        finish()
                    }
                }
            })
        }
    }

    override fun initClick() {
        super.initClick()
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View) {
                onBackPressed()
            }
        })
        tv_cancel.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // Assumes showorderinfo has already stored a loaded order, because data is
                // dereferenced with !!.
                val data = bean.data
                val orderNo = data!!.order_no
                val orderPopup = OrderPopup(this@Orderinfo1Activity,orderNo)
                XPopup.Builder(this@Orderinfo1Activity).asCustom(orderPopup).show()
                orderPopup.setOnBtnClickListener(object : OrderPopup.OnBtnClickListener{
                    override fun onClick() {
                        // Confirming in OrderPopup closes the order on the server; showcloseorder
                        // then posts an event and finishes.
                        mPresenter.getcloseorder(SpUtil.getStr("USER_TOKEN"),orderId)
                    }

                })
            }
        })
        tv_topayment.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                showLoading()
                // Fetches the user's details so that showDetail can show the current balance in
                // PayPopup.
                mPresenter.getDetail(SpUtil.getStr("USER_TOKEN"))
            }
        })
    }

    override fun complete() {
        dismissLoading()
    }

    override fun showorderinfo(bean: OrderinfoBean) {
        this.bean = bean

        // Only statuses "0", "1", "3", "2" and "-4" change the views here; any other status skips
        // to the header fields below. For example, status "1" with order_type "3" hides line_tv,
        // shows line_code, passes 8 and "2" to the adapter and makes view invisible.
        when{
            "0" == bean.data!!.status -> {
                // line_tv and view are both visible only for status "0".
                line_tv.visibility = View.VISIBLE
                if ("3".equals(order_type)){
                    adapter!!.Updata(bean.data, 6, "2")
                }else{
                    adapter!!.Updata(bean.data, 4, "1")
                }
                view.visibility = View.VISIBLE
            }
            "1" == bean.data!!.status || "3" == bean.data!!.status -> {
                line_tv.visibility = View.GONE
                if ("3".equals(order_type)){
                    line_code.visibility = View.VISIBLE
                    adapter!!.Updata(bean.data, 8, "2")
                }else{
                    line_code.visibility = View.GONE
                    adapter!!.Updata(bean.data, 6, "1")
                }
                view.visibility = View.INVISIBLE
            }
            "2" == bean.data!!.status -> {
                line_tv.visibility = View.GONE
                // For status "2", the first adapter is updated only when order_type is "3".
                if ("3".equals(order_type)){
                    adapter!!.Updata(bean.data, 9, "2")
                }
                view.visibility = View.INVISIBLE
            }
            "-4" == bean.data!!.status -> {
                line_tv.visibility = View.GONE
                if ("3".equals(order_type)){
                    adapter!!.Updata(bean.data, 6, "2")
                }else{
                    adapter!!.Updata(bean.data, 4, "1")
                }
                view.visibility = View.INVISIBLE
            }
        }
        // The header fields and the second list are filled whatever the status is.
        GlideUtils.loadImage(this, bean.data!!.oil_img,image_icon)
        GlideUtils.loadImage(this, bean.data!!.qrcode,image_code)
        tv_name.text = bean.data!!.oilstation_name
        tv_adress.text = bean.data!!.address
        tv_allprice.text = "￥"+bean.data!!.price
        adapter2!!.Updata(bean.data)
    }

    override fun showcloseorder(bean: VerifyCodeBean) {
        // Posts an OrderEvent on EventBus so that subscribers elsewhere can react to the close
        // before this screen goes away.
        EventBus.getDefault().post(OrderEvent("删除"))
        finish()
    }

    override fun showDetail(userVerifyBean: UserVerifyBean) {
        val payPopup = PayPopup(this, userVerifyBean.data.balance)
        XPopup.Builder(this).asCustom(payPopup).show()
        payPopup.setOnBtnClickListener(object : PayPopup.OnBtnClickListener{
            override fun onClick(i: Int) {
                payType = i
                payPopup.dismiss()
                // Type 12 first checks for a trade password through gettradepassword; the other
                // types request payment at once with an empty password.
                if (payType == 12){
                    showLoading()
                    mPresenter.gettradepassword(SpUtil.getStr("USER_TOKEN"))
                }else{
                    showLoading()
                    mPresenter.getorderpay(SpUtil.getStr("USER_TOKEN"),orderId,payType,source,"")
                }
            }
        })
    }

    override fun showsubmitorder(bean: PayBean) {

    }

    override fun showtradepassword(beans: NumberBean) {
        // When isData is true the password popup opens; otherwise WalletPopup is shown and no
        // payment request is sent.
        if (beans.isData){
            paynumberPopup = PaynumberPopup(this)
            XPopup.Builder(this).asCustom(paynumberPopup!!).show()
            paynumberPopup!!.setOnBtnClickListener(object : PaynumberPopup.OnBtnClickListener{
                override fun onClick(s: String?,view: TextView?) {
                    showLoading()
                    // The entered string goes in as the password argument; the popup stays open
                    // until showorderpay dismisses it on success.
                    mPresenter.getorderpay(SpUtil.getStr("USER_TOKEN"),orderId,payType,source,s)
                }
            })
        }else{
            XPopup.Builder(this).asCustom(WalletPopup(this)).show()
        }
    }

    override fun showorderpay(beans: PayBean) {
        // Only status 0 is handled by payType; statuses 100, 301 and 1 get their own checks below,
        // and any other status gives no feedback.
        if (beans.status == 0) {
            if (payType == 12){
                // This popup is non-null here because a type-12 payment can reach getorderpay only
                // through showtradepassword, which creates it.
                paynumberPopup!!.dismiss()
                startActivity(Intent(this,SuccessActivity::class.java)
                    .putExtra("price",bean.data!!.price)
                    .putExtra("orderId",orderId).putExtra("type",order_type))
                finish()

            }else if (payType == 1){
                // jump == 1 sends the user to a mini program, so pay is set and onResume checks
                // the result when they come back.
                if (beans.data!!.jump == 1) {
                    pay = true
                    val api: IWXAPI = WXAPIFactory.createWXAPI(this, "wx_app_id_placeholder")
                    val req = WXLaunchMiniProgram.Req()
                    req.userName = beans.data!!.ori_id
                    req.path = beans.data!!.path
                    // A response type of "test" selects miniprogramType 2; every other value
                    // selects 0.
                    if ("test" == beans.data!!.type){
                        req.miniprogramType = 2
                    }else{
                        req.miniprogramType = 0
                    }
                    api.sendReq(req)
                }else {
                    // The callback is registered before sendReq so WXPayEntryActivity can hand the
                    // result back. Success opens SuccessActivity with this order's price, id and type.
                    WXPayEntryActivity.setiWeChatPay(object : IWeChatPay {
                        override fun onSuccess(code: String) {
                            ToastUtil.showShortToast(code)
                            startActivity(Intent(this@Orderinfo1Activity, SuccessActivity::class.java)
                                .putExtra("price", bean.data!!.price)
                                .putExtra("orderId", orderId).putExtra("type", order_type))
                            finish()
                        }

                        override fun onFail(msg: String) {
                            ToastUtil.showShortToast(msg)
                        }
                    })
                    val api: IWXAPI = WXAPIFactory.createWXAPI(this, null)
                    api.registerApp("wx_app_id_placeholder")
                    val payReq = PayReq()
                    // Each PayReq field is copied unchanged from the server response.
                    payReq.appId = beans.data!!.appId
                    payReq.partnerId = beans.data!!.partnerid
                    payReq.prepayId = beans.data!!.prepayId
                    payReq.packageValue = beans.data!!.getPackage()
                    payReq.nonceStr = beans.data!!.nonceStr
                    payReq.timeStamp = beans.data!!.timeStamp
                    payReq.sign = beans.data!!.sign
                    api.sendReq(payReq)
                }
            }else if (payType == 2){
                if (beans.data!!.jump == 1) {
                    pay = true
                    startActivity(Intent(this,H5WebActivity::class.java).putExtra("url",beans.data!!.pay_url))
                }else {
                    // PayTask.payV2 blocks while the user pays, so it runs on a new thread; the
                    // result map goes back to the main thread through mHandler, tagged with
                    // SDK_PAY_FLAG.
                    val runnable = Runnable {
                        val alipay = PayTask(this@Orderinfo1Activity)
                        val result = alipay.payV2(beans.data!!.data, true)
                        Log.i("sss",result.toString())
                        val msg = Message()
                        msg.what = SDK_PAY_FLAG
                        msg.obj = result
                        mHandler.sendMessage(msg)
                    }
                    val payThread = Thread(runnable)
                    payThread.start()
                }
            }
        }
        // Shows a toast and opens the phone login screen, while this activity stays on the stack.
        if (beans.status == 100) {
            ToastUtil.showShortToast("请先登录")
            startActivity(Intent(this, TelLoginActivity::class.java))
        }
        if (beans.status == 301) {
            // Starts WeChat authorization so the account can be bound; the payment itself is not
            // retried.
            login()
        }
        if (beans.status == 1) {
            ToastUtil.showShortToast(beans.message)
        }
    }

    private fun login() {
        // The callback is registered on WXEntryActivity before sendReq so that the auth result can
        // reach this screen. On consent, the profile fields are sent to getbindauth with 2 and an
        // empty last argument.
        val api: IWXAPI = WXAPIFactory.createWXAPI(this, "wx_app_id_placeholder", true)
        api.registerApp("wx_app_id_placeholder")
        WXEntryActivity.setiWeChatLogin(object : IWeChatLogin{
            override fun onAgreeLogin(wxUser: WXUser, response: String) {
                showLoading()
                mPresenter.getbindauth(SpUtil.getStr("USER_TOKEN"),2,wxUser.openid,wxUser.unionid,wxUser.nickname,wxUser.city,wxUser.province,wxUser.country,wxUser.headimgurl,wxUser.sex,"")
            }

            override fun onDisagreeLogin() {
                ToastUtil.showShortToast("授权失败")
            }
        })
        val req = SendAuth.Req()
        // The snsapi_userinfo scope asks for the profile fields that onAgreeLogin forwards.
        req.scope = "snsapi_userinfo"
        req.state = "wechat_login"
        api.sendReq(req)
    }

    override fun showbindauth(bean: VerifyCodeBean) {
        ToastUtil.showShortToast("绑定成功")
    }

    override fun showordernoinfo(paystatusBean: PaystatusBean) {
        // Only status 0 counts as paid; any other status shows a failure toast and leaves the
        // screen open.
        if (paystatusBean.status == 0){
            startActivity(Intent(this,SuccessActivity::class.java)
                .putExtra("price", bean.data!!.price)
                .putExtra("orderId", orderId).putExtra("type", order_type))
            finish()
        }else{
            ToastUtil.showShortToast("支付失败")
        }
    }

    override fun error(msg: String) {
        ToastUtil.showShortToast(msg)
    }

    override fun showError(msg: String) {
        ToastUtil.showShortToast(msg)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_order1
    }

    override fun showsubmitorderview(bean: OrderinfoBean) {
    }
    // 支付宝支付结果回调
    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // msg.obj is the Map returned by payV2, wrapped in PayResult to read its
                    // status.
                    val payResult = PayResult(msg.obj as Map<String, String>)
                    val resultInfo = payResult.result
                    val resultStatus = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showShortToast("支付成功")
                        startActivity(Intent(this@Orderinfo1Activity,SuccessActivity::class.java)
                            .putExtra("price",bean.data!!.price)
                            .putExtra("orderId",orderId).putExtra("type",order_type))
                        finish()
                    } else {
                        ToastUtil.showShortToast("支付失败")
                    }
                }
            }
        }
    }

    companion object{
        /**
         * Tags messages from the Alipay thread; the handler ignores any other what value.
         */
        private  var SDK_PAY_FLAG = 1
    }
}
