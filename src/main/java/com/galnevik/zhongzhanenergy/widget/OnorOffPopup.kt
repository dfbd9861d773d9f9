/*
 * Asks the user, in a centred dialog, to confirm an action on a named device, and passes the
 * chosen status to a listener.
 */
package com.galnevik.zhongzhanenergy.widget

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.galnevik.zhongzhanenergy.R

class OnorOffPopup(private val mContext: Context,private val deviceName:String,private var text:String) : CenterPopupView(mContext) {

    override fun onCreate() {
        super.onCreate()
        // text is put into the title as given, so it must be the action wording, such as 禁用.
        findViewById<TextView>(R.id.tv_title).text="确定${text}设备【${deviceName}】？"
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        findViewById<TextView>(R.id.tv_preservation).setOnClickListener {
            // Only the exact text 禁用 sends 0, and any other text sends 1. The popup is not
            // dismissed here, so closing it is left to the listener.
            if ("禁用"==text) mListener?.onClick(0) else mListener?.onClick(1)
        }
    }

    interface OnBtnClickListener {
        fun onClick(status: Int)
    }

    private var mListener: OnBtnClickListener? = null

    fun setOnBtnClickListener(listener: OnBtnClickListener) {
        this.mListener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_onoroff
    }
}
