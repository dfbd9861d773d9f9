/*
 * Shows one category of the user's service records, picked by key, as a paged list with
 * pull-to-refresh and load-more. The key comes from the constructor and is read back from the
 * fragment arguments in initData. MyServicePresenter.getserver is called with the token, key, page
 * and page size. showserver fills the shared list and passes it to MyServiceAdapter, and complete
 * ends the indicators. Errors are shown as a short toast.
 */
package com.galnevik.zhongzhanenergy.fragment

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.adapter.MyServiceAdapter
import com.galnevik.zhongzhanenergy.base.BaseMVPFragment
import com.galnevik.zhongzhanenergy.bean.MyserviceBean
import com.galnevik.zhongzhanenergy.bean.MyservicetitleBean
import com.galnevik.zhongzhanenergy.contact.MyServiceContract
import com.galnevik.zhongzhanenergy.presenter.MyServicePresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import java.util.ArrayList

class MyServiceFragment(private var key: Int = 0) : BaseMVPFragment<MyServicePresenter>(), MyServiceContract.View {
    init {
        // Kept in the arguments too, which the system hands back when it recreates the fragment.
        arguments = Bundle().apply { putInt("key", key) }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The key is read from the arguments rather than the field, so a fragment the system
        // recreates with the default constructor argument of 0 still gets the stored key.
        key = requireArguments().getInt("key")
    }

    /**
     * Holds the next page to request. It is reset to 1 on refresh and goes up after each non-null
     * reply.
     */
    private var page = 1
    private var pagesize = 20

    private var myServiceAdapter: MyServiceAdapter? = null
    private val list= ArrayList<MyserviceBean.DataBean.ListBean>()
    override fun getContentId(): Int {
        return R.layout.fragment_writeoff
    }

    override fun processLogic() {
        super.processLogic()
        // The loading shown here is dismissed in complete.
        showLoading()
        mPresenter.getserver(SpUtil.getStr("USER_TOKEN"),key,page,pagesize)
        myServiceAdapter=MyServiceAdapter(activity)
        requireView().findViewById<RecyclerView>(R.id.rc_simple).layoutManager=LinearLayoutManager(activity)
        requireView().findViewById<RecyclerView>(R.id.rc_simple).adapter=myServiceAdapter



    }

    override fun initClick() {
        super.initClick()
        requireView().findViewById<SmartRefreshLayout>(R.id.SmartRefreshLayout).setOnRefreshListener(){
            page=1
            mPresenter.getserver(SpUtil.getStr("USER_TOKEN"),key,page,pagesize)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.SmartRefreshLayout).setOnLoadMoreListener(){
            // Load-more sends the current page, which already points past the last page loaded.
            mPresenter.getserver(SpUtil.getStr("USER_TOKEN"),key,page,pagesize)
        }
    }

    override fun bindPresenter(): MyServicePresenter {
        return MyServicePresenter()
    }

    override fun complete() {
        dismissLoading()
        requireView().findViewById<SmartRefreshLayout>(R.id.SmartRefreshLayout).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.SmartRefreshLayout).finishLoadMore()
    }

    override fun showscreenlist(myservicetitleBean: MyservicetitleBean?) {
    }

    override fun showserver(myserviceBean: MyserviceBean?) {
        if (myserviceBean!=null){
            if (page==1){
                list.clear()
                list.addAll(myserviceBean!!.data.list)
                // An empty first page hides the list and shows the placeholder. Load-more stays
                // enabled.
                if (myserviceBean.data.list.size == 0) {
                    requireView().findViewById<RecyclerView>(R.id.rc_simple).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.line_zanwu).visibility = View.VISIBLE
                }else{
                    requireView().findViewById<RecyclerView>(R.id.rc_simple).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.line_zanwu).visibility = View.GONE
                    // The adapter always gets the same list object, now holding every loaded page
                    // in order.
                    myServiceAdapter?.update(list)
                }
            }else{
                list.addAll(myserviceBean!!.data.list)
                myServiceAdapter?.update(list)
            }
            // For example, after page 1 arrives page becomes 2, so a load-more asks for rows 21 to
            // 40 when pagesize is 20.
            page++
        }
    }



    override fun error(msg: String?) {
        // Presenter errors show a short toast, while showError does nothing.
        ToastUtil.showShortToast(msg)
    }

    override fun showError(msg: String?) {
    }
}
