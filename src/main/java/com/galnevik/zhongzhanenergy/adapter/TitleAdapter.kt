/*
 * Shows a list of category titles for ShopDetailsActivity with one of them marked as selected. The
 * selected row shows title_img and a bold title in color_333333, and the others hide the image and
 * use normal color_666666. The selection is kept in mposition. A tap updates it, redraws every row
 * and calls context.position with the tapped entry's key.
 */
package com.galnevik.zhongzhanenergy.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.activity.ShopDetailsActivity
import com.galnevik.zhongzhanenergy.bean.DetailBean
import com.galnevik.zhongzhanenergy.util.UIUtils

/**
 * 标题适配器
 */
class TitleAdapter(context: ShopDetailsActivity) : RecyclerView.Adapter<TitleAdapter.Title>() {
    private var list: MutableList<DetailBean.DataBean.BusinessListBean> = mutableListOf()
    /**
     * Key of the last tapped entry; it is only set by a click.
     */
    private var key = ""
    /**
     * Starts at 0, so the first title shows as selected before any tap. Updata does not reset it.
     */
    private var mposition=0
    private var context: ShopDetailsActivity = context

    /**
     * Keeps the caller's list by reference and redraws all rows.
     */
    fun Updata(businessList: MutableList<DetailBean.DataBean.BusinessListBean>) {
        list = businessList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Title {
        val viewHolder = Title(LayoutInflater.from(parent.context).inflate(R.layout.rc_item_title, parent, false))
        // Set once for each holder. adapterPosition is read at tap time, so a recycled holder
        // reports the row it currently shows.
        viewHolder.itemView.setOnClickListener {
            mposition=viewHolder.adapterPosition
            key = list[viewHolder.adapterPosition].key
            // notifyDataSetChanged then rebinds every row from mposition, so this row's image
            // state is set again in onBindViewHolder.
            viewHolder.title_img.visibility = View.VISIBLE
            notifyDataSetChanged()
            context.position(key)
        }
        return viewHolder

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: Title, position: Int) {
        if (list.size != 0) {
            holder.title.text = list[position].name
            if (position == mposition) {
                holder.title_img.visibility = View.VISIBLE
                holder.title.setTextColor(UIUtils.getColor(R.color.color_333333))
                holder.title.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            } else {
                holder.title_img.visibility = View.GONE
                holder.title.setTextColor(UIUtils.getColor(R.color.color_666666))
                holder.title.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            }

        }

    }

    class Title(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var title: TextView = itemView.findViewById(R.id.title)
        var title_img: ImageView = itemView.findViewById(R.id.title_img)
    }


}
