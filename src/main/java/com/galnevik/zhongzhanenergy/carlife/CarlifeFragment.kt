/*
 * Runs the car-life tab. Two tiles open CarserviceActivity with different type extras, two only
 * show a toast, and the inspection tile opens a signed H5 page in H5WebActivity. That tile needs a
 * stored USER_TOKEN; without one it sends the user to TelLoginActivity instead. startLocaion can
 * fill cityname and citycode from a one-shot AMap location callback. Each inspection tap, however,
 * reloads both from SpUtil and overwrites whatever the callback set.
 */
package com.galnevik.zhongzhanenergy.carlife

import android.content.Intent
import android.util.Log
import android.widget.LinearLayout

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.gyf.immersionbar.ImmersionBar
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.activity.CarserviceActivity
import com.galnevik.zhongzhanenergy.activity.H5WebActivity
import com.galnevik.zhongzhanenergy.base.BaseFragment
import com.galnevik.zhongzhanenergy.login.TelLoginActivity
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.util.UIUtils

class CarlifeFragment : BaseFragment() {
    private var mlocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    /**
     * Fixed value sent both inside the hashed string and in the URL.
     */
    private var sitecode = "1011"
    private var userid: String = ""
    /**
     * avatar and nickName stay empty here; they go into the URL but not into the hashed string.
     */
    private var avatar: String = ""
    private var nickName: String = ""
    private var citycode: String = ""
    private var cityname: String = ""
    private var sign: String = ""

    @Override
    override fun processLogic() {
        super.processLogic()
    }

    @Override
    override fun initClick() {
        super.initClick()
        // These two tiles differ only in the type extra: "0" for line_tocar and "2" for
        // line_toservice.
        requireView().findViewById<LinearLayout>(R.id.line_tocar).setOnClickListener {
            var intent = Intent(activity, CarserviceActivity::class.java)
            intent.putExtra("type", "0")
            startActivity(intent)
        }
        requireView().findViewById<LinearLayout>(R.id.line_toservice).setOnClickListener {
            var intent = Intent(activity, CarserviceActivity::class.java)
            intent.putExtra("type", "2")
            startActivity(intent)
        }
        requireView().findViewById<LinearLayout>(R.id.line_toweizhang).setOnClickListener {
            ToastUtil.showShortToast("功能开发中，敬请期待…")
        }
        requireView().findViewById<LinearLayout>(R.id.line_toetc).setOnClickListener {
            ToastUtil.showShortToast("功能开发中，敬请期待…")
        }
        requireView().findViewById<LinearLayout>(R.id.line_toshenche).setOnClickListener {
            // Re-read on every tap, so a login made after the fragment was created is picked up;
            // an empty token ends the handler here.
            userid=SpUtil.getStr("USER_TOKEN")
            if ("" == userid) {
                ToastUtil.showShortToast("请先登陆")
                var intent = Intent(activity, TelLoginActivity::class.java)
                startActivity(intent)
                return@setOnClickListener
            }
            citycode = SpUtil.getStr("citycode")
            cityname= SpUtil.getStr("cityname")
            // The hash covers citycode, cityname, sitecode and userid in this order, followed by
            // the key; changing the order, a name or a value changes sign.
            var str= "citycode=$citycode&cityname=$cityname&sitecode=$sitecode&userid=$userid&key=YOUR_SIGN_KEY"
            sign= UIUtils.md5(str)
            // The query carries the same four hashed values plus avatar and nickName, so sign only
            // matches while both strings use identical values.
            var twurl = "https://chefu.pengpaicar.net/cf365/user/getH5UserId.do?" +
                    "sitecode=$sitecode&userid=$userid" +
                    "&avatar=$avatar&nickName=$nickName" +
                    "&citycode=$citycode&cityname=$cityname&sign=$sign"
            startActivity(
                Intent(activity, H5WebActivity::class.java).putExtra(
                    "url",
                    twurl
                ).putExtra("title", "审车")
            )
        }
    }

     /**
      * Creates a new client on each call and requests one high-accuracy fix. Results arrive on the
      * listener, which dismisses the loading indicator for any non-null result, whether it
      * succeeded or failed.
      */
     fun startLocaion() {
        mlocationClient = AMapLocationClient(activity)
        mLocationOption = AMapLocationClientOption()
        mlocationClient!!.setLocationListener(object : AMapLocationListener {
            override fun onLocationChanged(location: AMapLocation?) {
                if (location != null) {
                    if (location.errorCode == AMapLocation.LOCATION_SUCCESS) {
                        // Drops the last two characters of adCode, and the line below appends
                        // "00"; for example, "330106" becomes "3301" and then "330100".
                        var str: String = location.adCode.substring(0, location.adCode.length - 2)
                        //adcode是区域编码
                         cityname=location.city
                        citycode =str+"00"
                        Log.i("sss", "$citycode---$cityname---${location.city}")
                         dismissLoading()
                    } else {
                        dismissLoading()
                        //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息
                        Log.i(
                            "sss",
                            "location Error, ErrCode:"
                                    + location.errorCode + ", errInfo:"
                                    + location.errorInfo
                        )
                    }
                }
            }

        })
        // The options are filled in before setLocationOption hands them to the client;
        // isOnceLocation stops it after one result, and isOnceLocationLatest asks for the newest
        // fix.
        mLocationOption!!.locationMode =
            AMapLocationClientOption.AMapLocationMode.Hight_Accuracy//高精度模式
        mLocationOption!!.isOnceLocation = true;
        mLocationOption!!.isOnceLocationLatest = true

        mlocationClient!!.setLocationOption(mLocationOption)
        //启动定位
        mlocationClient!!.startLocation()

    }

    @Override
    override fun initImmersionBar() {
        // Gives the status bar the page colour with dark icons, adjusts the layout for the
        // keyboard and keeps content below the status bar.
        ImmersionBar.with(this).statusBarColor(R.color.color_FAFAFA).keyboardEnable(true)
            .statusBarDarkFont(true).fitsSystemWindows(true).init()
    }

    override fun getContentId(): Int {
        return R.layout.fragment_carlife
    }


}
