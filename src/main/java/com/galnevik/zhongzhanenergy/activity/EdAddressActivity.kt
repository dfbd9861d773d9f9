/*
 * Shows a form for adding or editing a delivery address and sends it to the server through
 * AddressPresenter. When the intent carries an "id" extra, processLogic shows the delete button
 * and requests that address; showaddressinfo then fills the fields, keeps the full mobile number
 * in phone and shows it masked. The city picker and the switch set province_name, city_name,
 * county_name and default, which are sent with the text fields by geteditaddress when saving. The
 * save and delete callbacks show the server message and leave the screen, and onDestroy posts a
 * MainEvent on the default EventBus.
 */
package com.galnevik.zhongzhanenergy.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lxj.xpopupext.listener.CityPickerListener
import com.lxj.xpopupext.popup.CityPickerPopup
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.AddressBeans
import com.galnevik.zhongzhanenergy.bean.AddressInfoBean
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean
import com.galnevik.zhongzhanenergy.contact.AddressContract
import com.galnevik.zhongzhanenergy.event.MainEvent
import com.galnevik.zhongzhanenergy.presenter.AddressPresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import kotlinx.android.synthetic.main.activity_edaddress.*
import org.greenrobot.eventbus.EventBus

class EdAddressActivity : BaseMVPActivity<AddressPresenter>(), AddressContract.View {
    /**
     * Becomes true the first time the phone field gains focus and never goes back to false; on
     * save in edit mode it decides whether phone or the field's text is sent.
     */
    var hasFocus: Boolean = false
    /**
     * Stays empty for a new address and is passed as it is to geteditaddress. In edit mode it
     * holds the "id" extra, which edit and delete both use.
     */
    var address_id: String = ""
    /**
     * The three region parts are sent separately on save; tv_city only shows them joined and is
     * checked just for being empty.
     */
    var province_name: String = ""
    var city_name: String = ""
    var county_name: String = ""
    /**
     * Holds "1" or "0" from the switch, or defaultX when an address is loaded; it stays empty if
     * neither happens before saving.
     */
    var default:String=""
    /**
     * Full mobile number from the server, kept because the field shows a masked copy.
     */
    var phone:String=""

    override fun getLayoutId(): Int {
        return R.layout.activity_edaddress
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init()

    }

    override fun processLogic() {
        super.processLogic()
        // Whether the "id" extra exists selects edit mode; the save handler checks it again in the
        // same way.
        if (intent.getStringExtra("id") != null) {
            tv_delete.visibility = View.VISIBLE
            address_id = intent.getStringExtra("id")
            showLoading()
            // The loading indicator shown here is hidden in complete().
            mPresenter.getaddressinfo(SpUtil.getStr("USER_TOKEN"), address_id)
        } else {
            tv_delete.visibility = View.GONE
        }
    }


    override fun initClick() {
        super.initClick()
        titleView.setCallback(object : com.galnevik.zhongzhanenergy.widget.TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View) {
                onBackPressed()
            }
        })
        tv_city.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val popupCityPicker = CityPickerPopup(this@EdAddressActivity)
                popupCityPicker.setCityPickerListener(object : CityPickerListener {
                    override fun onCityConfirm(province: String, city: String, area: String, view: View) {
                        // 城市选择了之后
                        Log.i("sss", "${province} - ${city} - ${area}")
                        // Parts are kept apart for the presenter; the text view joins them with no
                        // separator.
                        province_name = province
                        city_name = city
                        county_name = area
                        tv_city.setText(province + city + area)
                    }

                    override fun onCityChange(province: String, city: String, area: String) {
                    }
                })
                XPopup.Builder(this@EdAddressActivity).asCustom(popupCityPicker).show()

            }
        })
        SwitchButton.setOnCheckedChangeListener(object : com.galnevik.zhongzhanenergy.util.SwitchButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: com.galnevik.zhongzhanenergy.util.SwitchButton, isChecked: Boolean) {
                if (isChecked) {
                    default="1"
                } else {
                    default="0"
                }
            }
        })
        ed_phone.setOnFocusChangeListener(object :View.OnFocusChangeListener{
            override fun onFocusChange(view: View?, p1: Boolean) {
                // The OR keeps the flag set after focus leaves the field.
                hasFocus=hasFocus || p1
                if (p1){
                    // Clears the masked number so a whole new one is typed; this also runs in add
                    // mode.
                    ed_phone.setText("")
                }
            }

        })
        tv_preservation.setOnClickListener {
            // Fields are checked in this order, and only the first empty one gets a toast before
            // the handler returns.
            if(ed_name.text.toString()==""){
                ToastUtil.showShortToast("请填写收货人")
                return@setOnClickListener
            }
            if(ed_phone.text.toString()==""){
                ToastUtil.showShortToast("请填写手机号")
                return@setOnClickListener
            }
            if(tv_city.text.toString()==""){
                ToastUtil.showShortToast("请选择省市区")
                return@setOnClickListener
            }
            if(ed_address.text.toString()==""){
                ToastUtil.showShortToast("请填写详细地址")
                return@setOnClickListener
            }
            showLoading()
            Log.e("sss",hasFocus.toString())
            if (intent.getStringExtra("id") != null) {
                // the phone field shows a masked number until it is edited, so send the stored one
                if (!hasFocus) {
                    mPresenter.geteditaddress(SpUtil.getStr("USER_TOKEN"), address_id, ed_name.text.toString(),phone , province_name, city_name, county_name, ed_address.text.toString(), default)
                }else{
                    mPresenter.geteditaddress(SpUtil.getStr("USER_TOKEN"), address_id, ed_name.text.toString(), ed_phone.text.toString(), province_name, city_name, county_name, ed_address.text.toString(), default)
                }
            } else {
                // In add mode the field always holds the typed number, so its text is sent.
                mPresenter.geteditaddress(SpUtil.getStr("USER_TOKEN"), address_id, ed_name.text.toString(), ed_phone.text.toString(), province_name, city_name, county_name, ed_address.text.toString(), default)
            }
        }
        tv_delete.setOnClickListener(object :View.OnClickListener{
            override fun onClick(p0: View?) {
                // Sends the delete at once with the stored id; the result comes back in
                // showdeladdress.
                mPresenter.getdeladdress(SpUtil.getStr("USER_TOKEN"),address_id)
            }
        })
    }

    override fun bindPresenter(): AddressPresenter {
        return AddressPresenter()
    }

    override fun showError(msg: String?) {
    }

    override fun complete() {
        dismissLoading()
    }

    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }

    override fun showaddresslist(addressBeans: AddressBeans?) {}

    override fun showaddressinfo(addressInfoBean: AddressInfoBean?) {
        if (addressInfoBean != null) {
            ed_name.setText(addressInfoBean.data.name)
            phone=addressInfoBean.data.mobile
            // Replaces indices 4 to 7, e.g. 12345678901 becomes 1234****901.
            ed_phone.setText(phone.replaceRange(4,8,"****"))
            tv_city.setText(addressInfoBean.data.province_name+addressInfoBean.data.city_name+addressInfoBean.data.county_name)
            ed_address.setText(addressInfoBean.data.address)
            // The switch is checked only when defaultX equals "1"; default is also copied directly
            // below, so it matches the server value either way.
            SwitchButton.isChecked= addressInfoBean.data.defaultX=="1"
            province_name=addressInfoBean.data.province_name
            city_name=addressInfoBean.data.city_name
            county_name=addressInfoBean.data.county_name
            default=addressInfoBean.data.defaultX
        }
    }

    override fun showeditaddress(verifyCodeBean: VerifyCodeBean?) {
        if (verifyCodeBean != null) {
            ToastUtil.showShortToast(verifyCodeBean.message)
            // Leaves the screen only when a response object arrives; error messages arrive through
            // error() and the screen stays open.
            onBackPressed()
        }
    }

    override fun showdeladdress(verifyCodeBean: VerifyCodeBean?) {
        if (verifyCodeBean != null) {
            ToastUtil.showShortToast(verifyCodeBean.message)
            onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Posted on every destroy, whether or not anything was saved or deleted.
        EventBus.getDefault()
                .post(MainEvent("地址"))
    }
}
