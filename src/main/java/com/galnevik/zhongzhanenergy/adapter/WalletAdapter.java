/*
 * Lists wallet records from WalletBean in item_wallet rows, showing the title, the date and the
 * money text as given, and coloring the amount by its first character. Updata swaps in a new list
 * and redraws everything, and long presses go to an optional OnItemClickListener.
 */
package com.galnevik.zhongzhanenergy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.bean.WalletBean;
import com.galnevik.zhongzhanenergy.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

public class WalletAdapter extends RecyclerView.Adapter{
    private static final int ITEM_CONTENT = 0;
    private Context context;
    private List<WalletBean.DataBean.ListBean> list=new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;
    public WalletAdapter(Context context) {
        this.context = context;
    }


    /**
     * Holds the caller's list object without copying it; passing null would make getItemCount
     * throw NullPointerException.
     */
    public void Updata(List<WalletBean.DataBean.ListBean> list) {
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
            // Set only when a listener exists; returning false leaves the long press unconsumed.
            holder.itemView.setOnLongClickListener(v -> {
                mOnItemClickListener.onLongClick(v, position);
                return false;
            });
        }
        switch (getItemViewType(position)) {
            case ITEM_CONTENT:
                if (list.size()!=0){

                    ((Wallet)holder).tv_title.setText(list.get(position).getTitle());
                    ((Wallet)holder).tv_time.setText(list.get(position).getCrtdate());
                    ((Wallet)holder).tv_price.setText( list.get(position).getMoney());
                   // The sign is read from the money string itself, so getMoney() must be non-null
                   // and non-empty. "+20.00" begins with "+" and is drawn in color_FF3833, while
                   // "-20.00" or any other first character falls to color_2BCF7D.
                   if("+".equals(list.get(position).getMoney().substring(0,1)))
                   {
//                             收入
                                 ((Wallet)holder).tv_price.setTextColor(UIUtils.getColor(R.color.color_FF3833));
                   }
                   else {
//                               支出
                             ((Wallet)holder). tv_price.setTextColor(UIUtils.getColor(R.color.color_2BCF7D));

                   }
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The list starts as an empty ArrayList, so the count is 0 until Updata is called.
        return   list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_CONTENT;
    }
 /**
  * Holds the three item_wallet text views, which are looked up once when the holder is created.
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
