/*
 * Asks the user to confirm a write-off in a centered popup and reports the answer to a listener as
 * an index. The tv_true view is labelled cancel and sends 0, and the tv_close view is labelled
 * confirm and sends 1.
 */
package com.galnevik.zhongzhanenergy.widget

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.galnevik.zhongzhanenergy.R

class WriteoffPopup constructor(mContext: Context) : CenterPopupView(mContext) {
    /**
     * With no listener set, taps on either button do nothing.
     */
    private var mListener: OnBtnClickListener? = null
    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_title).text = "确认核销？"
        findViewById<TextView>(R.id.tv_true).text = "取消"
        findViewById<TextView>(R.id.tv_close).text = "确定"
        findViewById<TextView>(R.id.tv_true).setOnClickListener {
            mListener?.onClick(0)
        }
        findViewById<TextView>(R.id.tv_close).setOnClickListener {
            mListener?.onClick(1)
        }

    }

    interface OnBtnClickListener {
        fun onClick(index: Int)
    }

    fun setOnBtnClickListener(listener: OnBtnClickListener) {
        mListener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_paystatus
    }
}
