/*
 * Shows image URLs as rounded images in a RecyclerView, followed by a footer tile that calls the
 * activity's update() when tapped. The footer sits after the last image while there are fewer than
 * four, and is the only row when the list is empty. update() swaps in a new list and redraws every
 * row.
 */
package com.galnevik.zhongzhanenergy.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.activity.AddserviceActivity
import com.galnevik.zhongzhanenergy.util.GlideUtils

class AddserviceAdapter(addserviceActivity: AddserviceActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var context = addserviceActivity
    private var list = ArrayList<String>()
    //脚布局
    private val mFoot = 1


    /**
     * Keeps the caller's list object rather than a copy, so later changes made by the caller show
     * only after another notify.
     */
    fun update(list: ArrayList<String>) {
        this.list = list
        notifyDataSetChanged()
    }


    /**
     * For example, 0 URLs give 1 row (footer only), 2 give 3, and 4 or 6 give 4 or 6 with no
     * footer.
     */
    override fun getItemCount(): Int {
        //脚
        if (list.size == 0) {
            return mFoot
        }
        //满4条时不再显示脚布局
        return if (list.size >= 4) {
            list.size
        } else {
            list.size + mFoot
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var holder: RecyclerView.ViewHolder? = null
        if (viewType == ITEM_CONTENT) {
            holder = Addservice(LayoutInflater.from(parent.context).inflate(R.layout.rc_item_addservice, parent, false))
        } else if (viewType == ITEM_FOOT) {
            holder = Addservice1(LayoutInflater.from(parent.context).inflate(R.layout.rc_item_addservice1, parent, false));
        }
        // getItemViewType returns only these two types, so one branch above has set the holder.
        return holder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = getItemViewType(position)
        if (viewType == ITEM_CONTENT) {
            if (list.size != 0) {
                // Positions below list.size reach here, so the index stays in range.
                GlideUtils.loadRoundCircleImage(context, list[position], (holder as Addservice).image_photo)
            }

        } else if (viewType == ITEM_FOOT) {
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    context.update()
                }
            })

        }
    }

    //判断条目的显示类型
    override fun getItemViewType(position: Int): Int {
        if (list.size == 0) {
            return ITEM_FOOT
        }
        // With 2 URLs, position 2 is the footer.
        return if (position >= list.size) {
            ITEM_FOOT    //底部View
        } else {
            ITEM_CONTENT //普通View
        }
    }


    class Addservice1(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    class Addservice(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Throws when the inflated layout has no view with this id.
         */
        val image_photo = itemView.findViewById<ImageView>(R.id.image_photo)!!
    }

    companion object {
        private val ITEM_CONTENT = 0//内容布局
        //脚布局
        private var ITEM_FOOT = 1
    }



    interface OnItemClickListener {
        fun onLongClick(view: View, position: Int)

    }

}
