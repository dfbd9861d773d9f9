/*
 * Shows the user's wallet balance and a paged list of balance records, loaded through
 * WalletPresenter, which calls back into showbalancepayments, showtradepassword, error and
 * complete. The page counter is shared by all requests: refresh resets it to 1, each delivered
 * response advances it, and load-more requests whatever page it holds. The payment button first
 * asks the presenter about the trade password, and that answer decides which screen follows.
 */
package com.galnevik.zhongzhanenergy.fragment

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.lxj.xpopup.XPopup
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.activity.CustomCaptureActivity
import com.galnevik.zhongzhanenergy.adapter.WalletAdapter
import com.galnevik.zhongzhanenergy.base.BaseMVPFragment
import com.galnevik.zhongzhanenergy.bean.CardBean
import com.galnevik.zhongzhanenergy.bean.NumberBean
import com.galnevik.zhongzhanenergy.bean.WalletBean
import com.galnevik.zhongzhanenergy.contact.WalletContract
import com.galnevik.zhongzhanenergy.presenter.WalletPresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.WalletPopup

import kotlinx.android.synthetic.main.fragment_card.*

class CardFragment : BaseMVPFragment<WalletPresenter>(),WalletContract.View {
    // Number of the next page to request; when it is 1 the next response replaces the list instead
    // of extending it.
    private var page:Int=1
    private val pagesize:Int=20
    private var adapter: WalletAdapter? = null
    // Rows from all pages loaded so far; the adapter is handed this whole list on each update.
    private val list= ArrayList<WalletBean.DataBean.ListBean>()
    override fun getContentId(): Int {
        return R.layout.fragment_card
    }

    override fun processLogic() {
        super.processLogic()
        mPresenter.getbalancepayments(SpUtil.getStr("USER_TOKEN"),page,pagesize)
        adapter= WalletAdapter(activity)
        rc_wallet.layoutManager=LinearLayoutManager(activity)
        rc_wallet.adapter=adapter
    }

    override fun initClick() {
        super.initClick()
        tv_topayment.setOnClickListener {
            mPresenter.gettradepassword(SpUtil.getStr("USER_TOKEN"))
        }
        // Resetting page to 1 makes the response clear the old rows before adding the new ones.
        SmartRefreshLayout.setOnRefreshListener {
            page=1
            mPresenter.getbalancepayments(SpUtil.getStr("USER_TOKEN"),page,pagesize)
        }
        // No page change here, since page already points past the last loaded page: after the
        // first response it is 2, so this asks for page 2.
        SmartRefreshLayout.setOnLoadMoreListener {
           mPresenter.getbalancepayments(SpUtil.getStr("USER_TOKEN"),page,pagesize)
        }
    }

    override fun bindPresenter(): WalletPresenter {
        return WalletPresenter()
    }

    override fun error(msg: String) {
        ToastUtil.showShortToast(msg)
    }

    override fun showError(msg: String) {

    }

    // Stops the loading dialog and both SmartRefreshLayout indicators; showbalancepayments does
    // the same on its own path.
    override fun complete() {
        dismissLoading()
        SmartRefreshLayout.finishRefresh()
        SmartRefreshLayout.finishLoadMore()
    }

    override fun showbalancepayments(bean: WalletBean) {
        dismissLoading()
        SmartRefreshLayout.finishRefresh()
        SmartRefreshLayout.finishLoadMore()
        tv_price.text="￥"+bean.data.balance
        // An empty first page hides the list, shows the line_zanwu placeholder and turns load-more
        // off; a non-empty one restores the list and turns load-more back on.
        if (page==1){
            list.clear()
            list.addAll(bean.data.list)
            if (bean.data.list.size==0){
                rc_wallet.visibility = View.GONE
                line_zanwu.visibility = View.VISIBLE
                SmartRefreshLayout.setEnableLoadMore(false)
            } else{
                rc_wallet.visibility = View.VISIBLE
                line_zanwu.visibility = View.GONE
                SmartRefreshLayout.setEnableLoadMore(true)
                 adapter?.Updata(list)
            }
        }else{
            list.addAll(bean.data.list)
            rc_wallet.visibility = View.VISIBLE
            line_zanwu.visibility = View.GONE
            adapter?.Updata(list)
        }
        // Advanced after every delivered response, empty ones included.
        page += 1
    }

    override fun showtradepassword(bean: NumberBean) {
         // isData true opens CustomCaptureActivity; otherwise a WalletPopup is shown and no
         // activity is started.
         if (bean.isData){
                startActivity(CustomCaptureActivity::class.java)
            }else{
                XPopup.Builder(activity)
                    .asCustom(WalletPopup(activity!!))
                    .show()
        }
    }

    override fun showrewardmid(cardBean: CardBean?) {

    }


}
