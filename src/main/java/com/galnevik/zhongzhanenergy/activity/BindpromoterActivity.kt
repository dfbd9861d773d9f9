/*
 * Shows the state of the user's application to become a sub-promoter, chosen from the
 * child_promoters_status extra. When the user may apply, it draws a QR code of the qrlink extra.
 * Exactly one of three panels is made visible for status "0", "1" or "-1"; any other value leaves
 * the panels as the layout sets them. A rejected application shows the reason and a button that
 * switches to the same QR panel as status "0".
 */
package com.galnevik.zhongzhanenergy.activity

import android.util.Log
import android.view.View
import com.king.zxing.util.CodeUtils
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseActivity
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import kotlinx.android.synthetic.main.activity_bindpromoter.*

class BindpromoterActivity:BaseActivity() {

    override fun getLayoutId(): Int {
        return  R.layout.activity_bindpromoter
    }

    override fun processLogic() {
        super.processLogic()
        var child_promoters_status = intent.getStringExtra("child_promoters_status")
        var qrlink = intent.getStringExtra("qrlink")
        Log.i("sss",qrlink)
        var child_promoters_txt = intent.getStringExtra("child_promoters_txt")
        // Kotlin's == compares string content, so a null status extra matches no branch.
        if (child_promoters_status == "0"){
            line_weishenqing.visibility = View.VISIBLE
            line_weitongguo.visibility = View.GONE
            line_yitijiao.visibility = View.GONE
            var bitmap = CodeUtils.createQRCode(qrlink,330)
            image_qcode.setImageBitmap(bitmap)
        }else if (child_promoters_status == "1"){
            line_weishenqing.visibility = View.GONE
            line_weitongguo.visibility = View.GONE
            line_yitijiao.visibility = View.VISIBLE
        }else if (child_promoters_status == "-1"){
            line_weishenqing.visibility = View.GONE
            line_weitongguo.visibility = View.VISIBLE
            line_yitijiao.visibility = View.GONE
            // The rejection reason from child_promoters_txt is appended on a new line after the
            // fixed heading.
            tv_title.text = "您的申请未通过审核\n"+ child_promoters_txt

            tv_to.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View) {
                    line_weishenqing.visibility = View.VISIBLE
                    line_weitongguo.visibility = View.GONE
                    line_yitijiao.visibility = View.GONE
                    var bitmap = CodeUtils.createQRCode(qrlink,330)
                    image_qcode.setImageBitmap(bitmap)
                }
            })
        }

    }

    override fun initClick() {
        super.initClick()
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }
        })
    }

}
