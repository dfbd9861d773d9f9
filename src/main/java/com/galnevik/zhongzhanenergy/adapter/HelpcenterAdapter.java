/*
 * Lists help-centre article titles in item_help rows; tapping a row opens HelpdetailsActivity with
 * that article's id as the "id" extra. The list starts empty, and Updata swaps in a new list and
 * redraws every row. Long presses are forwarded only when mOnItemClickListener is non-null. Every
 * position uses the single view type ITEM_CONTENT.
 */
package com.galnevik.zhongzhanenergy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.HelpdetailsActivity;
import com.galnevik.zhongzhanenergy.bean.HelpcenterBean;

import java.util.ArrayList;
import java.util.List;

public class HelpcenterAdapter extends RecyclerView.Adapter {
    private static final int ITEM_CONTENT = 0;


    private HelpcenterAdapter.OnItemClickListener mOnItemClickListener = null;

    private List<HelpcenterBean.DataBean.ListBean> list = new ArrayList<>();

    private Context context;


    /**
     * Keeps the caller's list reference, not a copy, and redraws every row.
     */
    public void Updata(List<HelpcenterBean.DataBean.ListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public HelpcenterAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // The view type comes from getItemViewType, which returns only ITEM_CONTENT, so each row
        // gets a Helpcenter holder.
        switch (i) {
            case ITEM_CONTENT:
                return new HelpcenterAdapter.Helpcenter(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_help, parent, false));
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
                // An empty list returns before the holder is cast or any entry is read.
                if (list.size() == 0) {
                    return;
                }
                HelpcenterAdapter.Helpcenter mHolder = (HelpcenterAdapter.Helpcenter) holder;
                mHolder.tv_title.setText(list.get(position).getTitle());
                // Set again on each bind so the listener captures this row's position; the id is
                // read from list at tap time, so it comes from whatever list is held then.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            // The stored context starts the activity, so the context given to the
                            // constructor must be able to launch activities.
                            context.startActivity(new Intent(context, HelpdetailsActivity.class).putExtra("id", list.get(position).getId()));

                    }
                });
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
     * Holds the single title view, found once per inflated layout.
     */
    public static class Helpcenter extends RecyclerView.ViewHolder {


        private TextView tv_title;


        public Helpcenter(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(com.kd.charge.R.id.tv_title);

        }


    }

    /**
     * item的长按事件监听器
     */
    public interface OnItemClickListener {
        public void onLongClick(View v, int position);
    }

}
