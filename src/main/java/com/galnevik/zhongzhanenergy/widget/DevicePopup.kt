/*
 * A bottom popup that lists choices from a DevicesearchBean in a vertical RecyclerView and reports
 * the tapped entry's id and name to a registered listener. The constructor's type picks the list:
 * 0 shows tyep_list, and 1 shows one of number_list's three lists, chosen by name. The entry whose
 * parsed id equals ids is drawn in the highlight colour. The list is built in onCreate, and taps
 * reach the caller only through the listener set with setOnBtnClickListener.
 */
package com.galnevik.zhongzhanenergy.widget

import android.content.Context
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lxj.easyadapter.ViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.bean.DevicesearchBean
import com.galnevik.zhongzhanenergy.util.bindData
import com.galnevik.zhongzhanenergy.util.itemClick
import com.galnevik.zhongzhanenergy.util.vertical
import com.galnevik.zhongzhanenergy.util.UIUtils

/**
 * devicesearchBean is declared nullable, but onCreate dereferences it with !! whenever type is 0
 * or 1, so it must be non-null in those cases. Any other type value leaves the title and list
 * unset, so only the close button works.
 */
class DevicePopup(
    mContext: Context,
    private val type: Int,
    private var ids:Int,
    private val name:String,
    private var devicesearchBean: DevicesearchBean?) : BottomPopupView(mContext) {
    /**
     * Stays null until setOnBtnClickListener is called; while it is null, item taps are ignored.
     */
    private var mListener: OnBtnClickListener? = null

    override fun onCreate() {
        super.onCreate()
        // The close icon is the only place this class dismisses the popup. Item taps notify the
        // listener but leave the popup open.
        findViewById<ImageView>(R.id.image_close).setOnClickListener {
            dismiss()
        }

        // Type 0 binds the top-level tyep_list to the shared rc_service list.
        if (type == 0) {
            findViewById<TextView>(R.id.tv_title).text = "油类"
            findViewById<RecyclerView>(R.id.rc_service).vertical().bindData(
                devicesearchBean!!.data.tyep_list,
                R.layout.rc_item_service
            ) { holder: ViewHolder, bean, position ->
                val tv = holder.getView<TextView>(R.id.tv_name);
                // Selection is matched by number, not by string. For example, ids 3 and bean.id
                // "3" give the FF5D20 colour. A non-numeric id makes parseInt throw. Both branches
                // set a colour, so a recycled row never keeps an earlier highlight.
                if(ids== Integer.parseInt(bean.id)){
                    tv.setTextColor(UIUtils.getColor(R.color.color_FF5D20))
                }else{
                    tv.setTextColor(UIUtils.getColor(R.color.color_333333))
                }
                holder.setText(R.id.tv_name,bean.name)
            }.itemClick { _, holder, potion ->
                if (mListener != null) {
                    // Looks the entry up again by adapter position and re-parses its id. The !!
                    // operators throw if the list, the entry, its id or its name is null.
                    mListener!!.onClick(
                        Integer.parseInt(devicesearchBean!!.data.tyep_list?.get(potion)?.id!!),
                        devicesearchBean!!.data.tyep_list?.get(potion)?.name!!
                    )
                }

            }


        }
        // For type 1, name must equal one of the three literals below. Any other name leaves the
        // list unbound under the title.
        if (type == 1) {
            findViewById<TextView>(R.id.tv_title).text = "油号"
            if ("汽油" == name) {
                // Each branch repeats the same highlight and click logic; only the number_list
                // field differs (oil_type_1, oil_type_2 or oil_type_3).
                findViewById<RecyclerView>(R.id.rc_service).vertical().bindData(
                    devicesearchBean!!.data.number_list.oil_type_1,
                    R.layout.rc_item_service
                ) { holder: ViewHolder, bean, position ->
                    val tv = holder.getView<TextView>(R.id.tv_name);
                    if(ids== Integer.parseInt(bean.id)){
                        tv.setTextColor(UIUtils.getColor(R.color.color_FF5D20))
                    }else{
                        tv.setTextColor(UIUtils.getColor(R.color.color_333333))
                    }
                    holder.setText(R.id.tv_name,bean.name)
                }.itemClick { _, holder, potion ->
                    if (mListener != null) {
                        mListener!!.onClick(
                            Integer.parseInt(devicesearchBean!!.data.number_list.oil_type_1?.get(potion)?.id!!),
                            devicesearchBean!!.data.number_list.oil_type_1?.get(potion)?.name!!
                        )
                    }

                }

            } else if ("柴油" == name) {
                findViewById<RecyclerView>(R.id.rc_service).vertical().bindData(
                    devicesearchBean!!.data.number_list.oil_type_2,
                    R.layout.rc_item_service
                ) { holder: ViewHolder, bean, position ->
                    val tv = holder.getView<TextView>(R.id.tv_name);
                    if(ids== Integer.parseInt(bean.id)){
                        tv.setTextColor(UIUtils.getColor(R.color.color_FF5D20))
                    }else{
                        tv.setTextColor(UIUtils.getColor(R.color.color_333333))
                    }
                    holder.setText(R.id.tv_name,bean.name)
                }.itemClick { _, holder, potion ->
                    if (mListener != null) {
                        mListener!!.onClick(
                            Integer.parseInt(devicesearchBean!!.data.number_list.oil_type_2?.get(potion)?.id!!),
                            devicesearchBean!!.data.number_list.oil_type_2?.get(potion)?.name!!
                        )
                    }

                }

            } else if ("天然气" == name) {
                findViewById<RecyclerView>(R.id.rc_service).vertical().bindData(
                    devicesearchBean!!.data.number_list.oil_type_3,
                    R.layout.rc_item_service
                ) { holder: ViewHolder, bean, position ->
                    val tv = holder.getView<TextView>(R.id.tv_name);
                    if(ids== Integer.parseInt(bean.id)){
                        tv.setTextColor(UIUtils.getColor(R.color.color_FF5D20))
                    }else{
                        tv.setTextColor(UIUtils.getColor(R.color.color_333333))
                    }
                    holder.setText(R.id.tv_name,bean.name)
                }.itemClick { _, holder, potion ->
                    if (mListener != null) {
                        mListener!!.onClick(
                            Integer.parseInt(devicesearchBean!!.data.number_list.oil_type_3?.get(potion)?.id!!),
                            devicesearchBean!!.data.number_list.oil_type_3?.get(potion)?.name!!
                        )
                    }

                }


            }
        }


    }

    /**
     * This layout must contain image_close, tv_title and rc_service, because onCreate looks each
     * one up by id.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.pop_service
    }

    interface OnBtnClickListener {
        /**
         * Receives the parsed numeric id and the display name of the tapped entry.
         */
        fun onClick(id: Int, text: String)
    }

    /**
     * Replaces any earlier listener. It must be set before a tap for that tap to be delivered.
     */
    fun setOnBtnClickListener(listener: OnBtnClickListener) {
        mListener = listener
    }


}
