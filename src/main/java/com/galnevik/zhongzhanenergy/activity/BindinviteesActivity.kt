/*
 * Lets the user bind an inviter either by scanning a QR code or by typing a code by hand, and both
 * paths end in InputbindinviteesActivity. Scanning goes through CustomCaptureActivity with request
 * code 1, and onActivityResult pulls the code out of the returned text and forwards it as the
 * "encode" extra. Between onCreate and onDestroy the screen is subscribed to the default EventBus,
 * so an ActivityFinishEvent posted elsewhere closes it.
 */
package com.galnevik.zhongzhanenergy.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseActivity
import com.galnevik.zhongzhanenergy.event.ActivityFinishEvent
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import kotlinx.android.synthetic.main.activity_bindinvitees.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BindinviteesActivity : BaseActivity(){

    override fun getLayoutId(): Int {
        return R.layout.activity_bindinvitees
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy; without that unregister this activity would
        // stay subscribed after it is destroyed.
        EventBus.getDefault().register(this)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActivityFinishEvent) {//收到关闭页面事件时结束当前页面
        finish()
    }
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    override fun initClick() {
        super.initClick()
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }
        })
        tv_zxing.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                //打开二维码
                val intent = Intent(this@BindinviteesActivity, CustomCaptureActivity::class.java)
                // Request code 1 is the only code handled in onActivityResult.
                startActivityForResult(intent, 1)

            }
        })
        tv_edcode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                //手动输入邀请码
                startActivity(InputbindinviteesActivity::class.java)

            }
        })



    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled scan, or a result with no data, is ignored.
        if (resultCode == RESULT_OK && data != null) { //判断是否成功打开
            //获取解析的内容
            when(requestCode){
                1->{
                    //扫码得到的结果
                    val result = data.getStringExtra("result")
                    if (result!!.contains("encode=")){
                        // Takes everything after the first "=" in the text, so "p?encode=AB12"
                        // gives "AB12"; the same substring is computed again for the extra below.
                        val code = result.substring(result.indexOf("=") + 1)
                        Log.i("sss",code)
                        startActivity(Intent(this, InputbindinviteesActivity::class.java).putExtra("encode",result.substring(result.indexOf("=") + 1)))
                    }

                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

}
