/*
 * Shows the user's withdrawable reward periods in a list and submits a withdrawal for the ones
 * picked. processLogic asks the presenter for one page of records, and showrewardmid fills the
 * balance, the account fields and the adapter. The public adddate, deletedate, addAlldate and
 * deletAlledate methods keep two running totals: price for single picks and all for picks made
 * after select-all. Each of them then calls tv to show the sum in ed_price. On confirm, the IDs
 * the adapter reports as selected are joined and sent with the account, name and amount to
 * gettixian, whose reply closes the screen.
 */
package com.galnevik.zhongzhanenergy.activity

import android.util.Log
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.adapter.WithAdapter
import com.galnevik.zhongzhanenergy.base.BaseMVPActivity
import com.galnevik.zhongzhanenergy.bean.CardBean
import com.galnevik.zhongzhanenergy.bean.VerifyCodeBean
import com.galnevik.zhongzhanenergy.contact.WithdrawalContract
import com.galnevik.zhongzhanenergy.presenter.WithdrawalPresenter
import com.galnevik.zhongzhanenergy.util.SpUtil
import com.galnevik.zhongzhanenergy.util.ToastUtil
import com.galnevik.zhongzhanenergy.widget.TitleCallBackListener

import kotlinx.android.synthetic.main.activity_withdrawal.*

import java.math.BigDecimal

/**
 * 提现
 */
class WithdrawalActivity : BaseMVPActivity<WithdrawalPresenter>(), WithdrawalContract.View {
    /**
     * Null until processLogic creates it, so every use goes through a safe call.
     */
    private var adapter: WithAdapter? = null
    /**
     * Running total of periods picked one by one; addAlldate resets it to 0.0 once select-all
     * picks begin.
     */
    private var price = 0.0
    /**
     * Running total of picks made under select-all; deletedate subtracts from this one instead of
     * price whenever it is non-zero.
     */
    private var all = 0.0

    /*
    是否全选
     */
    private var tag = false

    private var page = 1
    private val pagesize = 20

    /**
     * Sent to getrewardmid as is; together with page and pagesize, nothing in this class changes
     * it, so only the first page of 20 is ever requested.
     */
    private var flag = 1

    override fun getLayoutId(): Int {
        return R.layout.activity_withdrawal
    }

    override fun processLogic() {
        super.processLogic()
        showLoading()
        // The request goes out before the adapter exists; showrewardmid reaches the adapter with a
        // safe call.
        mPresenter.getrewardmid(SpUtil.getStr("USER_TOKEN"), flag, page, pagesize)
        adapter = WithAdapter(this)
        rc_with.layoutManager = LinearLayoutManager(this)
        rc_with.adapter = adapter
    }


    override fun initClick() {
        super.initClick()
        titleView!!.setCallback(object : TitleCallBackListener() {
            override fun onImageViewLeftClick(v: View) {
                onBackPressed()
            }
        })
        /*全选按钮*/
        checkbox.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (checkbox.isChecked) {
                    tag = true
                } else {
                    tag = false
                }
                // Passes the checkbox state on, so the adapter can mark every row selected or
                // clear them all.
                adapter?.changeState(tag)
            }
        })
        /*确认提现*/
        tv_topayment.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val stringBuffer = StringBuffer()

                // Builds a comma-separated ID string from the adapter's selection, for example [3,
                // 7, 9] gives "3,7,9", and an empty selection gives "".
                for (i in 0 until adapter?.getSelects()!!.size) {
                    if (i == 0) {
                        stringBuffer.append(adapter?.getSelects()!![i])
                    } else {
                        stringBuffer.append("," + adapter?.getSelects()!![i])
                    }
                }
                Log.i("sss", stringBuffer.toString())
                // The amount shown in ed_price gates the request: if it parses to 0.0, a toast is
                // shown and nothing is sent.
                if (ed_price.text.toString().toDouble()==0.0){
                    ToastUtil.showShortToast("请选择提现金额")
                    return
                }
                showLoading()
                /*提现*/
                mPresenter.gettixian(
                    SpUtil.getStr("USER_TOKEN"),
                    ed_account.text.toString().trim(),
                    ed_name.text.toString().trim(),
                    ed_price.text.toString().trim(),
                    stringBuffer.toString()
                )
            }

        })
    }

    /*单个期数选择后，返回刷新*/
    fun adddate(monkey: String) {
        price = add(monkey.toDouble(), price)
        tv(price)
    }

    /*单个期数选择后，返回删除*/
    fun deletedate(monkey: String) {
        // Removing any single period clears the select-all box so it no longer claims every row is
        // picked.
        checkbox.isChecked = false
        if (all == 0.0) {
            price = sub(price, monkey.toDouble())
            tv(price)
        } else {
            all = sub(all, monkey.toDouble())
            tv(all)
        }
    }

    /*全选后，选择某一个期数，append到上层*/
    fun addAlldate(monkey: String) {
        // Either branch adds to all. For example, with price 5.0 and all 0.0, addAlldate("10.5")
        // zeroes price and shows 10.5; a later deletedate("3") then takes all to 7.5.
        if (price == 0.0) {
            all = add(monkey.toDouble(), all)
        } else {
            price = 0.0
            all = add(monkey.toDouble(), all)
        }
        tv(all)
    }

    /*清空已选金额*/
    fun deletAlledate() {
        price = 0.0
        all = 0.0
        tv(price)
    }

    /*赋值与 颜色切换*/
    fun tv(all: Double) {
        // Writes the value, then reads it back from the field to pick the button background: grey
        // bg_bfbfbf_44mm for zero, bg_ff5d20_44mm otherwise.
        ed_price.text = all.toString()
        if (ed_price.text.toString().toDouble() == 0.0) {
            tv_topayment.setBackgroundResource(R.drawable.bg_bfbfbf_44mm)
        } else {
            tv_topayment.setBackgroundResource(R.drawable.bg_ff5d20_44mm)
        }
    }

    override fun bindPresenter() = WithdrawalPresenter()

    override fun complete() {
        dismissLoading()
    }

    override fun showrewardmid(cardBean: CardBean?) {
        if (cardBean != null) {
            // Fills the fields from data.tixian_info, so the account and name the user last used
            // are prefilled and can be edited before confirming.
            tv_price.text = cardBean.data.total
            ed_account.setText(cardBean.data.tixian_info.account)
            ed_name.setText(cardBean.data.tixian_info.ac_name)
            adapter?.addItem(cardBean.data.list)
        }
    }

    override fun showtixian(verifyCodeBean: VerifyCodeBean?) {
        if (verifyCodeBean != null) {
            ToastUtil.showShortToast(verifyCodeBean.message)
            // Any non-null reply shows its message and leaves the screen, whatever the message
            // says.
            onBackPressed()
        }
    }

    override fun showError(msg: String?) {
    }

    override fun error(msg: String?) {
        ToastUtil.showShortToast(msg)
    }

    fun add(v1: Double, v2: Double): Double {
        // Building the BigDecimal from the decimal string, not the raw double, keeps sums exact at
        // the shown digits: 0.1 + 0.2 gives 0.3, not 0.30000000000000004.
        var b1 = BigDecimal(v1.toString())
        var b2 = BigDecimal(v2.toString())
        return b1.add(b2).toDouble()
    }

    fun sub(v1: Double, v2: Double): Double {
        var b1 = BigDecimal(v1.toString())
        var b2 = BigDecimal(v2.toString())
        return b1.subtract(b2).toDouble()
    }
}
