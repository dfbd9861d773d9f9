/*
 * Adds chainable RecyclerView extensions built on one private single-layout adapter. vertical sets
 * a linear or grid layout manager, bindData installs the adapter with a bind function, and
 * itemClick and updateData then reach that adapter to set a click callback or swap its list.
 * itemClick and updateData do nothing unless bindData ran first on the same view, because they act
 * only when the current adapter is a BindAdapter. Each call returns the RecyclerView, so calls can
 * be chained.
 */
package com.galnevik.zhongzhanenergy.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lxj.easyadapter.ViewHolder

/**
 * updateData replaces data as a whole, so the adapter shows whatever list was passed last.
 */
private class BindAdapter<T>(
    var data: List<T>,
    private val layoutId: Int,
    private val bindFn: (holder: ViewHolder, t: T, position: Int) -> Unit
) : RecyclerView.Adapter<ViewHolder>() {

    var onItemClick: ((data: List<T>, holder: RecyclerView.ViewHolder, position: Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
        // The listener is set once per holder and reads the position at click time, so recycled
        // holders report their current item. Clicks while the position is NO_POSITION are dropped.
        holder.itemView.setOnClickListener {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                onItemClick?.invoke(data, holder, position)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindFn(holder, data[position], position)
    }

    override fun getItemCount(): Int = data.size
}

/**
 * spanCount 0 or less gives a vertical list; 2, for example, gives a two-column grid.
 */
fun RecyclerView.vertical(spanCount: Int = 0): RecyclerView {
    layoutManager = if (spanCount > 0) GridLayoutManager(context, spanCount) else LinearLayoutManager(context)
    return this
}

fun <T> RecyclerView.bindData(
    data: List<T>,
    layoutId: Int,
    bindFn: (holder: ViewHolder, t: T, position: Int) -> Unit
): RecyclerView {
    adapter = BindAdapter(data, layoutId, bindFn)
    return this
}

/**
 * The JVM name keeps this overload from clashing with the generic one, which erases to the same
 * signature.
 */
@JvmName("itemClickAny")
fun RecyclerView.itemClick(listener: (data: List<Any?>, holder: RecyclerView.ViewHolder, position: Int) -> Unit): RecyclerView {
    return itemClick<Any?>(listener)
}

@Suppress("UNCHECKED_CAST")
fun <T> RecyclerView.itemClick(listener: (data: List<T>, holder: RecyclerView.ViewHolder, position: Int) -> Unit): RecyclerView {
    // The cast is unchecked because T is erased. A wrong T only shows up when the listener uses an
    // element.
    val bound = adapter as? BindAdapter<T> ?: return this
    bound.onItemClick = listener
    return this
}

@Suppress("UNCHECKED_CAST")
fun <T> RecyclerView.updateData(data: List<T>): RecyclerView {
    val bound = adapter as? BindAdapter<T> ?: return this
    bound.data = data
    // notifyDataSetChanged rebinds every visible row, whatever changed.
    bound.notifyDataSetChanged()
    return this
}
