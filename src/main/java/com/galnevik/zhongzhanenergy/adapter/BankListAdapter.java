/*
 * Renders bank names in a list, one item_bank row per BankMsgBean.DataBean, with the name in dark
 * text. The data list goes to the CommonRecyclerViewAdapter base through the constructor; this
 * class only supplies the row layout and fills its one text view.
 */
package com.galnevik.zhongzhanenergy.adapter;

import android.content.Context;
import android.widget.TextView;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.bean.BankMsgBean;
import com.galnevik.zhongzhanenergy.widget.common.CommonRecyclerViewAdapter;
import com.galnevik.zhongzhanenergy.widget.common.CommonViewHolder;

import java.util.List;

public class BankListAdapter extends CommonRecyclerViewAdapter<BankMsgBean.DataBean> {

    private Context mContext;

    public BankListAdapter(List<BankMsgBean.DataBean> data, Context context) {
        super(data);
        mContext = context;
    }

    @Override
    public void onBindCommonViewHolder(CommonViewHolder holder, int position, BankMsgBean.DataBean bean) {
        TextView tv1 = holder.getTextView(R.id.item_bank_bankname);
        tv1.setText(bean.getName());
        // The text colour is set from color_333333 on every bind, not left to the layout.
        tv1.setTextColor(mContext.getResources().getColor(R.color.color_333333));

    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_bank;
    }


}
