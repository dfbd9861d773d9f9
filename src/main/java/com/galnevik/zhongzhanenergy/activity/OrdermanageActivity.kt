/*
 * Offers an order-management menu with two entries: tv_check opens CheckActivity and tv_writeoff
 * opens WriteoffActivity. Each is launched through the startActivity(Class) overload, which takes
 * a class rather than an Intent. The title bar's left image acts as a back button. The screen
 * loads no data of its own, since processLogic only defers to the base class.
 */
package com.galnevik.zhongzhanenergy.activity

import android.view.View

import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseActivity
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener

import kotlinx.android.synthetic.main.activity_ordermanage.*

class OrdermanageActivity : BaseActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_ordermanage
    }


    override fun processLogic() {
        super.processLogic()
    }

    override fun initClick() {
        super.initClick()
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }
        })
        //核销查询
        tv_check.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                    // The Class-based startActivity used here takes no extras, so CheckActivity
                    // gets no parameters from this screen.
                    startActivity(CheckActivity::class.java)
            }
        })
        //核销结算
        tv_writeoff.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                startActivity(WriteoffActivity::class.java)
            }
        })
    }


}
