/*
 * Shows the shopkeeper's identity details and a two-column grid fed by ShopkeeperAdapter.
 * processLogic shows a loading indicator, requests shop data with the saved USER_TOKEN and the
 * argument "2", then builds the adapter and attaches it to the RecyclerView. showshop fills three
 * ID TextViews and passes the whole bean to the adapter's update. complete hides the indicator and
 * error shows a toast.
 */
package com.galnevik.zhongzhanenergy.activity

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.adapter.ShopkeeperAdapter
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.ShopBean
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean
import com.galnevik.zhongzhanenergy.contact.ShopContract
import com.galnevik.zhongzhanenergy.presenter.ShopPresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import com.galnevik.zhongzhanenergy.widget.TitleView

class ShopkeeperActivity : BaseMVPActivity<ShopPresenter>(), ShopContract.View {


    /**
     * Stays null until processLogic creates it, which is why showshop checks it before use.
     */
    private var shopkeeperAdapter: ShopkeeperAdapter?=null



    override fun processLogic() {
        super.processLogic()
        showLoading()
        mPresenter.getshop(SpUtil.getStr("USER_TOKEN"),"2")

        shopkeeperAdapter = ShopkeeperAdapter(this)
        // A span count of 2 puts two items in each row. For example, five items take three rows,
        // with one cell empty in the last row.
        findViewById<RecyclerView>(R.id.rc_shopkeeper).layoutManager=GridLayoutManager(this,2)
        findViewById<RecyclerView>(R.id.rc_shopkeeper).adapter=shopkeeperAdapter
    }

    override fun initClick() {
        super.initClick()

        findViewById<TitleView>(R.id.titleView).setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }
        })


    }
    override fun getLayoutId(): Int {
        return R.layout.activity_shopkeeper
    }

    override fun bindPresenter(): ShopPresenter {
        return ShopPresenter()
    }

    override fun showError(msg: String?) {
    }

    override fun complete() {
        dismissLoading()
    }

    override fun showshop(shopBean: ShopBean?) {

        if(shopBean!=null){
            findViewById<TextView>(R.id.tv_id_name).text=shopBean.data.id_name
            findViewById<TextView>(R.id.tv_id_num).text=shopBean.data.id_num
            findViewById<TextView>(R.id.tv_id_validity).text=shopBean.data.id_validity
            if (shopkeeperAdapter!=null){
                shopkeeperAdapter!!.update(shopBean)
            }
        }
    }
    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }

    /**
     * This screen sends no write-off request, so this contract callback is left empty.
     */
    override fun showwriteoff(verifyCodeBean: VerifyCodeBean?) {


    }


}
