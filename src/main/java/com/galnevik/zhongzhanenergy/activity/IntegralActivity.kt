/*
 * Points screen with a back button in the title bar and an exchange button that opens
 * ExchangeActivity.
 */
package com.galnevik.zhongzhanenergy.activity

import android.content.Intent
import android.view.View

import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseActivity
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener

import kotlinx.android.synthetic.main.activity_integral.*

class IntegralActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_integral
    }

    override fun initClick() {
        super.initClick()
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }
        })

        tv_exchange.setOnClickListener {
            var intent = Intent(this@IntegralActivity, ExchangeActivity::class.java)
            // The type extra is passed as the string "1", so the receiving screen must read it as
            // a string, not as an int.
            intent.putExtra("type", "1")
            startActivity(intent)
        }
    }
}
