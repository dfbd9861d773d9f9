/*
 * Shows a bottom sheet that onCreate fills from the integral_desc of the IntegralBean. It puts the
 * title into tv_title, sets up the WebView, and then renders the HTML content there. The bean must
 * be passed to the constructor before the popup is created.
 */
package com.galnevik.zhongzhanenergy.widget

import android.content.Context
import android.webkit.WebSettings
import android.widget.ImageView
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.bean.IntegralBean
import com.galnevik.zhongzhanenergy.util.UIUtils

import kotlinx.android.synthetic.main.pop_explain.view.*

class ExplainPopup : BottomPopupView  {

    private var integralBean:IntegralBean ?=null
    constructor(
        mContext: Context,
        integralBean: IntegralBean?
    ) : super(mContext) {
        this.integralBean=integralBean
    }

    override fun onCreate() {
        super.onCreate()
        var image_close = findViewById(R.id.image_close) as ImageView
        image_close.setOnClickListener { dismiss() }
        val tvTitle = findViewById(R.id.tv_title) as TextView

        // The WebView settings are applied before loading, so they take effect for this page.
        integralBean!!.data.integral_desc.let {
            tvTitle.setText(it.title)
            val settings = webview.getSettings()
            settings.javaScriptEnabled = true // 支持js
            settings.setSupportZoom(false)  // 不支持缩放
            settings.displayZoomControls = false // 不显示webview缩放按钮
            settings.cacheMode = WebSettings.LOAD_NO_CACHE // 不使用缓存
            settings.allowFileAccess = true // 允许访问文件

            var body = UIUtils.getHtmlData(it.content);
            // With a null base URL, a null history URL and UTF-8 encoding, the wrapped HTML string
            // is loaded directly as text/html.
            webview.loadDataWithBaseURL(null, body, "text/html", "utf-8", null)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_explain
    }

    private var mListener: OnBtnClickListener? = null
    fun setOnBtnClickListener(listener: OnBtnClickListener) {
        mListener = listener
    }

    interface OnBtnClickListener {
        fun onClick()
    }
}
