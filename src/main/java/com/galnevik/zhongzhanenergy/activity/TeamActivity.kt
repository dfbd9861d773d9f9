/*
 * Shows a team or promotion summary screen whose visible panels, title and first data request
 * depend on the "type" intent extra. The presenter answers through showFlowDetail or
 * showshoperflow, which both write the day's count and amount into tv_title and tv_number. Clicks
 * on the shop and oil-station entries first store type and self_check, then call getopenshop.
 * showtopenshop reads those two fields when the answer arrives, so they must be set before the
 * request goes out. The promoter entry calls getshoperinfo, and showshoperinfo chooses the next
 * screen.
 */
package com.galnevik.zhongzhanenergy.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.gyf.immersionbar.ImmersionBar
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.FlowDetailBean
import com.galnevik.zhongzhanenergy.bean.FlowingdetailsBean
import com.galnevik.zhongzhanenergy.bean.ShoperinfoBean
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean
import com.galnevik.zhongzhanenergy.contact.FlowdetailsContract
import com.galnevik.zhongzhanenergy.presenter.FlowdetailsPresenter
import com.galnevik.zhongzhanenergy.shopregist.ShopRegist1Activity
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.util.UIUtils
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener
import com.galnevik.zhongzhanenergy.widget.TitleView

class TeamActivity : BaseMVPActivity<FlowdetailsPresenter>(), FlowdetailsContract.View {
    override fun getLayoutId(): Int {
        return R.layout.activity_team
    }

    /**
     * Makes the status bar transparent with light icons (dark font off). fitsSystemWindows(false)
     * lets the layout draw under the bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //状态栏颜色
        ImmersionBar.with(this).transparentStatusBar()
                .keyboardEnable(true)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .init()
    }

    override fun initWidget() {
        super.initWidget()

    }

    override fun bindPresenter(): FlowdetailsPresenter {
        return FlowdetailsPresenter()
    }
    /**
     * Set only to 0 or 1 by the click handlers, and sent as the string "type" extra to
     * ShopRegist1Activity in showtopenshop.
     */
    private var  type=0
    /**
     * Becomes 1 only in the line_youzhan_ handler. When it is 1, showtopenshop adds the extra
     * self_check="1".
     */
    private var  self_check=0
    /**
     * Branches on the "type" extra: "3", "4", and everything else. A missing extra gives null,
     * which fails the "3", "4" and "1" checks, so it ends in the inner else branch with the "我的推广"
     * layout.
     */
    override fun processLogic() {
        super.processLogic()
        val titleView = findViewById<TitleView>(R.id.titleView)
        titleView.setTitleColor(UIUtils.getColor(R.color.white))
            if ("3"==intent.getStringExtra("type")){//加油站推广

                findViewById<LinearLayout>(R.id.line_jiayouzhan)!!.visibility= View.GONE
                findViewById<LinearLayout>(R.id.line_houshichang)!!.visibility= View.GONE
                findViewById<LinearLayout>(R.id.line_youzhan_)!!.visibility= View.VISIBLE
                findViewById<LinearLayout>(R.id.line_tuiguang)!!.visibility= View.VISIBLE
                val titleView = findViewById<TitleView>(R.id.titleView)
                titleView.setTitle("我的推广")

                // Same request as the fallback branch. Only the type "1" branch sends "1" as the
                // last argument.
                mPresenter.getFlowDetail(SpUtil.getStr("USER_TOKEN"), 1, 10, "0","0")

            }else if ("4"==intent.getStringExtra("type")){//加油站推广
                // For any "types" value other than "7", INVISIBLE hides the row but keeps its
                // space, unlike the GONE used for the other rows.
                if ("7"==intent.getStringExtra("types")){
                    findViewById<LinearLayout>(R.id.line_twotuiguang)!!.visibility= View.VISIBLE
                }else{
                    findViewById<LinearLayout>(R.id.line_twotuiguang)!!.visibility= View.INVISIBLE
                }
                findViewById<LinearLayout>(R.id.line_jiayouzhan)!!.visibility= View.VISIBLE
                findViewById<LinearLayout>(R.id.line_houshichang)!!.visibility= View.GONE
                findViewById<LinearLayout>(R.id.line_youzhan_)!!.visibility= View.GONE
                findViewById<LinearLayout>(R.id.line_tuiguang)!!.visibility= View.GONE
                val titleView = findViewById<TitleView>(R.id.titleView)
                titleView.setTitle("我的油站")
                // This branch uses getshoperflow, so its result arrives in showshoperflow and not
                // in showFlowDetail.
                mPresenter.getshoperflow(SpUtil.getStr("USER_TOKEN"), 1, 10, 0)

            } else {
                findViewById<LinearLayout>(R.id.line_jiayouzhan)!!.visibility= View.GONE
                findViewById<LinearLayout>(R.id.line_houshichang)!!.visibility= View.VISIBLE
                findViewById<LinearLayout>(R.id.line_tuiguang)!!.visibility= View.VISIBLE
                // Type "1" hides the oil-station and market entries and relabels the two tiles as
                // jurisdiction totals. The other types show those entries and label the tiles as
                // the user's own.
                if ("1"==intent.getStringExtra("type")){
                    findViewById<LinearLayout>(R.id.line_youzhan)!!.visibility= View.GONE
                    findViewById<LinearLayout>(R.id.line_shichang)!!.visibility= View.GONE
                    findViewById<LinearLayout>(R.id.line_youzhan_)!!.visibility= View.GONE
                    val image_youzhantype = findViewById<ImageView>(R.id.image_youzhantype)
                    image_youzhantype.setImageResource(R.mipmap.icon_xiaqu)
                    val tv_youzhantype =findViewById<TextView>(R.id.tv_youzhantype)
                    tv_youzhantype.setText("辖区油站")
                    val image_dianputype =findViewById<ImageView>(R.id.image_dianputype)
                    image_dianputype.setImageResource(R.mipmap.icon_dianou)
                    val tv_dianputype = findViewById<TextView>(R.id.tv_dianputype)
                    tv_dianputype.setText("辖区店铺")
                    val titleView = findViewById<TitleView>(R.id.titleView)
                    titleView.setTitle("我的团队")
                    // The last argument is "1" here. Every other getFlowDetail call in this screen
                    // sends "0".
                    mPresenter.getFlowDetail(SpUtil.getStr("USER_TOKEN"), 1, 10, "0","1")
                }else{
                    findViewById<LinearLayout>(R.id.line_youzhan)!!.visibility= View.VISIBLE
                    findViewById<LinearLayout>(R.id.line_shichang)!!.visibility= View.VISIBLE
                    findViewById<LinearLayout>(R.id.line_youzhan_)!!.visibility= View.VISIBLE
                    val image_youzhantype = findViewById<ImageView>(R.id.image_youzhantype)
                    image_youzhantype.setImageResource(R.mipmap.icon_youzhan)
                    val tv_youzhantype =findViewById<TextView>(R.id.tv_youzhantype)
                    tv_youzhantype.setText("我的油站")
                    val image_dianputype =findViewById<ImageView>(R.id.image_dianputype)
                    image_dianputype.setImageResource(R.mipmap.icon_dianou)
                    val tv_dianputype = findViewById<TextView>(R.id.tv_dianputype)
                    tv_dianputype.setText("我的店铺")
                    val titleView = findViewById<TitleView>(R.id.titleView)
                    titleView.setTitle("我的推广")
                    mPresenter.getFlowDetail(SpUtil.getStr("USER_TOKEN"), 1, 10, "0","0")
                }
            }

    }

    override fun initClick() {
        super.initClick()
        val titleView = findViewById<TitleView>(R.id.titleView)
        titleView.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View?) {
                onBackPressed()
            }
        })
        // The "flag" extra picks the detail list, "0" here and "1" for the market flow below.
        findViewById<LinearLayout>(R.id.line_liushui).setOnClickListener {
            startActivity(Intent(this,FlowdetailsActivity::class.java).putExtra("flag","0"))
        }
        findViewById<LinearLayout>(R.id.line_shichangliushui).setOnClickListener {
            startActivity(Intent(this,FlowdetailsActivity::class.java).putExtra("flag","1"))
        }
        // Both entries open MyoilActivity. The "type" extra is "0" for oil stations and "1" for
        // shops.
        findViewById<LinearLayout>(R.id.line_toyouzhan).setOnClickListener {
            startActivity(Intent(this,MyoilActivity::class.java).putExtra("type","0"))
        }
        findViewById<LinearLayout>(R.id.line_shop).setOnClickListener {
            startActivity(Intent(this,MyoilActivity::class.java).putExtra("type","1"))
        }
        // Both fields are set before the request because showtopenshop reads them only when the
        // response comes back.
        findViewById<LinearLayout>(R.id.line_youzhan).setOnClickListener {
            self_check=0
            type=0
            mPresenter.getopenshop(SpUtil.getStr("USER_TOKEN"))
        }
        // self_check is set to 0 here, as in line_youzhan, so only line_youzhan_ sends it as 1.
        findViewById<LinearLayout>(R.id.line_shichang).setOnClickListener {
            self_check=0
            type=1
            mPresenter.getopenshop(SpUtil.getStr("USER_TOKEN"))
        }
        findViewById<LinearLayout>(R.id.line_youzhan_).setOnClickListener {
            self_check=1
            type=0
            mPresenter.getopenshop(SpUtil.getStr("USER_TOKEN"))
        }
        findViewById<LinearLayout>(R.id.line_youzhanliushui).setOnClickListener {
            startActivity(FlowingdetailsActivity::class.java)
        }
        findViewById<LinearLayout>(R.id.line_youzhandevice).setOnClickListener {
            startActivity(DeviceActivity::class.java)
        }
        // Sends an empty string as the second argument. The answer is handled in showshoperinfo.
        findViewById<LinearLayout>(R.id.line_twotuiguang).setOnClickListener {
            mPresenter.getshoperinfo(SpUtil.getStr("USER_TOKEN"),"")
        }


    }

    /**
     * Fills the shared summary views. For example, day_count 3 shows "今日收入(3笔)" with
     * day_price_count as the amount.
     */
    override fun showFlowDetail(flowDetailBean: FlowDetailBean) {
        val tv_title = findViewById<TextView>(R.id.tv_title)
        tv_title.setText("今日收入("+flowDetailBean.data.day_count+"笔)")
        val tv_number = findViewById<TextView>(R.id.tv_number)
        tv_number.setText(flowDetailBean.data.day_price_count)
    }

    override fun showError(msg: String) {

    }

    override fun complete() {

    }

    override fun error(msg: String) {
    }

    /**
     * Status 0 saves "type"="1" in SpUtil and opens the registration screen with the stored type.
     * Status 1 only shows the server message. Any other status does nothing.
     */
    override fun showtopenshop(verifyCodeBean: VerifyCodeBean) {
        if (verifyCodeBean.status==0){
            SpUtil.putStr("type","1")
            // type and self_check hold whatever the last tapped entry set, because no other code
            // changes them.
            if (self_check==0){
                startActivity(Intent(this@TeamActivity,ShopRegist1Activity::class.java).putExtra("type",type.toString()))
            }else{
                startActivity(Intent(this@TeamActivity,ShopRegist1Activity::class.java).putExtra("type",type.toString()).putExtra("self_check","1"))

            }

        }else if (verifyCodeBean.status==1){
            ToastUtil.showShortToast(verifyCodeBean.message)
        }

    }

    /**
     * A null response does nothing. child_promoters_id "0" opens the bind screen with the QR link
     * and the sub-promoter text and status. Any other id opens FlowingActivity.
     */
    override fun showshoperinfo(shoperinfoBean: ShoperinfoBean?) {
        if (shoperinfoBean!=null) {
            if (shoperinfoBean.data.child_promoters_id == "0") {
                startActivity(Intent(this,BindpromoterActivity::class.java).putExtra("qrlink",shoperinfoBean.data.qrlink)
                        .putExtra("child_promoters_txt",shoperinfoBean.data.child_promoters_txt).putExtra("child_promoters_status",shoperinfoBean.data.child_promoters_status))
            } else {
                startActivity(FlowingActivity::class.java)
            }
        }
    }

    /**
     * Writes to the same two views as showFlowDetail, using count and price. A null response
     * leaves them unchanged.
     */
    override fun showshoperflow(flowingdetailsBean: FlowingdetailsBean?) {
        if (flowingdetailsBean!=null) {
            val tv_title = findViewById<TextView>(R.id.tv_title)
            tv_title.setText("今日收入(" + flowingdetailsBean.data.count + "笔)")
            val tv_number = findViewById<TextView>(R.id.tv_number)
            tv_number.setText(flowingdetailsBean.data.price)
        }
    }

}
