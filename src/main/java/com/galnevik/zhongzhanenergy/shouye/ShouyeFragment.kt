/*
 * Runs a home screen that first gets a one-shot AMap location fix. It stores the fix, its district
 * code, a derived city code and the city name in SpUtil, shows the district in tv_location, then
 * asks the presenter for the banner and fills a three-page pager of HomeFragment pages. The
 * presenter answers through the ShouyeContract.View callbacks, which fill the banner, the title
 * row, the VIP icon and the grid of classification buttons, or show the gift and update popups. A
 * place picked in SearchmechanismActivity replaces the GPS place: it is geocoded, written to the
 * same SpUtil keys and pushed to the pages, and type turns 1 so later visibility changes no longer
 * relocate. While type is 0, hiding the screen snapshots the fix, and showing it again relocates,
 * updating the stored place only if the device moved at least one kilometre.
 */
package com.galnevik.zhongzhanenergy.shouye

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps2d.AMapUtils
import com.amap.api.maps2d.model.LatLng
import com.amap.api.services.geocoder.GeocodeQuery
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeResult
import com.donkingliang.consecutivescroller.ConsecutiveViewPager
import com.gyf.immersionbar.ImmersionBar
import com.hjq.permissions.OnPermission
import com.hjq.permissions.XXPermissions
import com.lxj.xpopup.XPopup
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.util.BannerUtils
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.activity.H5WebActivity
import com.galnevik.zhongzhanenergy.activity.MemberpackageActivity
import com.galnevik.zhongzhanenergy.activity.SearchAllActivity
import com.galnevik.zhongzhanenergy.activity.SearchmechanismActivity
import com.galnevik.zhongzhanenergy.base.BaseMVPFragment
import com.galnevik.zhongzhanenergy.bean.BannerBean
import com.galnevik.zhongzhanenergy.bean.CZBShouyeCardBean
import com.galnevik.zhongzhanenergy.bean.CarserviceBean
import com.galnevik.zhongzhanenergy.bean.ChezhubangShouyeBean
import com.galnevik.zhongzhanenergy.bean.MallLoginBean
import com.galnevik.zhongzhanenergy.bean.NewsBean
import com.galnevik.zhongzhanenergy.bean.OilsBean
import com.galnevik.zhongzhanenergy.bean.ShoroilBean
import com.galnevik.zhongzhanenergy.bean.VersionBean
import com.galnevik.zhongzhanenergy.contact.ShouyeContract
import com.galnevik.zhongzhanenergy.event.OilsEvent
import com.galnevik.zhongzhanenergy.fragment.HomeFragment
import com.galnevik.zhongzhanenergy.presenter.ShouyePresenter
import com.galnevik.zhongzhanenergy.shouye.adapter.BannerExampleAdapter
import com.galnevik.zhongzhanenergy.shouye.adapter.ClassificationAdapter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.UIUtils
import com.galnevik.zhongzhanenergy.widget.NewPopup

import model.UiConfig
import model.UpdateConfig

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import update.UpdateAppUtils

/**
 * Implements the contract view on top of BaseMVPFragment; bindPresenter supplies the presenter
 * used as mPresenter, and processLogic and initClick are hooks of the base class.
 */
class ShouyeFragment:
    BaseMVPFragment<ShouyePresenter>(),
    ShouyeContract.View{

    companion object {
        /**
         * All five permissions are checked and requested together. Location starts only when
         * XXPermissions reports them all held or granted, so a denial leaves location, banner and
         * pages unloaded.
         */
        val PERMISSIONS = arrayOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        )
    }

    /**
     * Client for the current location request; each start destroys the previous client first, and
     * onDestroyView releases it.
     */
    private var mlocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    /**
     * Last GPS latitude, set in both location callbacks and passed with mLongitude to the
     * classification adapter in showBanner.
     */
    private  var mLatitude=0.0
    /**
     * Snapshot of mLatitude taken in onInvisible while type is 0; 0.0 means no snapshot yet, and
     * onVisible then skips relocating.
     */
    private var spLatitude=0.0
    private  var mLongitude=0.0
    private var spLongitude=0.0

    /**
     * 0 while the place follows GPS, 1 after a place is picked in onActivityResult; onVisible and
     * onInvisible act only at 0.
     */
    var type = 0
    /**
     * District code from the latest fix or the picked place; the refresh handler and
     * onActivityResult pass it to the HomeFragment pages.
     */
    private var code:String = ""
    /**
     * The district code minus its last two digits, stored in SpUtil with "00" appended, e.g.
     * 110105 gives 1101 here and 110100 in SpUtil.
     */
    private var citycode:String = ""
    private var cityname:String = ""

    private var adapter: BannerExampleAdapter? = null
    private var classificationAdapter: ClassificationAdapter? = null
    private var classificationAdapter1: ClassificationAdapter? = null
    private var classificationAdapter2: ClassificationAdapter? = null
    /**
     * Holds the pager pages in the order the tab clicks rely on; it is filled only inside the
     * location callback in startLocaion.
     */
    private val mFragments: ArrayList<Fragment> = ArrayList()
    /**
     * Assigned in the startLocaion callback, so it stays uninitialized until the first fix attempt
     * returns.
     */
    private lateinit var mAdapter: MyPagerAdapter


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with the unregister in onDestroyView, so each created view registers once for
        // OilsEvent.
        EventBus.getDefault().register(this)
    }

    override fun bindPresenter(): ShouyePresenter = ShouyePresenter()

    override fun  error(error: String){
    }

    @SuppressLint("MissingPermission")
    override fun processLogic() {
        super.processLogic()
        if (XXPermissions.isHasPermission(activity, *PERMISSIONS)) {
        //已经获取到权限，不需要再次申请了
            Log.i("sss","已经获取到权限，不需要再次申请了")
            showLoading()
            startLocaion()

        } else {
        //申请权限
            XXPermissions.with(activity)
                .permission(*PERMISSIONS)
                .request(object : OnPermission {
                    override fun hasPermission(granted: List<String>, isAll: Boolean) {
                        showLoading()
                        startLocaion()

                    }
                    override fun noPermission(denied: List<String>, quick: Boolean) {

                    }
                })
        }


        // Asks for the new-user gift popup only when a non-empty user token is stored.
        if ("" != SpUtil.getStr("USER_TOKEN")) {
            mPresenter.getshownewgift(SpUtil.getStr("USER_TOKEN"))
        }

        // Sends the app version name, with "1" as the second argument; the answer arrives in
        // showversion.
        mPresenter.getversion(UIUtils.getVersionName(activity!!), "1")


        // showBanner dereferences classificationAdapter with !!, so it must exist before the first
        // banner reply. That reply is requested only from the location callback, which runs after
        // this method.
        classificationAdapter = ClassificationAdapter(getActivity(), mPresenter)
        classificationAdapter1 = ClassificationAdapter(getActivity(), mPresenter)
        classificationAdapter2 = ClassificationAdapter(getActivity(), mPresenter)
    }

    /**
     * Keeps the last fix when the screen is hidden, so onVisible can measure how far the device
     * moved in the meantime.
     */
    override fun onInvisible() {
        super.onInvisible()
        if (type == 0){
            spLatitude= mLatitude
            spLongitude= mLongitude
        }
    }

    /**
     * Relocates only if the place follows GPS and a snapshot exists. Unlike startLocaion, this
     * listener neither reloads the banner nor rebuilds the pages.
     */
    override fun onVisible() {
        super.onVisible()
        if (type == 0) {
            if (0.0 != spLatitude) {
                mlocationClient?.onDestroy()
                // A fresh client is made on each visit, and the old one is destroyed first so its
                // listener is released.
                mlocationClient = AMapLocationClient(getActivity())
                mLocationOption = AMapLocationClientOption()
                //设置定位监听
                mlocationClient!!.setLocationListener(AMapLocationListener { aMapLocation ->
                    if (null != aMapLocation) {
                        if (aMapLocation.errorCode == AMapLocation.LOCATION_SUCCESS) {
                     //定位成功回调信息，设置相关消息
                            mLatitude=aMapLocation.latitude//获取纬度
                            mLongitude=aMapLocation.longitude//获取经度
                            Log.i("sss1", mLatitude.toString() + "---" + mLongitude + "---" + aMapLocation.district)

                            val latLng = LatLng(mLatitude, mLongitude)
                            // Straight-line distance in metres from the snapshot, divided by 1000
                            // and truncated. For example, 850 m gives 0 and the callback returns
                            // early, while 2300 m gives 2 and the new place is shown and stored.
                            val sz =
                                (AMapUtils.calculateLineDistance(
                                    LatLng(spLatitude, spLongitude),
                                    latLng
                                ) / 1000).toInt()
                            Log.i("sss2", "$sz 千米")
                            // A move under one kilometre still keeps the new mLatitude and
                            // mLongitude set above, but leaves code, city, label and SpUtil
                            // unchanged.
                            if (sz < 1) return@AMapLocationListener
                            code = aMapLocation.adCode
                            // Drops the last two digits of the district code; they come back as
                            // "00" when the value is written to SpUtil below.
                            citycode = aMapLocation.adCode.substring(0,aMapLocation.adCode.length-2)
                            cityname = aMapLocation.city
                            requireView().findViewById<TextView>(R.id.tv_location).text=aMapLocation.district
                            SpUtil.putStr("mLatitude",mLatitude.toString())
                            SpUtil.putStr("mLongitude",mLongitude.toString())
                            SpUtil.putStr("citycode","$citycode"+"00")
                            SpUtil.putStr("code",code)
                            SpUtil.putStr("cityname",cityname)

                        } else { //显示错误信息ErrCode是错误码，errInfo是错误信息
                            Log.i("sss", "location Error, ErrCode:"
                                    + aMapLocation.errorCode + ", errInfo:"
                                    + aMapLocation.errorInfo)
                        }

                    }
                })
                //设置定位参数
                mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                // 只定位一次
                mLocationOption!!.isOnceLocation = true
                // 单次定位时取最近的高精度结果
                mLocationOption!!.isOnceLocationLatest = true
                // 给定位客户端对象设置定位参数
                mlocationClient!!.setLocationOption(mLocationOption)
                // 启动定位
                mlocationClient!!.startLocation()

            }
        }
    }

    /**
     * Starts a one-shot, high-accuracy fix. When it returns, the callback stores the place, then
     * asks for the banner and rebuilds the pager whether or not the fix succeeded.
     */
    fun startLocaion(){
        mlocationClient?.onDestroy()
        mlocationClient = AMapLocationClient(getActivity())
        mLocationOption = AMapLocationClientOption()
        //设置定位监听
        mlocationClient!!.setLocationListener(AMapLocationListener { aMapLocation ->
            if (null != aMapLocation) {
               // On failure only the error is logged, and the fields keep their previous values:
               // 0.0 and empty strings on the first run.
               if (aMapLocation.errorCode == AMapLocation.LOCATION_SUCCESS) {
                //定位成功回调信息，设置相关消息
                   mLatitude=aMapLocation.latitude//获取纬度
                   mLongitude=aMapLocation.longitude//获取经度
                   code = aMapLocation.adCode
                   citycode = aMapLocation.adCode.substring(0,aMapLocation.adCode.length-2)
                   cityname = aMapLocation.city
                   Log.i("sss", mLatitude.toString() + "---" + mLongitude + "---" + aMapLocation.district)
                   requireView().findViewById<TextView>(R.id.tv_location).text=aMapLocation.district
                   SpUtil.putStr("mLatitude",mLatitude.toString())
                   SpUtil.putStr("mLongitude",mLongitude.toString())
                   SpUtil.putStr("citycode","$citycode"+"00")
                   SpUtil.putStr("code",code)
                   SpUtil.putStr("cityname",cityname)

                }
                else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息
                    Log.i("sss", "location Error, ErrCode:"
                                + aMapLocation.errorCode + ", errInfo:"
                                + aMapLocation.errorInfo)
                }
                // Placed after both the success and error branches, so the banner and pager load
                // even without a fix.
                mPresenter.getBanner()
                // Pages 0, 1 and 2 must keep this order: the rl_oil, rl_car and rl_tain clicks
                // and onPageSelected address them by index. Each callback from
                // startLocaion appends three more.
                for (i in 0..2){
                    mFragments.add(HomeFragment("$i"))
                }
                // A new adapter is set on every callback; its init calls notifyDataSetChanged, and
                // POSITION_NONE makes the pager rebuild all pages.
                mAdapter = MyPagerAdapter(childFragmentManager, mFragments)
                requireView().findViewById<ConsecutiveViewPager>(R.id.viewPager).adapter = mAdapter
                // Keeps every page alive off screen, so switching tabs does not destroy and reload
                // the HomeFragment pages.
                requireView().findViewById<ConsecutiveViewPager>(R.id.viewPager).offscreenPageLimit = mFragments.size

            }
        })
        //设置定位参数
        mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        // 只定位一次
        mLocationOption!!.isOnceLocation = true
        // 单次定位时取最近的高精度结果
        mLocationOption!!.isOnceLocationLatest = true
        // 给定位客户端对象设置定位参数
        mlocationClient!!.setLocationOption(mLocationOption)
        // 启动定位
        mlocationClient!!.startLocation()
    }

    override fun getContentId(): Int {
        return R.layout.fragment_shouye
    }

    /**
     * Wires the location label, pull to refresh, load more, the three tab rows, page swipes and
     * the search and VIP icons; every handler looks up its view through requireView.
     */
    override fun initClick() {
        super.initClick()

        requireView().findViewById<TextView>(R.id.tv_location).setOnClickListener {
            // Request code 2 is matched in onActivityResult, which reads the picked place from the
            // result.
            startActivityForResult(
                    Intent(
                    getActivity(),
                    SearchmechanismActivity::class.java
            ).putExtra("type", "1"), 2)
        }

        // Reloads the banner and tells the page on screen to reload for the current district code;
        // finishRefresh is then called from showError or complete.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnRefreshListener {
            mPresenter.getBanner()
            // FragmentPagerAdapter tags each page "android:switcher:" plus the container id and
            // the position, so this finds the page now shown. Before the pager is filled nothing
            // is found, and the page reload is skipped.
            val fragment: Fragment? = childFragmentManager.findFragmentByTag(
                    "android:switcher:" + R.id.viewPager + ":" + requireView().findViewById<ConsecutiveViewPager>(R.id.viewPager).currentItem)
            (fragment as? HomeFragment)?.startLocaion(code)
        }

        // Load more goes to the page on screen and is marked finished as soon as OnLoadMore
        // returns. If no page is found, loading is not finished here.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener {
            val fragment: Fragment? = childFragmentManager.findFragmentByTag(
                "android:switcher:" + R.id.viewPager + ":" + requireView().findViewById<ConsecutiveViewPager>(R.id.viewPager).currentItem)
            val homeFragment = fragment as? HomeFragment
            if (homeFragment != null) {
                homeFragment.OnLoadMore()
                requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            }
        }
        // Tab and page indices differ: rl_oil highlights title with page 0, rl_car highlights
        // title2 with page 1, and rl_tain highlights title3 with page 2.
        requireView().findViewById<RelativeLayout>(R.id.rl_oil).setOnClickListener {
            init(0)
            requireView().findViewById<ConsecutiveViewPager>(R.id.viewPager).currentItem=0
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_car).setOnClickListener {
            init(2)
            requireView().findViewById<ConsecutiveViewPager>(R.id.viewPager).currentItem=1
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_tain).setOnClickListener {
            init(3)
            requireView().findViewById<ConsecutiveViewPager>(R.id.viewPager).currentItem=2
        }

        // Swiping to a page applies the same highlight as tapping its row, so the title row
        // follows the page either way.
        requireView().findViewById<ConsecutiveViewPager>(R.id.viewPager).addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                when(position){
                    0->{
                        init(0)
                    }
                    1->{
                        init(2)
                    }
                    2->{
                        init(3)
                    }
                }
            }

        })

        requireView().findViewById<ImageView>(R.id.image_tosearchall).setOnClickListener {
            startActivity(SearchAllActivity::class.java)
        }
        requireView().findViewById<ImageView>(R.id.image_vip).setOnClickListener {
            startActivity(MemberpackageActivity::class.java)
        }



    }

    /**
     * Highlights one tab: 0 selects title, 1 title1, 2 title2 and any other value title3. The
     * chosen title gets the dark colour, bold type and a visible indicator image, while the others
     * go grey, normal and hidden. Callers here pass 0, 2 and 3.
     */
    fun init(position: Int) {

        when (position) {
            0 -> {
                requireView().findViewById<ImageView>(R.id.title_img).visibility=View.VISIBLE
                requireView().findViewById<ImageView>(R.id.title_img1).visibility=View.GONE
                requireView().findViewById<ImageView>(R.id.title_img2).visibility=View.GONE
                requireView().findViewById<ImageView>(R.id.title_img3).visibility=View.GONE

                requireView().findViewById<TextView>(R.id.title).setTextColor(
                    UIUtils.getColor(
                        R.color.color_333333
                    )
                )
                requireView().findViewById<TextView>(R.id.title1).setTextColor(
                    UIUtils.getColor(
                        R.color.color_999999
                    )
                )
                requireView().findViewById<TextView>(R.id.title2).setTextColor(
                    UIUtils.getColor(
                        R.color.color_999999
                    )
                )
                requireView().findViewById<TextView>(R.id.title3).setTextColor(
                    UIUtils.getColor(
                        R.color.color_999999
                    )
                )

                requireView().findViewById<TextView>(R.id.title).setTypeface(Typeface.defaultFromStyle(
                    Typeface.BOLD
                ))
                requireView().findViewById<TextView>(R.id.title1).setTypeface(Typeface.defaultFromStyle(
                    Typeface.NORMAL))
                requireView().findViewById<TextView>(R.id.title2).setTypeface(Typeface.defaultFromStyle(
                    Typeface.NORMAL))
                requireView().findViewById<TextView>(R.id.title3).setTypeface(Typeface.defaultFromStyle(
                    Typeface.NORMAL))
            }
            1 -> {
                requireView().findViewById<ImageView>(R.id.title_img).visibility=View.GONE
                requireView().findViewById<ImageView>(R.id.title_img1).visibility=View.VISIBLE
                requireView().findViewById<ImageView>(R.id.title_img2).visibility=View.GONE
                requireView().findViewById<ImageView>(R.id.title_img3).visibility=View.GONE

                requireView().findViewById<TextView>(R.id.title).setTextColor(
                    UIUtils.getColor(
                        R.color.color_999999
                    )
                )
                requireView().findViewById<TextView>(R.id.title1).setTextColor(
                    UIUtils.getColor(
                        R.color.color_333333
                    )
                )
                requireView().findViewById<TextView>(R.id.title2).setTextColor(
                    UIUtils.getColor(
                        R.color.color_999999
                    )
                )
                requireView().findViewById<TextView>(R.id.title3).setTextColor(
                    UIUtils.getColor(
                        R.color.color_999999
                    )
                )

                requireView().findViewById<TextView>(R.id.title).setTypeface(Typeface.defaultFromStyle(
                    Typeface.NORMAL
                ))
                requireView().findViewById<TextView>(R.id.title1).setTypeface(Typeface.defaultFromStyle(
                    Typeface.BOLD))
                requireView().findViewById<TextView>(R.id.title2).setTypeface(Typeface.defaultFromStyle(
                    Typeface.NORMAL))
                requireView().findViewById<TextView>(R.id.title3).setTypeface(Typeface.defaultFromStyle(
                    Typeface.NORMAL))
            }
            2 -> {
                requireView().findViewById<ImageView>(R.id.title_img).visibility=View.GONE
                requireView().findViewById<ImageView>(R.id.title_img1).visibility=View.GONE
                requireView().findViewById<ImageView>(R.id.title_img2).visibility=View.VISIBLE
                requireView().findViewById<ImageView>(R.id.title_img3).visibility=View.GONE

                requireView().findViewById<TextView>(R.id.title).setTextColor(
                    UIUtils.getColor(
                        R.color.color_999999
                    )
                )
                requireView().findViewById<TextView>(R.id.title1).setTextColor(
                    UIUtils.getColor(
                        R.color.color_999999
                    )
                )
                requireView().findViewById<TextView>(R.id.title2).setTextColor(
                    UIUtils.getColor(
                        R.color.color_333333
                    )
                )
                requireView().findViewById<TextView>(R.id.title3).setTextColor(
                    UIUtils.getColor(
                        R.color.color_999999
                    )
                )
                requireView().findViewById<TextView>(R.id.title).setTypeface(Typeface.defaultFromStyle(
                    Typeface.NORMAL
                ))
                requireView().findViewById<TextView>(R.id.title1).setTypeface(Typeface.defaultFromStyle(
                    Typeface.NORMAL))
                requireView().findViewById<TextView>(R.id.title2).setTypeface(Typeface.defaultFromStyle(
                    Typeface.BOLD))
                requireView().findViewById<TextView>(R.id.title3).setTypeface(Typeface.defaultFromStyle(
                    Typeface.NORMAL))
            }
            else -> {
                requireView().findViewById<ImageView>(R.id.title_img).visibility=View.GONE
                requireView().findViewById<ImageView>(R.id.title_img1).visibility=View.GONE
                requireView().findViewById<ImageView>(R.id.title_img2).visibility=View.GONE
                requireView().findViewById<ImageView>(R.id.title_img3).visibility=View.VISIBLE

                requireView().findViewById<TextView>(R.id.title).setTextColor(
                    UIUtils.getColor(
                        R.color.color_999999
                    )
                )
                requireView().findViewById<TextView>(R.id.title1).setTextColor(
                    UIUtils.getColor(
                        R.color.color_999999
                    )
                )
                requireView().findViewById<TextView>(R.id.title2).setTextColor(
                    UIUtils.getColor(
                        R.color.color_999999
                    )
                )
                requireView().findViewById<TextView>(R.id.title3).setTextColor(
                    UIUtils.getColor(
                        R.color.color_333333
                    )
                )
                requireView().findViewById<TextView>(R.id.title).setTypeface(Typeface.defaultFromStyle(
                    Typeface.NORMAL
                ))
                requireView().findViewById<TextView>(R.id.title1).setTypeface(Typeface.defaultFromStyle(
                    Typeface.NORMAL))
                requireView().findViewById<TextView>(R.id.title2).setTypeface(Typeface.defaultFromStyle(
                    Typeface.NORMAL))
                requireView().findViewById<TextView>(R.id.title3).setTypeface(Typeface.defaultFromStyle(
                    Typeface.BOLD))
            }
        }

    }
    override fun onResume() {
        super.onResume()
    }



    /**
     * Banner autoplay runs only while the fragment is started; onStop stops it again.
     */
    override fun onStart() {
        super.onStart()
        requireView().findViewById<Banner<BannerBean.DataBean, BannerExampleAdapter>>(R.id.banner).start()
    }


    override fun onStop() {
        super.onStop()
        requireView().findViewById<Banner<BannerBean.DataBean, BannerExampleAdapter>>(R.id.banner).stop()
    }


    /**
     * Builds a new banner adapter for each reply. It shows the title row and the VIP icon only
     * when their flags equal 1, and lays the buttons out in a single row.
     */
    override fun showBanner(bean: BannerBean) {
        val bannerList: MutableList<BannerBean.DataBean> = bean.data
        adapter = BannerExampleAdapter(bannerList, getActivity())
        requireView().findViewById<Banner<BannerBean.DataBean, BannerExampleAdapter>>(R.id.banner).setAdapter(adapter)
        requireView().findViewById<Banner<BannerBean.DataBean, BannerExampleAdapter>>(R.id.banner).setBannerRound(
            BannerUtils.dp2px(10.0f).toFloat()
        ).setIndicator(CircleIndicator(getActivity())).setUserInputEnabled(true)
        requireView().findViewById<Banner<BannerBean.DataBean, BannerExampleAdapter>>(R.id.banner).setOnBannerListener(OnBannerListener<BannerBean.DataBean?> { data: BannerBean.DataBean?, position: Int ->
        })

        if (bean.ismenu==1){
            requireView().findViewById<LinearLayout>(R.id.line_title).visibility=View.VISIBLE
        }else{
            requireView().findViewById<LinearLayout>(R.id.line_title).visibility=View.GONE
        }
        if (bean.vipview==1){
            requireView().findViewById<ImageView>(R.id.image_vip).visibility=View.VISIBLE
        }else{
            requireView().findViewById<ImageView>(R.id.image_vip).visibility=View.GONE
        }


        // The span count equals the number of buttons, so five buttons give five columns on one
        // row.
        requireView().findViewById<RecyclerView>(R.id.rc_classification).layoutManager =
                GridLayoutManager(getActivity(), bean.button.size)
        requireView().findViewById<RecyclerView>(R.id.rc_classification).adapter = classificationAdapter
        // Passes the fields as text, which is "0.0" if no fix has succeeded yet.
        classificationAdapter!!.update(bean.button, mLatitude.toString(), mLongitude.toString())
    }

    override fun showshoroil(bean: ShoroilBean) {
    }

    override fun showoillis(bean: CZBShouyeCardBean) {

    }

    /**
     * Shows a popup with the gift content; this is requested only when a user token is stored.
     */
    override fun showshownewgift(bean: NewsBean) {
        XPopup.Builder(getActivity()).asCustom(
            NewPopup(activity!!, bean.data.contnet)
        ).show()
    }


    override fun showoilsearch(bean: OilsBean) {

    }

    override fun showfilteritem(czbShouyeCardBean: ChezhubangShouyeBean) {
    }

    override fun showcarservice(carserviceBean: CarserviceBean?) {
    }

    /**
     * Shows the update dialog only when isNeedUpdate is 1. When isForce is 1 it also passes the
     * config with force set; otherwise only the UI config is passed.
     */
    override fun showversion(versionBean: VersionBean) {

        val uiConfig: UiConfig = UiConfig()
        uiConfig.uiType = "PLENTIFUL"

        val updateConfig = UpdateConfig()
        updateConfig.force = true
        updateConfig.isShowNotification

        if (versionBean.data.isForce==1){
            if (versionBean.data.isNeedUpdate==1){
                UpdateAppUtils
                    .getInstance()
                    .apkUrl(versionBean.data.apkurl)
                    .updateTitle(versionBean.data.title)
                    .updateContent(versionBean.data.content)
                    .uiConfig(uiConfig)
                    .updateConfig(updateConfig)
                    .update()
            }
        }else{
            if (versionBean.data.isNeedUpdate==1){
                UpdateAppUtils
                    .getInstance()
                    .apkUrl(versionBean.data.apkurl)
                    .updateTitle(versionBean.data.title)
                    .updateContent(versionBean.data.content)
                    .uiConfig(uiConfig)
                    .update()
            }
        }


    }

    override fun relogin(msg: String) {

    }

    /**
     * Opens the mall page in H5WebActivity with the returned code appended to the page address; a
     * null reply does nothing.
     */
    override fun showmalllogin(mallLoginBean: MallLoginBean?) {
        if (mallLoginBean!=null) {
            startActivity(
                    Intent(getActivity(), H5WebActivity::class.java)
                        .putExtra(
                            "url",
                            "https://mall.example/pages/clogin/clogin?code=" + mallLoginBean.data.code+"&appType=8"
                        )
                        .putExtra("title", "积分商城")
                )


        }
    }

    /**
     * Both showError and complete end the pull-to-refresh started in initClick.
     */
    override fun showError(msg: String) {
        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
    }

    override fun complete() {

        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
    }

    /**
     * Releases the location client and the EventBus registration together with the view; setting
     * the client to null lets the later ?.onDestroy calls skip an already released client.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mlocationClient?.onDestroy()
        mlocationClient = null
        EventBus.getDefault().unregister(this)
    }

    /**
     * Receives OilsEvent on the main thread while the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrderEvent(event: OilsEvent) {
        if ("" == event.event) {

        }
    }

    /**
     * Serves the shared page list. POSITION_NONE tells the pager that every item changed on each
     * notifyDataSetChanged, and BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the page on screen
     * reach the resumed state.
     */
    private inner class MyPagerAdapter(fm: FragmentManager, mFragments: ArrayList<Fragment>) :
        FragmentPagerAdapter(
            fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){
        /**
         * Points to the same list as the fragment's mFragments, so pages appended there appear
         * after the next notifyDataSetChanged.
         */
        private val mFragments: List<Fragment>

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getCount(): Int{
            return  mFragments.size
        }

        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }

        init {
            fm.findFragmentByTag("homeFragment")
            this.mFragments = mFragments
            notifyDataSetChanged()
        }
    }


    /**
     * Handles the place picked in SearchmechanismActivity: the label is set at once, then the
     * place is geocoded, stored and sent to the pages once coordinates arrive.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 2) {
            // Stops onVisible and onInvisible from replacing the picked place with the GPS place.
            type = 1
            if (data != null) {
                val name = data.getStringExtra("name")
                val address = data.getStringExtra("address")
                requireView().findViewById<TextView>(R.id.tv_location).setText(name)
                val geocodeSearch = activity?.let{GeocodeSearch(it) }
                val finalName = name
                geocodeSearch!!.setOnGeocodeSearchListener(object :
                    GeocodeSearch.OnGeocodeSearchListener {
                    override fun onRegeocodeSearched(regeocodeResult: RegeocodeResult?, i: Int) {}
                    override fun onGeocodeSearched(geocodeResult: GeocodeResult?, i: Int) {
                        // With no match, nothing is stored and the pages are not told.
                        if (geocodeResult?.geocodeAddressList == null || geocodeResult.geocodeAddressList.size <= 0) return
                        val geocodeAddress = geocodeResult.geocodeAddressList[0]
                        // These locals shadow the fields, so only SpUtil gets the picked
                        // coordinates; mLatitude and mLongitude keep the last fix.
                        val mLatitude =
                            geocodeAddress.latLonPoint.latitude //获取纬度
                        val mLongitude =
                            geocodeAddress.latLonPoint.longitude //获取经度
                        val citycode = geocodeAddress.adcode.substring(0,geocodeAddress.adcode.length-2)
                        Log.e("sss",mLatitude.toString() + "---" + mLongitude + "---" + citycode)
                        SpUtil.putStr("mLatitude",mLatitude.toString())
                        SpUtil.putStr("mLongitude",mLongitude.toString())
                        SpUtil.putStr("citycode","$citycode"+"00")
                        // The stored city name is the picked name from the result, not a city
                        // returned by geocoding.
                        SpUtil.putStr("cityname",finalName)
                        // code comes from the result's "code" extra rather than from the geocoded
                        // adcode.
                        code = data.getStringExtra("code")!!
                        SpUtil.putStr("code",code)
                        // Tries pages 0 to 2 by the pager tag and tells each page found to reload
                        // for the new code.
                        for (i in 0..2){
                            val fragment: Fragment? = childFragmentManager.findFragmentByTag(
                                "android:switcher:" + 2131297484 + ":" + i)
                            if (fragment != null) {
                                (fragment as? HomeFragment)?.startLocaion(code)
                            }
                        }
                    }
                })
                // Geocodes the picked name, with the address as the query's second argument; the
                // answer arrives in onGeocodeSearched.
                val geocodeQuery = GeocodeQuery(name, address)
                geocodeSearch.getFromLocationNameAsyn(geocodeQuery)
            }
        }
    }

    fun  ShouyeFragment() {

    }
    /**
     * Sets a white status bar with dark icons, with keyboard handling and system-window fitting
     * turned on.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .keyboardEnable(true)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init()
    }

}
