/*
 * Bottom sheet that lists the service titles in a MyservicetitleBean, colours the entry whose id
 * equals type, and passes the tapped entry's id and name to a listener. The close icon only
 * dismisses the sheet. The bean is declared nullable but is dereferenced with !! when the sheet is
 * created, so it must be non-null before the popup is shown.
 */
package com.galnevik.zhongzhanenergy.widget

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BottomPopupView
import com.galnevik.zhongzhanenergy.R
import com.galnevik.zhongzhanenergy.bean.MyservicetitleBean
import com.galnevik.zhongzhanenergy.util.UIUtils
import com.galnevik.zhongzhanenergy.util.bindData
import com.galnevik.zhongzhanenergy.util.itemClick
import com.galnevik.zhongzhanenergy.util.vertical

class ServicePopup(mContext: Context,private var type:Int, private var myservicetitleBean: MyservicetitleBean?) : BottomPopupView(mContext) {

    override fun onCreate() {
        super.onCreate()
        findViewById<ImageView>(R.id.image_close).setOnClickListener {
            dismiss()
        }
        val adapter=findViewById<RecyclerView>(R.id.rc_service).vertical()
                .bindData<MyservicetitleBean.DataBean>(myservicetitleBean!!.data,R.layout.rc_item_service){ holder, bean, position ->
                   val findViewById = holder.getView<TextView>(R.id.tv_item_service)
                    // The match is on the numeric id: with type 2, only the entry with id 2 is
                    // orange, and all others are dark grey.
                    if (type==myservicetitleBean!!.data[position].id)
                    {
                        findViewById.setTextColor(UIUtils.getColor(R.color.color_FF5D20))
                    }else{
                        findViewById.setTextColor(UIUtils.getColor(R.color.color_333333))
                    }
                    holder.setText(R.id.tv_item_service,bean!!.name)
                }
        // position indexes the same data list that was bound above, so the id and name belong to
        // the tapped row; the sheet stays open after the callback.
        adapter.itemClick { list, holder, position ->
            mListener?.onClick(myservicetitleBean!!.data[position].id,myservicetitleBean!!.data[position].name)
        }
    }

    interface OnBtnClickListener {
        fun onClick(id:Int,text: String)
    }

    private var mListener: OnBtnClickListener? = null

    fun setOnBtnClickListener(listener: OnBtnClickListener) {
        this.mListener = listener
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_service
    }
}
