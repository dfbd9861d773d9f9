/*
 * Shows a QR code bitmap in the layout's image view; the bitmap is generated from a fixed string
 * while the click handlers are set up.
 */
package com.galnevik.zhongzhanenergy.activity

import com.king.zxing.util.CodeUtils
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseActivity

import kotlinx.android.synthetic.main.activity_ceshi.*

class CeshiActivity : BaseActivity() {
    override fun getLayoutId(): Int {
       return  R.layout.activity_ceshi
    }

    override fun initClick() {
        super.initClick()
        val  qrcode= CodeUtils.createQRCode("8NU43B7",437)
        image.setImageBitmap(qrcode)
    }


}
