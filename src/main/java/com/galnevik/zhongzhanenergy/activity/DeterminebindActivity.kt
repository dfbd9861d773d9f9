/*
 * Binds something identified by the intent's "encode" extra to the logged-in user, in two server
 * calls through the same presenter method. Step "0" runs on open to show the phone and id for
 * confirmation. Step "1" runs when the bind button is tapped. After a successful step "1", the
 * screen closes and posts ActivityFinishEvent("finish") on EventBus for its subscribers. Any error
 * shows a toast and closes the screen.
 */
package com.galnevik.zhongzhanenergy.activity

import android.view.View

import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.DeterminebindBean
import com.galnevik.zhongzhanenergy.contact.DeterminebindContract
import com.galnevik.zhongzhanenergy.event.ActivityFinishEvent
import com.galnevik.zhongzhanenergy.presenter.DeterminebindPresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import kotlinx.android.synthetic.main.activity_determinebind.*

import org.greenrobot.eventbus.EventBus

/**
 *绑定能量
 */
class DeterminebindActivity : BaseMVPActivity<DeterminebindPresenter>(), DeterminebindContract.View {
    /**
     * Sent with each request, and read by showappbuild to tell a preview reply from a bind reply.
     */
    private var step :String = "0"
    override fun getLayoutId(): Int {
        return R.layout.activity_determinebind
    }

    override fun processLogic() {
        super.processLogic()
        // Hidden again in complete.
        showLoading()
        var encode :String? =  intent.getStringExtra("encode")
        mPresenter.getappbuild(SpUtil.getStr("USER_TOKEN"), encode,step)
    }

    override fun initClick() {
        super.initClick()
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(view: View?) {
                onBackPressed()
            }
        })

        tv_bind.setOnClickListener {
            // Set before the request so the reply is handled as the bind result.
            step = "1"
            var encode :String? =  intent.getStringExtra("encode")
            mPresenter.getappbuild(SpUtil.getStr("USER_TOKEN"),  encode,step)
        }
    }



    override fun showError(msg: String?) {

    }

    override fun complete() {
        dismissLoading()
    }

    override fun bindPresenter(): DeterminebindPresenter {
        return DeterminebindPresenter()
    }

    override fun showappbuild(determinebindBean: DeterminebindBean?) {
        if (determinebindBean != null) {
            if (step == "0"){
                // For example, phone 138… and id 7 display as "138…(7)".
                tv_phone.text = determinebindBean.data.phone + "("+ determinebindBean.data.id+")"
            }else{
                ToastUtil.showShortToast(determinebindBean.message)
                finish()
                // Posted after finish, so other screens listening for this event can close as
                // well.
                EventBus.getDefault().post(ActivityFinishEvent("finish"))
            }
        }
    }

    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
        // Closes the screen on an error in either step.
        finish()
    }
}
