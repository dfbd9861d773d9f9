/*
 * Shows write-off order records in a RecyclerView and opens a detail screen for the tapped one.
 * Callers pass a new list to update, which swaps it in and redraws every row. Each bind copies one
 * record's fields into the row's cached TextViews and colours the status by the constructor's
 * type. It also attaches a click that passes the record id as the "orderId" extra to
 * WriteoffinfoActivity.
 */
package com.galnevik.zhongzhanenergy.adapter

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.activity.WriteoffinfoActivity
import com.galnevik.zhongzhanenergy.bean.CheckBean
import com.galnevik.zhongzhanenergy.util.UIUtils

class WriteoffAdapter(
    private var type: Int,
    private var context: FragmentActivity?
) :
    RecyclerView.Adapter<WriteoffAdapter.Writeoff>() {
    /**
     * Read by getItemCount, by binding and by the click lambdas; it starts empty, so no rows show
     * until update runs.
     */
    var list = ArrayList<CheckBean.DataBean.ListBean>()
    /**
     * Keeps the caller's list object itself rather than a copy, so later changes to it by the
     * caller reach the adapter; notifyDataSetChanged then rebinds every visible row.
     */
    fun update(list: ArrayList<CheckBean.DataBean.ListBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    @Override
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Writeoff {
        return Writeoff(
            LayoutInflater.from(parent.context).inflate(R.layout.rc_item_writeoff, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    @Override
    override fun onBindViewHolder(holder: Writeoff, position: Int) {
            // Only type 1 gets color_FF5D20 for the status text; any other value falls back to
            // color_333333.
            if (type == 1) {
                holder.tv_status.setTextColor(UIUtils.getColor(R.color.color_FF5D20))
            } else {
                holder.tv_status.setTextColor(UIUtils.getColor(R.color.color_333333))
            }
        if (list.size != 0) {
            holder.tv_status.text = list[position].status_name
            holder.tv_phone.text = list[position].mobile
            holder.tv_order_no.text = list[position].order_no
            holder.tv_time.text = list[position].crt_date
            holder.tv_ser_name.text = list[position].ser_name
            holder.tv_count.text = list[position].count.toString()
            // The ￥ sign is prepended to the bean's value as plain text, with no number
            // formatting.
            holder.tv_origin_price.text = "￥" + list[position].origin_price
            holder.tv_price.text = "￥" + list[position].price
        }

        // The lambda reads list[position] at tap time, using the position captured at this bind;
        // context must be non-null by then, or the !! throws.
        holder.itemView.setOnClickListener {
            context!!.startActivity(
                Intent(
                    context,
                    WriteoffinfoActivity::class.java
                ).putExtra("orderId", list[position].id.toString())
            )
        }
    }

    /**
     * Looks up each TextView once per inflated row, so binding makes no findViewById calls.
     */
    class Writeoff(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_status: TextView = itemView.findViewById(R.id.tv_status)

        var tv_phone: TextView = itemView.findViewById(R.id.tv_phone)

        var tv_order_no: TextView = itemView.findViewById(R.id.tv_order_no)

        var tv_time: TextView = itemView.findViewById(R.id.tv_time)

        var tv_ser_name: TextView = itemView.findViewById(R.id.tv_ser_name)

        var tv_count: TextView = itemView.findViewById(R.id.tv_count)

        var tv_origin_price: TextView = itemView.findViewById(R.id.tv_origin_price)

        var tv_price: TextView = itemView.findViewById(R.id.tv_price)
    }
}
