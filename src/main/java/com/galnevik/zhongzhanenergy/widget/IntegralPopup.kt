/*
 * Shows a drop-down popup that lists the search entries of an IntegralexchangeBean and reports the
 * tapped entry's name and id to a registered listener. The entry whose id equals the typeId given
 * at construction is highlighted. Since value is set only at construction, tapping an entry does
 * not move the highlight.
 */
package com.galnevik.zhongzhanenergy.widget

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.impl.PartShadowPopupView
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.bean.IntegralexchangeBean
import com.galnevik.zhongzhanenergy.util.GridSpaceItemDecoration
import com.galnevik.zhongzhanenergy.util.UIUtils
import com.galnevik.zhongzhanenergy.util.bindData
import com.galnevik.zhongzhanenergy.util.itemClick
import com.galnevik.zhongzhanenergy.util.vertical

class IntegralPopup(mContext: Context, private var integralexchangeBean: IntegralexchangeBean, typeId: String) : PartShadowPopupView(mContext) {

    // id of the currently selected item, highlighted in the list
    private var value: String = typeId

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.rc_integral).addItemDecoration(GridSpaceItemDecoration(13, true))
        val adapter = findViewById<RecyclerView>(R.id.rc_integral).vertical(4)
                .bindData<IntegralexchangeBean.DataBean.SearchBean>(integralexchangeBean.data.search,
                        R.layout.rc_popitem_integral) { holder, bean, position ->
                    val findViewById = holder.getView<TextView>(R.id.tv_name_integral)
                    // The id is turned into a string before comparing, so a typeId of "3" matches
                    // an entry whose id is 3; every other entry gets the grey style.
                    if (value == bean!!.id.toString()) {
                        findViewById.setTextColor(UIUtils.getColor(R.color.color_FF5D20))
                        findViewById.setBackgroundResource(R.drawable.bg_fff8f5_20mm)
                    } else {
                        findViewById.setTextColor(UIUtils.getColor(R.color.color_666666))
                        findViewById.setBackgroundResource(R.drawable.bg_f5f5f5_20mm)
                    }
                    findViewById.text = bean!!.name
                }
        // position indexes the same search list that was bound above, so the name and id match the
        // tapped row; if no listener is set, the tap does nothing.
        adapter.itemClick { list, holder, position ->
            mListener?.onClick(integralexchangeBean.data.search[position].name, integralexchangeBean.data.search[position].id.toString())
        }
    }

    interface OnBtnClickListener {
        fun onClick(name: String, value: String)
    }

    private var mListener: OnBtnClickListener? = null

    fun setOnBtnClickListener(listener: OnBtnClickListener) {
        this.mListener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_integral
    }
}
