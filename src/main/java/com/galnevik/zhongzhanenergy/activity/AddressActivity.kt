/*
 * Shows the user's saved addresses in a paged list fetched through AddressPresenter with the
 * stored user token, and either opens an entry for editing or returns the tapped entry to the
 * caller, depending on the launch "type" extra. processLogic makes the first request;
 * pull-to-refresh, load-more and a matching MainEvent make later ones. Each response arrives in
 * showaddresslist, where the shared page counter decides whether the list is replaced or extended.
 * complete then clears the loading dialog and both refresh indicators.
 */
package com.galnevik.zhongzhanenergy.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lxj.easyadapter.ViewHolder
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
import com.galnevik.zhongzhanenergy.util.bindData
import com.galnevik.zhongzhanenergy.util.itemClick
import com.galnevik.zhongzhanenergy.util.updateData
import com.galnevik.zhongzhanenergy.util.vertical
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener

import kotlinx.android.synthetic.main.activity_address.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddressActivity : BaseMVPActivity<AddressPresenter>(), AddressContract.View {
    /**
     * Backing data for the adapter; the row binder and click handler read entries from here by
     * position, so it must stay in step with what the RecyclerView shows.
     */
    var list = ArrayList<AddressBeans.DataBean>()
    /**
     * Next page to request: reset to 1 for a full reload and advanced only after a non-null
     * response.
     */
    private var page = 1
    private var pagesize = 20
    private var type: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the activity's whole life so that another screen can post a MainEvent
        // asking this list to reload.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainEvent(event: MainEvent) {
        // Only the address tab value triggers a reload; any other tab is ignored.
        when (event.tab) {
            "地址" -> {
                page = 1
                mPresenter.getaddresslist(SpUtil.getStr("USER_TOKEN"), page, pagesize)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_address
    }

    override fun processLogic() {
        super.processLogic()
        // The launching Intent must carry a "type" extra, because the value is assigned to a
        // non-null property.
        type = intent.getStringExtra("type")
        showLoading()
        mPresenter.getaddresslist(SpUtil.getStr("USER_TOKEN"), page, pagesize)
    }

    override fun initClick() {
        super.initClick()
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View) {
                onBackPressed()
            }
        })
        tv_add.setOnClickListener {
            startActivity(EdAddressActivity::class.java)
        }
        SmartRefreshLayout.setOnRefreshListener {
            page = 1
            mPresenter.getaddresslist(SpUtil.getStr("USER_TOKEN"), page, pagesize)
        }
        SmartRefreshLayout.setOnLoadMoreListener {
            // Reuses the current page, which showaddresslist has already advanced past the last
            // page loaded, so this fetches the next one.
            mPresenter.getaddresslist(SpUtil.getStr("USER_TOKEN"), page, pagesize)
        }
    }

    override fun bindPresenter(): AddressPresenter {
        return AddressPresenter()
    }

    override fun showError(msg: String?) {

    }

    /**
     * A null response changes nothing, not even the page counter, so the same page is requested
     * again next time.
     */
    override fun showaddresslist(addressBeans: AddressBeans?) {
        if (addressBeans != null) {
            // Page 1 means a first load, refresh or event reload, so the list is cleared and the
            // adapter is bound again instead of appended to.
            if (page == 1) {
                list.clear()
                list.addAll(addressBeans.data)
                if (addressBeans.data.size == 0) {
                    rc_simple.visibility = View.GONE
                    line_zanwu.visibility = View.VISIBLE
                    // With no addresses there is nothing more to page through, so load-more is
                    // turned off until a non-empty first page arrives.
                    SmartRefreshLayout.setEnableLoadMore(false)
                } else {
                    rc_simple.visibility = View.VISIBLE
                    line_zanwu.visibility = View.GONE
                    rc_simple
                            .vertical()
                            .bindData<AddressBeans.DataBean>(
                                    list,
                                    R.layout.rc_item_address,
                                    { holder: ViewHolder, bean: AddressBeans.DataBean, pos:Int ->
                                        holder.setText(R.id.tv_name, list[pos].name)
                                        holder.setText(R.id.tv_number, list[pos].mobile)
                                        val addname1 = list[pos].province_name
                                        val addname2 = list[pos].city_name
                                        val addname3 = list[pos].county_name
                                        // Province, city and county names are joined directly with
                                        // the street address, with no separators.
                                        holder.setText(R.id.tv_address, addname1 + addname2 + addname3 + list[pos].address)
                                        // Only the value "1" shows the default badge; the else
                                        // branch hides it again, because the item view may be
                                        // reused.
                                        if (list[pos].defaultX == "1") {

                                            holder.getView<TextView>(R.id.tv_moren).visibility = View.VISIBLE
                                        } else {
                                            holder.getView<TextView>(R.id.tv_moren).visibility = View.GONE
                                        }
                                        holder.getView<ImageView>(R.id.image_ed).setOnClickListener {
                                            var i = Intent(this@AddressActivity, EdAddressActivity::class.java)
                                            startActivity(i.putExtra("id", list[pos].id))
                                        }
                                    }
                            )
                            .itemClick { data: List<String?>, holder: RecyclerView.ViewHolder, pos:Int ->
                                if (type == "0") {
                                    // Type "0" treats a tap like the edit icon. Any other value
                                    // returns the tapped address to the caller as the result.
                                    var i = Intent(this@AddressActivity, EdAddressActivity::class.java)
                                    startActivity(i.putExtra("id", list[pos].id))
                                } else {
                                    var i = Intent()
                                    i.putExtra("name", list[pos].name)
                                    i.putExtra("id", list[pos].id)
                                    i.putExtra("phone", list[pos].mobile)
                                    val addname1 = list[pos].province_name
                                    val addname2 = list[pos].city_name
                                    val addname3 = list[pos].county_name
                                    i.putExtra("address", addname1 + addname2 + addname3 + list[pos].address)
                                    i.putExtra("default", list[pos].defaultX)
                                    // The caller receives name, id, phone, the combined address
                                    // and the default flag under these extra keys.
                                    setResult(Activity.RESULT_OK, i)
                                    finish()
                                }

                            }

                    SmartRefreshLayout.setEnableLoadMore(true)
                }
            } else {
                // Later pages are appended to the same list and the existing adapter is refreshed
                // rather than rebuilt.
                list.addAll(addressBeans.data)
                rc_simple.updateData(list)
            }
            // For example, the first load requests page 1 and moves the counter to 2, and a
            // load-more then requests page 2 and moves it to 3. A refresh sets it back to 1.
            page++
        }
    }

    override fun showaddressinfo(bean: AddressInfoBean?) {

    }

    override fun showdeladdress(verifyCodeBean: VerifyCodeBean?) {

    }

    override fun showeditaddress(verifyCodeBean: VerifyCodeBean?) {

    }

    /**
     * Called after each request, so the loading dialog and both pull indicators end whichever
     * action started it.
     */
    override fun complete() {
        dismissLoading()
        SmartRefreshLayout.finishRefresh() //完成刷新
        SmartRefreshLayout.finishLoadMore() //完成刷新加载
    }

    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }
}
