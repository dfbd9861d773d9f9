/*
 * Shows CardBean records in the same item_wallet layout as WalletAdapter, with the title and date
 * as given. Unlike WalletAdapter, it never inspects a sign: every price is prefixed with "+" and
 * always drawn in color_FF3833. Updata swaps the list and redraws all rows, and long presses go to
 * an optional listener.
 */
package com.galnevik.zhongzhanenergy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.bean.CardBean;
import com.galnevik.zhongzhanenergy.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class WalletAdapter1 extends RecyclerView.Adapter{
    private static final int ITEM_CONTENT = 0;
    private Context context;
    private List<CardBean.DataBean.ListBean> list=new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;
    public WalletAdapter1(Context context) {
        this.context = context;
    }


    /**
     * Keeps the caller's list object without copying it, and replaces the old list rather than
     * appending to it.
     */
    public void Updata(List<CardBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    //define interface
    public interface OnItemClickListener {
        void onLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ITEM_CONTENT:
                return new Wallet(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallet, parent, false));
            default:
                return null;
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mOnItemClickListener != null) {
            // Set only when a listener is registered; returning false leaves the long press
            // unconsumed.
            holder.itemView.setOnLongClickListener(v -> {
                mOnItemClickListener.onLongClick(v, position);
                return false;
            });
        }
        switch (getItemViewType(position)) {
            case ITEM_CONTENT:
                // The "+" prefix is added here whatever the value, so a price of 30 is shown as
                // "+30".
                if (list.size()!=0){

                    ((Wallet)holder).tv_title.setText(list.get(position).getTitle());
                    ((Wallet)holder).tv_time.setText(list.get(position).getCrtdate());
                    ((Wallet)holder).tv_price.setText("+"+ list.get(position).getPrice());
                                 ((Wallet)holder).tv_price.setTextColor(UIUtils.getColor(R.color.color_FF3833));

                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The list starts empty, so the count is 0 until Updata is called.
        return   list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_CONTENT;
    }
 /**
  * Has the same shape as WalletAdapter's holder, but is kept as a separate nested class bound to
  * this adapter.
  */
 public static class Wallet extends RecyclerView.ViewHolder {
    private TextView tv_title ,tv_time,tv_price;
        public Wallet(View view) {
            super(view);
            tv_title=view.findViewById(R.id.tv_title);
            tv_time=view.findViewById(R.id.tv_time);
            tv_price=view.findViewById(R.id.tv_price);
        }

    }

}
