/*
 * Shows one order's fields as a fixed list of six title/value rows in a RecyclerView. Updata swaps
 * in the order's DataBean and triggers a full rebind; until then rows bind against an empty
 * DataBean created when the field is initialised. onBindViewHolder chooses each row's label and
 * value purely by adapter position, so row order is tied to positions 0 through 5 and getItemCount
 * must stay in step with those branches. Every row uses the same view type and the rc_orderitem
 * layout held by Simpleorder.
 */
package com.galnevik.zhongzhanenergy.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.bean.OrderinfoBean;

/**
 * 订单adapter1
 */
public class OrderAdapter1 extends RecyclerView.Adapter {
    private Context context;
    private String mTitle;
    private static final int ITEM_CONTENT = 0;
    private int status;
    private int type;

    public OrderAdapter1(Context context) {
        this.context = context;
    }

    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Non-null default, so binding before the first Updata call reads from an empty bean instead
     * of dereferencing null.
     */
    private OrderinfoBean.DataBean dataBean = new OrderinfoBean.DataBean();

    /**
     * Replaces the whole bean and redraws all six rows; notifyDataSetChanged is what triggers the
     * rebind, since the row count never changes.
     */
    public void Updata(OrderinfoBean.DataBean dataBean) {
        this.dataBean = dataBean;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType always returns ITEM_CONTENT, so this case always matches and the null
        // fallback below is not reached.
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
                simple.tv_title.setText("枪号");
                simple.tv_content.setText(dataBean.getGun_no());
            } else if (position == 1) {
                Simpleorder simple = (Simpleorder) holder;
                simple.tv_title.setText("油品");
                // Oil type codes map "1" to gasoline, "2" to diesel and "3" to natural gas;
                // anything else, including null, blanks the value so a recycled row keeps no
                // earlier text.
                if ("1".equals(dataBean.getOil_type())) {
                    simple.tv_content.setText("汽油");
                } else if ("2".equals(dataBean.getOil_type())) {
                    simple.tv_content.setText("柴油");
                } else if ("3".equals(dataBean.getOil_type())) {
                    simple.tv_content.setText("天然气");
                }else {
                    simple.tv_content.setText("");
                }
            } else if (position == 2) {
                Simpleorder simple = (Simpleorder) holder;
                simple.tv_title.setText("油号");
                // The oil number gets a "#" suffix, e.g. 92 shows as "92#"; price and litres below
                // get "元/L" and "L" the same way.
                simple.tv_content.setText(dataBean.getOil_no() + "#");
            } else if (position == 3) {
                Simpleorder simple = (Simpleorder) holder;
                simple.tv_title.setText("枪价");
                simple.tv_content.setText(dataBean.getUnit_price() + "元/L");
            } else if (position == 4) {
                Simpleorder simple = (Simpleorder) holder;
                simple.tv_title.setText("升数");
                simple.tv_content.setText(dataBean.getRise_num() + "L");
            } else if (position == 5) {
                Simpleorder simple = (Simpleorder) holder;
                simple.tv_title.setText("订单金额");
                // The amount gets a ￥ prefix, e.g. 30 shows as "￥30". Only this row is set bold
                // below; every other position is reset to normal weight, because a recycled holder
                // may still carry bold from row 5.
                simple.tv_content.setText("￥" + dataBean.getOrigin_price());
            }

            //加粗
            if (position == 5) {
                ((Simpleorder) holder).tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                ((Simpleorder) holder).tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at six to match the position branches 0–5; rows past those branches would get no
        // text of their own.
        return 6;
    }


    //样式1
    public static class Simpleorder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_content;

        /**
         * Looks up the title and value TextViews once per inflated row, so binding does not repeat
         * findViewById.
         */
        public Simpleorder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
        }

    }

    @Override
    public int getItemViewType(int position) {

        return ITEM_CONTENT;
    }


    /*长按*/
    //define interface
    public interface OnItemClickListener {
        /**
         * Receives the pressed row view and the adapter position captured when that row was bound.
         */
        void onLongClick(View view, int position);
    }
}
