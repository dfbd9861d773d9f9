/*
 * Runs a screen in one of two modes. If the "type" extra is "2", it asks the user to confirm a
 * binding; otherwise it loads bind info and a paged list of values through ExchangePresenter.
 * processLogic picks the mode and sends the first getcbindinfo request, and initClick wires
 * buttons that open XPopup dialogs and call presenter methods. Results come back through the
 * ExchangeContract.View callbacks. showcbindinfo caches the response in bean, switches panels by
 * status and fills list, advancing page after each status-0 response. An ActivityFinishEvent
 * posted on EventBus closes the screen.
 */
package com.galnevik.zhongzhanenergy.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.XPopup
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.adapter.ExchangeAdapter
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.ExchangeBean
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean
import com.galnevik.zhongzhanenergy.contact.ExchangeContract
import com.galnevik.zhongzhanenergy.event.ActivityFinishEvent
import com.galnevik.zhongzhanenergy.login.CxiangBindingActivity
import com.galnevik.zhongzhanenergy.presenter.ExchangePresenter
import com.galnevik.zhongzhanenergy.util.GlideUtils
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.ExchangePopup
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import com.galnevik.zhongzhanenergy.widget.TitleView
import com.galnevik.zhongzhanenergy.widget.ToexchangePopup
import com.galnevik.zhongzhanenergy.widget.UnbindPopup

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExchangeActivity : BaseMVPActivity<ExchangePresenter>(), ExchangeContract.View {
    private var adapter: ExchangeAdapter? = null
    /**
     * Next page to request: starts at 1, is set back to 1 on pull-to-refresh, and goes up by one
     * after each status-0 response in showcbindinfo.
     */
    private var page = 1
    private var pageSize = 20
    var bean: ExchangeBean? = null
    /**
     * Rows accumulated across pages and handed to the adapter; a page-1 response replaces them,
     * and later pages append.
     */
    private val list = ArrayList<ExchangeBean.DataBean.EnergyValsBean.ListBean>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Matched by unregister in onDestroy, so EventBus holds no reference to this activity
        // after it is destroyed.
        EventBus.getDefault().register(this)//注册eventbus
    }

    /**
     * MAIN thread mode makes finish() run on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActivityFinishEvent) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)//反注册eventbus
    }

    override fun processLogic() {
        super.processLogic()
        // Putting the literal first means a missing "type" extra (null) just falls into the list
        // mode instead of throwing.
        if ("2" == intent.getStringExtra("type")) {
            findViewById<TitleView>(R.id.titleView).setTitle("绑定")
            findViewById<LinearLayout>(R.id.line_bind).setVisibility(View.VISIBLE)
            findViewById<LinearLayout>(R.id.line_tobind).setVisibility(View.GONE)
            findViewById<LinearLayout>(R.id.line_list).setVisibility(View.GONE)
            // Bind mode shows only the avatar and phone passed in the intent; nothing is requested
            // until tv_bind is tapped.
            GlideUtils.loadCircleImage(
                this,
                intent.getStringExtra("imageurl"), findViewById<ImageView>(R.id.image_photo)
            )
            findViewById<TextView>(R.id.tv_phone).setText(intent.getStringExtra("phone"))
        } else {
            findViewById<TitleView>(R.id.titleView).setTitle("C享值兑换")
            findViewById<LinearLayout>(R.id.line_bind).setVisibility(View.GONE)
            showLoading()
            mPresenter.getcbindinfo(
                SpUtil.getStr("USER_TOKEN"),
                page, pageSize
            )
        }
        // The adapter is attached in both modes, so a later successful bind can fill the list
        // without more setup.
        adapter = ExchangeAdapter()
        findViewById<RecyclerView>(R.id.rc_exchange).setLayoutManager(LinearLayoutManager(this))
        findViewById<RecyclerView>(R.id.rc_exchange).setAdapter(adapter)
    }



    override fun initClick() {
        super.initClick()
        findViewById<TitleView>(R.id.titleView).setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }
        })
        findViewById<TextView>(R.id.tv_bind).setOnClickListener {
            // Integer.valueOf throws NumberFormatException if the "id" extra is missing or not
            // numeric.
            mPresenter.getcbindlast(
                SpUtil.getStr("USER_TOKEN"),
                Integer.valueOf(intent.getStringExtra("id"))
            )
        }

        findViewById<TextView>(R.id.tv_exchange).setOnClickListener {
            // bean!! requires that showcbindinfo has already delivered a response; tapping before
            // that throws a NullPointerException.
            val popup = UnbindPopup(this@ExchangeActivity,bean!!.data.cshare_info.phone)
            val dialog = XPopup.Builder(this@ExchangeActivity).asCustom(popup)
            dialog.show()
            // Confirming sends the unbind request; on success showunbindcshare shows the message
            // and closes the screen.
            popup.setOnBtnClickListener {
              mPresenter.getunbindcshare(
                  SpUtil.getStr("USER_TOKEN"))
            }
        }

        findViewById<TextView>(R.id.tv_duihuan).setOnClickListener {
            // Two-step exchange: ExchangePopup collects an amount against the current balance,
            // ToexchangePopup shows that amount with c_proportion_e for confirmation, and only
            // then is getcexchange sent.
            val popup = ExchangePopup(this@ExchangeActivity,bean!!.data.cshare_info.tbk_balance)
            val dialog = XPopup.Builder(this@ExchangeActivity).asCustom(popup)
            dialog.show()
            popup.setOnBtnClickListener(object : ExchangePopup.OnBtnClickListener{
                override fun onClick(num: String) {
                    val popup1 = ToexchangePopup(this@ExchangeActivity,num,bean!!.data.c_proportion_e)
                    val dialog1 = XPopup.Builder(this@ExchangeActivity).asCustom(popup1)
                    dialog1.show()
                    popup1.setOnBtnClickListener(object : ToexchangePopup.OnBtnClickListener{
                        override fun onClick() {
                            showLoading()
                            // The amount goes to the server as the raw string entered in the first
                            // popup.
                            mPresenter.getcexchange(SpUtil.getStr("USER_TOKEN"), num)
                        }

                    })
                }
            })
        }

        findViewById<TextView>(R.id.to_cbind).setOnClickListener { startActivity(Intent(this@ExchangeActivity,CxiangBindingActivity::class.java)) }

        // Refresh asks for page 1 explicitly and resets page, so the response takes the
        // clear-and-replace branch; page then becomes 2.
        findViewById<SmartRefreshLayout>(R.id.SmartRefreshLayout)
            .setOnRefreshListener { mPresenter.getcbindinfo(
                SpUtil.getStr("USER_TOKEN"), 1,
                pageSize)
                page = 1

        }

        // Requests the current page, which showcbindinfo has already advanced. For example, after
        // the first response page is 2, this asks for page 2, the rows are appended, and page
        // becomes 3.
        findViewById<SmartRefreshLayout>(R.id.SmartRefreshLayout)
            .setOnLoadMoreListener {
            mPresenter.getcbindinfo(
                SpUtil.getStr("USER_TOKEN"), page,
                pageSize)

        }
    }

    override fun bindPresenter(): ExchangePresenter {
        return ExchangePresenter()
    }

    /**
     * After a successful bind, switches from the bind panel to list mode and loads with the
     * current page (1 unless something changed it).
     */
    override fun showcbindlast(verifyCodeBean: VerifyCodeBean?) {
        ToastUtil.showShortToast(verifyCodeBean!!.message)
        findViewById<LinearLayout>(R.id.line_bind).setVisibility(View.GONE)
        findViewById<TitleView>(R.id.titleView).setTitle("C享值兑换")
        showLoading()
        mPresenter.getcbindinfo(
            SpUtil.getStr("USER_TOKEN"),
            page, pageSize
        )
    }

    /**
     * Both refresh indicators are stopped before branching, so they stop even when status is
     * neither 0 nor 1. In that case only bean is updated.
     */
    override fun showcbindinfo(exchangeBean: ExchangeBean?) {
    bean = exchangeBean
        findViewById<SmartRefreshLayout>(R.id.SmartRefreshLayout).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.SmartRefreshLayout).finishLoadMore()
        // status 1 shows the to-bind panel; status 0 shows the balance, phone and list.
        when (exchangeBean!!.status) {
            1 -> {
                findViewById<LinearLayout>(R.id.line_tobind).setVisibility(View.VISIBLE)
                findViewById<LinearLayout>(R.id.line_bind).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.line_list).setVisibility(View.GONE)

            }
            0 -> {
                findViewById<LinearLayout>(R.id.line_tobind).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.line_bind).setVisibility(View.GONE)
                findViewById<LinearLayout>(R.id.line_list).setVisibility(View.VISIBLE)
                findViewById<TextView>(R.id.tv_energy_val).setText(exchangeBean.data.cshare_info.tbk_balance)
                findViewById<TextView>(R.id.tv_cphone).setText(exchangeBean.data.cshare_info.phone)
                // For the first page, an empty result shows line_zanwu, hides the list and
                // disables load-more; a non-empty result shows the list and enables load-more
                // again.
                if (page == 1) {
                    list.clear()
                    list.addAll(exchangeBean.data.energy_vals.list)
                    if (exchangeBean.data.energy_vals.list.size == 0){
                        findViewById<LinearLayout>(R.id.line_zanwu).setVisibility(View.VISIBLE)
                        findViewById<RecyclerView>(R.id.rc_exchange).setVisibility(View.GONE)
                        findViewById<SmartRefreshLayout>(R.id.SmartRefreshLayout).setEnableLoadMore(false)
                    }else{
                        findViewById<LinearLayout>(R.id.line_zanwu).setVisibility(View.GONE)
                        findViewById<RecyclerView>(R.id.rc_exchange).setVisibility(View.VISIBLE)
                        findViewById<SmartRefreshLayout>(R.id.SmartRefreshLayout).setEnableLoadMore(true)
                        adapter?.Updata(list)
                    }

                }else{
                    // Later pages are appended even when empty, and load-more stays enabled.
                    list.addAll(exchangeBean.data.energy_vals.list)
                    findViewById<LinearLayout>(R.id.line_zanwu).setVisibility(View.GONE)
                    findViewById<RecyclerView>(R.id.rc_exchange).setVisibility(View.VISIBLE)
                    adapter?.Updata(list)
                }
                // page advances after every status-0 response, whether or not the page had rows.
                page += 1
            }
        }
    }

    override fun showunbindcshare(verifyCodeBean: VerifyCodeBean?) {
        ToastUtil.showShortToast(verifyCodeBean!!.message)
        finish()
    }

    /**
     * Shows a fixed success message; the balance and list are not reloaded here.
     */
    override fun showcexchange(verifyCodeBean: VerifyCodeBean?) {
        ToastUtil.showShortToast("兑换成功")
    }

    override fun showError(msg: String?) {

    }

    override fun complete() {
        // Hides the indicator started by the showLoading calls above.
        dismissLoading()

    }

    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_exchange
    }
}
