/*
 * Shows the coupons that cannot be used on an order, in the same price, threshold and validity
 * format as the usable list but inflated from item_coupon3. The list passed to the constructor is
 * kept as the adapter's data for its whole life. Each bind fills the row's text and hides the
 * selection icon, so rows only display and cannot be picked. Long presses are forwarded only when
 * mOnItemClickListener is non-null.
 */
package com.galnevik.zhongzhanenergy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.bean.OrderinfoBean;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter3 extends RecyclerView.Adapter {
    private static final int ITEM_CONTENT = 0;


    private CouponAdapter3.OnItemClickListener mOnItemClickListener = null;

    /**
     * Replaced by the constructor argument, so this initial empty list is only the value seen
     * before construction finishes.
     */
    private List<OrderinfoBean.DataBean.CouponInfoBean.NoUseCouponBean> list = new ArrayList<>();


    private Context context;


    /**
     * Stores the caller's list reference directly; no method here replaces it later, so changes to
     * that list reach the rows only through the caller's own notify calls.
     */
    public CouponAdapter3(Context context, List<OrderinfoBean.DataBean.CouponInfoBean.NoUseCouponBean> list) {
        this.list = list;
        this.context = context;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        switch (i) {
            case ITEM_CONTENT:
                return new CouponAdapter3.Coupon(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon3, parent, false));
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
                // With an empty list getItemCount is 0 and no bind happens, so this return only
                // matters if binding is called outside the adapter's count.
                if (list.size() == 0) {
                    return;
                }
                CouponAdapter3.Coupon mHolder = (CouponAdapter3.Coupon) holder;
                // Example: less_price "5" and full_price "50" show as "￥5" and "满50使用", with the
                // period as start-end.
                mHolder.tv_price.setText("￥" + list.get(position).getLess_price());
                mHolder.tv_coupon.setText("满" + list.get(position).getFull_price() + "使用");
                mHolder.tv_time.setText(list.get(position).getStart_time() + "-" + list.get(position).getEnd_time());
                // GONE also takes the icon out of layout, so the row is measured as if it had no
                // selection slot, unlike INVISIBLE.
                mHolder.image_selection.setVisibility(View.GONE);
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
     * Holds the row's views, found once per inflated layout, including the icon that binding
     * hides.
     */
    public static class Coupon extends RecyclerView.ViewHolder {


        private TextView tv_price;
        private TextView tv_coupon;
        private TextView tv_time;
        private ImageView image_selection;


        public Coupon(View itemView) {
            super(itemView);

            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_coupon = (TextView) itemView.findViewById(R.id.tv_coupon);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            image_selection = (ImageView) itemView.findViewById(R.id.image_selection);

        }


    }

    /**
     * item的长按事件监听器
     */
    public interface OnItemClickListener {
        public void onLongClick(View v, int position);
    }

}
