/*
 * Binds a list of shop entries to RecyclerView rows. Each row shows a rounded image, name,
 * address, distance, business labels and up to two goods, each with a struck-through old price and
 * a user price. update swaps in a new list and redraws every row. Tapping the distance opens a map
 * popup built from the entry's latitude and longitude, and tapping anywhere else on the row opens
 * ShopDetailsActivity for that shop. The view holder finds all row views once when it is created,
 * so binding only fills in their contents.
 */
package com.galnevik.zhongzhanenergy.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.donkingliang.labels.LabelsView
import com.lxj.xpopup.XPopup
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.activity.ShopDetailsActivity
import com.galnevik.zhongzhanenergy.bean.CarserviceBean.DataBean.ListBean
import com.galnevik.zhongzhanenergy.util.GlideUtils
import com.galnevik.zhongzhanenergy.widget.DituPopup

class CarserviceAdapter(mContext: Context) :
    RecyclerView.Adapter<CarserviceAdapter.Carservice>() {
    /**
     * Set in the init block at the end from the constructor argument, then used for image loading,
     * the popup and starting the detail activity.
     */
    var context: Context
    /**
     * Starts empty, so getItemCount returns 0 and no rows bind until update is called.
     */
    var list: ArrayList<ListBean> = ArrayList<ListBean>()
    /**
     * Replaced with a new list on every bind, so it only holds the labels of the row bound most
     * recently.
     */
    var Labelslist: ArrayList<String> = ArrayList<String>()
    /**
     * Keeps the caller's list reference rather than a copy, and notifyDataSetChanged rebinds every
     * visible row.
     */
    fun update(list: ArrayList<ListBean>) {
        this.list = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Carservice {
        val view: View =LayoutInflater.from(parent.context).inflate(R.layout.rc_item_carservice, parent, false)
        return Carservice(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: Carservice, position: Int) {
        if (list.size != 0) {
            GlideUtils.loadRoundCircleImage(context, list[position].hscdoorway_pic, holder.image_icon)
            holder.tv_name.setText(list[position].hscName)
            holder.tv_adress.setText(list[position].hscAddress)
            // The raw distance string gets the unit appended, so "3.2" shows as "3.2km".
            holder.tv_distance.setText(list[position].hscdistance + "km")
            //设置标签
            Labelslist = ArrayList<String>()
            // Adds one label per business entry in list order, and an empty business_list clears
            // the labels.
            for (i in list[position].business_list.indices) {
                Labelslist.add(list[position].business_list[i].name)
            }
            holder.labels_brand.setLabels(Labelslist)

            // An empty goods list hides both goods rows; longer lists show their first two goods.
            // With one item the second row is INVISIBLE, so it still keeps its space in the layout.
            if (list[position].goods_list.isEmpty()) {
                holder.rl_1.setVisibility(View.INVISIBLE)
                holder.rl_2.setVisibility(View.INVISIBLE)
            }
            if (list[position].goods_list.size == 1) {
                holder.rl_1.setVisibility(View.VISIBLE)
                holder.rl_2.setVisibility(View.INVISIBLE)
                holder.tv_list.setText(list[position].goods_list[0].name)
                // Prices are prefixed with the yuan sign, so an old_price of "99" shows as "￥99".
                holder.tv_price.text = "￥" + list[position].goods_list[0].old_price
                // Adding strike-through to the paint flags marks the old price as crossed out.
                holder.tv_price.paint.flags = holder.tv_price.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                holder.tv_money.text = "￥" + list[position].goods_list[0].user_price
            }
            // Lists longer than two still show only the entries at indices 0 and 1.
            if (list[position].goods_list.size >= 2) {
                holder.rl_1.setVisibility(View.VISIBLE)
                holder.rl_2.setVisibility(View.VISIBLE)
                holder.tv_list.setText(list[position].goods_list[0].name)
                holder.tv_price.text = "￥" + list[position].goods_list[0].old_price
                holder.tv_price.paint.flags = holder.tv_price.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                holder.tv_money.text = "￥" + list[position].goods_list[0].user_price
                holder.tv_list1.setText(list[position].goods_list[1].name)
                holder.tv_price1.text = "￥" + list[position].goods_list[1].old_price
                holder.tv_price1.paint.flags = holder.tv_price1.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                holder.tv_money1.text = "￥" + list[position].goods_list[1].user_price
            }
        }

        // Both listeners are set again on every bind, replacing the ones left from the item this
        // holder showed before.
        holder.tv_distance.setOnClickListener {
            XPopup.Builder(context)
                .asCustom(
                    DituPopup(context,list[position].hscAddressLatitude,list[position].hscAddressLongitude))
                .show()
        }
        holder.itemView.setOnClickListener(View.OnClickListener {
            val intent: Intent = Intent(context, ShopDetailsActivity::class.java)
            // Passes the shop id to the detail screen under the extra key "hscid".
            intent.putExtra("hscid", list[position].hscId)
            context.startActivity(intent)
        })
    }


    /**
     * Looks up every row view once, at creation, so binding avoids repeated findViewById calls.
     * Each field's declared type must match the view with that id in rc_item_carservice, or the
     * cast fails at runtime.
     */
    class Carservice(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image_icon: ImageView
        var tv_name: TextView
        var tv_adress: TextView
        var tv_distance: TextView
        var labels_brand: LabelsView
        var tv_list: TextView
        var tv_price: TextView
        var tv_money: TextView
        var tv_list1: TextView
        var tv_price1: TextView
        var tv_money1: TextView
        var rl_1: RelativeLayout
        var rl_2: RelativeLayout

        init {
            image_icon = itemView.findViewById(R.id.image_icon)
            tv_name = itemView.findViewById(R.id.tv_name)
            tv_adress = itemView.findViewById(R.id.tv_adress)
            tv_distance = itemView.findViewById(R.id.tv_distance)
            labels_brand = itemView.findViewById(R.id.labels_brand)
            tv_list = itemView.findViewById(R.id.tv_list)
            tv_price = itemView.findViewById(R.id.tv_price)
            tv_money = itemView.findViewById(R.id.tv_money)
            tv_list1 = itemView.findViewById(R.id.tv_list1)
            tv_price1 = itemView.findViewById(R.id.tv_price1)
            tv_money1 = itemView.findViewById(R.id.tv_money1)
            rl_1 = itemView.findViewById(R.id.rl_1)
            rl_2 = itemView.findViewById(R.id.rl_2)
        }
    }

    /**
     * Runs after the property initializers above it, so context is set before any bind uses it.
     */
    init {
        context = mContext
    }
}
