/*
 * Displays a fixed two-row summary of an order check, both rows taken from one CheckorderinfoBean.
 * Row 0 shows the points-value deduction and row 1 the discount amount. update swaps in a new bean
 * and redraws both rows. Every position reports ITEM_CONTENT, so onCreateViewHolder inflates
 * rc_orderitem into a Simpleorder holder each time.
 */
package com.galnevik.zhongzhanenergy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.bean.CheckorderinfoBean;

public class CheckOrderAdapter extends RecyclerView.Adapter {
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Starts as an empty bean, so a bind before update finds getData() null and leaves the row
     * texts as the layout has them.
     */
    private CheckorderinfoBean dataBean = new CheckorderinfoBean();
    private static final int ITEM_CONTENT = 0;

    private Context context;

    public CheckOrderAdapter(Context context) {
        this.context = context;
    }

    public void update(CheckorderinfoBean dataBean) {
        this.dataBean = dataBean;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {

            case ITEM_CONTENT:
                return new Simpleorder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_orderitem, parent, false));
            default:
                break;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The long-click handler is attached only if a listener exists at bind time. It returns
        // false, so the long click is not marked as consumed.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                mOnItemClickListener.onLongClick(v, position);
                return false;
            });
        }
        switch (getItemViewType(position)) {
            case ITEM_CONTENT:
                // Positions 0 and 1 are the only rows. Row 0 shows the deduction value as given,
                // while row 1 prefixes the discount with ￥; for example, a discount of "5"
                // displays "￥5".
                if (dataBean.getData() != null) {
                    if (position==0) {
                        Simpleorder holder1 = (Simpleorder) holder;
                        holder1.tv_title.setText("积分值抵扣");
                        holder1.tv_content.setText(dataBean.getData().getEnergy_val_deduct());
                    }else if (position==1){
                        Simpleorder holder1 = (Simpleorder) holder;
                        holder1.tv_title.setText("优惠金额");
                        holder1.tv_content.setText("￥"+dataBean.getData().getDiscount_price());
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The row count stays at two whatever the bean contains.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_CONTENT;
    }

    public static class Simpleorder extends RecyclerView.ViewHolder {
        private TextView tv_title, tv_content;

        public Simpleorder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(com.kd.charge.R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
        }
    }

    //设置回调接口
    public interface OnItemClickListener {
        void onLongClick(View view, int position);
    }

}
