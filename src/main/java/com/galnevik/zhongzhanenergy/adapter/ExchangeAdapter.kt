/*
 * Lists energy-value records for a wallet-style screen, one row per ListBean showing time, remark
 * and a signed amount. Updata swaps in a new list and redraws every row. During binding, the
 * entry's type string picks both the sign and the colour of the amount.
 */
package com.galnevik.zhongzhanenergy.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.bean.ExchangeBean
import com.galnevik.zhongzhanenergy.util.UIUtils

class ExchangeAdapter : RecyclerView.Adapter<ExchangeAdapter.Exchange>() {
    /**
     * Starts empty, so getItemCount returns 0 until Updata is called.
     */
    private var list: List<ExchangeBean.DataBean.EnergyValsBean.ListBean> = ArrayList()
     fun Updata(list: List<ExchangeBean.DataBean.EnergyValsBean.ListBean>) {
        this.list = list
         notifyDataSetChanged()

     }
    class Exchange(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_title = itemView.findViewById<TextView>(com.kd.charge.R.id.tv_title)
        val tv_time = itemView.findViewById<TextView>(R.id.tv_time)
        val tv_price = itemView.findViewById<TextView>(R.id.tv_price)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Exchange {

        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_wallet, parent, false)
        return Exchange(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: Exchange, position: Int) {
        if (list.size != 0) {
            holder.tv_time.text = list[position].create_time
            holder.tv_title.text = list[position].remark
            // Type "1" shows the value with a plus sign in color_FF3833, and type "2" shows it
            // with a minus sign in color_2BCF7D. The constant is on the left of the comparison, so
            // a null type matches neither branch.
            if ("1"==list[position].type){
                holder.tv_price.text="+" + list[position].c_val
                holder.tv_price.setTextColor(UIUtils.getColor(R.color.color_FF3833))
            } else if ("2"==list[position].type){
                holder.tv_price.text="-" + list[position].c_val
                holder.tv_price.setTextColor(UIUtils.getColor(R.color.color_2BCF7D))
            }
        }
    }

}
