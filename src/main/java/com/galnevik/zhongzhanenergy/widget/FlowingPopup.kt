/*
 * Drops down a filter panel with an order number, a search key, and either an "all" toggle or a
 * start and end date chosen from time pickers. ischeck holds the toggle: tapping tv_all flips it
 * and dims the date fields, while opening either date picker clears it and restores their colors,
 * so the two choices exclude each other on screen. tv_enable sends all five values to the listener
 * given to setOnBtnClickListener, which must be set before that button is tapped.
 */
package com.galnevik.zhongzhanenergy.widget

import android.content.Context
import android.icu.text.SimpleDateFormat
import android.os.Build
import android.view.View

import androidx.annotation.RequiresApi

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.PartShadowPopupView
import com.lxj.xpopupext.listener.TimePickerListener
import com.lxj.xpopupext.popup.TimePickerPopup
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.util.UIUtils

import kotlinx.android.synthetic.main.pop_flowing.view.*

import java.util.Date

class FlowingPopup : PartShadowPopupView {

    /**
     * This is true while the "all" choice is active. It is sent as-is to the listener, even when
     * the date texts still hold earlier picks.
     */
    var ischeck = false

    constructor(
        mContext: Context
    ) : super(mContext)

    override fun onCreate() {
        super.onCreate()
        tv_all.setOnClickListener {
            // Each tap flips the state. The unchecked branch restores the normal colors, and the
            // checked branch highlights tv_all and dims both dates.
            if(ischeck){
                tv_all.setTextColor(UIUtils.getColor(R.color.color_666666))
                tv_all.setBackgroundResource(R.drawable.bg_fafafa)

                tv_startdate.setTextColor(UIUtils.getColor(R.color.color_333333))
                tv_overdate.setTextColor(UIUtils.getColor(R.color.color_333333))
                ischeck=false
            }else {
                tv_all.setTextColor(UIUtils.getColor(R.color.color_FF5D20))
                tv_all.setBackgroundResource(R.drawable.bg_fff7f4_20mm)

                tv_startdate.setTextColor(UIUtils.getColor(R.color.color_EEEEEE))
                tv_overdate.setTextColor(UIUtils.getColor(R.color.color_EEEEEE))
                ischeck = true
            }
        }
        tv_startdate.setOnClickListener {
            // Tapping a date clears the "all" choice first, so a confirmed date is never shown
            // dimmed.
            ischeck=false
            tv_all.setTextColor(UIUtils.getColor(R.color.color_666666))
            tv_all.setBackgroundResource(R.drawable.bg_fafafa)
            tv_startdate.setTextColor(UIUtils.getColor(R.color.color_333333))
            tv_overdate.setTextColor(UIUtils.getColor(R.color.color_333333))

            val popup1 = TimePickerPopup(context)
            .setTimePickerListener(object : TimePickerListener {
                // SimpleDateFormat from android.icu is only available from API 24, which is why
                // the annotation is needed.
                @RequiresApi(Build.VERSION_CODES.N)
                override fun onTimeConfirm(date: Date, view: View) {
                    // The pattern gives a four-digit year, a two-digit month and a two-digit day
                    // joined by hyphens, and this string is what is later sent as startDate.
                    var myfmt1 = SimpleDateFormat("yyyy-MM-dd")
                    tv_startdate.setText(myfmt1.format(date))
                    tv_startdate.setTextColor(UIUtils.getColor(R.color.color_333333))
                }
                override fun onTimeChanged(date: Date) {
                }
            })
            XPopup.Builder(context)
                .asCustom(popup1)
                .show()
        }
        // These are the same steps as for the start date, but the result is written into
        // tv_overdate.
        tv_overdate.setOnClickListener {
            ischeck=false
            tv_all.setTextColor(UIUtils.getColor(R.color.color_666666))
            tv_all.setBackgroundResource(R.drawable.bg_fafafa)
            tv_startdate.setTextColor(UIUtils.getColor(R.color.color_333333))
            tv_overdate.setTextColor(UIUtils.getColor(R.color.color_333333))
            val popup1 = TimePickerPopup(context)
            .setTimePickerListener(object : TimePickerListener {
                @RequiresApi(Build.VERSION_CODES.N)
                override fun onTimeConfirm(date: Date, view: View) {
                    var myfmt1 = SimpleDateFormat("yyyy-MM-dd")
                    tv_overdate.setText(myfmt1.format(date))
                    tv_overdate.setTextColor(UIUtils.getColor(R.color.color_333333))
                }
                override fun onTimeChanged(date: Date) {
                }
            })
            XPopup.Builder(context)
                .asCustom(popup1)
                .show()
        }
        tv_cancel.setOnClickListener {
            this.dismiss()
        }
        tv_enable.setOnClickListener {
            // All values are read from the views at the moment of the tap, and the popup is not
            // dismissed here.
            mListener!!.onClick(ed_order_no.text.toString(),ischeck,tv_startdate.text.toString(),tv_overdate.text.toString(),ed_searchkey.text.toString())
        }
    }
    override fun getImplLayoutId(): Int {
        return R.layout.pop_flowing
    }


    private var mListener: OnBtnClickListener? = null
    fun setOnBtnClickListener(listener: OnBtnClickListener) {
        mListener = listener
    }

    interface OnBtnClickListener {
        fun onClick(orderNo: String,ischeck: Boolean,startDate: String,overDate: String,searchKey: String)
    }
}
