/*
 * Lets the user enter or confirm an invite code, pre-filled from the "encode" extra, and passes
 * the trimmed code on to DeterminebindActivity. A text watcher recolours the bind button as the
 * field becomes empty or non-empty. The screen is registered on the default EventBus from onCreate
 * until onDestroy, so any ActivityFinishEvent posted in that span closes it on the main thread.
 */
package com.galnevik.zhongzhanenergy.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseActivity
import com.galnevik.zhongzhanenergy.event.ActivityFinishEvent
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener

import kotlinx.android.synthetic.main.activity_inputbindinvitees.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InputbindinviteesActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_inputbindinvitees
    }

    private val SearchWatch: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            // Checks the untrimmed text, so a field holding only spaces gets the active background
            // even though the click handler will still reject it.
            if (charSequence.toString().length > 0) {
                tv_tobind.setBackgroundResource(R.drawable.bg_ff5d20_44mm)
            } else {
                tv_tobind.setBackgroundResource(R.drawable.bg_bfbfbf_44mm)
            }
        }

        override fun afterTextChanged(editable: Editable) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * MAIN thread mode makes finish run on the UI thread even if the event is posted from a
     * background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ActivityFinishEvent) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }
    override fun processLogic() {
        super.processLogic()
        ed_code.setText(intent.getStringExtra("encode"))
    }
  override fun initClick() {
        super.initClick()
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }
        })

        ed_code.addTextChangedListener(SearchWatch)

        tv_tobind.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Trimming first means blank or whitespace-only input shows the prompt toast
                // instead of opening the next screen.
                if ("" == ed_code.text.toString().trim()) {
                    ToastUtil.showShortToast("请输入邀请码")
                } else {
                    startActivity(Intent(this@InputbindinviteesActivity, DeterminebindActivity::class.java)
                            .putExtra("encode", ed_code.text.toString().trim()))
                }
            }
        })
    }


}
