/*
 * Shows services by name and opens ServiceinfoActivity for the tapped one, passing its id under
 * the "id" extra. update replaces the list and redraws all rows. The click handler uses the
 * FragmentActivity given at construction both as the Intent's context and to start it.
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
import com.galnevik.zhongzhanenergy.activity.ServiceinfoActivity
import com.galnevik.zhongzhanenergy.bean.MyserviceBean

class MyServiceAdapter(activity: FragmentActivity?) : RecyclerView.Adapter<MyServiceAdapter.MyService>() {
    /**
     * This field is nullable, so startActivity is called through a safe call.
     */
    private var context: FragmentActivity? = activity
    private var list = ArrayList<MyserviceBean.DataBean.ListBean>()

    class MyService(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_name: TextView = itemView.findViewById(R.id.tv_name)
    }

    /**
     * The argument must really be an ArrayList at runtime for this cast to succeed. It is stored
     * as is, without a copy.
     */
    fun update(goodsList0: List<MyserviceBean.DataBean.ListBean>){
        list = goodsList0 as ArrayList<MyserviceBean.DataBean.ListBean>
        notifyDataSetChanged()
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyService {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.rc_item_myservice, parent, false)
        return MyService(view)

    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: MyService, position: Int) {
        if (list.size != 0) {
            holder.tv_name.text=list[position].name
        }
        // The listener is set on every bind and replaces the one left from the row's earlier use.
        holder.itemView.setOnClickListener {
            val intent=Intent(context,ServiceinfoActivity::class.java)
            intent.putExtra("id",list[position].id)
            context?.startActivity(intent)
        }

    }
}
