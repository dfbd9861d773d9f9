/*
 * Shows the coupons usable on an order as a single-choice list, with item_coupon2 rows and a check
 * icon. The constructor fills the internal list through addItem, which also writes a false flag
 * into orearMenus for each index. Tapping a row calls changeState, which marks only that index
 * true and rebinds every row so each shows either the gou or the moren icon. getSelects then reads
 * back the less_price of the chosen coupon, or null when nothing is chosen.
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponAdapter2 extends RecyclerView.Adapter {
    private static final int ITEM_CONTENT = 0;


    private CouponAdapter2.OnItemClickListener mOnItemClickListener = null;

    private List<OrderinfoBean.DataBean.CouponInfoBean.UseCouponBean> list = new ArrayList<>();

    /**
     * Maps a row index to whether that row is selected; binding unboxes the value for its position
     * to pick the icon.
     */
    private Map<Integer, Boolean> orearMenus = new HashMap<>();

    private Context context;


    public CouponAdapter2(Context context, List<OrderinfoBean.DataBean.CouponInfoBean.UseCouponBean> list) {
        this.context = context;
        // The field was just created as an empty list, so this clear runs on an empty list and
        // addItem then appends the caller's entries.
        this.list.clear();
        addItem(list);

    }

    /**
     * A null argument is ignored. Otherwise the flags for indices 0 to size minus one of the
     * argument are set false before its entries are appended, and every row is redrawn.
     */
    public void addItem(List<OrderinfoBean.DataBean.CouponInfoBean.UseCouponBean> list) {
        if (list == null) {
            return;
        }
        initSelects(list, false);
        this.list.addAll(list);

        notifyDataSetChanged();
    }

    // 统一设置选中状态
    public void initSelects(List<OrderinfoBean.DataBean.CouponInfoBean.UseCouponBean> list, boolean paramBoolean) {
        // Keys come from the argument's own indices, not from positions in this.list; with a
        // 3-entry argument this sets keys 0, 1 and 2 to paramBoolean.
        for (int i = 0; i < list.size(); i++) {
            orearMenus.put(i, paramBoolean);
        }
    }

    /**
     * Returns the less_price of the first key whose flag is true, in HashMap iteration order;
     * after changeState only one flag is true, so that is the tapped coupon. Returns null when
     * every flag is false.
     */
    public String getSelects() {
        for (Integer key : orearMenus.keySet()) {
            if (orearMenus.get(key)) {
                return list.get(key).getLess_price();
            }
        }
        return null;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        switch (i) {
            case ITEM_CONTENT:
                return new CouponAdapter2.Coupon(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon2, parent, false));
            default:
                return null;
        }
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (mOnItemClickListener != null) {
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
                CouponAdapter2.Coupon mHolder = (CouponAdapter2.Coupon) holder;
                mHolder.tv_price.setText("￥" + list.get(position).getLess_price());
                mHolder.tv_coupon.setText("满" + list.get(position).getFull_price() + "使用");
                mHolder.tv_time.setText(list.get(position).getStart_time() + "-" + list.get(position).getEnd_time());
                // A new listener is set on each bind, capturing this row's position, so a tap
                // selects whichever entry is bound there now.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeState(position);
                    }
                });
                // Example: after a tap on row 1 of three, keys 0 and 2 hold false, so row 1 shows
                // gou and rows 0 and 2 show moren.
                if (orearMenus.get(position)) {
                    mHolder.image_selection.setImageResource(R.mipmap.gou);
                } else {
                    mHolder.image_selection.setImageResource(R.mipmap.moren);
                }
                break;
            default:
                break;
        }
    }

    // 单选：只选中点击的那一项
    public void changeState(int paramInt) {
        // Writes a flag for every index, true only for paramInt, then rebinds the whole range so a
        // previously checked row loses its icon; a paramInt outside 0 to size minus one leaves
        // every flag false.
        for (int i = 0; i < list.size(); i++) {
            if (i == paramInt) {
                orearMenus.put(i, true);
            } else {
                orearMenus.put(i, false);
            }
        }
        notifyItemRangeChanged(0, list.size());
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
     * Holds the row's text views and the selection ImageView, found once when the layout is
     * inflated.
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
