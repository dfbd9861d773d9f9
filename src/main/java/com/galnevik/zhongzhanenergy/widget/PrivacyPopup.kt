/*
 * Centred privacy dialog: one link opens the policy in H5WebActivity, and the refuse and agree
 * buttons send 0 or 1 to a listener, which must decide whether to close the dialog.
 */
package com.galnevik.zhongzhanenergy.widget

import android.content.Context
import android.content.Intent
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.activity.H5WebActivity

class PrivacyPopup(private var mContext: Context) : CenterPopupView(mContext) {

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_toprivacy).setOnClickListener {
            // The policy page opens on top of the popup, which stays open, so returning shows the
            // choice again.
            mContext.startActivity(Intent(mContext, H5WebActivity::class.java)
                    .putExtra("url", "https://privacy.example/agreement/index?id=2")
                    .putExtra("title", "隐私政策"))
        }
        findViewById<TextView>(R.id.tv_refuse).setOnClickListener {
            // Refuse sends 0 and agree sends 1; neither button dismisses the popup.
            mListener?.onClick(0)
        }
        findViewById<TextView>(R.id.tv_agree).setOnClickListener {
            mListener?.onClick(1)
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
        return R.layout.pop_privacy
    }
}
