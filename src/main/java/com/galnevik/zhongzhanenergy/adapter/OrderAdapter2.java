/*
 * Shows the discount part of an order as two fixed title/value rows: the energy-value deduction at
 * position 0 and the discount amount at position 1. Updata swaps in the order bean and rebinds
 * both rows; before that, rows read from an empty bean. The layout, holder and single view type
 * match the six-row order adapter.
 */
package com.galnevik.zhongzhanenergy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.bean.OrderinfoBean;

/**
 * 订单adapter2
 */
public class OrderAdapter2 extends RecyclerView.Adapter {
    private Context context;
    private String mTitle;
    private static final int ITEM_CONTENT = 0;
    private int status;
    private int type;

    public OrderAdapter2(Context context) {
        this.context = context;
    }

    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Starts as an empty bean so binding never dereferences null before Updata is called.
     */
    private OrderinfoBean.DataBean dataBean = new OrderinfoBean.DataBean();

    /**
     * The row count is constant, so notifyDataSetChanged is what makes the new bean's values
     * appear.
     */
    public void Updata(OrderinfoBean.DataBean dataBean) {
        this.dataBean = dataBean;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_CONTENT:
                return new Simpleorder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_orderitem, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (mOnItemClickListener != null) {
            //为ViewHolder视图设置点击事件
            holder.itemView.setOnLongClickListener(v -> {
                mOnItemClickListener.onLongClick(v, position);
                return false;
            });

        }
        int itemViewType = getItemViewType(position);
        //样式1
        if (itemViewType == ITEM_CONTENT) {
            if (position == 0) {
                Simpleorder simple = (Simpleorder) holder;
                simple.tv_title.setText("积分值抵扣");
                // The deduction value is shown as returned, with no prefix or unit; the discount
                // row below prefixes ￥, e.g. 5 shows as "￥5".
                simple.tv_content.setText(dataBean.getEnergy_val_deduct());
            } else if (position == 1) {
                Simpleorder simple = (Simpleorder) holder;
                simple.tv_title.setText("优惠金额");
                simple.tv_content.setText("￥" + dataBean.getDiscount_price());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Must match the two position branches in onBindViewHolder.
        return 2;
    }


    //样式1
    public static class Simpleorder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_content;

        public Simpleorder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
        }

    }

    @Override
    public int getItemViewType(int position) {

        // Only one type exists, so onCreateViewHolder always takes the ITEM_CONTENT case.
        return ITEM_CONTENT;
    }


    /*长按*/
    //define interface
    public interface OnItemClickListener {
        void onLongClick(View view, int position);
    }
}
