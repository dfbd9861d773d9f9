/*
 * Shows a filterable, paged list of devices for the signed-in user and lets the user enable,
 * disable or edit each device. The presenter loads filter options into devicesearchBean and device
 * pages into showdevice; the two tab popups, pull-to-refresh, load-more and the refresh event all
 * rebuild the same query from the shared fields oilTypeid, oilNo, sort, page and pagesize. The
 * page field is the cursor: a request with page 1 replaces the list, any higher page appends, and
 * every delivered response advances it. Every request passes the token read from SpUtil under
 * "USER_TOKEN".
 */
package com.galnevik.zhongzhanenergy.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.DeviceBean
import com.galnevik.zhongzhanenergy.bean.DevicesearchBean
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean
import com.galnevik.zhongzhanenergy.contact.DeviceContract
import com.galnevik.zhongzhanenergy.event.DeviceEvent
import com.galnevik.zhongzhanenergy.presenter.DevicePresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.util.UIUtils
import com.galnevik.zhongzhanenergy.util.bindData
import com.galnevik.zhongzhanenergy.util.itemClick
import com.galnevik.zhongzhanenergy.util.updateData
import com.galnevik.zhongzhanenergy.util.vertical
import com.galnevik.zhongzhanenergy.widget.DervicelistPopup
import com.galnevik.zhongzhanenergy.widget.OnorOffPopup
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import com.galnevik.zhongzhanenergy.widget.TitleView

import kotlinx.android.synthetic.main.activity_device.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the View half of DeviceContract and gets its DevicePresenter from bindPresenter, so
 * every request goes through mPresenter and comes back through the show and complete callbacks
 * below.
 */
class DeviceActivity : BaseMVPActivity<DevicePresenter>(), DeviceContract.View {

    /**
     * Filter options from getdevicesearchs. Both tab popups are built from it, so the tabs ignore
     * taps until the first response has arrived.
     */
    var devicesearchBean: DevicesearchBean? = null
    /**
     * Oil type id chosen in the first tab. It starts at 0 and is set from the popup's id string
     * with toInt.
     */
    var oilTypeid = 0
    /**
     * Sent with every device request. No code in this class changes it from 0.
     */
    var sort = 0
    /**
     * Next page to request. showdevice treats 1 as a fresh list and increments it after each
     * response.
     */
    var page = 1
    var pagesize = 20
    /**
     * Oil number chosen in the second tab. It is cleared whenever the oil type changes.
     */
    var oilNo = ""
    private val list: MutableList<DeviceBean.DataBean> = ArrayList()
    /**
     * Labels of the current first and second tab choices. Both are passed to every popup together.
     */
    var name = "全部"
    var name1 = ""
    /**
     * Only ever sent to getdevicesearchs and never changed here.
     */
    private var flag = "0"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with unregister in onDestroy, so DeviceEvent posts reach
        // this screen only while it exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so the reload it starts may touch views
     * when its response returns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeviceEvent(event: DeviceEvent) {
        when (event.event) {
            "刷新" -> {
                // Resetting to page 1 makes showdevice replace the list instead of appending to
                // it.
                page = 1
                mPresenter.getdevice(SpUtil.getStr("USER_TOKEN"), page, pagesize, sort, oilTypeid, oilNo)
            }
        }
    }

    override fun processLogic() {
        super.processLogic()
        showLoading()
        // Filter options and the first page are requested together, and their responses land
        // independently in showdevicesearchs and showdevice.
        mPresenter.getdevicesearchs(SpUtil.getStr("USER_TOKEN"),flag)
        mPresenter.getdevice(SpUtil.getStr("USER_TOKEN"), page, pagesize, sort, oilTypeid, oilNo)

    }


    override fun getLayoutId(): Int {
        return R.layout.activity_device
    }

    override fun initClick() {
        super.initClick()
        (titleView as TitleView).setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }

            override fun onTextRightClick(v: View?) {
                startActivity(AdddeviceActivity::class.java)
            }

        })
        rl_tab1.setOnClickListener {
            devicesearchBean?.let {
                // Mode 0 makes this the oil-type list. The current labels go in so the popup
                // receives the existing selection.
                val devicelisttab1 = DervicelistPopup(this, devicesearchBean!!, 0, name, name1)
                XPopup.Builder(this)
                    .atView(line_title)
                    .popupPosition(PopupPosition.Bottom)
                    .asCustom(devicelisttab1)
                    .show()
                devicelisttab1.setOnBtnClickListener(object : DervicelistPopup.OnBtnClickListener {
                    override fun onClick(s1: String, id: String) {
                        // Choosing an oil type resets paging, clears the oil-number filter and its
                        // label, and then reloads from page 1.
                        oilTypeid = id.toInt()
                        name=s1
                        tv_tab1.text = s1
                        page = 1
                        oilNo = ""
                        name1= ""
                        tv_tab2.text = "全部"
                        devicelisttab1.dismiss()
                        showLoading()
                        mPresenter.getdevice(
                            SpUtil.getStr("USER_TOKEN"),
                            page, pagesize, sort, oilTypeid, oilNo
                        )
                    }
                })
            }
        }
        rl_tab2.setOnClickListener {
            devicesearchBean?.let {
                // Same popup in mode 1 for the oil-number list. Only oilNo and name1 change, so
                // the oil type filter is kept.
                val devicelisttab2 = DervicelistPopup(this, devicesearchBean!!, 1, name, name1)
                XPopup.Builder(this)
                    .atView(line_title)
                    .popupPosition(PopupPosition.Bottom)
                    .asCustom(devicelisttab2)
                    .show()
                devicelisttab2.setOnBtnClickListener(object : DervicelistPopup.OnBtnClickListener {
                    override fun onClick(s1: String, id: String) {
                        oilNo = s1
                        name1 = s1
                        tv_tab2.text = s1
                        page = 1
                        devicelisttab2.dismiss()
                        showLoading()
                        mPresenter.getdevice(
                            SpUtil.getStr("USER_TOKEN"),
                            page, pagesize, sort, oilTypeid, oilNo
                        )
                    }

                })
            }
        }
        // Pull-to-refresh reloads the filter options as well as page 1, so new oil types or
        // numbers show up in the tabs.
        SmartRefreshLayout.setOnRefreshListener {
            page = 1
            mPresenter.getdevicesearchs(SpUtil.getStr("USER_TOKEN"),flag)
            mPresenter.getdevice(SpUtil.getStr("USER_TOKEN"), page, pagesize, sort, oilTypeid, oilNo)

        }
        // No page change is needed here: showdevice already advanced page after the last response,
        // so this asks for the next page.
        SmartRefreshLayout.setOnLoadMoreListener {
            mPresenter.getdevice(SpUtil.getStr("USER_TOKEN"), page, pagesize, sort, oilTypeid, oilNo)

        }

    }

    override fun bindPresenter(): DevicePresenter {
        return DevicePresenter()
    }

    override fun showError(msg: String?) {
    }

    override fun showdevicesearchs(devicesearchBean: DevicesearchBean?) {
        this.devicesearchBean = devicesearchBean
    }

    /**
     * For example, the first response arrives with page 1 and rebuilds the list, and page becomes
     * 2. A load-more then sends page 2, its rows are appended, and page becomes 3. A null response
     * leaves both the list and page unchanged.
     */
    override fun showdevice(deviceBean: DeviceBean?) {
        deviceBean?.let {
            if (page == 1) {
                list.clear()
                list.addAll(deviceBean.data)
                // An empty first page shows the empty-state view and switches load-more off so no
                // further pages are requested.
                if (deviceBean.data.size == 0) {
                    rc_simple.visibility = View.GONE
                    line_zanwu.visibility = View.VISIBLE
                    SmartRefreshLayout.setEnableLoadMore(false)
                } else {
                    rc_simple.visibility = View.VISIBLE
                    line_zanwu.visibility = View.GONE
                    // The adapter is bound again on every first-page response. Each row's buttons
                    // are wired from that row's own status.
                    rc_simple.vertical()
                        .bindData(list, R.layout.rc_item_device) { holder, t, position ->

                            if ("1" == t.status) {
                                holder.getView<TextView>(R.id.tv_onoff)
                                    .setBackgroundResource(R.drawable.bg_ff3833_30mm)
                                holder.getView<TextView>(R.id.tv_onoff).setTextColor(UIUtils.getColor(R.color.white))
                                holder.getView<TextView>(R.id.tv_onoff).text = "禁用"
                                holder.getView<TextView>(R.id.tv_onoff).setOnClickListener() {
                                    // The popup receives the button's current text, so the dialog
                                    // matches the action shown on the row.
                                    val onOrOffPopup = OnorOffPopup(
                                        this,
                                        t.device_name,
                                        holder.getView<TextView>(R.id.tv_onoff).text.toString()
                                    )
                                    XPopup.Builder(this)
                                        .asCustom(onOrOffPopup)
                                        .show()
                                    onOrOffPopup.setOnBtnClickListener(object :
                                        OnorOffPopup.OnBtnClickListener {
                                        override fun onClick(status: Int) {
                                            onOrOffPopup.dismiss()
                                            showLoading()
                                            // The popup decides the status value that is sent. The
                                            // row id string is converted with toInt.
                                            mPresenter.getopendev(
                                                SpUtil.getStr("USER_TOKEN"),
                                                t.id.toInt(), status
                                            )
                                        }

                                    })

                                }
                                holder.getView<TextView>(R.id.tv_toadddevice).setOnClickListener() {
                                    ToastUtil.showShortToast("请先禁用设备再编辑")
                                }
                            } else {
                                // Any status other than "1" gets the orange style, and its edit
                                // button opens the device editor.
                                holder.getView<TextView>(R.id.tv_onoff)
                                    .setBackgroundResource(R.drawable.bg_ff5d20_30mm)
                                holder.getView<TextView>(R.id.tv_onoff)
                                    .setTextColor(UIUtils.getColor(R.color.color_FF5D20))
                                holder.getView<TextView>(R.id.tv_onoff).text = "启用"
                                holder.getView<TextView>(R.id.tv_onoff).setOnClickListener() {
                                    val onOrOffPopup = OnorOffPopup(
                                        this,
                                        t.device_name,
                                        holder.getView<TextView>(R.id.tv_onoff).text.toString()
                                    )
                                    XPopup.Builder(this)
                                        .asCustom(onOrOffPopup)
                                        .show()
                                    onOrOffPopup.setOnBtnClickListener(object :
                                        OnorOffPopup.OnBtnClickListener {
                                        override fun onClick(status: Int) {
                                            onOrOffPopup.dismiss()

                                            showLoading()
                                            mPresenter.getopendev(
                                                SpUtil.getStr("USER_TOKEN"),
                                                t.id.toInt(),
                                                status
                                            )
                                        }

                                    })

                                }
                                holder.getView<TextView>(R.id.tv_toadddevice).setOnClickListener() {
                                    // The device id and oil number id go to AdddeviceActivity as
                                    // extras, so it opens on this device rather than a new one.
                                    startActivity(
                                        Intent(this, AdddeviceActivity::class.java)
                                            .putExtra("device_id", t.id)
                                            .putExtra("oilNoId", t.oilNoId)
                                    )
                                }
                            }

                            holder.setText(R.id.tv_devicename, t.device_name)
                            holder.setText(R.id.tv_oilname, t.oilType_txt)
                            holder.setText(R.id.tv_oilno, t.oilNo + "#")
                            holder.setText(R.id.tv_priceGun, t.priceGun + "元/L")
                            holder.setText(R.id.tv_priceYfq, t.priceYfq + "元/L")
                            holder.setText(R.id.tv_priceOfficial, t.priceOfficial + "元/L")
                        }.itemClick { data, holder, position ->
                        }
                    // A non-empty first page turns load-more back on, in case an earlier empty
                    // result had switched it off.
                    SmartRefreshLayout.setEnableLoadMore(true)
                }
            } else {
                // Later pages are appended to the same backing list, and updateData refreshes the
                // adapter already bound above.
                list.addAll(deviceBean.data)
                rc_simple.updateData(list)
            }
            // This runs after both branches, so page always points one past the last page
            // received.
            page++
        }
    }

    /**
     * After a toggle the list reloads from page 1, so each row's label and colours reflect the new
     * status.
     */
    override fun showopendev(verifyCodeBean: VerifyCodeBean?) {
        verifyCodeBean?.let {
            ToastUtil.showShortToast(verifyCodeBean.message)
            page = 1
            showLoading()
            mPresenter.getdevice(SpUtil.getStr("USER_TOKEN"), page, pagesize, sort, oilTypeid, oilNo)
        }
    }

    /**
     * Ends the loading dialog and any running refresh or load-more animation, whichever request
     * finished.
     */
    override fun complete() {
        dismissLoading()
        SmartRefreshLayout.finishRefresh()
        SmartRefreshLayout.finishLoadMore()
    }

    /**
     * Error messages are shown through error as a toast, while showError leaves the screen
     * unchanged.
     */
    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }
}
