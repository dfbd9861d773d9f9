/*
 * Screen for adding a device or editing an existing one. If the intent carries a "device_id"
 * extra, the screen loads that record through the presenter; otherwise it defaults the oil type to
 * the first entry of the option list. The user picks an oil type and an oil number from
 * DevicePopup dialogs and types the prices. Save checks every field and sends the values, which
 * are kept in the fields below, through the presenter. The presenter's show callbacks fill the
 * views, complete() hides the loader, and onDestroy posts a DeviceEvent.
 */
package com.galnevik.zhongzhanenergy.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.lxj.xpopup.XPopup
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.AdddeviceBean
import com.galnevik.zhongzhanenergy.bean.DevicesearchBean
import com.galnevik.zhongzhanenergy.bean.ShoperinfoBean
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean
import com.galnevik.zhongzhanenergy.contact.AdddeviceContract
import com.galnevik.zhongzhanenergy.event.DeviceEvent
import com.galnevik.zhongzhanenergy.presenter.AdddevicePresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.DevicePopup
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import com.galnevik.zhongzhanenergy.widget.TitleView

import org.greenrobot.eventbus.EventBus

/**
 * 添加设备
 */
class AdddeviceActivity : BaseMVPActivity<AdddevicePresenter>(), AdddeviceContract.View {
    /**
     * Stays 0 unless the intent carries a "device_id" extra; the same value is sent with the save
     * request.
     */
    var device_id: Int = 0
    var device_name: String = ""
    /**
     * Id of the chosen oil type, kept as a string; it is set from the first list entry, from the
     * loaded record, or from the type popup.
     */
    var oilType: String = ""
    var oilNo: String = ""
    /**
     * In edit mode this comes from the "oilNoId" intent extra until the user picks a number in the
     * popup.
     */
    var oilNoId: String = ""
    var priceGun: String = ""
    var priceOfficial: String=""
    /**
     * Passed unchanged to getdevicesearchs.
     */
    private var flag: String="1"
    /**
     * Null until showdevicesearchs runs; a popup opened before then receives null.
     */
    internal var devicesearchBean: DevicesearchBean? = null
    /**
     * Both popup callbacks write the picked id here, and both popups receive it when they open, so
     * it holds whichever id was picked last.
     */
    internal var id_2 = 0
    override fun getLayoutId(): Int {
        return R.layout.activity_adddevice
    }

    override fun processLogic() {
        super.processLogic()
        // The extra switches the screen to edit mode; toInt() throws NumberFormatException if the
        // extra is not a number.
        if (null != this.intent.getStringExtra("device_id")) {
            device_id = this.intent.getStringExtra("device_id").toInt()
            oilNoId = this.intent.getStringExtra("oilNoId")
            showLoading()
            mPresenter.getdevsave(SpUtil.getStr("USER_TOKEN"), device_id)
        }
        // The option list is requested in both add and edit mode.
        mPresenter.getdevicesearchs(SpUtil.getStr("USER_TOKEN"),flag)
        // Shop info is fetched with an empty price only while the price field is empty; once a
        // price is present, the text watcher repeats the request with that price.
        if (findViewById<EditText>(R.id.ed_priceGun).text.toString()==""){
            mPresenter.getshoperinfo(SpUtil.getStr("USER_TOKEN"),"")
        }
    }


    override fun initClick() {
        super.initClick()
        findViewById<TitleView>(R.id.titleView).setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }
        })
        findViewById<TextView>(R.id.tv_oilType)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Mode 0 popup, given the last picked id and the current type label.
                    var popup = DevicePopup(
                        this@AdddeviceActivity, 0, id_2,
                        findViewById<TextView>(R.id.tv_oilType).text.toString(), devicesearchBean
                    )
                    XPopup.Builder(this@AdddeviceActivity).asCustom(popup).show()
                    popup.setOnBtnClickListener(object : DevicePopup.OnBtnClickListener {
                        override fun onClick(type: Int, text: String) {
                            // After a new type is picked, the oil number is cleared, so save is
                            // blocked until a number is chosen again.
                            id_2 = type
                            oilType=type.toString()
                            findViewById<TextView>(R.id.tv_oilType)
                                .setText(text)
                            popup.dismiss()
                            findViewById<TextView>(R.id.tv_oilNo).setText("")
                            findViewById<TextView>(R.id.tv_oilNo).setHint("- 请选择 -")
                        }
                    })
                }
            })
        findViewById<TextView>(R.id.tv_oilNo)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Mode 1 popup, given the same id_2 and the current type label.
                    var popup = DevicePopup(
                        this@AdddeviceActivity, 1, id_2,
                        findViewById<TextView>(R.id.tv_oilType).text.toString(), devicesearchBean
                    )
                    XPopup.Builder(this@AdddeviceActivity).asCustom(popup).show()
                    popup.setOnBtnClickListener(object : DevicePopup.OnBtnClickListener {
                        override fun onClick(type: Int, text: String) {
                            id_2 = type
                            oilNo=text
                            oilNoId=type.toString()
                            findViewById<TextView>(R.id.tv_oilNo)
                                .setText(text)
                            popup.dismiss()

                        }
                    })
                }
            })
        findViewById<TextView>(R.id.tv_preservation)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Checks run in order, and the first empty field shows a toast and stops with
                    // no request; only an exact empty string is rejected, so spaces pass.
                    if (findViewById<EditText>(R.id.ed_name).text.toString() == "") {
                        ToastUtil.showShortToast("设备名称不能为空")
                        return
                    }
                    if (findViewById<TextView>(R.id.tv_oilType).text.toString() == "") {
                        ToastUtil.showShortToast("油类不能为空")
                        return
                    }
                    if (findViewById<TextView>(R.id.tv_oilNo).text.toString() == "") {
                        ToastUtil.showShortToast("油号不能为空")
                        return
                    }
                    if (findViewById<EditText>(R.id.ed_priceGun).text.toString() == "") {
                        ToastUtil.showShortToast("原价不能为空")
                        return
                    }
                    if (findViewById<EditText>(R.id.ed_priceOfficial).text.toString() == "") {
                        ToastUtil.showShortToast("国标价不能为空")
                        return
                    }
                    // Values are read from the views at save time; oilNo is taken from the shown
                    // text, so a value loaded by showdevsave is kept, while oilType and oilNoId
                    // come from the fields.
                    showLoading()
                    device_name = findViewById<EditText>(R.id.ed_name).text.toString()
                    oilNo = findViewById<TextView>(R.id.tv_oilNo).text.toString()
                    priceGun = findViewById<EditText>(R.id.ed_priceGun).text.toString()
                    priceOfficial = findViewById<EditText>(R.id.ed_priceOfficial).text.toString()
                    mPresenter.getshoperdevsave(
                        SpUtil.getStr("USER_TOKEN"), device_id, device_name, oilType, oilNo,oilNoId,
                      priceGun,
                        priceOfficial
                    )
                }
            })
        findViewById<EditText>(R.id.ed_priceGun).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Every non-empty edit sends a request with the full current text; typing "6.5"
                // sends three requests, for "6", "6." and "6.5". setText in showdevsave also fires
                // this.
                override fun afterTextChanged(s: Editable?) {
                    if (findViewById<EditText>(R.id.ed_priceGun).text.toString() != "") {
                        mPresenter.getshoperinfo(
                            SpUtil.getStr("USER_TOKEN"),
                            findViewById<EditText>(R.id.ed_priceGun).text.toString()
                        );
                    }
                }
            })

    }

    override fun bindPresenter(): AdddevicePresenter {
        return AdddevicePresenter()
    }

    /**
     * The message is ignored here; error() below shows its message as a toast.
     */
    override fun showError(msg: String?) {
    }

    /**
     * The list is always stored, but only in add mode does it preset the first entry: its name is
     * shown, and its id is parsed into id_2 and kept as a string in oilType. An empty tyep_list
     * throws here.
     */
    override fun showdevicesearchs(devicesearchBean: DevicesearchBean?) {
        this.devicesearchBean = devicesearchBean;
        if (devicesearchBean != null) {
            if (null==this.intent.getStringExtra("device_id")){
                findViewById<TextView>(R.id.tv_oilType)
                    .setText(devicesearchBean!!.data.tyep_list[0].name)
                id_2=devicesearchBean!!.data.tyep_list[0].id.toInt()
                oilType=devicesearchBean!!.data.tyep_list[0].id
            }
        }
    }

    /**
     * Fills the form from the loaded record; setting ed_priceGun fires the text watcher, so shop
     * info is fetched again with the loaded price. oilNoId is not set here and keeps the intent
     * value.
     */
    override fun showdevsave(adddeviceBean: AdddeviceBean?) {
        if (adddeviceBean != null) {
            findViewById<EditText>(R.id.ed_name).setText(adddeviceBean.data.device_name)
            findViewById<TextView>(R.id.tv_oilType).setText(adddeviceBean.data.oil_type_txt)
            findViewById<TextView>(R.id.tv_oilNo).setText(adddeviceBean.data.oilNo)
            findViewById<EditText>(R.id.ed_priceGun).setText(adddeviceBean.data.priceGun)
            findViewById<EditText>(R.id.ed_priceOfficial).setText(adddeviceBean.data.priceOfficial)
            findViewById<TextView>(R.id.tv_priceYfq).setText(adddeviceBean.data.priceYfq)
            id_2=adddeviceBean.data.oilType.toInt()
            oilType=adddeviceBean.data.oilType
        }
    }

    /**
     * tv_priceYfq is overwritten only when convprice is present; tv_lijian shows cer_type_txt
     * followed directly by cer_num.
     */
    override fun showshoperinfo(shoperinfoBean: ShoperinfoBean?) {
        if (shoperinfoBean != null) {
            if (shoperinfoBean.data.convprice!=null){
                findViewById<TextView>(R.id.tv_priceYfq).setText(shoperinfoBean.data.convprice.priceYfq.toString())
            }
            findViewById<TextView>(R.id.tv_lijian).setText(shoperinfoBean.data.cer_type_txt+shoperinfoBean.data.cer_num)
        }
    }

    /**
     * On a non-null reply this shows the server message and closes the screen, which triggers the
     * event posted in onDestroy.
     */
    override fun showshoperdevsave(verifyCodeBean: VerifyCodeBean?) {
        if (verifyCodeBean != null) {
            ToastUtil.showShortToast(verifyCodeBean.message)
            onBackPressed()
        }
    }

    /**
     * Hides the loader that was shown before getdevsave and before the save request.
     */
    override fun complete() {
        dismissLoading()
    }

    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }

    /**
     * The event is posted on every destroy, whether or not a save took place.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().post(
            DeviceEvent("刷新")
        )
    }
}
