/*
 * Shows a paged, filterable list of car services and re-queries the presenter whenever the search
 * text, a filter or the sort order changes. Every request goes through mPresenter.getcarservice
 * with the same set of fields (token, distance, coordinates, page, pagesize, selset, type, name,
 * countyCode), so these fields are the shared query state that each handler edits before asking.
 * Results come back through the contract callbacks: showcarservice replaces or appends to the list
 * depending on page, showservicelist stores the filter options, and complete stops the loading and
 * refresh indicators. Filters and searches also arrive from outside as SearchallEvent posts on the
 * default EventBus.
 */
package com.galnevik.zhongzhanenergy.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.adapter.CarserviceAdapter
import com.galnevik.zhongzhanenergy.base.BaseMVPFragment
import com.galnevik.zhongzhanenergy.bean.CarserviceBean
import com.galnevik.zhongzhanenergy.bean.ServicetitleBean
import com.galnevik.zhongzhanenergy.contact.CarServiceContract
import com.galnevik.zhongzhanenergy.event.SearchallEvent
import com.galnevik.zhongzhanenergy.presenter.CarServicePresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.ServicelistPopup

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SearchCarserviceFragment : BaseMVPFragment<CarServicePresenter>(), CarServiceContract.View {
    /**
     * Filter options shown by the region and car popups; null until showservicelist runs, and both
     * popup click handlers do nothing while it is null.
     */
    var servicetitleBean:ServicetitleBean? = null
    /**
     * Page sent with the next request; each handler that starts a new query resets it to 1, and
     * showcarservice advances it after every non-null response.
     */
    var page = 1
    var pagesize = 20
    /**
     * distance, type, selset and name are sent with every request, so a change made by one handler
     * is kept by all later requests, including load-more.
     */
    var distance = ""
    /**
     * Coordinates and countyCode stay empty strings until processLogic reads them from SpUtil.
     */
    var mLatitude = ""
    var mLongitude = ""
    var countyCode = ""
    /**
     * Sort key: radio_distance sets "0" and radio_price sets "1".
     */
    var selset = "0"
    var type = ""
    var name = ""
    /**
     * Backing list for the adapter; page-1 responses replace its contents and later pages are
     * appended to it.
     */
    private val list: ArrayList<CarserviceBean.DataBean.ListBean> = ArrayList()
    private var adapter: CarserviceAdapter? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is paired with the unregister in onDestroyView; EventBus throws if the same
        // subscriber registers twice, so recreating the view without that unregister would fail
        // here.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops events from reaching a fragment whose view is gone, since the handler calls
        // requireView through the callbacks it triggers.
        EventBus.getDefault().unregister(this)
    }

    /**
     * MAIN delivery lets the handler call showLoading and, through the response, touch views, even
     * when the event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchallEvent(searchallEvent: SearchallEvent) {
        var event = searchallEvent.event
        // The event text replaces the current keyword, while the distance, type and sort filters
        // are kept.
        name = event
        // Resetting to 1 makes showcarservice clear the old rows instead of appending to them.
        page = 1
        showLoading()
        mPresenter!!.getcarservice(
                SpUtil.getStr("USER_TOKEN"),
                distance,
                mLatitude,
                mLongitude,
                page,
                pagesize,
                selset,
                type,
                name,
                countyCode
        )
    }

    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg);
    }

    /**
     * Runs after a request either way; it stops both the pull-to-refresh and the load-more
     * animation, so it need not know which gesture started the request.
     */
    override fun complete() {
        dismissLoading()
        requireView()!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishRefresh()
        requireView()!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.finishLoadMore()
    }

    override fun showError(msg: String?) {

    }


    override fun showservicelist(servicetitleBean: ServicetitleBean?) {
        this.servicetitleBean = servicetitleBean
    }

    /**
     * A null bean leaves the list and page unchanged. For page 1 the list is rebuilt and the
     * empty-state layout chosen; for later pages rows are appended.
     */
    override fun showcarservice(carserviceBean: CarserviceBean?) {
        if (carserviceBean != null) {
            if (page == 1){
                list.clear()
                list.addAll(carserviceBean.data.list)
                // An empty first page shows line_zanwu in place of the RecyclerView and turns off
                // load-more, so the user cannot page past an empty result.
                if (carserviceBean.data.list.size==0){
                    requireView()!!.findViewById<RecyclerView>(R.id.rc_carservice)?.visibility = View.GONE
                    requireView()!!.findViewById<LinearLayout>(R.id.line_zanwu)?.visibility = View.VISIBLE
                    requireView()!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setEnableLoadMore(
                            false
                    )
                }else{
                    requireView()!!.findViewById<RecyclerView>(R.id.rc_carservice)?.visibility = View.VISIBLE
                    requireView()!!.findViewById<LinearLayout>(R.id.line_zanwu)?.visibility = View.GONE
                    // adapter is null-checked because it is only assigned at the end of
                    // processLogic, after the first requests are issued.
                    adapter?.update(list)
                    requireView()!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setEnableLoadMore(
                            true
                    )
                }
            }else{
                // Append path for load-more. For example, after the first response page is 2, the
                // load-more request asks for page 2, and this response appends its rows and moves
                // page to 3.
                list.addAll(carserviceBean.data.list)
                adapter?.update(list)
            }
            // next request fetches the following page
            page++
        }
    }

    override fun processLogic() {
        super.processLogic()
        // Location and county code are read once here, so every later request in this fragment
        // sends the same values.
        mLatitude = SpUtil.getStr("mLatitude")
        mLongitude = SpUtil.getStr("mLongitude")
        countyCode = SpUtil.getStr("code")
        requireView()!!.findViewById<RelativeLayout>(R.id.rl)?.visibility = View.GONE
        requireView()!!.findViewById<LinearLayout>(R.id.line)?.visibility = View.VISIBLE
        // Loads the filter options that the region and car popups need; until showservicelist
        // receives them those popups stay closed.
        mPresenter!!.getservicelist(
                SpUtil.getStr("USER_TOKEN"),
                "0"
        )
        // First list request, using the initial state: page 1, empty distance, type and name, and
        // sort "0".
        mPresenter!!.getcarservice(
                SpUtil.getStr("USER_TOKEN"),
                distance,
                mLatitude,
                mLongitude,
                page,
                pagesize,
                selset,
                type,
                name,
                countyCode
        )
        adapter = CarserviceAdapter(activity!!)
        requireView()!!.findViewById<RecyclerView>(R.id.rc_carservice)?.layoutManager = LinearLayoutManager(activity!!)
        requireView()!!.findViewById<RecyclerView>(R.id.rc_carservice)?.setAdapter(adapter)
    }

    /**
     * Keeps the clear button visible only while search_inp has text; it is created with the
     * fragment, so it already exists when initClick attaches it.
     */
    private val SearchWatch = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            if (charSequence.toString().length > 0) {
                requireView()!!.findViewById<ImageView>(R.id.search_clearbtn)?.setVisibility(View.VISIBLE)
            } else {
                requireView()!!.findViewById<ImageView>(R.id.search_clearbtn)?.setVisibility(View.GONE)
            }
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    override fun initClick() {
        super.initClick()
        requireView()!!.findViewById<ImageView>(R.id.search_clearbtn)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Setting the text to empty also triggers SearchWatch, which hides the button too.
                // The current name filter is kept and no new request is sent.
                requireView()!!.findViewById<EditText>(R.id.search_inp)?.setText("")
                requireView()!!.findViewById<ImageView>(R.id.search_clearbtn)?.visibility = View.GONE
            }
        })
        requireView()!!.findViewById<EditText>(R.id.search_inp)?.addTextChangedListener(SearchWatch);
        requireView()!!.findViewById<EditText>(R.id.search_inp)?.setOnEditorActionListener (object :TextView.OnEditorActionListener{
            override fun onEditorAction(
                    v: TextView?,
                    actionId: Int,
                    event: KeyEvent?
            ): Boolean {
                // Only the IME search action is handled; other editor actions fall through
                // untouched.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    val key_word = requireView()!!.findViewById<EditText>(R.id.search_inp)?.text.toString()
                    // The trim drops leading and trailing characters up to and including space, so
                    // input made only of spaces or control characters counts as empty, shows a
                    // toast and sends no request.
                    if (("" == key_word.trim { it <= ' ' })) {
                        ToastUtil.showShortToast("请输入搜索内容")
                    } else {
                        // The keyword is re-read and trimmed of whitespace before it becomes the
                        // name filter.
                        name =requireView()!!.findViewById<EditText>(R.id.search_inp)?.text.toString().trim()
                        requireView()!!.findViewById<LinearLayout>(R.id.line)?.visibility = View.VISIBLE
                        page = 1
                        mPresenter!!.getcarservice(
                                SpUtil.getStr("USER_TOKEN"),
                                distance,
                                mLatitude,
                                mLongitude,
                                page,
                                pagesize,
                                selset,
                                type,
                                name,
                                countyCode
                        )
                    }
                }
                // Returning false leaves the action unconsumed, so the platform's default handling
                // for the editor still runs.
                return false
            }
        })

        // Region filter: the popup is built with mode 0 and the current distance, and anchored
        // below tv_dregion.
        requireView()!!.findViewById<TextView>(R.id.tv_dregion)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (servicetitleBean!=null) {
                    val servicelistPopup = ServicelistPopup(
                            activity!!,
                            servicetitleBean!!,
                            0,
                            distance
                    );
                    XPopup.Builder(activity!!).atView(requireView()!!.findViewById<TextView>(R.id.tv_dregion))
                            .popupPosition(PopupPosition.Bottom)
                            .asCustom(servicelistPopup).show();
                    // The listener is attached after show(), so the popup reports selections
                    // through it. A selection relabels tv_dregion with the chosen title, stores
                    // its id as distance and reloads from page 1.
                    servicelistPopup.setOnBtnClickListener(object :ServicelistPopup.OnBtnClickListener{
                        override fun onClick(title: String, id: String) {
                            servicelistPopup.dismiss()
                            requireView()!!.findViewById<TextView>(R.id.tv_dregion)?.setText(title)
                            distance = id
                            page = 1
                            showLoading()
                            mPresenter!!.getcarservice(
                                    SpUtil.getStr("USER_TOKEN"),
                                    distance,
                                    mLatitude,
                                    mLongitude,
                                    page,
                                    pagesize,
                                    selset,
                                    type,
                                    name,
                                    countyCode
                            )
                        }
                    })
                }
            }
        })
        // Car filter: same flow as the region popup, but built with mode 1 and the current type,
        // and the chosen id becomes type.
        requireView()!!.findViewById<TextView>(R.id.tv_car)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if (servicetitleBean!=null) {
                    val servicelistPopup = ServicelistPopup(
                            activity!!,
                            servicetitleBean!!,
                            1,
                            type
                    );
                    XPopup.Builder(activity!!).atView(requireView()!!.findViewById<TextView>(R.id.tv_car))
                            .popupPosition(PopupPosition.Bottom)
                            .asCustom(servicelistPopup).show();
                    servicelistPopup.setOnBtnClickListener(object :ServicelistPopup.OnBtnClickListener{
                        override fun onClick(title: String, id: String) {
                            servicelistPopup.dismiss()
                            requireView()!!.findViewById<TextView>(R.id.tv_car)?.setText(title)
                            type = id
                            page = 1
                            showLoading()
                            mPresenter!!.getcarservice(
                                    SpUtil.getStr("USER_TOKEN"),
                                    distance,
                                    mLatitude,
                                    mLongitude,
                                    page,
                                    pagesize,
                                    selset,
                                    type,
                                    name,
                                    countyCode
                            )
                        }
                    })
                }
            }
        })

        // Changing the sort resets to page 1 but keeps every other filter. Unlike the popup
        // handlers, it shows no loading dialog before the request.
        requireView()!!.findViewById<RadioButton>(R.id.radio_distance)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                selset = "0"
                page = 1
                mPresenter!!.getcarservice(
                        SpUtil.getStr("USER_TOKEN"),
                        distance,
                        mLatitude,
                        mLongitude,
                        page,
                        pagesize,
                        selset,
                        type,
                        name,
                        countyCode
                )
            }
        })
         requireView()!!.findViewById<RadioButton>(R.id.radio_price)?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                selset = "1"
                page = 1
                mPresenter!!.getcarservice(
                        SpUtil.getStr("USER_TOKEN"),
                        distance,
                        mLatitude,
                        mLongitude,
                        page,
                        pagesize,
                        selset,
                        type,
                        name,
                        countyCode
                )
            }
        })
        // Pull-to-refresh reloads page 1 with the current filters; complete ends the refresh
        // animation when the request finishes.
        requireView()!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setOnRefreshListener(object :OnRefreshListener{
            override fun onRefresh(it: RefreshLayout) {
                page = 1
                mPresenter!!.getcarservice(
                        SpUtil.getStr("USER_TOKEN"),
                        distance,
                        mLatitude,
                        mLongitude,
                        page,
                        pagesize,
                        selset,
                        type,
                        name,
                        countyCode
                )
            }
        })
        requireView()!!.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)?.setOnLoadMoreListener(object :OnLoadMoreListener{
            // page is not reset here, so load-more uses the value showcarservice left after the
            // last response, which is always the next unfetched page.
            override fun onLoadMore(it: RefreshLayout) {
                mPresenter!!.getcarservice(
                        SpUtil.getStr("USER_TOKEN"),
                        distance,
                        mLatitude,
                        mLongitude,
                        page,
                        pagesize,
                        selset,
                        type,
                        name,
                        countyCode
                )
            }
        })
    }

    /**
     * Returns a new presenter instance each time it is called.
     */
    override fun bindPresenter(): CarServicePresenter {
        return CarServicePresenter()
    }

    override fun getContentId(): Int {
        return R.layout.activity_searchcarservice
    }
}
