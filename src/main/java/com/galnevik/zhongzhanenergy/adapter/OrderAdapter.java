/*
 * Shows one order's details as seven title/content rows: status, order number, order time, payment
 * method, payment time, refund amount and refund time. Updata replaces the bean and the row count,
 * then refreshes the whole list. getItemCount returns that count, so passing fewer than seven
 * drops the later rows. onBindViewHolder chooses every row's label and value by position alone,
 * reading from the single stored bean.
 */
package com.galnevik.zhongzhanenergy.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.bean.OrderinfoBean;
import com.galnevik.zhongzhanenergy.util.UIUtils;

public class OrderAdapter extends RecyclerView.Adapter {

    private static final int ITEM_CONTENT = 0;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Row count from Updata; it is 0 until the first call, so the list starts empty.
     */
    private int size;
    private OrderinfoBean.DataBean dataBean = new OrderinfoBean.DataBean();
    private Context context;
    private String mTitle;
    private int type;

    public OrderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the bean and the count, then calls notifyDataSetChanged so all visible rows rebind. A
     * count of 7 covers positions 0–6; positions beyond 6 get no title or content here.
     */
    public void Updata(OrderinfoBean.DataBean dataBean, int number) {
        this.dataBean = dataBean;
        this.size = number;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType always returns ITEM_CONTENT, so only the first case is reached.
        switch (viewType) {
            case ITEM_CONTENT: {
                return new Simpleorder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_orderitem, parent, false));
            }
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The long-click listener is attached only when a listener is present. Returning false
        // reports the long press as not handled.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnLongClickListener(view -> {
                mOnItemClickListener.onLongClick(view, position);
                return false;
            });

        }
        // The content color is reset to color_333333 before the branches because a recycled holder
        // may still carry color_FF5D20 from an unpaid status row.
        if (getItemViewType(position) == ITEM_CONTENT) {
            ((Simpleorder) holder).tv_content.setTextColor(UIUtils.getColor(R.color.color_333333));
            if (position == 0) {
                Simpleorder simpleorder = (Simpleorder) holder;
                simpleorder.tv_title.setText("订单状态");
                // Status "0" shows unpaid in bold color_FF5D20. Both "1" and "3" show paid, "-4"
                // cancelled and "-3" refunded.
                if ("0".equals(dataBean.getStatus())) {
                    simpleorder.tv_content.setText("未支付");
                    simpleorder.tv_content.setTextColor(UIUtils.getColor(R.color.color_FF5D20));
                    simpleorder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else if ("1".equals(dataBean.getStatus()) || "3".equals(dataBean.getStatus())) {
                    simpleorder.tv_content.setText("已支付");
                    simpleorder.tv_content.setTextColor(UIUtils.getColor(R.color.color_333333));
                    simpleorder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }else if ("-4".equals(dataBean.getStatus())) {
                    simpleorder.tv_content.setText("已取消");
                    simpleorder.tv_content.setTextColor(UIUtils.getColor(R.color.color_333333));
                    simpleorder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                else if ("-3".equals(dataBean.getStatus())) {
                    simpleorder.tv_content.setText("已退款");
                    simpleorder.tv_content.setTextColor(UIUtils.getColor(R.color.color_333333));
                    simpleorder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            } else if (position == 1) {
                Simpleorder simpleorder = (Simpleorder) holder;
                simpleorder.tv_title.setText("订单号");
                simpleorder.tv_content.setText(dataBean.getOrder_no());
                // Bold is applied here, so later rows set NORMAL explicitly to undo it on recycled
                // views.
                simpleorder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else if (position == 2) {
                Simpleorder simpleorder = (Simpleorder) holder;
                simpleorder.tv_title.setText("下单时间");
                simpleorder.tv_content.setText(dataBean.getCrt_date());
                simpleorder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            else if (position == 3) {
                Simpleorder simpleorder = (Simpleorder) holder;
                simpleorder.tv_title.setText("支付方式");
                // Pay type codes: "1" WeChat Pay, "2" Alipay, "12" balance. The typeface is set
                // after the chain, whichever code matched.
                if ("1".equals(dataBean.getPay_type())) {
                    simpleorder.tv_content.setText("微信支付");
                } else if ("2".equals(dataBean.getPay_type())) {
                    simpleorder.tv_content.setText("支付宝支付");
                }else if ("12".equals(dataBean.getPay_type())) {
                    simpleorder.tv_content.setText("余额支付");
                }
                simpleorder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            else if (position == 4) {
                Simpleorder simpleorder = (Simpleorder) holder;
                simpleorder.tv_title.setText("支付时间");
                simpleorder.tv_content.setText(dataBean.getPay_date());
                simpleorder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
            else if (position == 5) {
                Simpleorder simpleorder = (Simpleorder) holder;
                simpleorder.tv_title.setText("退款金额");
                // The refund amount is "￥" followed by getRefund_price(), e.g. "20" becomes "￥20".
                simpleorder.tv_content.setText("￥" + dataBean.getRefund_price());
                simpleorder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else if (position == 6) {
                Simpleorder simpleorder = (Simpleorder) holder;
                simpleorder.tv_title.setText("退款时间");
                simpleorder.tv_content.setText(dataBean.getRefund_date());
                simpleorder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

        }
    }


    @Override
    public int getItemCount() {
        // Returns the number passed to Updata, not anything derived from dataBean.
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_CONTENT;
    }



    /**
     * Holds the title and content views of rc_orderitem. The private fields are reachable from the
     * adapter because this is a nested class.
     */
    public static class Simpleorder extends RecyclerView.ViewHolder {
        private TextView tv_title;
        private TextView tv_content;


        public Simpleorder(View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(com.kd.charge.R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
        }

    }


    /**
     * Long-press callback that receives the pressed view and the position the row was bound at.
     */
    public interface OnItemClickListener {

        void onLongClick(View view, int position);
    }
}
