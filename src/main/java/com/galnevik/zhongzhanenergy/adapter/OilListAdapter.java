/*
 * Binds each bean's type string into the single text view of the shared item_bank row layout,
 * shown in color_333333; CommonRecyclerViewAdapter supplies the list and the holder.
 */
package com.galnevik.zhongzhanenergy.adapter;

import android.content.Context;
import android.widget.TextView;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.bean.OilTypeBean;
import com.galnevik.zhongzhanenergy.widget.common.CommonRecyclerViewAdapter;
import com.galnevik.zhongzhanenergy.widget.common.CommonViewHolder;

import java.util.List;

public class OilListAdapter extends CommonRecyclerViewAdapter<OilTypeBean.DataBean> {

    private Context mContext;

    public OilListAdapter(List<OilTypeBean.DataBean> list, Context context) {
        super(list);
        mContext = context;
    }

    @Override
    public void onBindCommonViewHolder(CommonViewHolder commonViewHolder, int i, OilTypeBean.DataBean bank) {
        TextView tv = commonViewHolder.getTextView(R.id.item_bank_bankname);
        tv.setText(bank.getType());
        tv.setTextColor(mContext.getResources().getColor(R.color.color_333333));

    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_bank;
    }
}
