/*
 * Lets the user change their nickname. As the user types in ed_name, the confirm button switches
 * between an active and a grey background. Tapping confirm trims the text and rejects blank input.
 * Otherwise it shows loading and sends the token and the trimmed name to the presenter. On
 * success, showsavename shows the server message and leaves the screen, and complete() hides the
 * loading indicator; the other SetupContract callbacks do nothing here.
 */
package com.galnevik.zhongzhanenergy.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.UserVerifyBean
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean
import com.galnevik.zhongzhanenergy.contact.SetupContract
import com.galnevik.zhongzhanenergy.presenter.SetupPresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import kotlinx.android.synthetic.main.activity_modifyname.*

/*
*修改昵称
* */
class ModifyNameActivity : BaseMVPActivity<SetupPresenter>(), SetupContract.View {
    override fun bindPresenter(): SetupPresenter = SetupPresenter()

    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }

    override fun complete() {
        dismissLoading()
    }

    override fun getLayoutId(): Int = R.layout.activity_modifyname

    override fun initClick() {
        super.initClick()
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View) {
                onBackPressed()
            }
        })

        // The watcher only changes how the button looks; the click handler below still checks the
        // input on its own.
        ed_name.addTextChangedListener(SearchWatch)

        tv_true.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
               var content=ed_name.text.toString()
                // Input of only spaces trims to "" and is rejected. The value sent is trimmed too,
                // so " abc " is sent as "abc".
                if ("" == content.trim()) {
                    ToastUtil.showShortToast("请输入昵称")
                    return
                }
                showLoading()
                mPresenter.getsavename(SpUtil.getStr("USER_TOKEN"), ed_name.text.toString().trim())
            }
        })
    }

    private val SearchWatch = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        // The check uses the untrimmed length, so a field holding only spaces still turns the
        // button active, even though a click on it is then rejected.
        override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            if (charSequence.toString().length > 0) {
                tv_true.setBackgroundResource(R.drawable.bg_ff5d20_44mm)
            } else{
                tv_true.setBackgroundResource(R.drawable.bg_bfbfbf_44mm)
            }
        }

        override fun afterTextChanged(editable: Editable) {

        }
    }

    override fun showbindauth(bean: VerifyCodeBean?) {

    }

    override fun showunbind(bean: VerifyCodeBean?) {

    }

    override fun showsavename(verifyCodeBean: VerifyCodeBean?) {
        // A null response keeps the screen open. Any non-null response shows its message and goes
        // back, whatever that message says.
        if (verifyCodeBean!=null){
            ToastUtil.showShortToast(verifyCodeBean.message)
            onBackPressed()
        }
    }

    override fun showDetail(userVerifyBean: UserVerifyBean?) {

    }

    override fun showError(msg: String?) {

    }
}
