/*
 * Shows a drop-down list under a shadowed anchor popup and reports the chosen entry to a listener.
 * When the popup is created, onCreate uses type to pick one of two lists from the servicetitleBean
 * data, 0 for distance and 1 for business, and binds it to the same RecyclerView and row layout. A
 * row is tinted and marked when its value matches the value given at construction. Tapping a row
 * passes its name and value text to the listener set through setOnBtnClickListener.
 */
package com.galnevik.zhongzhanenergy.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lxj.easyadapter.ViewHolder
import com.lxj.xpopup.impl.PartShadowPopupView
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.bean.ServicetitleBean
import com.galnevik.zhongzhanenergy.util.UIUtils
import com.galnevik.zhongzhanenergy.util.bindData
import com.galnevik.zhongzhanenergy.util.itemClick
import com.galnevik.zhongzhanenergy.util.vertical

/**
 * Drop-down list popup: type 0 lists distance options, type 1 lists business options.
 * The entry whose value equals [value] is highlighted.
 */
class ServicelistPopup constructor(
    mContext: Context,private var servicetitleBean: ServicetitleBean,
    private val type:Int,
    private  var value:String
) :
    PartShadowPopupView(mContext) {
    /**
     * Stays null until setOnBtnClickListener is called, so taps made before then are dropped by
     * the safe call.
     */
    private var mListener: OnBtnClickListener? = null

    override fun onCreate() {
        super.onCreate()

        // Any type other than 0 or 1 binds no list, which leaves the RecyclerView empty.
        if (type == 0) {
            val rcPosition = findViewById<RecyclerView>(R.id.rc_position)
            rcPosition.vertical().bindData(servicetitleBean.data.distance, R.layout.item_card1) { holder: ViewHolder, bean, i ->
                val itemCardText = holder.getView<TextView>(R.id.item_card_text)
                val imageSelection = holder.getView<ImageView>(R.id.image_selection)
                // The distance value is turned into text with toString before the comparison, so
                // value must equal that text exactly for the row to be marked; index i reads the
                // same entry as bean.
                if (value==servicetitleBean.data.distance[i].value.toString()){
                    itemCardText.setTextColor(
                        UIUtils.getColor(R.color.color_FF5D20)
                    )
                    imageSelection.visibility= View.VISIBLE
                } else {
                    // Both branches set the color and the visibility because a recycled row keeps
                    // whatever state the previous entry left on it.
                    itemCardText.setTextColor(
                        UIUtils.getColor(R.color.color_333333)
                    )
                    imageSelection.visibility= View.GONE
                }

                itemCardText.text = bean.name

            }.itemClick<String> { _, _, position ->
                mListener?.onClick(servicetitleBean.data.distance[position].name,servicetitleBean.data.distance[position].value.toString())
            }
        }

        if (type == 1) {
            val rcPosition = findViewById<RecyclerView>(R.id.rc_position)
            rcPosition.vertical().bindData(servicetitleBean.data.business, R.layout.item_card1) { holder: ViewHolder, bean, i ->
                val itemCardText = holder.getView<TextView>(R.id.item_card_text)
                val imageSelection = holder.getView<ImageView>(R.id.image_selection)

                // Business values are compared as they are, with no conversion. Nothing here
                // changes value after a tap, so the mark stays on the entry that was passed in.
                if (value==servicetitleBean.data.business[i].value){
                    itemCardText.setTextColor(
                        UIUtils.getColor(R.color.color_FF5D20)
                    )
                    imageSelection.visibility= View.VISIBLE
                } else {
                    itemCardText.setTextColor(
                        UIUtils.getColor(R.color.color_333333)
                    )
                    imageSelection.visibility= View.GONE
                }

                itemCardText.text = bean.name
            }.itemClick<String> { _, _, position ->
                mListener?.onClick(servicetitleBean.data.business[position].name,servicetitleBean.data.business[position].value)
            }
        }

    }

    fun interface OnBtnClickListener {
        fun onClick(name: String, value: String)
    }

    fun setOnBtnClickListener(listener: OnBtnClickListener) {
        mListener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_position
    }
}
