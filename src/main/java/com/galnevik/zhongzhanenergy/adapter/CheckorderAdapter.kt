/*
 * Displays one order's details as a fixed set of title and content rows, where each row position
 * stands for one field of CheckorderinfoBean.data. The row count comes from the constructor's size
 * and not from the data. Rows therefore exist before any data arrives, and they show their titles
 * with empty content until update supplies a bean. Positions 0 to 7 map in order to status, order
 * number, order time, user mobile, order amount, paid amount, pay method and pay time.
 */
package com.galnevik.zhongzhanenergy.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.bean.CheckorderinfoBean

/**
 * The size is returned unchanged by getItemCount, so it decides how many positions
 * onBindViewHolder is asked for.
 */
class CheckorderAdapter(private val size: Int) :
    RecyclerView.Adapter<CheckorderAdapter.Checkorder>() {
    private var checkorderinfoBean: CheckorderinfoBean? = null

    /**
     * A null bean is ignored, so the previous details stay on screen and no refresh is triggered.
     */
    fun update(checkorderinfoBean: CheckorderinfoBean?) {
        if (checkorderinfoBean != null) {
            this.checkorderinfoBean = checkorderinfoBean
            notifyDataSetChanged()
        }
    }

    class Checkorder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_title: TextView = itemView.findViewById(com.kd.charge.R.id.tv_title)
        val tv_content: TextView = itemView.findViewById(R.id.tv_content)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Checkorder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rc_orderitem, parent, false)
        return Checkorder(view)
    }

    override fun getItemCount(): Int {
        return size
    }

    /**
     * Each branch sets both the fixed title and its value. The content is read through safe calls,
     * so while no bean is held the value part is null.
     */
    override fun onBindViewHolder(holder: Checkorder, position: Int) {
        if (position == 0) {
            holder.tv_title.text = "订单状态"
            holder.tv_content.text = checkorderinfoBean?.data?.status_name
        } else if (position == 1) {
            holder.tv_title.text = "订单号"
            holder.tv_content.text = checkorderinfoBean?.data?.order_no
        }else if (position == 2) {
            holder.tv_title.text = "下单时间"
            holder.tv_content.text= checkorderinfoBean?.data?.crt_date

        } else if (position == 3) {
            holder.tv_title.text = "用户手机号"
            holder.tv_content.text= checkorderinfoBean?.data?.mobile
        } else if (position == 4) {
            holder.tv_title.text = "订单金额"
            // The order amount row uses origin_price, while the paid amount row at position 5 uses
            // price.
            holder.tv_content.text="￥"+checkorderinfoBean?.data?.origin_price
        } else if (position == 5) {
            holder.tv_title.text = "实付金额"
            holder.tv_content.text="￥"+checkorderinfoBean?.data?.price
        } else if (position == 6) {
            holder.tv_title.text = "支付方式"
            holder.tv_content.text=checkorderinfoBean?.data?.pay_name

        } else if (position == 7) {
            holder.tv_title.text = "支付时间"
            holder.tv_content.text=checkorderinfoBean?.data?.pay_date
        }
    }
}
