/*
 * Shows wallet records from DetailsBean entries, each row with its creation time, remark and a
 * signed, coloured energy value, using the item_wallet layout. The list starts empty and Updata
 * swaps in a new list and redraws every row. The entry's type string decides whether the value is
 * drawn as income or expense. Long presses are forwarded only when mOnItemClickListener is
 * non-null.
 */
package com.galnevik.zhongzhanenergy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.bean.DetailsBean;
import com.galnevik.zhongzhanenergy.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class DetailasAdapter extends RecyclerView.Adapter {
    private static final int ITEM_CONTENT = 0;


    private DetailasAdapter.OnItemClickListener mOnItemClickListener = null;

    private List<DetailsBean.DataBean.ListBean> list = new ArrayList<>();

    private Context context;


    /**
     * Keeps the caller's list reference, not a copy, and redraws every row.
     */
    public void Updata(List<DetailsBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public DetailasAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        switch (i) {
            case ITEM_CONTENT:
                return new DetailasAdapter.Detailas(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet, parent, false));
            default:
                return null;
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                mOnItemClickListener.onLongClick(v, position);
                return false;
            });
        }
        switch (getItemViewType(position)) {
            case ITEM_CONTENT:
                // An empty list returns before the holder is cast or any entry is read.
                if (list.size() == 0) {
                    return;
                }
                DetailasAdapter.Detailas mHolder = (DetailasAdapter.Detailas) holder;
                mHolder.tv_time.setText(list.get(position).getCreate_time());
                mHolder.tv_title.setText(list.get(position).getRemark());
                // 类型 1 为收入，2 为支出
                if("1".equals(list.get(position).getType())){
                    // Reached for type "1"; putting the literal first in equals means a null type
                    // matches neither branch instead of throwing. Example: energy_val 50 shows
                    // "+50" in color_FF3833.
                    mHolder.tv_price.setText("+"+list.get(position).getEnergy_val());
                    mHolder.tv_price.setTextColor(UIUtils.getColor(R.color.color_FF3833));
                }else if("2".equals(list.get(position).getType())){
                    // Example: type "2" with energy_val 50 shows "-50" in color_2BCF7D; a type
                    // other than "1" or "2" sets neither the text nor the colour of tv_price in
                    // this bind.
                    mHolder.tv_price.setText("-"+list.get(position).getEnergy_val());
                    mHolder.tv_price.setTextColor(UIUtils.getColor(R.color.color_2BCF7D));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 用于判断当前的item类型
     *
     * @return 0--正常
     */
    @Override
    public int getItemViewType(int position) {

        return ITEM_CONTENT;

    }


    /**
     * Holds the row's title, time and amount views, found once per inflated layout.
     */
    public static class Detailas extends RecyclerView.ViewHolder {


        private TextView tv_title;
        private TextView tv_time;
        private TextView tv_price;

        public Detailas(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(com.kd.charge.R.id.tv_title);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);


        }


    }

    /**
     * item的长按事件监听器
     */
    public interface OnItemClickListener {
        public void onLongClick(View v, int position);
    }

}
