/*
 * Shows the user's share figures and a QR code for their share link. onCreate makes the status bar
 * transparent, and processLogic turns the title white, shows loading and requests the share data
 * with the stored token. showmyshare fills the daily, yesterday and reward counts and the invite
 * code, then renders share_url as a QR bitmap; complete hides loading and error toasts the
 * message.
 */
package com.galnevik.zhongzhanenergy.activity

import android.os.Bundle
import android.view.View

import com.gyf.immersionbar.ImmersionBar
import com.king.zxing.util.CodeUtils
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.ShareBean
import com.galnevik.zhongzhanenergy.contact.ShareContract
import com.galnevik.zhongzhanenergy.presenter.SharePresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.util.UIUtils
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import kotlinx.android.synthetic.main.activity_share.*

class ShareActivity :BaseMVPActivity<SharePresenter?>(),ShareContract.View{
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // fitsSystemWindows(false) lets the layout draw under the transparent status bar, and
        // statusBarDarkFont(false) keeps the status bar icons light.
        ImmersionBar.with(this).transparentStatusBar().keyboardEnable(true).statusBarDarkFont(false).fitsSystemWindows(false).init()
    }
    override fun processLogic() {
        super.processLogic()
        showLoading()
        titleView.setTitleColor(UIUtils.getColor(R.color.white))
        mPresenter!!.getmyshare(SpUtil.getStr("USER_TOKEN"))
    }
    override fun initClick() {
        super.initClick()
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }
        })
        tv_tofans.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                startActivity(FansActivity::class.java)
            }

        })
    }

    override fun bindPresenter(): SharePresenter {
        return SharePresenter()
    }

    override fun complete() {
        dismissLoading()
    }

    override fun showError(msg: String?) {
    }


    override fun showmyshare(shareBean: ShareBean?) {
        if (shareBean!=null){
            tv_todaynumber.setText(shareBean.data.today_build)
            // The yesterday and reward values are shown after fixed Chinese labels, while today's
            // count is shown bare.
            tv_yesterdaynumber.setText("昨日新增 "+shareBean.data.yesterday_build)
            tv_monthnumber.setText("本月收益 "+shareBean.data.today_reward)
            //设置编码
            tv_code.setText(shareBean.data.encode)
            //设置二维码
            var img = CodeUtils.createQRCode(shareBean.data.share_url, 437)
            // CodeUtils.createQRCode builds the bitmap on the calling thread, using 437 as the
            // pixel size.
            image_code.setImageBitmap(img)
        }
    }

    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_share
    }


}
