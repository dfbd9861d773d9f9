/*
 * Shows one shop's details. processLogic asks DetailPresenter for the shop by the "hscid" intent
 * extra and the stored coordinates. The presenter answers through showshopinfo, which fills the
 * header views, the business grid and the goods list chosen by key, then complete hides the
 * loader. position swaps key and repeats the whole request. The payment button opens an amount
 * popup that moves on to ConfirmOrderinfo1Activity only after detailBean is loaded, and the title
 * can be toggled between one line and twenty.
 */
package com.galnevik.zhongzhanenergy.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.adapter.ShopListAdapter
import com.galnevik.zhongzhanenergy.adapter.TitleAdapter
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.DetailBean
import com.galnevik.zhongzhanenergy.contact.DetailContract
import com.galnevik.zhongzhanenergy.presenter.DetailPresenter
import com.galnevik.zhongzhanenergy.util.GlideUtils
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.DituPopup
import com.galnevik.zhongzhanenergy.widget.MoneyPopup
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import com.galnevik.zhongzhanenergy.widget.TitleView

import kotlinx.android.synthetic.main.activity_detail.*

class ShopDetailsActivity : BaseMVPActivity<DetailPresenter>(), DetailContract.View {
    override fun getLayoutId(): Int {
        return R.layout.activity_detail
    }

    /**
     * 是否展开
     */
    private var mIsShowAll = false
    // Both coordinates are read from SpUtil once, when the activity is constructed, so every
    // request from this instance reuses those values.
    private var mLatitude = SpUtil.getStr("mLatitude")
    private var mLongitude = SpUtil.getStr("mLongitude")
    private var adapter: TitleAdapter? = null
    private var shoplistadapter: ShopListAdapter? = null
    // Set only in showshopinfo, so it stays null until the first response arrives and the payment
    // popup's confirm does nothing before then.
    var detailBean:DetailBean? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .fitsSystemWindows(false)
            .init()
    }

    // Names the goods_list sublist that showshopinfo puts into shoplistadapter; any value other
    // than the five handled there leaves the list unchanged.
    private var key = "goods_list_0"

    /*
    * 子类代码逻辑处理
    * */
    override fun processLogic() {
        super.processLogic()
        // The matching dismissLoading happens in complete.
        showLoading()
        mPresenter.getshopinfo(mLatitude, mLongitude, intent.getStringExtra("hscid"))
        adapter = TitleAdapter(this@ShopDetailsActivity)
        shoplistadapter = ShopListAdapter(this@ShopDetailsActivity)
        // The goods list lives in rc_titlelist, while TitleAdapter is attached to rc_title only
        // once data arrives.
        rc_titlelist.setLayoutManager(LinearLayoutManager(this@ShopDetailsActivity))
        rc_titlelist.adapter = shoplistadapter
    }

    override fun initClick() {
        super.initClick()
        var titleView = findViewById<TitleView>(R.id.titleView)
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
              onBackPressed()
            }
        })
        tv_topayment.setOnClickListener {
            var popup = MoneyPopup(this@ShopDetailsActivity)
            var builder = XPopup.Builder(this@ShopDetailsActivity)
            builder.asCustom(popup).show()
            popup.setOnBtnClickListener(object : MoneyPopup.OnBtnClickListener {
                // The popup's entered amount is forwarded as "price" with type "2", and the shop
                // id comes from the loaded response, not from the intent.
                override fun onClick(s: String?) {
                    detailBean?.let {
                        var intent = Intent(this@ShopDetailsActivity, ConfirmOrderinfo1Activity::class.java)
                        intent.putExtra("type", "2")
                        intent.putExtra("price", s)
                        intent.putExtra("hscid", it.data.hscID)
                        this@ShopDetailsActivity.startActivity(intent)
                    }
                }
            })
        }
        tv_expandable.setOnClickListener {
            // The branch reads the state before the flip, and the icon below reads it after, so
            // pressing while collapsed shows twenty lines with the collapse label and icon.
            if (mIsShowAll) {
                tv_title.maxLines=1
                tv_expandable.text ="展开"
            } else {
                tv_title.maxLines= 20
                tv_expandable.text = "收起"
            }
            mIsShowAll = !mIsShowAll
            val drawable = ResourcesCompat.getDrawable(resources, if (mIsShowAll) R.mipmap.icon_shouqi else R.mipmap.icon_zhankai, null)
            // setCompoundDrawables draws with the bounds already on the drawable, so without this
            // step the icon would have zero size.
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            tv_expandable.setCompoundDrawables(null, null, drawable, null)
        }
    }

    override fun bindPresenter(): DetailPresenter {
        return DetailPresenter()
    }

    // Changing the sublist refetches the entire shop record rather than filtering the current
    // detailBean.
    fun position(key:String){
        this.key = key
        showLoading()
        mPresenter.getshopinfo(
            mLatitude,
            mLongitude, intent.getStringExtra("hscid")
        )
    }

    override fun showshopinfo(it: DetailBean?) {
        it?.let {
            detailBean = it
            GlideUtils.loadImage(this@ShopDetailsActivity, it.data.hscdoorway_pic, image_bg)
            tv_name.text = it.data.hscName
            tv_adress.text = it.data.hscAddress
            tv_distance.text = it.data.hscdistance + "km"
            tv_time.text = it.data.hscBusinessTime
            // The limit is lifted first so lineCount measures the full text; post runs after
            // layout, so a title wrapping to three lines shows the toggle and is then cut back to
            // one line.
            tv_title.maxLines = Int.MAX_VALUE
            tv_title.text = it.data.hscTitle
            tv_title.post {
                if (tv_title.lineCount >= 2) {
                    tv_expandable.visibility = View.VISIBLE
                } else {
                    tv_expandable.visibility = View.GONE
                }
                tv_title.maxLines=1
            }
            // GridLayoutManager needs at least one span
            rc_title.layoutManager =
                GridLayoutManager(this@ShopDetailsActivity, it.data.business_list.size.coerceAtLeast(1))
            rc_title.adapter = adapter
            adapter?.Updata(it.data.business_list)
            if (key == "goods_list_0") {
                shoplistadapter?.Updata(it.data.goods_list.goods_list_0)
            } else if (key == "goods_list_2") {
                shoplistadapter?.Updata(it.data.goods_list.goods_list_2)
            } else if (key == "goods_list_3") {
                shoplistadapter?.Updata(it.data.goods_list.goods_list_3)
            } else if (key == "goods_list_4") {
                shoplistadapter?.Updata(it.data.goods_list.goods_list_4)
            } else if (key == "goods_list_5") {
                shoplistadapter?.Updata(it.data.goods_list.goods_list_5)
            }
            // The listener captures this response's coordinates, and each new response replaces
            // it.
            tv_adress.setOnClickListener { _ ->
                XPopup.Builder(this@ShopDetailsActivity).asCustom(DituPopup(this@ShopDetailsActivity, it.data.hscLatitude, it.data.hscLongitude)).show()
            }

        }
    }

    // Messages arriving here are dropped, while those sent to error below reach the user as a
    // short toast.
    override fun showError(msg: String?) {
    }

    override fun complete() {
        dismissLoading()

    }

    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }

}
