/*
 * A confirmation screen whose only action is the tv_return text, which goes back through
 * onBackPressed; the layout is activity_successexchange.
 */
package com.galnevik.zhongzhanenergy.activity

import android.widget.TextView

import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseActivity

class SuccessexchangeActivity : BaseActivity() {

    override fun initClick() {
        super.initClick()
        findViewById<TextView>(R.id.tv_return).setOnClickListener {
            onBackPressed()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_successexchange
    }

}
