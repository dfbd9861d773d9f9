/*
 * Supplies exactly four rows of the item_life layout, each holding an icon view and a title view,
 * without filling them with content. The row count does not depend on any data. Binding only
 * attaches a long-press hook, and only when a listener is present.
 */
package com.galnevik.zhongzhanenergy.shouye.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.R;

public class LifeAdapter extends RecyclerView.Adapter {
    /**
     * The only view type; getItemViewType returns it for every position.
     */
    private static final int ITEM_CONTENT = 0;
    /**
     * item点击事件
     */
    private OnItemClickListener mOnItemClickListener = null;
    private Context context;

    public LifeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        switch (position) {
            default:
                return ITEM_CONTENT;
        }
    }

    //创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        switch (viewType) {
            case ITEM_CONTENT:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_life, viewGroup, false);
                return new Life(view);
        }
        // Reached only for a view type other than ITEM_CONTENT, which this adapter never reports.
        return null;
    }


    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        if (mOnItemClickListener != null) {
            // A long press passes the bound position to the listener and returns false, leaving
            // the event unconsumed.
            viewHolder.itemView.setOnLongClickListener(v -> {
                mOnItemClickListener.onLongClick(v, i);
                return false;
            });
        }
        // The returned type is discarded, so each row shows whatever the inflated layout itself
        // defines.
        getItemViewType(i);
    }

    @Override
    public int getItemCount() {
        // Always four rows, regardless of the context or any data.
        return 4;
    }


    public static class Life extends RecyclerView.ViewHolder {
        private ImageView image_icon;
        private TextView tv_title;

        public Life(View view) {
            super(view);
            image_icon = (ImageView) view.findViewById(R.id.image_icon);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    public interface OnItemClickListener {
        void onLongClick(View view, int position);
    }


}
