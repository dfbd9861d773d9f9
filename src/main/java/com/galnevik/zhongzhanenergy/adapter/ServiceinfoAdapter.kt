/*
 * Shows a list of image strings as rounded images, one per row, for the service detail screen.
 * update swaps in the new list and redraws all rows. Each bound row hands its string to
 * GlideUtils.loadRoundCircleImage, together with the owning ServiceinfoActivity as the context.
 */
package com.galnevik.zhongzhanenergy.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.activity.ServiceinfoActivity
import com.galnevik.zhongzhanenergy.util.GlideUtils

class ServiceinfoAdapter(serviceinfoActivity: ServiceinfoActivity) :
    RecyclerView.Adapter<ServiceinfoAdapter.Addservice>() {
    /**
     * This activity is the context passed to GlideUtils for every image load.
     */
    private var context = serviceinfoActivity
    private var list: ArrayList<String> = ArrayList()


    /**
     * The argument must be an ArrayList at runtime for this cast to succeed. It is kept without a
     * copy.
     */
    fun update(imgdetails: List<String>) {
        list = imgdetails as ArrayList<String>
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Addservice {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rc_item_addservice, parent, false)
        return Addservice(view)
    }

    override fun onBindViewHolder(holder: Addservice, position: Int) {
        if (list.size != 0) {
            // Each bind starts a load of the string at this position into the holder's
            // image_photo.
            GlideUtils.loadRoundCircleImage(
                context,
                list[position],
                holder.image_photo
            )
        }
    }

    class Addservice(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image_photo: ImageView = itemView.findViewById(R.id.image_photo)

    }

}
