/*
 * Lets the user fill in a service form and submit it through AddservicePresenter, as a new entry
 * or, when the launching intent carries an "id", as an edit of the service that processLogic loads
 * into the form. Categories arrive through showscreenlist and set the numeric type. Edits to the
 * discount and original price are debounced through handler, so the presenter's price request can
 * fill the two price labels via showprice. Images are picked one at a time with Matisse and
 * uploaded with OkGo, and their returned URLs collect in list for the grid and for submission.
 * Submitting reads the price labels back, so they must hold the prefixed text that showprice or
 * showserverinfo writes.
 */
package com.galnevik.zhongzhanenergy.activity

import com.galnevik.zhongzhanenergy.remote.ReaderHelper
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.StringCallback
import com.lzy.okgo.model.Response
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.adapter.AddserviceAdapter
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.MyservicetitleBean
import com.galnevik.zhongzhanenergy.bean.PhotoBean
import com.galnevik.zhongzhanenergy.bean.PriceBean
import com.galnevik.zhongzhanenergy.bean.ServiceinfoBean
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean
import com.galnevik.zhongzhanenergy.contact.AddserviceContract
import com.galnevik.zhongzhanenergy.presenter.AddservicePresenter
import com.galnevik.zhongzhanenergy.util.GlideEngine2
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.ServicePopup
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import com.galnevik.zhongzhanenergy.widget.TitleView

import java.io.File

/**
 * Acts as the View side of AddserviceContract: the presenter's results come back through the show*
 * callbacks, error and complete.
 */
class AddserviceActivity : BaseMVPActivity<AddservicePresenter>() ,AddserviceContract.View{
    /**
     * Category id sent as the service type on submit; it stays 0 until a popup choice or loaded
     * service info sets it.
     */
    var type=0
    private var addserviceAdapter: AddserviceAdapter?=null
    /**
     * URLs of uploaded images in display order; both the grid adapter and the comma-joined submit
     * parameter read from it.
     */
    private var list: ArrayList<String> = ArrayList()
    /**
     * Scratch buffer in which submit joins list, for example ["a.jpg","b.jpg"] becomes
     * "a.jpg,b.jpg".
     */
    private var buffer = StringBuffer()
    /**
     * Created with the activity, so the debounced price runnable runs on the main thread, where
     * reading the EditTexts is allowed.
     */
    private var handler = Handler()
    /**
     * The fields are read when the runnable fires, not when it is posted. The price request
     * therefore uses whatever is in both fields once typing pauses. Edits to the discount field
     * schedule it, and so do edits to the original price once a discount is entered.
     */
    private var delayRun: Runnable? = Runnable { mPresenter.getprice(
        SpUtil.getStr("USER_TOKEN"),
        findViewById<EditText>(R.id.ed_old_price).text.toString(),
        findViewById<EditText>(R.id.ed_discount).text.toString()) }

    override fun getLayoutId(): Int {
        return R.layout.activity_addservice
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .keyboardEnable(false)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
    }
    override fun processLogic() {
        super.processLogic()
        if (intent.getStringExtra("id")!=null){
            // The service is loaded only in edit mode; the same extra is later passed to
            // getserveradd, where it is null for a new service.
            mPresenter.getserverinfo(SpUtil.getStr("USER_TOKEN"),intent.getStringExtra("id"))
        }
        // The category list arrives in showscreenlist, and only then does the category row get its
        // click listener.
        mPresenter.getscreenlist(SpUtil.getStr("USER_TOKEN"),"2")
        addserviceAdapter= AddserviceAdapter(this)
        // Images are shown four per row.
        findViewById<RecyclerView>(R.id.rc_add).layoutManager=GridLayoutManager(this,4)
        findViewById<RecyclerView>(R.id.rc_add).adapter=addserviceAdapter
    }

    override fun initClick() {
        super.initClick()
        findViewById<TitleView>(R.id.titleView).setCallback (object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }
        })
        findViewById<EditText>(R.id.ed_discount).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                if (delayRun != null) {
                    //每次editText有变化的时候，则移除上次发出的延迟线程
                    handler.removeCallbacks(delayRun!!)
                }
                //延迟500ms，如果不再输入字符，则执行该线程的run方法
                handler.postDelayed(delayRun!!, 500)
            }
        })
        findViewById<EditText>(R.id.ed_old_price).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A price is only requested here once a discount exists, so typing the original
                // price alone sends no request.
                if (findViewById<EditText>(R.id.ed_discount).text.isNotEmpty()) {
                    handler.removeCallbacks(delayRun!!)
                    handler.postDelayed(delayRun!!, 500)
                }
            }
        })
        findViewById<TextView>(R.id.tv_add).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Checks run in form order and stop at the first empty field, so only one toast is
                // shown per tap.
                if ("" == findViewById<EditText>(R.id.ed_name).text.toString().trim()){
                    ToastUtil.showShortToast("服务名称不能为空")
                    return
                }
                if ("" == findViewById<TextView>(R.id.ed_business_name).text.toString().trim()){
                    ToastUtil.showShortToast("服务类目不能为空")
                    return
                }
                if ("" == findViewById<EditText>(R.id.ed_old_price).text.toString().trim()){
                    ToastUtil.showShortToast("原价不能为空")
                    return
                }
                if ("" == findViewById<EditText>(R.id.ed_discount).text.toString().trim()){
                    ToastUtil.showShortToast("平台折扣不能为空")
                    return
                }
                if ("" == findViewById<EditText>(R.id.ed_details).text.toString().trim()){
                    ToastUtil.showShortToast("服务详情不能为空")
                    return
                }
                // At least one uploaded image URL is required.
                if (list.size==0){
                    ToastUtil.showShortToast("图片详情不能为空")
                    return
                }
                // Nothing in this class dismisses this loading indicator except complete.
                showLoading()

                // start from an empty buffer so a retried submit doesn't repeat the image list
                buffer.setLength(0)
                for (i in 0 until list.size) {
                    var url=""
                    if (i==0){
                         url =list[i]
                    }else{
                         url = ",${list[i]}"
                    }
                    buffer.append(url)
                }

                mPresenter.getserveradd(
                    SpUtil.getStr("USER_TOKEN"),
                    findViewById<EditText>(R.id.ed_name).text.toString(),
                    findViewById<EditText>(R.id.ed_old_price).text.toString(),
                    findViewById<TextView>(R.id.tv_price).text.toString().substring(7,findViewById<TextView>(R.id.tv_price).text.length),
                    findViewById<TextView>(R.id.tv_user_price).text.toString().substring(7,findViewById<TextView>(R.id.tv_user_price).text.length),
                    findViewById<EditText>(R.id.ed_discount).text.toString(),
                    findViewById<EditText>(R.id.ed_details).text.toString(),
                    type.toString(),
                    intent.getStringExtra("id"),
                    buffer.toString()
                )
            }
        })
    }

    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }

    override fun showupload(photoBean: PhotoBean?) {

    }

    /**
     * Opens a single-image picker with request code 1, which onActivityResult matches before it
     * uploads the chosen image.
     */
    fun update() {
        Matisse.from(this)
            .choose(MimeType.ofImage())
            .countable(true)
            .maxSelectable(1)
            .thumbnailScale(0.85f)
            .imageEngine(GlideEngine2())
            .forResult(1)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 1) {


            // Only the first URI is used, since the picker allows one selection.
            val mSelected = Matisse.obtainResult(data!!) //第一个是图片的uri
            val uri = mSelected[0]

        // Resolves the content URI to a file path through the DATA column, because the upload
        // sends a File.
        val proj = arrayOf(MediaStore.Images.Media.DATA)
        val actualImageCursor =managedQuery(
            uri,
            proj,
            null,
            null,
            null
        )
            val actual_image_column_index =
                actualImageCursor.getColumnIndexOrThrow(
                    MediaStore.Images.Media.DATA
                )
            actualImageCursor.moveToFirst();
            val img_path = actualImageCursor.getString(actual_image_column_index)
            showLoading()
            // The multipart upload goes straight to the server rather than through the presenter,
            // and it is tagged with this activity.
            OkGo.post<String>(ReaderHelper.BaseURL + "/main/hsc-upload").tag(this)
                .isMultipart(true)
                .params("userToken", SpUtil.getStr("USER_TOKEN"))
                .params("app", "0")
                .params("file", File(img_path))
                .execute(object : StringCallback() {
                    override fun onSuccess(response: Response<String>) {
                        dismissLoading()
                        Log.i("sss",response.body().toString())
                        var gson = Gson()
                        // The response body is parsed as a PhotoBean whose data field holds the
                        // stored image URL.
                        var photoBean = gson.fromJson<PhotoBean>(response.body(), PhotoBean::class.java)
                        ToastUtil.showShortToast(photoBean.message)
                        // Status 0 means success: only then is the URL kept and the grid
                        // refreshed. The message is shown as a toast either way.
                        if (photoBean.status==0){
                            list.add(photoBean.data)
                            addserviceAdapter?.update(list)
                        }
                    }

                    override fun onError(response: Response<String?>?) {
                        super.onError(response)
                        dismissLoading()
                        ToastUtil.showShortToast(response?.body().toString())
                    }
                })
        }
    }
    override fun bindPresenter(): AddservicePresenter {
        return AddservicePresenter()
    }

    override fun showscreenlist(myservicetitleBean: MyservicetitleBean?) {
        if (myservicetitleBean != null) {
            // The discount rule text from the server becomes the input hint.
            findViewById<EditText>(R.id.ed_discount).hint=myservicetitleBean.discountmsg
        }
        findViewById<RelativeLayout>(R.id.rl_service).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The popup receives the current type and the category data, and its button
                // callback writes the chosen id back into type.
                val popup = ServicePopup(this@AddserviceActivity,type,myservicetitleBean)
                XPopup.Builder(this@AddserviceActivity)
                    .asCustom(popup)
                    .show()
                popup.setOnBtnClickListener(object : ServicePopup.OnBtnClickListener {
                    override fun onClick(id: Int, name: String) {
                        // Changing type here is what changes the category sent on submit, and the
                        // label only shows the chosen name.
                        type=id
                        popup.dismiss()
                        findViewById<TextView>(R.id.ed_business_name).text=name
                    }
                })
            }
        })

    }

    override fun showserverinfo(serviceinfoBean: ServiceinfoBean?) {
        if (serviceinfoBean != null) {
            // Filling the price fields with setText fires their TextWatchers. Once the discount is
            // set, a price request follows 500 ms later and overwrites the labels written below.
            findViewById<EditText>(R.id.ed_name).setText(serviceinfoBean.data.name)
            findViewById<TextView>(R.id.ed_business_name).text=serviceinfoBean.data.business_name
            // The stored category id is kept so that resubmitting without opening the popup keeps
            // the same category.
            type= serviceinfoBean.data.businessitem_id
            findViewById<EditText>(R.id.ed_old_price).setText(serviceinfoBean.data.old_price)
            findViewById<EditText>(R.id.ed_discount).setText(serviceinfoBean.data.discount)
            // The prefixes written here and in showprice must stay 7 characters long to match the
            // substring(7) read at submit.
            findViewById<TextView>(R.id.tv_price).text="平台协议价：￥"+serviceinfoBean.data.price
            findViewById<TextView>(R.id.tv_user_price).text="让利用户价：￥"+serviceinfoBean.data.user_price
            findViewById<EditText>(R.id.ed_details).setText(serviceinfoBean.data.details)
            // Loaded image URLs are appended to list, so they are submitted again along with any
            // new uploads.
            for (i in 0 until serviceinfoBean.data.imgdetails.size) {
                list.add(serviceinfoBean.data.imgdetails.get(i))
            }
            addserviceAdapter?.update(list)
        }
    }

    /**
     * Receives the result of the debounced price request and rewrites both labels with the same
     * prefixes used at submit.
     */
    override fun showprice(priceBean: PriceBean?) {
        if (priceBean != null) {
            findViewById<TextView>(R.id.tv_price).text="平台协议价：￥"+priceBean.data.price
            findViewById<TextView>(R.id.tv_user_price).text="让利用户价：￥"+priceBean.data.user_price
        }
    }

    override fun showError(msg: String?) {    }

    override fun complete() {
      dismissLoading()
    }

    /**
     * Called with the submit result; its message is shown and the activity closes whatever the
     * message says.
     */
    override fun showserveradd(verifyCodeBean: VerifyCodeBean?) {
        ToastUtil.showShortToast(verifyCodeBean?.message)
        finish()
    }
}
