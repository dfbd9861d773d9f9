/*
 * Shows a list of coupons in a RecyclerView, one row per coupon, all using the single view type
 * ITEM_CONTENT inflated from item_coupon1. The list starts empty, and Updata swaps in a new list
 * and redraws every row. onBindViewHolder fills each row's price, spend threshold and validity
 * period from the entry at that row's position. A long-press listener is attached during binding
 * only when mOnItemClickListener is non-null.
 */
package com.galnevik.zhongzhanenergy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.bean.CouponBean;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter1 extends RecyclerView.Adapter {
    private static final int ITEM_CONTENT = 0;


    private CouponAdapter1.OnItemClickListener mOnItemClickListener = null;

    /**
     * Starts as an empty list so getItemCount returns 0 and no row is bound before Updata is first
     * called.
     */
    private List<CouponBean.DataBean.ListBean> list = new ArrayList<>();

    private Context context;


    /**
     * Keeps the caller's list reference, not a copy, so later edits to that list only show after
     * another notify call.
     */
    public void Updata(List<CouponBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public CouponAdapter1(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        switch (i) {
            case ITEM_CONTENT:
                return new CouponAdapter1.Coupon(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon1, parent, false));
            default:
                return null;
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (mOnItemClickListener != null) {
            // Returning false reports the long press as not consumed, so the view's own long-press
            // handling still runs after the callback.
            holder.itemView.setOnLongClickListener(v -> {
                mOnItemClickListener.onLongClick(v, position);
                return false;
            });
        }
        switch (getItemViewType(position)) {
            case ITEM_CONTENT:
                if (list.size() == 0) {
                    return;
                }
                CouponAdapter1.Coupon mHolder = (CouponAdapter1.Coupon) holder;
                // Example: less_price "10", full_price "100", start "A" and end "B" show as "￥10",
                // "满100使用" and "A-B".
                mHolder.tv_price.setText("￥"+list.get(position).getLess_price());
                mHolder.tv_coupon.setText("满"+list.get(position).getFull_price()+"使用");
                mHolder.tv_time.setText(list.get(position).getStart_time()+"-"+list.get(position).getEnd_time());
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
     * Looks up the row's views once per inflated layout, so each bind only sets text and does not
     * search the view tree again.
     */
    public static class Coupon extends RecyclerView.ViewHolder {


        private TextView tv_price;
        private TextView tv_coupon;
        private TextView tv_time;
        private TextView tv_tocoupon;



        public Coupon(View itemView) {
            super(itemView);

            tv_price = (TextView)itemView.findViewById(R.id.tv_price);
            tv_coupon = (TextView)itemView.findViewById(R.id.tv_coupon);
            tv_time = (TextView)itemView.findViewById(R.id.tv_time);
            tv_tocoupon = (TextView)itemView.findViewById(R.id.tv_tocoupon);

        }


    }

    /**
     * item的长按事件监听器
     */
    public interface OnItemClickListener {
        public void onLongClick(View v, int position);
    }

}
