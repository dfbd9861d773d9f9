/*
 * Shows a list of goods for ShopDetailsActivity, each row with the name, the old price struck
 * through and the user price, both prefixed with "￥". Updata swaps in a whole new list and redraws
 * every row. Tapping a row opens ServicedetailsActivity with that item's id.
 */
package com.galnevik.zhongzhanenergy.adapter

import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.activity.ServicedetailsActivity
import com.galnevik.zhongzhanenergy.activity.ShopDetailsActivity
import com.galnevik.zhongzhanenergy.bean.DetailBean
import java.util.ArrayList

class ShopListAdapter(private var context: ShopDetailsActivity) : RecyclerView.Adapter<ShopListAdapter.ShopList>() {
    /**
     * Starts empty, so no rows show until Updata is called.
     */
    private var list: List<DetailBean.DataBean.GoodsListBean.GoodsList0Bean> = ArrayList()

    /**
     * Replaces the list rather than appending to it, then rebinds every visible row.
     */
    fun Updata(goodsList: List<DetailBean.DataBean.GoodsListBean.GoodsList0Bean>) {
        list = goodsList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShopList {
        return ShopList(LayoutInflater.from(parent.context).inflate(R.layout.rc_item_shoplist, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: ShopList, position: Int) {
        if (list.size != 0) {
            holder.tv_title.text = list[position].name
            holder.tv_price.text = "￥" + list[position].old_price
            // Adding strike-through to the existing paint flags shows the old price
            // crossed out beside user_price.
            holder.tv_price.paint.flags = holder.tv_price.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            holder.tv_money.text = "￥" + list[position].user_price
            // The listener is set again on every bind, so a recycled row opens the item it
            // currently shows.
            holder.itemView.setOnClickListener {
                val intent = Intent(context, ServicedetailsActivity::class.java)
                // The item's id is passed under the "id" key.
                intent.putExtra("id",list[position].id)
                context.startActivity(intent)
            }
        }
    }

    class ShopList(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_title: TextView = itemView.findViewById(R.id.tv_title)
        var tv_price: TextView = itemView.findViewById(R.id.tv_price)
        var tv_money: TextView = itemView.findViewById(R.id.tv_money)
    }
}
