/*
 * Shows a list of coupons, each row giving the amount off, the minimum spend and the validity
 * period. A button on each row leaves the current screen for the main screen's find fragment.
 * Updata swaps in a new list and redraws. Every position reports ITEM_CONTENT, so
 * onCreateViewHolder inflates item_coupon into a Coupon holder each time. An optional long-click
 * listener gets the pressed view and its position.
 */
package com.galnevik.zhongzhanenergy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.AFactory;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.bean.CouponBean;
import com.galnevik.zhongzhanenergy.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter {
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Starts empty, so getItemCount is 0 until Updata supplies a list; Updata then keeps the
     * caller's list object itself.
     */
    private List<CouponBean.DataBean.ListBean> list=new ArrayList<>();
    private static final int ITEM_CONTENT = 0;

    private Context context;

    public CouponAdapter(Context context) {
        this.context = context;
    }

    public void Updata(List<CouponBean.DataBean.ListBean>list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {

            case ITEM_CONTENT:
                return new Coupon(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon, parent, false));
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Attached only when a listener is present at bind time; returning false leaves the long
        // click unconsumed.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                mOnItemClickListener.onLongClick(v, position);
                return false;
            });
        }
        switch (getItemViewType(position)) {
            case ITEM_CONTENT:
                if (list.size()!=0){
                    Coupon holder1 = (Coupon) holder;
                    // The amount off shows as "￥" plus less_price. The condition reads "满" +
                    // full_price + "使用", meaning usable once spending reaches full_price, so 100
                    // gives "满100使用". The period is the start and end times joined by a dash.
                    holder1.tv_price.setText("￥"+list.get(position).getLess_price());
                    holder1.tv_coupon.setText("满"+list.get(position).getFull_price()+"使用");
                    holder1.tv_time.setText(list.get(position).getStart_time()+"-"+list.get(position).getEnd_time());

                    // Finishes the activity ActivityUtil tracks as current, then switches the main
                    // activity to its find fragment if AFactory still holds one.
                    holder1.tv_tocoupon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ActivityUtil.getInstance().finishCurrentActivity();
                            if (AFactory.mainActivity != null) {
                                AFactory.mainActivity.showFindFragment();
                            }
                        }
                    });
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

    @Override
    public int getItemViewType(int position) {
        return ITEM_CONTENT;
    }

    public static class  Coupon extends RecyclerView.ViewHolder {
        private TextView tv_price,tv_coupon,tv_time,tv_tocoupon;

        public Coupon(View itemView) {
            super(itemView);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_coupon = itemView.findViewById(R.id.tv_coupon);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_tocoupon = itemView.findViewById(R.id.tv_tocoupon);
        }
    }

    //设置回调接口
    public interface OnItemClickListener {
        void onLongClick(View view, int position);
    }

}
