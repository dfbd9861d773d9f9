/*
 * Lists search results for SearchmechanismActivity, showing each result's address with the first
 * match of the search keyword coloured #FF5D20. update stores the results and the keyword together
 * before redrawing, so highlighting always uses the keyword that produced the list. A tap passes
 * the row's position, code, name and city_name to the listener set through setOnItemClickListener.
 * If no listener is set, the tap does nothing.
 */
package com.galnevik.zhongzhanenergy.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.activity.SearchmechanismActivity
import com.galnevik.zhongzhanenergy.bean.TGYsearchBean
import java.util.ArrayList

class TgyAdapter(activity: SearchmechanismActivity) : RecyclerView.Adapter<TgyAdapter.Tgysearch>() {
    var list: List<TGYsearchBean.DataBean> = ArrayList()
    var activity = activity
    /**
     * Keyword that findSearch highlights in each address.
     */
    var name = ""
    private var mOnItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int, code: String, name: String, address: String)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mOnItemClickListener = listener
    }

    fun update(list: List<TGYsearchBean.DataBean>, name: String) {
        this.list = list
        this.name = name
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Tgysearch {
        return Tgysearch(LayoutInflater.from(parent.context).inflate(R.layout.item_tgysrarch, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: Tgysearch, position: Int) {
        if (list.size != 0) {
            // Plain text is set first, which clears any span a recycled row still holds.
            // findSearch only replaces it when the keyword is found.
            holder.tv_title.text = list[position].address

            findSearch(holder.tv_title, holder.tv_title.text.toString(), name)

            holder.itemView.setOnClickListener {
                // city_name fills the address parameter of the callback, and name is the result's
                // own name, not the keyword.
                mOnItemClickListener?.onItemClick(position, list[position].code, list[position].name, list[position].city_name)
            }


        }


    }

    /**
     * Colours only the first, case-sensitive match. For example, for text "Nanjing Road 5" and
     * keyword "Road", indexOf gives 8, so characters 8 to 12 are coloured.
     */
    fun findSearch(tv: TextView, text: String, keyword: String) {
        //需要一个SpannableString对象
        val span = SpannableStringBuilder(text)
        val s = span.toString()
        val i = s.indexOf(keyword)
        if (i != -1) {
            //接下来就是找出关键字串在文本中的位置
            //创建一个 ForegroundColorSpan
            val colorSpan = ForegroundColorSpan(Color.parseColor("#FF5D20"))
            //设置这个Span
            span.setSpan(colorSpan, i, i + keyword.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            tv.text = span
        }

    }


    class Tgysearch(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_title = itemView.findViewById<TextView>(R.id.tv_title)
    }


}
