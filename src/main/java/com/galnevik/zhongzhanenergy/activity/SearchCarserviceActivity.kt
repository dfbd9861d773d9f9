/*
 * Searches car services by keyword, lets the user narrow results by distance and vehicle type,
 * sorts them by distance or price, and pages through them with pull-to-refresh and load-more.
 * Every query is built from shared fields: page, distance, type, selset, name, location and county
 * code. Each user action updates one of these fields, resets page to 1 and calls getcarservice.
 * Responses come back through showcarservice, which replaces or appends the results and advances
 * page, and complete then stops the loading indicators.
 */
package com.galnevik.zhongzhanenergy.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.recyclerview.widget.LinearLayoutManager

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.adapter.CarserviceAdapter
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.CarserviceBean
import com.galnevik.zhongzhanenergy.bean.ServicetitleBean
import com.galnevik.zhongzhanenergy.contact.CarServiceContract
import com.galnevik.zhongzhanenergy.presenter.CarServicePresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.ServicelistPopup
import kotlinx.android.synthetic.main.activity_searchcarservice.*

class SearchCarserviceActivity  :  BaseMVPActivity<CarServicePresenter>(), CarServiceContract.View{

    // Holds the filter options delivered to showservicelist; while it is null, tapping the region
    // or vehicle tab does nothing.
    var servicetitleBean : ServicetitleBean?=null
    private var  adapter: CarserviceAdapter? = null

    // The page the next request will ask for. Every new query resets it to 1, and showcarservice
    // increments it after each response.
    var page  = 1
    var pagesize  = 20
    var distance = ""
    // Location and county code are read once, when the activity is created, and sent unchanged
    // with every query.
    var mLatitude = SpUtil.getStr("mLatitude")
    var mLongitude = SpUtil.getStr("mLongitude")
    var countyCode = SpUtil.getStr("code")
    // The distance radio button sets this to "0" and the price radio button sets it to "1".
    var  selset   = "0"//排序
    var  type  = ""
    var name = ""


    // Results from all loaded pages; the adapter receives this whole list on each update.
    private var list: ArrayList<CarserviceBean.DataBean.ListBean> = ArrayList()

    override fun processLogic() {
        super.processLogic()
        // Fetches the filter titles; the response is stored by showservicelist.
        mPresenter.getservicelist(SpUtil.getStr("USER_TOKEN"),"0")
        adapter = CarserviceAdapter(this)
        rc_carservice.layoutManager = LinearLayoutManager(this)
        rc_carservice.adapter = adapter
    }

    override fun bindPresenter(): CarServicePresenter =  CarServicePresenter()

    override fun initClick() {
        super.initClick()
        image_back.setOnClickListener { onBackPressed() }

        search_clearbtn.setOnClickListener {
           search_inp.setText("")
            search_clearbtn.visibility = View.GONE
        }
        search_inp.addTextChangedListener(SearchWatch)
        // On the keyboard search action, empty input only shows a toast; otherwise the keyword is
        // saved and page 1 is requested with the current filters.
        search_inp.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH ) {
                if ("" == search_inp.text.toString().trim()) ToastUtil.showShortToast("请输入搜索内容") else {
                    name = search_inp.text.toString().trim()
                    line.visibility = View.VISIBLE
                    page  = 1
                    mPresenter.getcarservice(SpUtil.getStr("USER_TOKEN"),distance ,mLatitude,mLongitude,page,pagesize ,selset,type,name,countyCode )
                }
            }
            // Returning false leaves the editor action unconsumed.
            false

        }

        tv_dregion.setOnClickListener {
            if (servicetitleBean != null){
                // Opens the options popup with 0 and the current distance; the chosen label
                // replaces the tab text, and its value becomes distance before page 1 is reloaded.
                val servicelistPopup =  ServicelistPopup(this,servicetitleBean!!,0,distance)
                XPopup.Builder(this).atView(tv_dregion).popupPosition(PopupPosition.Bottom).asCustom(servicelistPopup).show()
                servicelistPopup.setOnBtnClickListener { servicename, servicedistance ->
                    servicelistPopup.dismiss()
                    tv_dregion.text = servicename
                    distance = servicedistance
                    page = 1
                    showLoading()
                    mPresenter.getcarservice(SpUtil.getStr("USER_TOKEN"), distance, mLatitude,mLongitude, page, pagesize, selset, type, name, countyCode)

                }
            }
        }

        tv_car.setOnClickListener {
            if (servicetitleBean != null){
                // Same flow as the region tab, but passes 1 and writes the chosen value into type.
                val servicelistPopup =  ServicelistPopup(this,servicetitleBean!!,1,type)
                XPopup.Builder(this).atView(tv_car).popupPosition(PopupPosition.Bottom).asCustom(servicelistPopup).show()
                servicelistPopup.setOnBtnClickListener { servicename, value ->
                    servicelistPopup.dismiss()
                    tv_car.text  = servicename
                    type = value
                    page = 1
                    showLoading()
                    mPresenter.getcarservice(SpUtil.getStr("USER_TOKEN"), distance, mLatitude,mLongitude, page, pagesize, selset, type, name, countyCode)

                }
            }
        }
        // Changing the sort keeps the keyword and filters but restarts at page 1, without the
        // loading dialog the popups show.
        radio_distance.setOnClickListener {
            selset = "0"
            page = 1
            mPresenter.getcarservice(SpUtil.getStr("USER_TOKEN"),distance ,mLatitude,mLongitude,page,pagesize ,selset,type, name, countyCode )
        }

        radio_price.setOnClickListener {
            selset = "1"
            page = 1
            mPresenter.getcarservice(SpUtil.getStr("USER_TOKEN"),distance ,mLatitude,mLongitude,page,pagesize ,selset,type, name, countyCode )
        }
        smartRefreshLayout.setOnRefreshListener {
            page = 1
            mPresenter.getcarservice(SpUtil.getStr("USER_TOKEN"),distance ,mLatitude,mLongitude,page,pagesize ,selset,type, name,countyCode)
        }
        // Sends the current page, which showcarservice has already advanced past the last page
        // loaded.
        smartRefreshLayout.setOnLoadMoreListener {
            mPresenter.getcarservice(SpUtil.getStr("USER_TOKEN"),distance ,mLatitude,mLongitude,page,pagesize ,selset,type,name, countyCode)
        }

    }

    override fun showservicelist(servicetitleBean: ServicetitleBean?) {
        this.servicetitleBean = servicetitleBean
    }

    // Example: page is 1 and 20 items arrive, so the list is replaced, load-more is enabled and
    // page becomes 2; the next load-more appends page 2 and sets page to 3. An empty first page
    // hides the list, shows the empty view and disables load-more. A null bean leaves page
    // unchanged.
    override fun showcarservice(carserviceBean: CarserviceBean?) {
        carserviceBean?.let {
            if (page == 1) {
                list.clear()
                list.addAll(it.data.list)
                if (it.data.list.size == 0){
                    rc_carservice.visibility = View.GONE
                    line_zanwu.visibility = View.VISIBLE
                    smartRefreshLayout.setEnableLoadMore(false)
                }else {
                    rc_carservice.visibility = View.VISIBLE
                    line_zanwu.visibility = View.GONE
                    adapter?.update(list)
                    smartRefreshLayout.setEnableLoadMore(true)
                }
            }else{
                list.addAll(it.data.list)
                adapter?.update(list)
            }
            page++
        }
    }

    // Stops the dialog and both refresh animations together, whichever one started the request.
    override fun complete() {
        dismissLoading()
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    override fun showError(msg: String?) {
    }

    // Errors sent here appear as a toast, while showError ignores its message.
    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }

    override fun getLayoutId(): Int = R.layout.activity_searchcarservice

    // Shows the clear button only while the field has text; clearing the field also fires this
    // watcher.
    private val SearchWatch: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            if (s.toString().isNotEmpty()) {
                search_clearbtn.visibility = View.VISIBLE
            } else {
                search_clearbtn.visibility = View.GONE
            }
        }

        override fun afterTextChanged(s: Editable) {}
    }



}
