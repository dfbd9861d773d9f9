/*
 * Shows a list of check orders in a RecyclerView, one row per CheckBean list entry, and opens the
 * order detail screen when a row is tapped. The owning CheckActivity passes new data through
 * update, which swaps the whole list and redraws every row. Each bound row then reads date,
 * status, mobile and price from the entry at its position, and its click handler passes that
 * entry's id on as the "orderId" extra.
 */
package com.galnevik.zhongzhanenergy.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.activity.CheckActivity
import com.galnevik.zhongzhanenergy.activity.CheckorderinfoActivity
import com.galnevik.zhongzhanenergy.bean.CheckBean

/**
 * The activity is used both to build the detail Intent and to start it.
 */
class CheckAdapter(var context: CheckActivity) :
    RecyclerView.Adapter<CheckAdapter.Check>() {
    var list = ArrayList<CheckBean.DataBean.ListBean>()

    /**
     * Stores the given list reference without copying it, then refreshes all rows because no
     * item-level change is known.
     */
    fun update(list: ArrayList<CheckBean.DataBean.ListBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    class Check(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_crt_date: TextView = itemView.findViewById(R.id.tv_crt_date)
        var tv_status: TextView = itemView.findViewById(R.id.tv_status)
        var tv_mobile: TextView = itemView.findViewById(R.id.tv_mobile)
        var tv_price: TextView = itemView.findViewById(R.id.tv_price)

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Check {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rc_item_check, parent, false)
        return Check(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: Check, position: Int) {
        if (list.size != 0) {
            holder.tv_crt_date.text = list[position]?.crt_date
            // Status 1 shows the paid label; any other value, including a null status, shows the
            // completed label.
            holder.tv_status.text = if (list[position]?.status == 1) "已支付" else "已完成"
            holder.tv_mobile.text = list[position]?.mobile

            holder.tv_price.text = "￥" + list[position]?.price
        }
        holder.itemView.setOnClickListener {
            val intent = Intent(context, CheckorderinfoActivity::class.java)
            // The id is turned into a String before it is sent, so the detail screen receives text
            // rather than a number.
            intent.putExtra("orderId", list[position]?.id.toString())
            context.startActivity(intent)
        }
    }
}
