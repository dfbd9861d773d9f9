/*
 * Shows three images for the shop keeper, all loaded as round images through GlideUtils. Positions
 * 0, 1 and 2 show id_front, id_back and id_hold from the ShopBean given to update.
 */
package com.galnevik.zhongzhanenergy.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.activity.ShopkeeperActivity
import com.galnevik.zhongzhanenergy.bean.ShopBean
import com.galnevik.zhongzhanenergy.util.GlideUtils

class ShopkeeperAdapter(var context: ShopkeeperActivity) : RecyclerView.Adapter<ShopkeeperAdapter.Shopkeeper>() {
    /**
     * Null until update is called.
     */
    var shopBean: ShopBean? = null

    fun update(shopBean: ShopBean) {
        this.shopBean = shopBean
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Shopkeeper {
        return Shopkeeper(LayoutInflater.from(parent.context).inflate(R.layout.rc_item_shopkeeper, parent, false))
    }

    /**
     * Before update, rows are bound without any image being loaded. Positions above 2 never arrive
     * because the count is fixed.
     */
    override fun onBindViewHolder(holder: Shopkeeper, position: Int) {
        if (shopBean != null) {
            if (position == 0) {
                GlideUtils.loadRoundCircleImage(context, shopBean!!.data.id_front, holder.image_photo)
            } else if (position == 1) {
                GlideUtils.loadRoundCircleImage(context, shopBean!!.data.id_back, holder.image_photo)
            } else if (position == 2) {
                GlideUtils.loadRoundCircleImage(context, shopBean!!.data.id_hold, holder.image_photo)
            }
        }
    }

    override fun getItemCount(): Int {
        // Always three rows, whether or not a ShopBean has been set.
        return 3
    }

    class Shopkeeper(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var image_photo: ImageView = itemView.findViewById(R.id.image_photo)
    }
}
