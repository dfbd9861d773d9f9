/*
 * Shows a filterable, paged list in one fragment, with the mode chosen by the id given to the
 * constructor: "0" lists oil stations through getoillist and SearchAdapter, and any other id lists
 * car services through getcarservice and HomeAdapter. processLogic picks the mode, sends the first
 * page request and calls getfilteritem, whose reply fills chezhubangShouyeBean; the tab popups
 * open only once that reply has arrived. Every filter, sort or location change writes into shared
 * fields, resets page to 1 and re-sends the request built from all of those fields. The presenter
 * answers through showoillis or showcarservice, which replace or append the accumulated list and
 * advance page, so OnLoadMore fetches the next page.
 */
package com.galnevik.zhongzhanenergy.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.XPopupCallback
import com.lzy.okgo.utils.HttpUtils
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.adapter.HomeAdapter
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
import com.galnevik.zhongzhanenergy.presenter.ShouyePresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.util.UIUtils
import com.galnevik.zhongzhanenergy.widget.BrandPopup
import com.galnevik.zhongzhanenergy.widget.OilPopup
import com.galnevik.zhongzhanenergy.widget.PositionPopup

/**
 * Acts as the View for ShouyeContract. The id defaults to an empty string, which is neither "0"
 * nor "1", so a fragment built without an id takes the car-service branch with type "3".
 */
class HomeFragment(id: String = "") : BaseMVPFragment<ShouyePresenter?>(), ShouyeContract.View {
    /**
     * Filter options delivered by getfilteritem. It is null until showfilteritem runs, and every
     * tab click does nothing while it is null. Its distance list is indexed by the position that
     * the distance popups report.
     */
    var chezhubangShouyeBean: ChezhubangShouyeBean? = null
    private var adapter: HomeAdapter? = null
    /**
     * Used only in oil-station mode and created in processLogic when typeid is "0"; adapter is the
     * car-service counterpart.
     */
    private var adapter1: SearchAdapter? = null
    /**
     * Index passed into OilPopup and replaced by the index its callback reports. It starts at 1 in
     * oil mode and stays 0 otherwise.
     */
    var i: Int = 0
    /**
     * Selected position shared by the distance popups (rl_tab0, rl_tab3, tv_dregion) and the oil
     * popup. Each one receives it when it opens and overwrites it when the user makes a selection.
     */
    var pos: Int = 0
    /**
     * Which filter tab (0 to 3) opened the current popup, so xPopupCallback knows which label to
     * restyle when the popup shows and when it is dismissed.
     */
    var tab: Int = 0
    /**
     * Type index last picked in BrandPopup, passed back into the popup the next time it opens.
     */
    var types: Int = 0
    /**
     * Next page to request. Every filter change resets it to 1, and the show callbacks advance it
     * after each reply. With pagesize 20, the first reply moves it to 2, so OnLoadMore then asks
     * for page 2.
     */
    var page: Int = 1
    var pagesize: Int = 20
    /**
     * Oil-station rows accumulated across pages; list1 holds the car-service rows. Each list is
     * cleared only when a page-1 reply comes in.
     */
    private val list = ArrayList<CZBShouyeCardBean.DataBean.ListBean>()
    private var list1: ArrayList<CarserviceBean.DataBean.ListBean> = ArrayList()
    /**
     * Coordinates kept as strings. processLogic and startLocaion read them from SpUtil.
     */
    var mLatitude: String = ""
    var mLongitude: String = ""
    var countyCode: String = ""
    var countyName: String = ""
    /**
     * Request filters. Each one stays empty until the user picks a value in the matching popup.
     */
    var oilNo: String = ""
    var distance: String = ""
    var gasType: String = ""
    /**
     * Sort order sent with both requests: "0" by distance, "1" by price. It is empty until a radio
     * button is tapped.
     */
    var selset: String = ""
    var typeid: String = ""
    /**
     * Service category sent to getcarservice: "2" when typeid is "1", and "3" for any other id
     * that is not "0".
     */
    var type: String = ""
    /**
     * Sent only with getoillist. The oil popup sets "2" for CNG or LNG and "1" for every other
     * grade.
     */
    var flag: String = "1"
    /**
     * Labels picked in BrandPopup, handed back into the popup the next time it opens.
     */
    var Labelss: List<Int> = ArrayList()

    init {
        this.typeid = id
        // Kept in the arguments too, which the system hands back when it recreates the fragment.
        arguments = Bundle().apply { putString("id", id) }
    }

    /**
     * Overwrites typeid with the id stored in the arguments. The !! throws if the arguments lack
     * that key.
     */
    override fun initData(savedInstanceState: Bundle?) {
        typeid = requireArguments().getString("id")!!
    }

    /**
     * Chooses the list mode from typeid and sends the first page request. getfilteritem runs in
     * both modes, so the popups have their options either way.
     */
    @SuppressLint("RestrictedApi")
    override fun processLogic() {
        super.processLogic()
        mLatitude = SpUtil.getStr("mLatitude")
        mLongitude = SpUtil.getStr("mLongitude")
        countyCode = SpUtil.getStr("code")
        showLoading()
        requireView().findViewById<NestedScrollView>(R.id.NestedScrollView)
            .setNestedScrollingEnabled(false)
        // Its reply, through showfilteritem, supplies the options that every filter popup needs.
        mPresenter!!.getfilteritem()
        // Oil mode starts with flag "1" and oil index 1, and the oil tab shows 92# before any
        // choice is made. oilNo itself stays empty, so the first request carries no grade.
        if ("0" == typeid) {
            flag = "1"
            i = 1
            requireView().findViewById<TextView>(R.id.chezhubang_shouyeitem_tab1).setText("92#")
        }
        if ("0" == typeid) {
            requireView().findViewById<LinearLayout>(R.id.line_title).setVisibility(View.VISIBLE)
            requireView().findViewById<RelativeLayout>(R.id.rl_title).setVisibility(View.GONE)
            // Sent before the adapter below is set up; showoillis pushes rows to adapter1 only
            // when it is non-null.
            mPresenter!!.getoillist(
                countyName,
                mLatitude,
                mLongitude,
                oilNo,
                distance,
                gasType,
                selset,
                "",
                page,
                pagesize,
                "",
                flag,
                countyCode
            )
            adapter1 = SearchAdapter(activity)
            requireView().findViewById<RecyclerView>(R.id.rc_home)
                .setLayoutManager(LinearLayoutManager(activity))
            requireView().findViewById<RecyclerView>(R.id.rc_home).setAdapter(adapter1)
        } else {
            requireView().findViewById<LinearLayout>(R.id.line_title).setVisibility(View.GONE)
            requireView().findViewById<RelativeLayout>(R.id.rl_title).setVisibility(View.VISIBLE)
            if ("1" == typeid) {
                type = "2"
            } else {
                type = "3"
            }
            // The user token from SpUtil goes first. This request takes no oil grade, brand or
            // flag, only distance, sort, type and county.
            mPresenter!!.getcarservice(
                SpUtil.getStr("USER_TOKEN"),
                distance,
                mLatitude,
                mLongitude,
                page,
                pagesize,
                selset,
                type,
                "",
                countyCode
            )
            // HomeAdapter receives the same type string that the request sent.
            adapter = HomeAdapter(activity, type)
            requireView().findViewById<RecyclerView>(R.id.rc_home)
                .setLayoutManager(LinearLayoutManager(activity))
            requireView().findViewById<RecyclerView>(R.id.rc_home).setAdapter(adapter)
        }
    }

    /**
     * Wires the four filter tabs, the region label and the two sort radio buttons. Every handler
     * follows one pattern: record the choice in a field, set page to 1, show loading and re-send
     * the request for the current mode. Because page is 1, the reply replaces the list instead of
     * being appended to it.
     */
    @SuppressLint("RestrictedApi")
    override fun initClick() {
        super.initClick()
        requireView().findViewById<RelativeLayout>(R.id.rl_tab0)
            .setOnClickListener(View.OnClickListener {
                // Set before the popup shows, so that xPopupCallback.onShow highlights tab 0.
                tab = 0
                if (chezhubangShouyeBean != null) {
                    // Mode argument 1 here and 4 on rl_tab3. Both handlers read distance from the
                    // same list, at the reported position.
                    val positionPopup =
                        PositionPopup(activity, chezhubangShouyeBean, 1, pos)
                    XPopup.Builder(activity)
                        .atView(requireView().findViewById<RelativeLayout>(R.id.rl_tab0))
                        .popupPosition(PopupPosition.Bottom).setPopupCallback(xPopupCallback)
                        .asCustom(positionPopup)
                        .show()
                    // The listener is attached after show() and matters only once the user taps an
                    // entry.
                    positionPopup.setOnBtnClickListener(object :
                        PositionPopup.OnBtnClickListener {
                        override fun onClick(position: Int, s: String?) {
                            pos = position
                            requireView().findViewById<TextView>(R.id.chezhubang_shouyeitem_tab0)
                                .setText(s)
                            // Distance value at the chosen position. The cast and the !! throw if
                            // the entry has another type or no value.
                            distance = (chezhubangShouyeBean!!.data.distance.get(position) as ChezhubangShouyeBean.DataBean.DistanceBean).value!!
                            page = 1
                            showLoading()
                            if ("0" == typeid) {
                                mPresenter!!.getoillist(
                                    countyName,
                                    mLatitude,
                                    mLongitude,
                                    oilNo,
                                    distance,
                                    gasType,
                                    selset,
                                    "",
                                    page,
                                    pagesize,
                                    "",
                                    flag,
                                    countyCode
                                )
                            } else {
                                mPresenter!!.getcarservice(
                                    SpUtil.getStr("USER_TOKEN"),
                                    distance,
                                    mLatitude,
                                    mLongitude,
                                    page,
                                    pagesize,
                                    selset,
                                    type,
                                    "",
                                    countyCode
                                )
                            }
                            // Dismissing fires xPopupCallback.onDismiss, which puts tab 0's label
                            // back to the down arrow and grey text.
                            positionPopup.dismiss()
                        }
                    })
                }
            })
        requireView().findViewById<RelativeLayout>(R.id.rl_tab1)
            .setOnClickListener(View.OnClickListener {
                tab = 1
                if (chezhubangShouyeBean != null) {
                    val oilPopup: OilPopup =
                        OilPopup(activity, chezhubangShouyeBean, pos, i)
                    XPopup.Builder(activity)
                        .atView(requireView().findViewById<RelativeLayout>(R.id.rl_tab1))
                        .popupPosition(PopupPosition.Bottom).setPopupCallback(xPopupCallback)
                        .asCustom(oilPopup)
                        .show()
                    oilPopup.setOnBtnClickListener(object : OilPopup.OnBtnClickListener {
                        override fun onClick(position: Int, s: String?, index: Int) {
                            // Example: choosing "LNG" sets flag "2" and the label "LNG#"; choosing
                            // "95" sets flag "1" and the label "95#".
                            if (s == "CNG" || s == "LNG") {
                                this@HomeFragment.flag = "2"
                            } else {
                                this@HomeFragment.flag = "1"
                            }
                            this@HomeFragment.i = index
                            pos = position
                            requireView().findViewById<TextView>(R.id.chezhubang_shouyeitem_tab1)
                                .setText(s + "#")
                            // The !! throws if the popup reports a null grade.
                            this@HomeFragment.oilNo = s!!
                            page = 1
                            showLoading()
                            if ("0" == this@HomeFragment.typeid) {
                                mPresenter!!.getoillist(
                                    countyName,
                                    mLatitude,
                                    mLongitude,
                                    this@HomeFragment.oilNo,
                                    distance,
                                    gasType,
                                    selset,
                                    "",
                                    page,
                                    pagesize,
                                    "",
                                    flag,
                                    countyCode
                                )
                            } else {
                                // In car-service mode the grade is not sent, so this only reloads
                                // page 1 with the existing filters.
                                mPresenter!!.getcarservice(
                                    SpUtil.getStr("USER_TOKEN"),
                                    distance,
                                    mLatitude,
                                    mLongitude,
                                    page,
                                    pagesize,
                                    selset,
                                    type,
                                    "",
                                    countyCode
                                )
                            }
                            oilPopup.dismiss()
                        }
                    })
                }
            })
        requireView().findViewById<RelativeLayout>(R.id.rl_tab2)
            .setOnClickListener(View.OnClickListener {
                tab = 2
                if (chezhubangShouyeBean != null) {
                    val brandPopup: BrandPopup =
                        BrandPopup(activity, chezhubangShouyeBean, Labelss, types)
                    XPopup.Builder(activity)
                        .atView(requireView().findViewById<RelativeLayout>(R.id.rl_tab2))
                        .popupPosition(PopupPosition.Bottom).setPopupCallback(xPopupCallback)
                        .asCustom(brandPopup)
                        .show()
                    brandPopup.setOnBtnClickListener(object : BrandPopup.OnBtnClickListener {
                        public override fun onClick(
                            buffer: StringBuffer,
                            list: MutableList<Int>, typeIndex: Int
                        ) {
                            // The list object from the popup is kept as it is and handed back on
                            // the next open.
                            Labelss = list
                            types = typeIndex
                            // The brand selection arrives as the text of the StringBuffer and is
                            // sent as gasType; BrandPopup decides the buffer's format.
                            gasType = buffer.toString()
                            page = 1
                            showLoading()
                            if ("0" == typeid) {
                                mPresenter!!.getoillist(
                                    countyName,
                                    mLatitude,
                                    mLongitude,
                                    oilNo,
                                    distance,
                                    gasType,
                                    selset,
                                    "",
                                    page,
                                    pagesize,
                                    "",
                                    flag,
                                    countyCode
                                )
                            } else {
                                // getcarservice has no gasType parameter, so in this mode the
                                // brand choice only resets page to 1 and reloads.
                                mPresenter!!.getcarservice(
                                    SpUtil.getStr("USER_TOKEN"),
                                    distance,
                                    mLatitude,
                                    mLongitude,
                                    page,
                                    pagesize,
                                    selset,
                                    type,
                                    "",
                                    countyCode
                                )
                            }
                            brandPopup.dismiss()
                        }
                    })
                }
            })
        requireView().findViewById<RelativeLayout>(R.id.rl_tab3)
            .setOnClickListener(View.OnClickListener {
                tab = 3
                if (chezhubangShouyeBean != null) {
                    val positionPopup: PositionPopup =
                        PositionPopup(activity, chezhubangShouyeBean, 4, pos)
                    XPopup.Builder(activity)
                        .atView(requireView().findViewById<RelativeLayout>(R.id.rl_tab3))
                        .popupPosition(PopupPosition.Bottom).setPopupCallback(xPopupCallback)
                        .asCustom(positionPopup)
                        .show()
                    positionPopup.setOnBtnClickListener(object :
                        PositionPopup.OnBtnClickListener {
                        override fun onClick(position: Int, s: String?) {
                            pos = position
                            requireView().findViewById<TextView>(R.id.chezhubang_shouyeitem_tab3)
                                .setText(s)
                            distance = (chezhubangShouyeBean!!.data.distance.get(position) as ChezhubangShouyeBean.DataBean.DistanceBean).value!!
                            page = 1
                            showLoading()
                            if ("0" == typeid) {
                                mPresenter!!.getoillist(
                                    countyName,
                                    mLatitude,
                                    mLongitude,
                                    oilNo,
                                    distance,
                                    gasType,
                                    selset,
                                    "",
                                    page,
                                    pagesize,
                                    "",
                                    flag,
                                    countyCode
                                )
                            } else {
                                mPresenter!!.getcarservice(
                                    SpUtil.getStr("USER_TOKEN"),
                                    distance,
                                    mLatitude,
                                    mLongitude,
                                    page,
                                    pagesize,
                                    selset,
                                    type,
                                    "",
                                    countyCode
                                )
                            }
                            positionPopup.dismiss()
                        }
                    })
                }
            })
        // The region label opens the same distance popup as rl_tab0 but without xPopupCallback and
        // without setting tab, so no tab label is restyled. It shares pos and distance with the
        // tabs.
        requireView().findViewById<TextView>(R.id.tv_dregion)
            .setOnClickListener(View.OnClickListener {
                if (chezhubangShouyeBean != null) {
                    val positionPopup: PositionPopup =
                        PositionPopup(activity, chezhubangShouyeBean, 1, pos)
                    XPopup.Builder(activity)
                        .atView(requireView().findViewById<TextView>(R.id.tv_dregion))
                        .popupPosition(PopupPosition.Bottom).asCustom(positionPopup)
                        .show()
                    positionPopup.setOnBtnClickListener(object :
                        PositionPopup.OnBtnClickListener {
                        override fun onClick(position: Int, s: String?) {
                            pos = position
                            distance = (chezhubangShouyeBean!!.data.distance.get(position) as ChezhubangShouyeBean.DataBean.DistanceBean).value!!
                            requireView().findViewById<TextView>(R.id.tv_dregion).setText(s)
                            page = 1
                            showLoading()
                            if ("0" == typeid) {
                                mPresenter!!.getoillist(
                                    countyName,
                                    mLatitude,
                                    mLongitude,
                                    oilNo,
                                    distance,
                                    gasType,
                                    selset,
                                    "",
                                    page,
                                    pagesize,
                                    "",
                                    flag,
                                    countyCode
                                )
                            } else {
                                mPresenter!!.getcarservice(
                                    SpUtil.getStr("USER_TOKEN"),
                                    distance,
                                    mLatitude,
                                    mLongitude,
                                    page,
                                    pagesize,
                                    selset,
                                    type,
                                    "",
                                    countyCode
                                )
                            }
                            positionPopup.dismiss()
                        }
                    })
                }
            })
        // The two radio buttons are kept exclusive by hand: each one unchecks the other, sets
        // selset and reloads page 1.
        requireView().findViewById<RadioButton>(R.id.radio_distance)
            .setOnClickListener(View.OnClickListener {
                requireView().findViewById<RadioButton>(R.id.radio_price).setChecked(false)
                page = 1
                selset = "0"
                showLoading()
                if ("0" == typeid) {
                    mPresenter!!.getoillist(
                        countyName,
                        mLatitude,
                        mLongitude,
                        oilNo,
                        distance,
                        gasType,
                        selset,
                        "",
                        page,
                        pagesize,
                        "",
                        flag,
                        countyCode
                    )
                } else {
                    mPresenter!!.getcarservice(
                        SpUtil.getStr("USER_TOKEN"),
                        distance,
                        mLatitude,
                        mLongitude,
                        page,
                        pagesize,
                        selset,
                        type,
                        "",
                        countyCode
                    )
                }
            })
        requireView().findViewById<RadioButton>(R.id.radio_price)
            .setOnClickListener(View.OnClickListener {
                requireView().findViewById<RadioButton>(R.id.radio_distance).setChecked(false)
                page = 1
                selset = "1"
                showLoading()
                if ("0" == typeid) {
                    mPresenter!!.getoillist(
                        countyName,
                        mLatitude,
                        mLongitude,
                        oilNo,
                        distance,
                        gasType,
                        selset,
                        "",
                        page,
                        pagesize,
                        "",
                        flag,
                        countyCode
                    )
                } else {
                    mPresenter!!.getcarservice(
                        SpUtil.getStr("USER_TOKEN"),
                        distance,
                        mLatitude,
                        mLongitude,
                        page,
                        pagesize,
                        selset,
                        type,
                        "",
                        countyCode
                    )
                }
            })
    }


    /**
     * Shared by the four filter tabs. It restyles the label of the tab recorded in tab: up arrow
     * and orange while the popup is open, down arrow and dark grey after it closes. A tab value
     * outside 0 to 3 leaves every label unchanged.
     */
    internal var xPopupCallback: XPopupCallback = object : XPopupCallback {
        override fun onCreated(popupView: BasePopupView?) {
        }

        override fun beforeShow(popupView: BasePopupView?) {
        }

        @SuppressLint("ResourceAsColor")
        override fun onShow(popupView: BasePopupView?) {
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
            // from its minimum size first. Without this step the arrow would keep empty bounds and
            // would not appear.
            val drawable = getResources().getDrawable(R.drawable.icon_shang)
            drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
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

        override fun onDismiss(popupView: BasePopupView?) {
            val drawable = getResources().getDrawable(R.drawable.icon_xia)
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

        override fun beforeDismiss(popupView: BasePopupView?) {
        }

        override fun onBackPressed(popupView: BasePopupView?): Boolean {
            return false
        }
    }

    /**
     * Returns a new ShouyePresenter for the base fragment to bind.
     */
    override fun bindPresenter(): ShouyePresenter {
        return ShouyePresenter()
    }

    /**
     * Hides the loading indicator that showLoading raised before each request.
     */
    override fun complete() {
        dismissLoading()
    }


    override fun showBanner(bean: BannerBean?) {
    }

    /**
     * Storing the options here is what lets the tab click handlers open their popups.
     */
    override fun showfilteritem(bean: ChezhubangShouyeBean?) {
        chezhubangShouyeBean = bean
    }

    override fun showoilsearch(bean: OilsBean?) {
    }

    override fun showmalllogin(mallLoginBean: MallLoginBean?) {
    }

    /**
     * On page 1 the list is replaced, and an empty reply hides the RecyclerView and shows the
     * placeholder line_zanwu. Later pages are appended without touching visibility. The whole
     * accumulated list is handed to adapter1 each time.
     */
    override fun showoillis(bean: CZBShouyeCardBean?) {
        if (bean != null) {
            if (page == 1) {
                list.clear()
                list.addAll(bean.getData().getList())
                // Example: no stations for the chosen filters on page 1 leaves list empty and
                // shows the placeholder.
                if (bean.getData().getList().size == 0) {
                    requireView().findViewById<RecyclerView>(R.id.rc_home).setVisibility(View.GONE)
                    requireView().findViewById<LinearLayout>(R.id.line_zanwu)
                        .setVisibility(View.VISIBLE)
                } else {
                    requireView().findViewById<RecyclerView>(R.id.rc_home)
                        .setVisibility(View.VISIBLE)
                    requireView().findViewById<LinearLayout>(R.id.line_zanwu)
                        .setVisibility(View.GONE)
                    if (adapter1 != null) {
                        adapter1!!.setmList(list, "")
                    }
                }
            } else {
                list.addAll(bean.getData().getList())
                if (adapter1 != null) {
                    adapter1!!.setmList(list, "")
                }
            }
        }
        // Runs even when bean is null, so page moves ahead after every call, and the next
        // OnLoadMore asks for the page after the one just handled.
        page++
    }

    override fun showshownewgift(bean: NewsBean?) {
    }

    /**
     * Same page handling as showoillis, but it fills list1 and hands the rows to adapter.
     */
    override fun showcarservice(carserviceBean: CarserviceBean?) {
        if (carserviceBean != null) {
            if (page == 1) {
                list1.clear()
                list1.addAll(carserviceBean.getData().getList())
                if (carserviceBean.getData().getList().size == 0) {
                    requireView().findViewById<RecyclerView>(R.id.rc_home).setVisibility(View.GONE)
                    requireView().findViewById<LinearLayout>(R.id.line_zanwu)
                        .setVisibility(View.VISIBLE)
                } else {
                    requireView().findViewById<RecyclerView>(R.id.rc_home)
                        .setVisibility(View.VISIBLE)
                    requireView().findViewById<LinearLayout>(R.id.line_zanwu)
                        .setVisibility(View.GONE)
                    if (adapter != null) {
                        adapter!!.setmList(list1)
                    }
                }
            } else {
                list1.addAll(carserviceBean.getData().getList())
                if (adapter != null) {
                    adapter!!.setmList(list1)
                }
            }
            // Advances only inside the null check, so a null reply leaves page unchanged and the
            // next OnLoadMore requests the same page again.
            page++
        }
    }

    override fun showError(msg: String?) {
    }

    override fun showshoroil(bean: ShoroilBean?) {
    }

    override fun showversion(versionBean: VersionBean?) {
    }

    override fun relogin(msg: String?) {
    }

    /**
     * Shows the message as a short toast; showError above ignores its message.
     */
    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }

    /**
     * Requests the page currently stored in page, which the last reply has already advanced, so
     * the result is appended. It shows no loading indicator and leaves the filters as they are.
     * The presenter call is posted through HttpUtils.runOnUiThread, so it runs on the UI thread.
     */
    fun OnLoadMore() {
        HttpUtils.runOnUiThread({
            if ("0" == typeid) {
                mPresenter!!.getoillist(
                    countyName,
                    mLatitude,
                    mLongitude,
                    oilNo,
                    distance,
                    gasType,
                    selset,
                    "",
                    page,
                    pagesize,
                    "",
                    flag,
                    countyCode
                )
            } else {
                mPresenter!!.getcarservice(
                    SpUtil.getStr("USER_TOKEN"),
                    distance,
                    mLatitude,
                    mLongitude,
                    page,
                    pagesize,
                    selset,
                    type,
                    "",
                    countyCode
                )
            }
        })
    }

    /**
     * Reloads page 1 after a location change: it re-reads the coordinates from SpUtil, replaces
     * countyCode with code and keeps the current filters. Unlike the click handlers, it does not
     * call showLoading.
     */
    fun startLocaion(code: String) {
        mLatitude = SpUtil.getStr("mLatitude")
        mLongitude = SpUtil.getStr("mLongitude")
        countyCode = code
        page = 1
        if ("0" == typeid) {
            mPresenter!!.getoillist(
                countyName,
                mLatitude,
                mLongitude,
                oilNo,
                distance,
                gasType,
                selset,
                "",
                page,
                pagesize,
                "",
                flag,
                countyCode
            )
        } else {
            mPresenter!!.getcarservice(
                SpUtil.getStr("USER_TOKEN"),
                distance,
                mLatitude,
                mLongitude,
                page,
                pagesize,
                selset,
                type,
                "",
                countyCode
            )
        }
    }

    /**
     * Layout resource that holds every view id this fragment looks up.
     */
    override fun getContentId(): Int {
        return R.layout.fragment_home
    }
}
