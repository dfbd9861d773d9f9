/*
 * Shows a paged list of cards from the presenter's getoillist, narrowed by distance, fuel grade,
 * brand, channel and a search keyword. processLogic asks for the filter options and the first
 * page, and showfilteritem stores those options so the four tab headers can open their popups.
 * Choosing something in a popup changes one filter field, resets page to 1 and sends a new request
 * with all thirteen fields. showoillis replaces or extends the list depending on page and then
 * moves page forward. All popups, the search event and refresh and load-more share the same
 * mutable fields, so every request is built from the latest state.
 */
package com.galnevik.zhongzhanenergy.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.XPopupCallback
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.adapter.SearchAdapter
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
import com.galnevik.zhongzhanenergy.event.SearchallEvent
import com.galnevik.zhongzhanenergy.presenter.ShouyePresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.util.UIUtils
import com.galnevik.zhongzhanenergy.widget.BrandPopup
import com.galnevik.zhongzhanenergy.widget.OilPopup
import com.galnevik.zhongzhanenergy.widget.PositionPopup

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The id sets typeid at once and is also saved into the arguments, so initData can read the same
 * value back whichever way the fragment was built.
 */
class OilFragment(id: String = "") : BaseMVPFragment<ShouyePresenter>(), ShouyeContract.View {
    /**
     * Chooses the preset in processLogic: "0" and "1" differ only in channel, "2" starts on CNG
     * with flag "2", and any other value keeps the field defaults.
     */
    private var typeid: String = id

    init {
        // Kept in the arguments too, which the system hands back when it recreates the fragment.
        arguments = Bundle().apply { putString("id", id) }
    }

    /**
     * The init block always puts "id", so the non-null assertion holds; on recreation this
     * replaces the default "" from the constructor with the saved value.
     */
    override fun initData(savedInstanceState: Bundle?) {
        typeid = requireArguments().getString("id")!!
    }
    /**
     * Set only by showfilteritem. Until the presenter answers it is null, and each tab click does
     * nothing.
     */
    var chezhubangShouyeBean: ChezhubangShouyeBean? = null
    /**
     * Passed to OilPopup as its last argument and replaced by the index that popup reports;
     * processLogic starts it at 1 or 3 depending on typeid.
     */
    var i = 0
    /**
     * pos is written by both PositionPopup callbacks and by the OilPopup callback, and passed into
     * all three. tab names the header that xPopupCallback restyles and is set before each popup is
     * shown. types is the brand index handed back to BrandPopup.
     */
    var pos = 0;var tab = 0;var types = 0
    /**
     * page is the next page to ask for. Any filter change, search or pull-to-refresh resets it to
     * 1, each showoillis call increments it, and load-more sends it unchanged.
     */
    var page = 1;var pagesize = 20
    /**
     * Holds every card loaded for the current filters. It is cleared only when a page-1 response
     * arrives.
     */
    private val list = ArrayList<CZBShouyeCardBean.DataBean.ListBean>()
    private var adapter: SearchAdapter? = null
    /**
     * Read from SpUtil once when the fragment is constructed and never reloaded in this class.
     */
    var mLatitude = SpUtil.getStr("mLatitude");var mLongitude = SpUtil.getStr("mLongitude")
    /**
     * countyName stays "" here while countyCode comes from SpUtil; distance is filled from the
     * filter data's distance list.
     */
    var countyName = "";var countyCode = SpUtil.getStr("code");var oilNo = "";var distance = ""
    /**
     * flag is "2" for CNG or LNG and "1" otherwise. Labelss keeps the brand selection so
     * BrandPopup can show it again the next time it opens.
     */
    var gasType = "";var selset = "";var gasName = "";var flag = "1";var Labelss: List<Int> = ArrayList<Int>()
    /**
     * Sent with every query and also passed to the adapter along with the list.
     */
    var channel = "0"
    /**
     * Registers here and unregisters in onDestroyView, which ties event delivery to the view's
     * lifetime because the handler leads to requireView calls.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        EventBus.getDefault().register(this);
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. It sets the keyword and restarts at page 1, keeping every other
     * filter as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSearchallEvent(searchallEvent: SearchallEvent) {
        gasName = searchallEvent.event
        page = 1
        showLoading()
        mPresenter.getoillist(countyName, mLatitude, mLongitude, oilNo, distance, gasType, selset, gasName, page, pagesize, channel,flag,countyCode)
    }
    /**
     * The filter options and the first page are requested one after the other, and the list
     * request uses the preset that typeid chooses just before it.
     */
    override fun processLogic() {
        super.processLogic()
        showLoading()
        mPresenter.getfilteritem()
        // Example: typeid "2" gives channel "0", flag "2", i 3, oilNo "CNG" and the label "CNG#".
        // Typeid "0" gives channel "0", flag "1", an empty oilNo and the label "92#".
        if ("0"==typeid) {
            channel="0"
            flag="1"
            i=1
            oilNo=""
            requireView().findViewById<TextView>(R.id.chezhubang_shouyeitem_tab1).text = "92#"
        }else if ("1"==typeid) {
            channel="1"
            flag="1"
            i=1
            oilNo=""
            requireView().findViewById<TextView>(R.id.chezhubang_shouyeitem_tab1).text = "92#"
        }else if ("2"==typeid) {
            channel="0"
            flag="2"
            i=3
            oilNo="CNG"
            requireView().findViewById<TextView>(R.id.chezhubang_shouyeitem_tab1).text = "CNG#"
        }
        mPresenter.getoillist(countyName, mLatitude, mLongitude, oilNo, distance, gasType, selset, gasName, page, pagesize, channel,flag,countyCode)

        // The same adapter instance is reused for every page; showoillis only pushes new list
        // contents into it.
        adapter = SearchAdapter(activity)
        requireView().findViewById<RecyclerView>(R.id.rc_simple).layoutManager =
            LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rc_simple).adapter = adapter
    }

    override fun initClick() {
        super.initClick()

        // Opens PositionPopup in mode 1 under the first header, with the last chosen pos
        // preselected.
        requireView().findViewById<RelativeLayout>(R.id.rl_tab0).setOnClickListener {
            tab=0
            if (chezhubangShouyeBean != null) {
                val customPopupView =
                    PositionPopup(
                        activity,
                        chezhubangShouyeBean,
                        1,
                    pos)
                XPopup.Builder(activity)
                    .atView(requireView().findViewById(R.id.rl_tab0))
                    .popupPosition(PopupPosition.Bottom)
                    .setPopupCallback(xPopupCallback)
                    .asCustom(customPopupView)
                    .show()
                // The chosen index picks the entry in the filter data's distance list, whose value
                // becomes the distance sent in the query.
                customPopupView.setOnBtnClickListener(object : PositionPopup.OnBtnClickListener {
                    override fun onClick(i: Int, s: String) {
                        pos = i
                        requireView().findViewById<TextView>(R.id.chezhubang_shouyeitem_tab0).text = s
                        distance = chezhubangShouyeBean!!.data.distance[i].value
                        page = 1
                        showLoading()
                        mPresenter.getoillist(
                            countyName,
                            mLatitude,
                            mLongitude,
                            oilNo,
                            distance,
                            gasType,
                            selset,
                            gasName,
                            page,
                            pagesize,
                            channel,
                            flag,
                            countyCode
                        )
                        customPopupView.dismiss()
                    }
                })
            }
        }
        // Opens the fuel-grade popup with the stored pos and i so it can show the current choice.
        requireView().findViewById<RelativeLayout>(R.id.rl_tab1).setOnClickListener {
            tab=1
            if (chezhubangShouyeBean != null) {
                val oilPopup =  OilPopup(
                    activity,
                    chezhubangShouyeBean,
                    pos,i)

                XPopup.Builder(activity)
                    .atView(requireView().findViewById(R.id.rl_tab1))
                    .popupPosition(PopupPosition.Bottom)
                    .setPopupCallback(xPopupCallback)
                    .asCustom(oilPopup)
                    .show()
                oilPopup?.setOnBtnClickListener(object : OilPopup.OnBtnClickListener {
                    override fun onClick(pos: Int,oilno: String,index: Int) {
                        // Example: picking "CNG" sets flag "2" and the label "CNG#", while picking
                        // "95" sets flag "1" and the label "95#".
                        if ("CNG"==oilno||"LNG"==oilno){
                            flag="2"
                        }else{
                            flag="1"
                        }
                        i=index
                        // The callback parameter named pos shadows the field, so the qualified
                        // name is needed to write the fragment's field.
                        this@OilFragment.pos = pos
                        requireView().findViewById<TextView>(R.id.chezhubang_shouyeitem_tab1).text = oilno+"#"
                        oilNo = oilno
                        page = 1
                        showLoading()
                        mPresenter.getoillist(
                            countyName,
                            mLatitude,
                            mLongitude,
                            oilNo,
                            distance,
                            gasType,
                            selset,
                            gasName,
                            page,
                            pagesize,
                            channel,
                            flag,
                            countyCode
                        )
                        oilPopup.dismiss()
                    }
                })
            }
        }
        // The brand popup gets the earlier label list and index so it can restore the earlier
        // selection.
        requireView().findViewById<RelativeLayout>(R.id.rl_tab2).setOnClickListener {
            tab=2
            if (chezhubangShouyeBean != null) {
                val brandPopup =
                    BrandPopup(
                        activity,
                        chezhubangShouyeBean,
                        Labelss,
                        types
                    )
                XPopup.Builder(activity)
                    .atView(requireView().findViewById(R.id.rl_tab2))
                    .popupPosition(PopupPosition.Bottom)
                    .setPopupCallback(xPopupCallback)
                    .asCustom(brandPopup)
                    .show()
                brandPopup?.setOnBtnClickListener(object : BrandPopup.OnBtnClickListener {
                    override fun onClick(labelsId: StringBuffer, labels: List<Int>, index: Int) {
                        Labelss = labels
                        types = index
                        // The popup builds the selected label ids into a StringBuffer, and its
                        // text becomes gasType as it is.
                        gasType = labelsId.toString()
                        page = 1
                        showLoading()
                        mPresenter.getoillist(
                            countyName,
                            mLatitude,
                            mLongitude,
                            oilNo,
                            distance,
                            gasType,
                            selset,
                            gasName,
                            page,
                            pagesize,
                            channel,
                            flag,
                            countyCode
                        )
                        brandPopup.dismiss()
                    }
                })
            }
        }
        // Uses PositionPopup in mode 4 under the last header, but its result is still looked up in
        // the same distance list and stored in distance.
        requireView().findViewById<RelativeLayout>(R.id.rl_tab3).setOnClickListener {
            tab=3
            if (chezhubangShouyeBean != null) {
                val customPopupView =
                    PositionPopup(
                        activity,
                        chezhubangShouyeBean,
                        4,
                    pos)
                XPopup.Builder(activity)
                    .atView(requireView().findViewById(R.id.rl_tab3))
                    .popupPosition(PopupPosition.Bottom)
                    .setPopupCallback(xPopupCallback)
                    .asCustom(customPopupView)
                    .show()

                customPopupView.setOnBtnClickListener(object : PositionPopup.OnBtnClickListener {
                    override fun onClick(i: Int, s: String) {
                        // Uses the same pos field as the first header's popup, so a choice here is
                        // the one shown when either popup next opens.
                        pos = i
                        requireView().findViewById<TextView>(R.id.chezhubang_shouyeitem_tab3).text = s
                        distance = chezhubangShouyeBean!!.data.distance[i].value
                        page = 1
                        showLoading()
                        mPresenter.getoillist(
                            countyName,
                            mLatitude,
                            mLongitude,
                            oilNo,
                            distance,
                            gasType,
                            selset,
                            gasName,
                            page,
                            pagesize, channel,flag,countyCode
                        )
                        customPopupView.dismiss()
                    }
                })
            }
        }

        // No showLoading here because the refresh layout shows its own indicator; complete ends
        // that indicator.
        requireView().findViewById<SmartRefreshLayout>(R.id.SmartRefreshLayout)!!.setOnRefreshListener {
            page = 1
            mPresenter.getoillist(countyName, mLatitude, mLongitude, oilNo, distance, gasType, selset, gasName, page, pagesize, channel,flag,countyCode)
        }
        // Leaves page alone, so it asks for the page after the last one received. Example: after
        // the first page arrives page is 2, and load-more asks for page 2.
        requireView().findViewById<SmartRefreshLayout>(R.id.SmartRefreshLayout).setOnLoadMoreListener {
            mPresenter.getoillist(countyName, mLatitude, mLongitude, oilNo, distance, gasType, selset, gasName, page, pagesize, channel,flag,countyCode)
        }
    }


    /**
     * All four popups share this callback, and tab decides which header it changes.
     */
    internal var xPopupCallback: XPopupCallback = object : XPopupCallback {
        override fun onShow(popupView: BasePopupView?) {
            // setCompoundDrawables draws using the drawable's bounds, so they are set to its
            // natural size first.
            val drawable = resources.getDrawable(R.drawable.icon_shang)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            // While a popup is open, its header gets the up icon and the highlight color.
            if (tab == 0) {
                requireView().findViewById<TextView>(R.id.chezhubang_shouyeitem_tab0)
                    .setCompoundDrawables(null, null, drawable, null)
                requireView().findViewById<TextView>(R.id.chezhubang_shouyeitem_tab0)
                    .setTextColor(UIUtils.getColor(R.color.color_FF5D20))
            } else if (tab == 1) {
                requireView().findViewById<TextView>(R.id.chezhubang_shouyeitem_tab1)
                    .setCompoundDrawables(null, null, drawable, null)
                requireView().findViewById<TextView>(R.id.chezhubang_shouyeitem_tab1)
                    .setTextColor(UIUtils.getColor(R.color.color_FF5D20))
            } else if (tab == 2) {
                requireView().findViewById<TextView>(R.id.chezhubang_shouyeitem_tab2)
                    .setCompoundDrawables(null, null, drawable, null)
                requireView().findViewById<TextView>(R.id.chezhubang_shouyeitem_tab2)
                    .setTextColor(UIUtils.getColor(R.color.color_FF5D20))
            } else if (tab == 3) {
                requireView().findViewById<TextView>(R.id.chezhubang_shouyeitem_tab3)
                    .setCompoundDrawables(null, null, drawable, null)
                requireView().findViewById<TextView>(R.id.chezhubang_shouyeitem_tab3)
                    .setTextColor(UIUtils.getColor(R.color.color_FF5D20))
            }
        }

        // Puts the header that tab names back to the down icon and the normal text color.
        override fun onDismiss(popupView: BasePopupView?) {
            val drawable = resources.getDrawable(R.drawable.icon_xia)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            if (tab == 0) {
                requireView().findViewById<TextView>(R.id.chezhubang_shouyeitem_tab0)
                    .setCompoundDrawables(null, null, drawable, null)
                requireView().findViewById<TextView>(R.id.chezhubang_shouyeitem_tab0)
                    .setTextColor(UIUtils.getColor(R.color.color_333333))
            } else if (tab == 1) {
                requireView().findViewById<TextView>(R.id.chezhubang_shouyeitem_tab1)
                    .setCompoundDrawables(null, null, drawable, null)
                requireView().findViewById<TextView>(R.id.chezhubang_shouyeitem_tab1)
                    .setTextColor(UIUtils.getColor(R.color.color_333333))
            } else if (tab == 2) {
                requireView().findViewById<TextView>(R.id.chezhubang_shouyeitem_tab2)
                    .setCompoundDrawables(null, null, drawable, null)
                requireView().findViewById<TextView>(R.id.chezhubang_shouyeitem_tab2)
                    .setTextColor(UIUtils.getColor(R.color.color_333333))
            } else if (tab == 3) {
                requireView().findViewById<TextView>(R.id.chezhubang_shouyeitem_tab3)
                    .setCompoundDrawables(null, null, drawable, null)
                requireView().findViewById<TextView>(R.id.chezhubang_shouyeitem_tab3)
                    .setTextColor(UIUtils.getColor(R.color.color_333333))
            }
        }

        override fun beforeShow(popupView: BasePopupView?) {
        }

        override fun beforeDismiss(popupView: BasePopupView?) {
        }

        // Returning false does not intercept the back press, so the popup handles it in its usual
        // way.
        override fun onBackPressed(popupView: BasePopupView?): Boolean {
            return false
        }

        override fun onCreated(popupView: BasePopupView?) {
        }
    }

    override fun bindPresenter(): ShouyePresenter {
        return ShouyePresenter()
    }

    /**
     * Ends the loading dialog and both refresh states, so this one method stops whichever of
     * showLoading, pull-to-refresh or load-more began the request.
     */
    override fun complete() {
        dismissLoading();requireView().findViewById<SmartRefreshLayout>(R.id.SmartRefreshLayout).finishRefresh();requireView().findViewById<SmartRefreshLayout>(R.id.SmartRefreshLayout).finishLoadMore()
    }

    override fun getContentId(): Int {
        return R.layout.fragment_oil
    }

    override fun showError(msg: String?) {
    }

    /**
     * Errors reach the user only as a short toast; the list and page are left unchanged.
     */
    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }

    override fun relogin(msg: String?) {
    }

    /**
     * The contract's other display callbacks are empty. This screen reacts only to the filter
     * items, the list, errors and complete.
     */
    override fun showshoroil(bean: ShoroilBean?) {
    }

    override fun showBanner(bean: BannerBean?) {
    }

    /**
     * Storing the bean is what lets the header clicks open their popups.
     */
    override fun showfilteritem(bean: ChezhubangShouyeBean?) {
        chezhubangShouyeBean = bean
    }

    override fun showmalllogin(mallLoginBean: MallLoginBean?) {
    }

    override fun showcarservice(carserviceBean: CarserviceBean?) {
    }

    override fun showversion(versionBean: VersionBean?) {
    }

    override fun showoilsearch(bean: OilsBean?) {
    }

    /**
     * The else pairs with the page check, not the null check: a null bean skips both branches. A
     * page-1 response replaces the list and a later page appends to it.
     */
    override fun showoillis(bean: CZBShouyeCardBean?) {
        if (bean != null) if (page == 1) {
            list.clear()
            list.addAll(bean.data.list)
            // For an empty first page the list is hidden and the empty view is shown. setmList is
            // skipped here, so the adapter keeps its old rows out of sight.
            if (bean.data.list.size==0){
                requireView().findViewById<RecyclerView>(R.id.rc_simple).visibility=View.GONE
                requireView().findViewById<LinearLayout>(R.id.line_zanwu).visibility=View.VISIBLE
            }else{
                requireView().findViewById<RecyclerView>(R.id.rc_simple).visibility=View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.line_zanwu).visibility=View.GONE
                adapter?.setmList(list,channel)
            }
        } else {
            // A later page with no items adds nothing, but page still moves forward below.
            list.addAll(bean.data.list)
            adapter?.setmList(list,channel)
        }
        // This sits outside the null check, so every call, even with a null bean, moves page
        // forward by one. Example: page 1 with 20 cards is shown, then page becomes 2.
        page++

    }


    override fun showshownewgift(bean: NewsBean?) {
    }


}
