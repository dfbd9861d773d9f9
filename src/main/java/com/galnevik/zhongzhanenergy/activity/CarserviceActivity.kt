/*
 * Shows a paged, filterable list of car service entries. processLogic picks the service type from
 * the launching intent, then asks the presenter for the filter options and the first page.
 * Presenter callbacks store the options in servicetitleBean, which turns on the two dropdown
 * popups, and fill the list in showcarservice. Distance, type and sort order are shared fields
 * sent with every request. Each filter change or refresh resets page to 1 so the reply replaces
 * the list, and each reply advances page so load-more asks for the next one.
 */
package com.galnevik.zhongzhanenergy.activity

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.gyf.immersionbar.ImmersionBar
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
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener

import kotlinx.android.synthetic.main.activity_carservice.*

class CarserviceActivity  : BaseMVPActivity<CarServicePresenter>(),CarServiceContract.View {
    // Created in processLogic; showcarservice calls it through ?. so a null adapter just skips the
    // update.
    private var adapter: CarserviceAdapter?=null
     // Filter options delivered by showservicelist; both dropdown taps do nothing while this is
     // still null.
     var servicetitleBean:ServicetitleBean?=null
     // Next page to request: reset to 1 on any filter change or pull-to-refresh, and incremented
     // after each non-null response.
     var page=1
     var pagesize=20
     // Distance filter sent with every request; "0" until a value is picked in the tv_dregion
     // popup.
     var distance="0"
     // Read once from SpUtil when the activity is constructed and never re-read afterwards.
     var mLatitude=SpUtil.getStr("mLatitude")
     var mLongitude=SpUtil.getStr("mLongitude")
    var countyCode=SpUtil.getStr("code")
    // Sort order: the distance radio sets "0" and the price radio sets "1".
    var selset="0"
    // Set in processLogic from the intent's "type" extra, then replaced by the value picked in the
    // tv_car popup.
    var type=""
    // Never changed in this class, so requests always send an empty name.
    var name=""

    // Holds every loaded page; the adapter is handed the whole list on each update, not just the
    // new page.
    private val list = ArrayList<CarserviceBean.DataBean.ListBean>()

    override fun getLayoutId(): Int {
        return R.layout.activity_carservice
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .keyboardEnable(true)
            .statusBarColor(R.color.color_FAFAFA) //顶部背景颜色 默认透明
            .statusBarDarkFont(true) //状态栏字体是深色，不写默认为亮色
            .fitsSystemWindows(true)
            .init()
    }

    override fun processLogic() {
        super.processLogic()
        // Paired with dismissLoading in complete().
        showLoading()
        // Maps the extra to the request value: "0" gives type "2" (label 洗车), "2" gives "3" (保养),
        // and anything else, including a missing extra, gives "0" (全部).
        if("0"==getIntent().getStringExtra("type")){
            type="2"
            tv_car.setText("洗车")
        }else if("2"==getIntent().getStringExtra("type")){
            type="3"
            tv_car.setText("保养")
        }else{
            type="0"
            tv_car.setText("全部")
        }


        // The filter options are requested here so both dropdowns can open once showservicelist
        // stores them.
        mPresenter.getservicelist(SpUtil.getStr("USER_TOKEN"),"0")

        mPresenter.getcarservice(SpUtil.getStr("USER_TOKEN"),distance,mLatitude,mLongitude,page,pagesize,selset,type,name,countyCode)


        adapter= CarserviceAdapter(this)
        rc_carservice.setLayoutManager(LinearLayoutManager(this))
        rc_carservice.setAdapter(adapter)

    }

    override fun initClick() {
        super.initClick()
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }

            override fun onImageViewRightClick(v: View?) {
                 startActivity(SearchCarserviceActivity::class.java)
            }

        })


        tv_dregion.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (servicetitleBean != null) {
                    var servicelistPopup =
                        ServicelistPopup(this@CarserviceActivity, servicetitleBean!!,0,distance)
                    XPopup.Builder(this@CarserviceActivity)
                        .atView(tv_dregion)
                        .popupPosition(PopupPosition.Bottom)
                        .asCustom(servicelistPopup)
                        .show()
                    // On a pick, the label and the distance filter are updated, and page is reset
                    // so the reply replaces the list.
                    servicelistPopup.setOnBtnClickListener(object : ServicelistPopup.OnBtnClickListener {
                        override fun onClick(Name: String, value: String) {
                            servicelistPopup.dismiss()
                            tv_dregion.setText(Name)
                            distance=value
                            page=1
                            showLoading()
                            mPresenter.getcarservice(SpUtil.getStr("USER_TOKEN"),distance,mLatitude,mLongitude,page,pagesize,selset,type,name,countyCode)

                        }
                    })

                }

            }
        })



        //保养类别
        tv_car.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (servicetitleBean != null) {
                    var servicelistPopup =
                        ServicelistPopup(this@CarserviceActivity, servicetitleBean!!,1,type)
                    XPopup.Builder(this@CarserviceActivity)
                        .atView(tv_car)
                        .popupPosition(PopupPosition.Bottom)
                        .asCustom(servicelistPopup)
                        .show()
                    servicelistPopup.setOnBtnClickListener(object : ServicelistPopup.OnBtnClickListener {
                        override fun onClick(Name: String, value: String) {
                            servicelistPopup.dismiss()
                            tv_car.setText(Name)
                            type=value
                            page=1
                            showLoading()
                            mPresenter.getcarservice(SpUtil.getStr("USER_TOKEN"),distance,mLatitude,
                                mLongitude,page,pagesize,selset,type,name,countyCode)


                        }
                    })

                }

            }
        })
        //根据距离
        radio_distance.setOnClickListener(object : View.OnClickListener {
            // Unlike the popups, this does not call showLoading; the list's own indicators are
            // finished in complete().
            override fun onClick(view: View?) {
                    selset="0"
                    page=1
                    mPresenter.getcarservice(SpUtil.getStr("USER_TOKEN"),distance,mLatitude,
                        mLongitude,page,pagesize,selset,type,name,countyCode)

            }
        })
        //根据价格
        radio_price.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                selset="1"
                page=1
                mPresenter.getcarservice(SpUtil.getStr("USER_TOKEN"),distance,mLatitude,mLongitude,page,pagesize,selset,type,name,countyCode)

            }
        })

        //下拉刷新
        smartRefreshLayout.setOnRefreshListener{
            page=1
            mPresenter.getcarservice(SpUtil.getStr("USER_TOKEN"),distance,mLatitude,mLongitude,page,pagesize,selset,type,name,countyCode)

            }

        smartRefreshLayout.setOnLoadMoreListener {
            // Uses page as already advanced by the previous response, so after page 1 has loaded
            // this requests page 2.
            mPresenter.getcarservice(SpUtil.getStr("USER_TOKEN"),distance,mLatitude,mLongitude,page,pagesize,selset,type,name,countyCode)

        }
    }

    override fun bindPresenter(): CarServicePresenter {
       return CarServicePresenter()
    }

    override fun showservicelist(servicetitleBean: ServicetitleBean?) {
            this.servicetitleBean=servicetitleBean
    }

    override fun showcarservice(carserviceBean: CarserviceBean?) {
                // A null response leaves the list unchanged and does not advance page.
                if (carserviceBean != null) {
                    if (page==1) {
                        list.clear()
                        list.addAll(carserviceBean.data.list)
                        // An empty first page shows the line_zanwu view and turns off load-more
                        // until a non-empty first page arrives.
                        if (carserviceBean.data.list.size==0){
                            rc_carservice.setVisibility(View.GONE)
                            line_zanwu.setVisibility(View.VISIBLE)
                            smartRefreshLayout.setEnableLoadMore(false)
                        }else{
                            rc_carservice.setVisibility(View.VISIBLE)
                            line_zanwu.setVisibility(View.GONE)
                            adapter?.update(list)
                            smartRefreshLayout.setEnableLoadMore(true)
                        }


                    } else {
                        // Appended pages do not turn off load-more, even when they are empty.
                        list.addAll(carserviceBean.data.list)
                        adapter?.update(list)
                    }
                    // Example: after page 1 loads, page becomes 2, so the next load-more asks for
                    // page 2.
                    page++

        }
    }

    // Finishes both the refresh and the load-more indicators, because this method does not know
    // which one started the request.
    override fun complete() {
        dismissLoading()
        //结束刷新
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
    }

    override fun showError(msg: String?) {

    }

    override fun error(msg: String?) {
        // Shows the presenter's error message as a short toast.
        ToastUtil.showShortToast(msg)
    }


}
