/*
 * Shows an order preview and takes payment for it by WeChat, Alipay or wallet balance.
 * processLogic asks the presenter for the preview, and showsubmitorderview fills the screen and
 * stores the bean and order_no that every later submit reads. The pay button either checks for a
 * trade password first (wallet) or submits at once, and showsubmitorder branches on the response
 * status and on submitPayType. Payments that leave the app set the pay flag, so onResume can offer
 * a status query by order_no, while Alipay SDK results come back to the main thread through
 * mHandler. Coupon amounts arrive over EventBus between the register in initWidget and the
 * unregister in onDestroy.
 */
package com.galnevik.zhongzhanenergy.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.TextView

import com.alipay.sdk.app.PayTask
import com.lxj.xpopup.XPopup
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.base.zhifubao.PayResult
import com.galnevik.zhongzhanenergy.bean.NumberBean
import com.galnevik.zhongzhanenergy.bean.OrderinfoBean
import com.galnevik.zhongzhanenergy.bean.PayBean
import com.galnevik.zhongzhanenergy.bean.PaystatusBean
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean
import com.galnevik.zhongzhanenergy.bean.WXUser
import com.galnevik.zhongzhanenergy.contact.Orderinfo1Contract
import com.galnevik.zhongzhanenergy.event.ConfirmEvent
import com.galnevik.zhongzhanenergy.login.TelLoginActivity
import com.galnevik.zhongzhanenergy.presenter.Orderinfo1Presenter
import com.galnevik.zhongzhanenergy.util.GlideUtils
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.util.UIUtils
import com.galnevik.zhongzhanenergy.widget.CouponPopup
import com.galnevik.zhongzhanenergy.widget.PaynumberPopup
import com.galnevik.zhongzhanenergy.widget.PaystatusPopup
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import com.galnevik.zhongzhanenergy.widget.WalletPopup
import com.galnevik.zhongzhanenergy.wxapi.IWeChatLogin
import com.galnevik.zhongzhanenergy.wxapi.IWeChatPay
import com.galnevik.zhongzhanenergy.wxapi.WXEntryActivity
import com.galnevik.zhongzhanenergy.wxapi.WXPayEntryActivity

import kotlinx.android.synthetic.main.activity_confirmorder1.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Presenter results come back through the Orderinfo1Contract.View callbacks below, and complete()
 * ends the loading state each one starts.
 */
class ConfirmOrderinfo1Activity : BaseMVPActivity<Orderinfo1Presenter>(), Orderinfo1Contract.View {

    private var type = ""
    private var price: String? = null
    private var hscid: String? = null
    private var id: String? = null
    private var couponPopup: CouponPopup? = null
    private var paynumberPopup: PaynumberPopup? = null
    private var payType = 1//支付  1  微信  2 支付宝  12 钱包
    // The pay method sent with the last submit; showsubmitorder and its resubmits act on this one.
    private var submitPayType = 1
    /**
     * Sent as the source argument of the dialog submit and of every resubmit; the pay button sends
     * the literal "1", which is the same value.
     */
    private val source = 1
    /**
     * Never assigned, so every submit sends it empty.
     */
    private val paypassword = ""
    /**
     * Holds the password typed in PaynumberPopup so the 2022 and post-binding resubmits can send
     * it again; it stays empty unless the wallet path was used.
     */
    private var trade_password = ""
    /**
     * Stays empty until a 301 or 2022 response supplies orderId, and from then on it goes with
     * every submit.
     */
    private var order_id = ""
    /**
     * Set from the preview first, then replaced by each successful submit response.
     */
    private var order_no = ""

    @SuppressLint("WrongConstant")
    override fun initWidget() {
        super.initWidget()
        // The loading indicator stays up until showsubmitorderview or complete() dismisses it.
        showLoading()
        // Must stay paired with the unregister in onDestroy; onOrderEvent is the subscriber.
        EventBus.getDefault().register(this)
        type = intent.getStringExtra("type")
        price = intent.getStringExtra("price")
        hscid = intent.getStringExtra("hscid")
        id = intent.getStringExtra("id")
        // Only type "1" shows the service row; any other value, including empty, hides it.
        if ("1" == type) {
            line_service.visibility = View.VISIBLE
        } else {
            line_service.visibility = View.GONE
        }

    }

    override fun bindPresenter(): Orderinfo1Presenter {
        return Orderinfo1Presenter()
    }

    override fun processLogic() {
        super.processLogic()
        // Uses the token and the extras read in initWidget; the result arrives in
        // showsubmitorderview.
        mPresenter.gethscsubmitorderview(SpUtil.getStr("USER_TOKEN"), type, price, hscid, id)
    }

    /**
     * Set to true when payment continues outside this screen (mini program, H5 page or a WeChat
     * pay callback). onResume then shows the status popup, and a click in that popup clears the
     * flag.
     */
    private var pay: Boolean = false
    override fun onResume() {
        super.onResume()
        // Example: Alipay with jump 1 opens H5WebActivity and sets pay. On return the popup
        // appears, and a click that passes "0" queries the order by order_no, with the answer
        // going to showordernoinfo; any other value only closes the popup.
        if (pay) {
            val paystatusPopup = PaystatusPopup(this)
            XPopup.Builder(this)
                .dismissOnBackPressed(false)
                .asCustom(paystatusPopup)
                .show()
            paystatusPopup.setOnBtnClickListener(object : PaystatusPopup.OnBtnClickListener {

                @SuppressLint("SetTextI18n")
                override fun onClick(s: String?) {
                    // Cleared first so that later resumes do not show the popup again.
                    pay = false
                    paystatusPopup.dismiss()
                    if ("0" == s) {
                        showLoading()
                        mPresenter.getordernoinfo(SpUtil.getStr("USER_TOKEN"), order_no)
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
        tv_topayment.setOnClickListener {
            // Repeated taps only show a toast, which keeps one tap from sending several submits.
            if (UIUtils.isFastClick()) {
                ToastUtil.showShortToast("请勿连续点击")
            } else {
                showLoading()
                // Wallet payment does not submit here; showtradepassword decides whether to ask
                // for the password, and its dialog sends the submit.
                if (payType == 12) {
                    mPresenter.gettradepassword(SpUtil.getStr("USER_TOKEN"))
                } else {
                    bean?.let {
                        // Captures the method in use now, so that tapping another pay row before
                        // the response arrives cannot change how showsubmitorder handles it.
                        submitPayType = payType
                        mPresenter.gethscsubmitorder(
                            SpUtil.getStr("USER_TOKEN"),
                            hscid,
                            it.data.order_no,
                            it.data.price,
                            payType.toString(),
                            id,
                            "1",
                            paypassword,
                            trade_password,
                            order_id
                        )
                    }
                }
            }

        }
        line_youhuiquan.setOnClickListener {
        }

        // The three rows act as one choice: each sets payType and marks only its own icon as
        // checked.
        rl_weixin.setOnClickListener {
            payType = 1
            image_weixin.setImageResource(R.mipmap.gou)
            image_zhifubao.setImageResource(R.mipmap.moren)
            image_yue.setImageResource(R.mipmap.moren)
        }
        rl_zhifubao.setOnClickListener {
            payType = 2
            image_zhifubao.setImageResource(R.mipmap.gou)
            image_weixin.setImageResource(R.mipmap.moren)
            image_yue.setImageResource(R.mipmap.moren)
        }
        rl_yue.setOnClickListener {
            payType = 12
            image_yue.setImageResource(R.mipmap.gou)
            image_zhifubao.setImageResource(R.mipmap.moren)
            image_weixin.setImageResource(R.mipmap.moren)
        }
    }

    /**
     * Holds a default instance until the preview loads; submits read order_no and price from it,
     * and the success screens read payPrice from it.
     */
    var bean: OrderinfoBean = OrderinfoBean()
    /**
     * Example: three entries in coupon_info.useCoupon show as "3张可用".
     */
    override fun showsubmitorderview(bean: OrderinfoBean) {
        dismissLoading()
        order_no = bean.data.order_no
        this.bean = bean
        GlideUtils.loadImage(this, bean.data.doorway_pic, image_icon)
        tv_adress.text = bean.data.address
        tv_name.text = bean.data.name
        tv_service.text = bean.data.ser_name
        tv_number.text = bean.data.count
        tv_price.text = "${bean.data.price}元"
        tv_Deduction.text = "共${bean.data.energy_val_totla}，本单抵用${bean.data.use_energy_val}"
        tv_DiscountPrice.text = "${bean.data.maxConsumePrice}元"
        tv_allprice.text = "￥${bean.data.payPrice}"
        tv_youhuiquan.text = "${bean.data.coupon_info.useCoupon.size}张可用"
        tv_yue.text = "余额￥${bean.data.user_balance}"
    }

    override fun showtradepassword(beans: NumberBean) {
        // When isData is false the user is shown WalletPopup instead of the password dialog, and
        // no submit is sent.
        if (beans.isData) {
            paynumberPopup = PaynumberPopup(this)
            val builder = XPopup.Builder(this)
            builder.asCustom(paynumberPopup).show()
            paynumberPopup!!.setOnBtnClickListener(object : PaynumberPopup.OnBtnClickListener {
                override fun onClick(s: String?, view: TextView?) {
                    showLoading()
                    // A null input is kept as "" for later resubmits, but this submit sends s as
                    // typed.
                    trade_password = s ?: ""
                    submitPayType = payType
                    mPresenter.gethscsubmitorder(
                        SpUtil.getStr("USER_TOKEN"),
                        hscid,
                        bean.data.order_no,
                        bean.data.price,
                        payType.toString(),
                        id,
                        source.toString(),
                        paypassword,
                        s,
                        order_id
                    )
                }
            })
        } else {
            val builder = XPopup.Builder(this)
            builder.asCustom(WalletPopup(this)).show()
        }

    }

    override fun showsubmitorder(beans: PayBean) {
        // Every branch checks submitPayType, not payType, so it acts on the method that was
        // actually submitted.
        if (beans.status == 0) {
            // The submit response replaces order_no, and the onResume status query and the
            // Alipay handler below use it.
            order_no = beans.order_no
            // paynumberPopup was created in showtradepassword before any wallet submit, so the !!
            // holds here. Wallet payment finishes at once, with no external step.
            if (submitPayType == 12) {
                paynumberPopup!!.dismiss()
                startActivity(Intent(this, SuccessActivity::class.java)
                    .putExtra("price", bean.data.payPrice)
                    .putExtra("orderId", beans.orderId)
                    .putExtra("type", beans.type))
                finish()
            } else if (submitPayType == 1) {
                // With jump 1, payment runs in a WeChat mini program named by ori_id and path. The
                // pay flag is set before sendReq, so returning to this screen brings up the status
                // popup.
                if (beans.data.jump == 1) {
                    pay = true
                    val iwxapi = WXAPIFactory.createWXAPI(this, WX_APPID)
                    val req = WXLaunchMiniProgram.Req()
                    req.userName = beans.data.ori_id
                    req.path = beans.data.path
                    // The response type "test" selects miniprogramType 2, and any other value
                    // selects 0.
                    if ("test" == beans.data.type) {
                        req.miniprogramType = 2
                    } else {
                        req.miniprogramType = 0
                    }

                    iwxapi.sendReq(req)
                } else {
                    // The static callback is set before sendReq so that WXPayEntryActivity can
                    // report back. Success and failure both set pay, so the onResume query decides
                    // the outcome.
                    WXPayEntryActivity.setiWeChatPay(object : IWeChatPay {
                        override fun onSuccess(code: String) {
                            pay = true
                        }

                        override fun onFail(msg: String) {
                            pay = true
                        }
                    })

                    //获取IWXAPI实例
                    val api: IWXAPI = WXAPIFactory.createWXAPI(this, null)
                    //注册APPID
                    api.registerApp(WX_APPID)
                    // Every PayReq field is copied as it comes from the submit response.
                    val req = PayReq()
                    req.appId = beans.data.appId
                    req.partnerId = beans.data.partnerid
                    req.prepayId = beans.data.prepayId
                    req.packageValue = beans.data.`package`
                    req.nonceStr = beans.data.nonceStr
                    req.timeStamp = beans.data.timeStamp
                    req.sign = beans.data.sign
                    api.sendReq(req)
                }
            } else if (submitPayType == 2) {
                // With jump 1, Alipay runs as a web page at pay_url inside H5WebActivity.
                if (beans.data.jump == 1) {
                    pay = true
                    startActivity(
                        Intent(this, H5WebActivity::class.java)
                            .putExtra("url", beans.data.pay_url)
                    )
                } else {
                    // payV2 blocks until Alipay returns, so it runs on a new thread and passes its
                    // result map to mHandler for handling on the main thread.
                    val runnable = Runnable {
                        val alipay = PayTask(this)
                        val result: Map<String, String> = alipay.payV2(beans.data.data, true)
                        Log.i("sss1", result.toString())
                        val msg1 = Message()
                        msg1.what = SDK_PAY_FLAG
                        msg1.obj = result
                        mHandler.sendMessage(msg1)
                    }
                    val payThread = Thread(runnable)
                    payThread.start()
                }
            }
        } else if (beans.status == 100) {
            // The order is not resubmitted; the user has to pay again after logging in.
            ToastUtil.showShortToast("请先登录")
            startActivity(Intent(this, TelLoginActivity::class.java))
        } else if (beans.status == 301) {
            // Keeps orderId and starts WeChat authorization; once binding succeeds, showbindauth
            // resubmits with this order_id.
            order_id = beans.orderId
            login()
        } else if (beans.status == 2022) {
            // Keeps orderId and resubmits straight away, using the same submitPayType and
            // trade_password as the first submit.
            order_id = beans.orderId
            mPresenter.gethscsubmitorder(
                SpUtil.getStr("USER_TOKEN"),
                hscid,
                bean.data.order_no,
                bean.data.price,
                submitPayType.toString(),
                id,
                source.toString(),
                paypassword,
                trade_password,
                order_id
            )
        } else {
            ToastUtil.showShortToast(beans.message)
        }
    }

    override fun showbindauth(beans: VerifyCodeBean) {
        ToastUtil.showShortToast("绑定成功")
        // Repeats the last submit after binding, now carrying the order_id saved from the 301
        // response.
        mPresenter.gethscsubmitorder(
            SpUtil.getStr("USER_TOKEN"),
            hscid,
            bean.data.order_no,
            bean.data.price,
            submitPayType.toString(),
            id,
            source.toString(),
            paypassword,
            trade_password,
            order_id
        )
    }

    override fun showordernoinfo(paystatusBean: PaystatusBean) {
        // Status 0 opens the success screen with payPrice from the preview; anything else shows
        // the server message and stays on this screen.
        if (paystatusBean.status == 0) {
            startActivity(
                Intent(this, SuccessActivity::class.java)
                    .putExtra("price", bean.data.payPrice)
                    .putExtra("orderId", paystatusBean.data.order_id)
                    .putExtra("orderId", paystatusBean.data.order_id)
                    .putExtra("type", paystatusBean.data.type)
            )
            finish()
        } else {
            ToastUtil.showShortToast(paystatusBean.message)
        }
    }

    /**
     * Called only for a 301 response. It registers the app, installs the login callback and then
     * sends the SendAuth request.
     */
    private fun login() {
        //1.注册微信
        val api: IWXAPI = WXAPIFactory.createWXAPI(this, WX_APPID, true)
        api.registerApp(WX_APPID)
        //2.创建登录回调
        WXEntryActivity.setiWeChatLogin(object : IWeChatLogin {
            override fun onAgreeLogin(wxUser: WXUser, response: String) {
                showLoading()
                // The bind request sends 2 along with the WeChat profile fields; success comes
                // back in showbindauth.
                mPresenter.getbindauth(
                    SpUtil.getStr("USER_TOKEN"),
                    2,
                    wxUser.openid,
                    wxUser.unionid,
                    wxUser.nickname,
                    wxUser.city,
                    wxUser.province,
                    wxUser.country,
                    wxUser.headimgurl,
                    wxUser.sex,
                    ""
                )

            }

            override fun onDisagreeLogin() {
                ToastUtil.showShortToast("授权失败")
            }
        })
        //3.微信授权
        val req = SendAuth.Req()
        // snsapi_userinfo asks for the profile data that onAgreeLogin forwards.
        req.scope = "snsapi_userinfo"
        req.state = "wechat_login"
        api.sendReq(req)
    }

    override fun error(msg: String) {
        ToastUtil.showShortToast(msg)
    }

    override fun showError(msg: String) {
        ToastUtil.showShortToast(msg)
    }

    override fun complete() {
        // Ends the loading state started before each presenter request, whether it succeeded or
        // failed.
        dismissLoading()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_confirmorder1
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderEvent(event: ConfirmEvent) {
        Log.i("sss", event.event)
        tv_youhuiquan.text = "已优惠￥${event.event}"
        var sequence: CharSequence = tv_youhuiquan.text.toString()
        val builder = SpannableStringBuilder(sequence)
        val str =
            builder.toString()
        val start = str.indexOf("惠")
        if (start != -1) {
            //设置字体前景色
            val purColor =
                ForegroundColorSpan(Color.parseColor("#FF5D20"))
            builder.setSpan(
                purColor,
                start + 1,
                builder.toString().length,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
            tv_youhuiquan.text = builder
            if (couponPopup != null) {
                couponPopup!!.dismiss()
            }
        }

    }

    @SuppressLint("HandlerLeak")
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (msg.what == SDK_PAY_FLAG) {
                // The map is the payV2 result posted by the payment thread.
                val payResult = PayResult(msg.obj as Map<String, String>)
                var resultInfo = payResult.result
                var resultStatus = payResult.resultStatus
                Log.i("sss2", resultStatus)
                // Status "9000" and every other status show the same popup and handle its click
                // the same way: "0" queries the order by order_no, and any other value closes the
                // screen. This differs from onResume, which only closes the popup.
                if ("9000" == resultStatus) {
                    val paystatusPopup = PaystatusPopup(this@ConfirmOrderinfo1Activity)
                    XPopup.Builder(this@ConfirmOrderinfo1Activity)
                        .dismissOnBackPressed(false)
                        .asCustom(paystatusPopup)
                        .show()
                    paystatusPopup.setOnBtnClickListener(object : PaystatusPopup.OnBtnClickListener {

                        @SuppressLint("SetTextI18n")
                        override fun onClick(s: String?) {
                            paystatusPopup.dismiss()
                            if ("0" == s) {
                                showLoading()
                                mPresenter.getordernoinfo(
                                    SpUtil.getStr("USER_TOKEN"),
                                    order_no
                                )
                            } else {
                                finish()
                            }

                        }
                    })
                } else {
                    val paystatusPopup = PaystatusPopup(this@ConfirmOrderinfo1Activity)
                    XPopup.Builder(this@ConfirmOrderinfo1Activity)
                        .dismissOnBackPressed(false)
                        .asCustom(paystatusPopup)
                        .show()
                    paystatusPopup.setOnBtnClickListener(object : PaystatusPopup.OnBtnClickListener {

                        @SuppressLint("SetTextI18n")
                        override fun onClick(s: String?) {
                            paystatusPopup.dismiss()
                            if ("0" == s) {
                                showLoading()
                                mPresenter.getordernoinfo(
                                    SpUtil.getStr("USER_TOKEN"),
                                    order_no
                                )
                            } else {
                                finish()
                            }
                        }
                    })
                }
            }
        }
    }

    companion object {
        /**
         * Marks messages from the Alipay thread so that handleMessage ignores anything else.
         */
        private const val SDK_PAY_FLAG = 1
        /**
         * Shared by the WeChat pay, mini program and login calls when the API is created and the
         * app is registered.
         */
        private const val WX_APPID = "YOUR_WX_APP_ID"
    }
}
