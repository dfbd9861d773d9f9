/*
 * Shows a drop-down popup with a single vertical list, filled from a DevicesearchBean. The
 * constructor's type picks the list: 0 shows data.tyep_list, and 1 shows one of the number_list
 * oil_type lists, chosen by the name passed in. onCreate binds the list once, styling the entry
 * whose name equals the current selection. Tapping a row sends that row's name and id to the
 * listener registered through setOnBtnClickListener.
 */
package com.galnevik.zhongzhanenergy.widget

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.impl.PartShadowPopupView
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.bean.DevicesearchBean
import com.galnevik.zhongzhanenergy.util.UIUtils
import com.galnevik.zhongzhanenergy.util.bindData
import com.galnevik.zhongzhanenergy.util.itemClick
import com.galnevik.zhongzhanenergy.util.vertical

/**
 * Any type value other than 0 or 1 leaves the list unbound, so the popup opens with an empty
 * RecyclerView.
 */
class DervicelistPopup(
    mContext: Context,
    private var devicesearchBean: DevicesearchBean,
    private val type: Int,
    name: String,
    name1: String
) :
    PartShadowPopupView(mContext) {

    /**
     * The selected tyep_list name when type is 0. When type is 1 it decides which oil_type list is
     * shown.
     */
    private var value: String = name
    /**
     * The selected name within the oil_type list when type is 1. It is compared with each row's
     * name to pick the highlighted row.
     */
    private var value1: String = name1


    /**
     * Stays null until setOnBtnClickListener runs, and row taps are ignored while it is null. The
     * click lambdas read this field at tap time, so a listener set after onCreate still receives
     * later taps.
     */
    private var mListener: OnBtnClickListener? = null

    override fun onCreate() {
        super.onCreate()
        // Binds tyep_list and styles the row whose name equals value. A tap reads the name and id
        // from the same list at the tapped position.
        if (type == 0) {
            findViewById<RecyclerView>(R.id.rc_position).vertical().bindData(
                devicesearchBean.data.tyep_list,
                R.layout.item_card1
            ) { holder, bean: DevicesearchBean.TyepListBean, pos ->
                holder.getView<TextView>(R.id.item_card_text).apply {
                    val imageSelection = holder.getView<ImageView>(R.id.image_selection)
                    // Both branches set the colour and the image visibility, because a recycled
                    // row keeps the state of the item it showed before. Without the else branch,
                    // an old highlight could appear on a row that is not selected.
                    if (value == bean.name) {
                        setTextColor(UIUtils.getColor(R.color.color_FF5D20))
                        imageSelection.visibility = View.VISIBLE
                    } else {
                        setTextColor(UIUtils.getColor(R.color.color_333333))
                        imageSelection.visibility = View.GONE
                    }
                    text = bean.name
                }


            }.itemClick { _, _, pos ->
                mListener?.onClick(
                    devicesearchBean.data.tyep_list[pos].name,
                    devicesearchBean.data.tyep_list[pos].id
                )
            }
        }
        // Only the selection of the list differs among these branches. The row styling against
        // value1 and the click callback are the same in each.
        if (type == 1) {
            // The exact value "汽油" selects oil_type_1, "柴油" selects oil_type_2 and "天然气" selects
            // oil_type_3. Any other value, for example "X", falls through to oil_type_0.
            if (value.equals("汽油")) {
                findViewById<RecyclerView>(R.id.rc_position).vertical().bindData(
                    devicesearchBean.data.number_list.oil_type_1,
                    R.layout.item_card1
                ) { holder, bean: DevicesearchBean.DataBean.NumberListBean.OilType1Bean, pos ->
                    holder.getView<TextView>(R.id.item_card_text).apply {
                        val imageSelection = holder.getView<ImageView>(R.id.image_selection)
                        if (value1 == bean.name) {
                            setTextColor(UIUtils.getColor(R.color.color_FF5D20))
                            imageSelection.visibility = View.VISIBLE
                        } else {
                            setTextColor(UIUtils.getColor(R.color.color_333333))
                            imageSelection.visibility = View.GONE
                        }
                        text = bean.name


                    }
                }.itemClick { _, _, pos ->
                    mListener?.onClick(devicesearchBean.data.number_list.oil_type_1[pos].name,
                        devicesearchBean.data.number_list.oil_type_1[pos].id)
                }
            } else if (value.equals("柴油")) {
                findViewById<RecyclerView>(R.id.rc_position).vertical().bindData(
                    devicesearchBean.data.number_list.oil_type_2,
                    R.layout.item_card1
                ) { holder, bean: DevicesearchBean.DataBean.NumberListBean.OilType1Bean, pos ->
                    holder.getView<TextView>(R.id.item_card_text).apply {
                        val imageSelection = holder.getView<ImageView>(R.id.image_selection)
                        if (value1 == bean.name) {
                            setTextColor(UIUtils.getColor(R.color.color_FF5D20))
                            imageSelection.visibility = View.VISIBLE
                        } else {
                            setTextColor(UIUtils.getColor(R.color.color_333333))
                            imageSelection.visibility = View.GONE
                        }
                        text = bean.name


                    }
                }.itemClick { _, _, pos ->
                    mListener?.onClick(devicesearchBean.data.number_list.oil_type_2[pos].name,
                        devicesearchBean.data.number_list.oil_type_2[pos].id)
                }
            } else if (value.equals("天然气")) {
                findViewById<RecyclerView>(R.id.rc_position).vertical().bindData(
                    devicesearchBean.data.number_list.oil_type_3,
                    R.layout.item_card1
                ) { holder, bean: DevicesearchBean.DataBean.NumberListBean.OilType1Bean, pos ->
                    holder.getView<TextView>(R.id.item_card_text).apply {
                        val imageSelection = holder.getView<ImageView>(R.id.image_selection)
                        if (value1 == bean.name) {
                            setTextColor(UIUtils.getColor(R.color.color_FF5D20))
                            imageSelection.visibility = View.VISIBLE
                        } else {
                            setTextColor(UIUtils.getColor(R.color.color_333333))
                            imageSelection.visibility = View.GONE
                        }
                        text = bean.name


                    }
                }.itemClick { _, _, pos ->
                    mListener?.onClick(devicesearchBean.data.number_list.oil_type_3[pos].name,
                        devicesearchBean.data.number_list.oil_type_3[pos].id)
                }
            } else {
                // This is the fallback for every value that is not one of the three strings above.
                findViewById<RecyclerView>(R.id.rc_position).vertical().bindData(
                    devicesearchBean.data.number_list.oil_type_0,
                    R.layout.item_card1
                ) { holder, bean: DevicesearchBean.DataBean.NumberListBean.OilType1Bean, pos ->
                    holder.getView<TextView>(R.id.item_card_text).apply {
                        val imageSelection = holder.getView<ImageView>(R.id.image_selection)
                        if (value1 == bean.name) {
                            setTextColor(UIUtils.getColor(R.color.color_FF5D20))
                            imageSelection.visibility = View.VISIBLE
                        } else {
                            setTextColor(UIUtils.getColor(R.color.color_333333))
                            imageSelection.visibility = View.GONE
                        }
                        text = bean.name


                    }
                }.itemClick { _, _, pos ->
                    mListener?.onClick(devicesearchBean.data.number_list.oil_type_0[pos].name,
                        devicesearchBean.data.number_list.oil_type_0[pos].id)
                }
            }

        }


    }

    /**
     * The popup base class inflates this layout, and onCreate then looks up rc_position inside it.
     * The layout must therefore contain that RecyclerView id.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.pop_position
    }

    /**
     * Replaces any earlier listener, so only the most recent one gets clicks.
     */
    fun setOnBtnClickListener(listener: OnBtnClickListener) {
        mListener = listener
    }

    //定义一个回调接口
    interface OnBtnClickListener {
        /**
         * For every list the first argument is the tapped row's name, and the value argument
         * receives that row's id.
         */
        fun onClick(name: String, value: String)
    }

}
