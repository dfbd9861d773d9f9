/*
 * Renders one order's details as a vertical list of title/content rows, one field per position.
 * Updata stores the order bean, the row count and a mode string, then refreshes. getItemCount
 * returns that stored count rather than anything read from the bean. onBindViewHolder picks each
 * row's label and value purely by position. Mode "1" lays out six rows (status, order number,
 * order time, amount, payment method, payment time). Any other mode lays out nine, adding service
 * name, quantity and use time. Every row uses the single rc_orderitem layout held by Simpleorder.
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

public class Order1Adapter extends RecyclerView.Adapter {

    private static final int ITEM_CONTENT = 0;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Row count supplied by Updata; it stays 0 until then, so nothing is shown before the first
     * Updata call.
     */
    private int size;
    /**
     * All rows read from this one bean, which Updata replaces as a whole.
     */
    private OrderinfoBean.DataBean dataBean = new OrderinfoBean.DataBean();
    private Context context;
    /**
     * Compared with "1" in onBindViewHolder; null or any other value selects the nine-row layout.
     */
    private String type;

    public Order1Adapter(Context context) {
        this.context = context;
    }

    /**
     * Stores all three inputs, then calls notifyDataSetChanged so every visible row rebinds. The
     * count needs to fit the mode. With type "1", only positions 0–5 get a title and content here,
     * so Updata(bean, 6, "1") shows every field. Otherwise positions 0–8 are filled, so the count
     * is 9.
     */
    public void Updata(OrderinfoBean.DataBean dataBean, int number,String type) {
        this.dataBean = dataBean;
        this.size = number;
        this.type = type;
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
        // The long-click listener is attached only when mOnItemClickListener is non-null.
        // Returning false reports the long press as not handled.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnLongClickListener(view -> {
                mOnItemClickListener.onLongClick(view, position);
                return false;
            });
        }


        // The color is reset to color_333333 first because holders are recycled. Without the
        // reset, a row that showed the unpaid status in color_FF5D20 could keep that color at
        // another position.
        if (getItemViewType(position) == ITEM_CONTENT) {
            ((Simpleorder) holder).tv_content.setTextColor(UIUtils.getColor(R.color.color_333333));
            // Writing "1".equals(type) also tolerates a null type, which then takes the else
            // layout.
            if ("1".equals(type)){
                if (position == 0) {
                    Simpleorder simpleorder = (Simpleorder) holder;
                    simpleorder.tv_title.setText("订单状态");
                    // Status codes in this mode: "0" unpaid (bold, color_FF5D20), "1" paid, "-4"
                    // cancelled, "-3" refunded. Unlike the other mode, there is no "2" case here.
                    if ("0".equals(dataBean.getStatus())) {
                        simpleorder.tv_content.setText("未支付");
                        simpleorder.tv_content.setTextColor(UIUtils.getColor(R.color.color_FF5D20));
                        simpleorder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else if ("1".equals(dataBean.getStatus())) {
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
                    // The typeface is set in every row because a recycled view may still be BOLD
                    // from the order number or amount row.
                    simpleorder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else if (position == 2) {
                    Simpleorder simpleorder = (Simpleorder) holder;
                    simpleorder.tv_title.setText("下单时间");
                    simpleorder.tv_content.setText(dataBean.getCrt_date());
                    simpleorder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                else if (position == 3) {
                    Simpleorder simpleorder = (Simpleorder) holder;
                    simpleorder.tv_title.setText("订单金额");
                    // The amount is "￥" concatenated with getOrigin_price(), e.g. "35.5" becomes
                    // "￥35.5".
                    simpleorder.tv_content.setText("￥" + dataBean.getOrigin_price());
                    simpleorder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                else if (position == 4) {
                    Simpleorder simpleorder = (Simpleorder) holder;
                    simpleorder.tv_title.setText("支付方式");
                    // Pay type codes: "1" WeChat Pay, "2" Alipay, "12" balance. The typeface is
                    // set after the chain, whichever code matched.
                    if ("1".equals(dataBean.getPay_type())) {
                        simpleorder.tv_content.setText("微信支付");
                    } else if ("2".equals(dataBean.getPay_type())) {
                        simpleorder.tv_content.setText("支付宝支付");
                    }else if ("12".equals(dataBean.getPay_type())) {
                        simpleorder.tv_content.setText("余额支付");
                    }
                    simpleorder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                else if (position == 5) {
                    Simpleorder simpleorder = (Simpleorder) holder;
                    simpleorder.tv_title.setText("支付时间");
                    simpleorder.tv_content.setText(dataBean.getPay_date());
                    simpleorder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }else {
                if (position == 0) {
                    Simpleorder simpleorder = (Simpleorder) holder;
                    simpleorder.tv_title.setText("订单状态");
                    // Same mapping as the six-row mode, plus "2" for used; the unpaid case again
                    // gets bold text in color_FF5D20.
                    if ("0".equals(dataBean.getStatus())) {
                        simpleorder.tv_content.setText("未支付");
                        simpleorder.tv_content.setTextColor(UIUtils.getColor(R.color.color_FF5D20));
                        simpleorder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    } else if ("1".equals(dataBean.getStatus())) {
                        simpleorder.tv_content.setText("已支付");
                        simpleorder.tv_content.setTextColor(UIUtils.getColor(R.color.color_333333));
                        simpleorder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    } else if ("2".equals(dataBean.getStatus())) {
                        simpleorder.tv_content.setText("已使用");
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
                    simpleorder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else if (position == 2) {
                    Simpleorder simpleorder = (Simpleorder) holder;
                    simpleorder.tv_title.setText("下单时间");
                    simpleorder.tv_content.setText(dataBean.getCrt_date());
                    simpleorder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                } else if (position == 3) {
                    Simpleorder simpleorder = (Simpleorder) holder;
                    simpleorder.tv_title.setText("服务名称");
                    simpleorder.tv_content.setText(dataBean.getOil_no());
                    simpleorder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                else if (position == 4) {
                    Simpleorder simpleorder = (Simpleorder) holder;
                    simpleorder.tv_title.setText("数量");
                    // Concatenating with "" forces the String overload of setText; an int passed
                    // directly would be taken as a string resource id.
                    simpleorder.tv_content.setText( ""+dataBean.getRise_num());
                    simpleorder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                else if (position == 5) {
                    Simpleorder simpleorder = (Simpleorder) holder;
                    simpleorder.tv_title.setText("订单金额");
                    // Same "￥" prefix as the six-row amount, now at position 5.
                    simpleorder.tv_content.setText("￥" + dataBean.getOrigin_price());
                    simpleorder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
                else if (position == 6) {
                    Simpleorder simpleorder = (Simpleorder) holder;
                    simpleorder.tv_title.setText("支付方式");
                    // Same pay type codes as the six-row layout: "1", "2" and "12".
                    if ("1".equals(dataBean.getPay_type())) {
                        simpleorder.tv_content.setText("微信支付");
                    } else if ("2".equals(dataBean.getPay_type())) {
                        simpleorder.tv_content.setText("支付宝支付");
                    }else if ("12".equals(dataBean.getPay_type())) {
                        simpleorder.tv_content.setText("余额支付");
                    }
                    simpleorder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                else if (position == 7) {
                    Simpleorder simpleorder = (Simpleorder) holder;
                    simpleorder.tv_title.setText("支付时间");
                    simpleorder.tv_content.setText(dataBean.getPay_date());
                    simpleorder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                else if (position == 8) {
                    Simpleorder simpleorder = (Simpleorder) holder;
                    // The use time appears only in this layout, as its last row at position 8.
                    simpleorder.tv_title.setText("使用时间");
                    simpleorder.tv_content.setText(dataBean.getUse_date());
                    simpleorder.tv_content.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }
        }
    }


    @Override
    public int getItemCount() {
        // Returns the number given to Updata, not a count derived from dataBean.
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_CONTENT;
    }



    /**
     * Holds the title and content views of rc_orderitem. The fields are private but reachable from
     * the adapter, because this is a nested class.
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
