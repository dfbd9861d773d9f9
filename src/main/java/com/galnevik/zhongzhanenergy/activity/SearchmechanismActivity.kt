/*
 * Lets the user pick a place, either from an alphabetical city list with county labels, from a
 * keyword search or from the device's current location, and hands the choice back to the caller
 * through setResult. The "type" extra selects the mode. With "1", a county's name, address and
 * code are returned at once. With any other value, the chosen county code is sent to the presenter
 * and the company it returns (title and id) is sent back instead. processLogic starts a one-shot
 * location fix and requests the city list, and the presenter callbacks fill the views. The tag
 * field decides whether a company lookup reply closes the screen straight away.
 */
package com.galnevik.zhongzhanenergy.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.donkingliang.labels.LabelsView
import com.gyf.immersionbar.ImmersionBar
import com.lxj.easyadapter.ViewHolder
import com.lzj.sidebar.SideBarLayout
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.adapter.TgyAdapter
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.CompanycountyBean
import com.galnevik.zhongzhanenergy.bean.SearchmechanismBean
import com.galnevik.zhongzhanenergy.bean.TGYsearchBean
import com.galnevik.zhongzhanenergy.contact.TGYsearchContract
import com.galnevik.zhongzhanenergy.presenter.TGYsearchPresenter
import com.galnevik.zhongzhanenergy.util.bindData
import com.galnevik.zhongzhanenergy.util.itemClick
import com.galnevik.zhongzhanenergy.util.vertical
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import kotlinx.android.synthetic.main.activity_searchmechanism.*

class SearchmechanismActivity : BaseMVPActivity<TGYsearchPresenter>(), TGYsearchContract.View {
    // A value of 1 means the user picked a county, so showcompanycounty returns the result and
    // finishes. A value of 0, set after a location fix, means the reply is only stored until
    // tv_position is tapped.
    var tag: Int = 0
    // Rebuilt for each bound city row; it holds that row's county names for its LabelsView.
    var list: ArrayList<String> = ArrayList()
    // The last city list from showcitypy; the side bar and the scroll listener index
    // mlist.data.city by the same positions as the rows of rc_region.
    var mlist: SearchmechanismBean = SearchmechanismBean()
    // The last company lookup reply; tv_position returns its title and id when type is not "1".
    private var companycountyBean: CompanycountyBean =  CompanycountyBean()
    // The last scroll state of rc_region, or -1 once a scroll has come to rest, so that onScrolled
    // stops updating the side bar.
    private var mScrollState = 0
    // The keyword of the last submitted search, passed to the adapter together with the results.
    private var name: String = ""
    var type: String = ""
    private var mlocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null
    //记录城市code和name
    private var cityname: String = ""
    // In mode "1" a successful fix stores the district in cityname, the city in address and the
    // adCode in citycode; tv_position returns them as name, address and code.
    private var citycode: String = ""
    private var address: String = ""


    // Sets a white status bar with dark icons that the layout fits below.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this)
            .keyboardEnable(false)

            .statusBarColor(R.color.white)     //状态栏颜色
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
    }

    // The !! throws if the caller did not pass a "type" extra. Location and the city list are
    // requested side by side, and the loading dialog is dismissed by the location callback or by
    // complete().
    override fun processLogic() {
        super.processLogic()
        type = intent.getStringExtra("type")!!
        showLoading()
        //开始定位
        startLocaion()

        mPresenter.getcitypy()

        adapter = TgyAdapter(this)
        rc_tgysearch.layoutManager = LinearLayoutManager(this)
        rc_tgysearch.adapter = adapter
        // A tapped search result returns directly in mode "1". Otherwise tag is set to 1 so that
        // the company lookup for its code closes the screen in showcompanycounty.
        adapter?.setOnItemClickListener(object : TgyAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, code: String, name: String, city_name: String) {
                if (type == "1") {
                    var intent = Intent()
                    intent.putExtra("name", name)
                    intent.putExtra("address", city_name)
                    intent.putExtra("code", code)

                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    tag = 1
                    mPresenter.getcompanycounty(code)
                }
            }
        })

    }

    private var adapter: TgyAdapter? = null

    override fun initClick() {
        super.initClick()

        image_back.setOnClickListener {
            onBackPressed()
        }
        search_clearbtn.setOnClickListener {
            ed_tgysearch.setText("")
            search_clearbtn.setVisibility(View.GONE)
        }

        ed_tgysearch.addTextChangedListener(SearchWatch)
        // On the keyboard's search key, blank input shows a toast. Otherwise the region list is
        // swapped for the result list and a search is sent with the stored user token. Both paths
        // return false, so the default editor action handling still runs.
        ed_tgysearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (ed_tgysearch.text.toString().trim().equals("")) {
                        ToastUtil.showShortToast("输入不能为空")
                        return false
                    } else {
                        name = ed_tgysearch?.text.toString().trim()
                        rl_list?.visibility = View.GONE
                        line_list?.visibility = View.VISIBLE
                        //请求网络
                        mPresenter.getcounty(SpUtil.getStr("USER_TOKEN"), name)
                    }
                }
                return false
            }
        })

        // Scans the cities in order and stops at the first one whose pinyin equals the touched
        // letter. scrollToPositionWithOffset(i, 0) puts that row at the top instead of merely
        // bringing it on screen.
        sideBarLayout.setSideBarLayout(object : SideBarLayout.OnSideBarLayoutListener {
            override fun onSideBarScrollUpdateItem(word: String?) {
                for (i in mlist.data.city.indices) {
                    if (mlist.data.city.get(i).pinyin == word) {
                        //recyclerView滑动到指定条目
                        rc_region.scrollToPosition(i)
                        //然后调用scrollToPositionWithOffset将该条目置顶
                        val mLayoutManager = rc_region.layoutManager as LinearLayoutManager
                        mLayoutManager.scrollToPositionWithOffset(i, 0)
                        break
                    }
                }
            }

        })

        // Keeps the side bar's highlighted letter in step with the first visible city row.
        rc_region.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, scrollState: Int) {
                super.onScrollStateChanged(recyclerView, scrollState)
                mScrollState = scrollState
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                //-1 表示滑动已停止，不再同步侧边栏
                if (mScrollState == -1) return
                // Stays 0 if the layout manager is not a LinearLayoutManager, so the first city's
                // letter is shown.
                var firstVisibleItemPosition = 0
                val layoutManager = recyclerView!!.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition()!!
                }
                sideBarLayout.OnItemScrollUpdateText(mlist.data.city.get(firstVisibleItemPosition).pinyin)
                // After the list settles, the state becomes -1. Any onScrolled calls that arrive
                // before the next state change then leave the side bar letter alone.
                if (mScrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    mScrollState = -1
                }
            }
        })

        // Tapping tv_location runs a fresh fix. startLocaion destroys the previous client first.
        tv_location.setOnClickListener {
            showLoading()
            //开始定位
            startLocaion()
        }


        // In mode "1" this returns only after a successful fix has filled cityname. Otherwise it
        // returns the last stored company lookup, whatever its source.
        tv_position.setOnClickListener {
            if (type == "1") {
                if (cityname != "") {
                    var intent = Intent()
                    intent.putExtra("name", cityname)
                    intent.putExtra("address", address)
                    intent.putExtra("code", citycode)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            } else {
                if (companycountyBean != null) {
                    var intent = Intent()
                    intent.putExtra("title", companycountyBean.data.title)
                    intent.putExtra("id", companycountyBean.data.id)
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
            }
        }
    }


    // The clear button shows while there is text. Emptying the field restores the region list and
    // hides the search results.
    private val SearchWatch: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            if (charSequence.toString().length > 0) {
                search_clearbtn?.visibility = View.VISIBLE
            } else {
                rl_list?.visibility = View.VISIBLE
                line_list?.visibility = View.GONE
                search_clearbtn?.visibility = View.GONE
            }
        }

        override fun afterTextChanged(editable: Editable) {}
    }


    /**
     * 开始定位
     */
    fun startLocaion() {
        // Any earlier client is destroyed before a new one is made, so repeated taps do not leave
        // several clients running.
        mlocationClient?.onDestroy()
        mlocationClient = AMapLocationClient(this)
        mLocationOption = AMapLocationClientOption()
        //设置定位监听
        mlocationClient!!.setLocationListener(object : AMapLocationListener {
            override fun onLocationChanged(amapLocation: AMapLocation?) {
                if (amapLocation != null) {
                    if (amapLocation.errorCode == AMapLocation.LOCATION_SUCCESS) {
                        val cityInfo = amapLocation.city//城市信息
                        val district = amapLocation.district//城区信息
                        // In mode "1" the fix is only stored for tv_position. In the other mode
                        // tag is reset to 0 before the company lookup, so its reply is stored
                        // without closing the screen.
                        if (type == "1") {
                            tag = 0
                            Log.i("sss", amapLocation.city + "---" + amapLocation.district)
                            ToastUtil.showShortToast("定位成功")
                            tv_position.setText(cityInfo + district)
                            address = cityInfo
                            cityname = district
                            citycode = amapLocation.adCode
                            dismissLoading()
                        } else {
                            tag = 0
                            Log.i("sss", amapLocation.city + "---" + amapLocation.district)
                            ToastUtil.showShortToast("定位成功")
                            tv_position.setText(cityInfo + district)
                            mPresenter.getcompanycounty(amapLocation.adCode)
                            dismissLoading()
                        }

                    } else {
                        //定位失败
                        dismissLoading()
                        Log.i("sss", "location Error, ErrCode:" + amapLocation.errorCode + ", errInfo:" + amapLocation.errorInfo)

                    }
                }
            }
        })
        //设置为高精度定位模式
        mLocationOption!!.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
        //设置定位参数
        //获取一次定位结果：
        mLocationOption!!.isOnceLocation = true
        mLocationOption!!.isOnceLocationLatest = true

        // The options must be applied before startLocation, or the client runs with its defaults.
        mlocationClient!!.setLocationOption(mLocationOption)
        //启动定位
        mlocationClient!!.startLocation()
    }

    override fun bindPresenter(): TGYsearchPresenter {
        return TGYsearchPresenter()
    }

    // The location client is released before the activity is torn down, so no callback reaches
    // destroyed views.
    override fun onDestroy() {
        mlocationClient?.onDestroy()
        mlocationClient = null
        super.onDestroy()
    }

    override fun showError(msg: String?) {

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_searchmechanism
    }

    // Stores the list for the side bar and binds each city row to its title and a label per
    // county. A label click finds its county by row and label index; for example, row 2 with label
    // 0 reads mlist.data.city[2].county_list[0]. Mode "1" returns that county's name, the city
    // name and the code. Other modes set tag to 1 and look up its company.
    override fun showcitypy(searchmechanismBean: SearchmechanismBean?) {
        if (searchmechanismBean != null) {
            mlist = searchmechanismBean
            val viewManager = rc_region.vertical()
            val viewModel = viewManager.bindData(
                    searchmechanismBean.data.city,
                    R.layout.rc_item_region,
                    { holder: ViewHolder, bean: SearchmechanismBean.DataBean.CityBean, position: Int ->

                        var labels = holder.getView<LabelsView>(R.id.labele_region)
                        var tv_tittle = holder.getView<TextView>(R.id.labele_title)

                        tv_tittle.setText(searchmechanismBean.data.city.get(position).name)

                        // A new list for each bind keeps one row's counties from being added to
                        // another's labels.
                        list = ArrayList<String>()
                        for (i in 0 until searchmechanismBean.data.city.get(position).county_list.size) {
                            list.add(searchmechanismBean.data.city.get(position).county_list.get(i).name)
                        }
                        labels.setLabels(list)
                        labels.setOnLabelClickListener { label, data, position2 ->
                            if (type == "1") {
                                var intent = Intent()
                                intent.putExtra("name", mlist.data.city.get(position).county_list.get(position2).name)
                                intent.putExtra("address", mlist.data.city.get(position).name)
                                intent.putExtra("code", mlist.data.city.get(position).county_list.get(position2).code)
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            } else {

                                tag = 1
                                mPresenter.getcompanycounty(mlist.data.city.get(position).county_list.get(position2).code)
                            }
                        }

                    }
            )

            // The row click does nothing; choices are made only through the labels.
            viewModel.itemClick<String> { data, holder, position ->

            }
        }
    }

    // Called when a request ends, to close the loading dialog.
    override fun complete() {
        dismissLoading()
    }

    // Zero results show the line_zanwu placeholder in place of the list. Otherwise the adapter
    // receives the results and the search keyword. A null reply changes nothing.
    override fun showcompany(tgYsearchBean: TGYsearchBean?) {

        if (tgYsearchBean != null) {
            if (tgYsearchBean.data.size == 0) {
                line_zanwu.visibility = View.VISIBLE
                rc_tgysearch.visibility = View.GONE
            } else {
                line_zanwu.visibility = View.GONE
                rc_tgysearch.visibility = View.VISIBLE
                adapter?.update(tgYsearchBean.data, name)
            }
        }

    }

    // The reply is always stored. It closes the screen only when tag is 1, that is, after a county
    // was tapped; after a location fix it waits for tv_position.
    override fun showcompanycounty(companycountyBean: CompanycountyBean?) {
        if (companycountyBean != null) {
            this.companycountyBean = companycountyBean
            if (tag == 1) {
                var intent = Intent()
                intent.putExtra("title", companycountyBean.data.title)
                intent.putExtra("id", companycountyBean.data.id)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    // Shows the presenter's error message as a short toast.
    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }
}
