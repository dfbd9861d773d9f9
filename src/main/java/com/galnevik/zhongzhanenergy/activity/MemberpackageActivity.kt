/*
 * Shows the membership service package and its price. Once the screen is built, a loading
 * indicator appears and the presenter is asked for the package using the stored user token. The
 * presenter answers through showvipview, which fills the price and the item list, and complete()
 * hides the indicator. The exchange button sends users with no token to phone login, and otherwise
 * only shows a "not yet open" message.
 */
package com.galnevik.zhongzhanenergy.activity

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.MemberpackageBean
import com.galnevik.zhongzhanenergy.contact.MemberpackageContract
import com.galnevik.zhongzhanenergy.login.TelLoginActivity
import com.galnevik.zhongzhanenergy.presenter.MemberpackagePresenter
import com.galnevik.zhongzhanenergy.util.GlideUtils
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.util.UIUtils
import com.galnevik.zhongzhanenergy.util.bindData
import com.galnevik.zhongzhanenergy.util.itemClick
import com.galnevik.zhongzhanenergy.util.vertical
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import kotlinx.android.synthetic.main.activity_memberpackage.*

/*
* 会员服务包
* */
class MemberpackageActivity : BaseMVPActivity<MemberpackagePresenter>(), MemberpackageContract.View {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The status bar is made transparent with light icons, and fitsSystemWindows(false) lets
        // the layout draw beneath it.
        ImmersionBar.with(this)
            .transparentStatusBar()  //透明状态栏，不写默认透明色
            .keyboardEnable(true)  //解决软键盘与底部输入框冲突问题
            .statusBarDarkFont(false)
            .fitsSystemWindows(false)
            .init()
    }

    override fun getLayoutId(): Int =R.layout.activity_memberpackage
    override fun processLogic() {
        super.processLogic()
        // The white title text matches the light status-bar icons set in onCreate.
        titleView.setTitleColor(UIUtils.getColor(R.color.white))
        // Only complete() calls dismissLoading, so the presenter must call complete() after a
        // success or an error, or the indicator stays up.
        showLoading()
        mPresenter.getvipview(SpUtil.getStr("USER_TOKEN"))
    }

    override fun initClick() {
        super.initClick()
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }
        })

        tv_exchange.setOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View?) {
                // An empty stored token counts as logged out: the login screen opens and the
                // return skips the toast below. A logged-in user only sees "not yet open", and no
                // exchange takes place.
                if ("" == SpUtil.getStr("USER_TOKEN")) {
                    ToastUtil.showShortToast("请先登陆")
                    val intent = Intent(this@MemberpackageActivity, TelLoginActivity::class.java)
                    startActivity(intent)
                    return
                }
                ToastUtil.showShortToast("暂未开放")
            }
        })
    }

    // This only shows the message; hiding the loading indicator is left to complete().
    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }

    override fun complete() {
        dismissLoading()
    }

    // showError is empty, so messages sent here are not shown.
    override fun showError(msg: String?) {

    }
    override fun bindPresenter(): MemberpackagePresenter = MemberpackagePresenter()

    override fun showvipview(memberpackageBean: MemberpackageBean?) {
        // A null bean leaves the screen blank. The price is joined to a "¥" prefix, so a price of
        // 99 shows as "¥99".
        if (memberpackageBean != null) {
            tv_price.setText("¥"+memberpackageBean.data.price)
            rc_member.vertical(4)
                    .bindData(memberpackageBean.data.items, R.layout.rc_item_member) { holder, item, position ->
                        holder.setText(R.id.tv_name,item.name)
                        // Each row shows the item's name, its desc and its icon, which Glide loads
                        // with rounded corners.
                        holder.setText(com.kd.charge.R.id.tv_title,item.desc)
                        GlideUtils.loadRoundCircleImage(this@MemberpackageActivity,item.icon,holder.getView(R.id.iv_icon))
        }
                    .itemClick { data, holder, pos ->

                    }

        }
    }
}
