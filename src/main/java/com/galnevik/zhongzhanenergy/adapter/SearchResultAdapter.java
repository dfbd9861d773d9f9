/*
 * Shows search results from CompanyBean entries as rows with a title and an address, and reports
 * taps through an optional OnItemListener. setList replaces the list and rebinds. Each row's click
 * hands back that entry's title and id.
 */
package com.galnevik.zhongzhanenergy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.bean.CompanyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果的适配器
 */

public class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Empty until setList is called; must stay non-null because getItemCount reads its size.
     */
    private List<CompanyBean.DataBean> list = new ArrayList<>();

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_searchlist, viewGroup, false);
        return new SearchResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        SearchResultViewHolder vh = (SearchResultViewHolder) viewHolder;
        vh.mTitle.setText(list.get(position).getTitle());
        vh.mCity.setText(list.get(position).getAddress());
        // The listener is checked when a row is tapped, not when it is bound, so setOnItemListener
        // may be called after rows exist.
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    // The entry's id is delivered in the parameter named cityCode.
                    onItemListener.onClick(list.get(position).getTitle(), list.get(position).getId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class SearchResultViewHolder extends RecyclerView.ViewHolder {

        TextView mTitle, mCity;

        public SearchResultViewHolder(@NonNull View itemView) {
            super(itemView);
            this.mTitle = itemView.findViewById(R.id.item_result_title);
            this.mCity = itemView.findViewById(R.id.item_result_apart);
        }
    }

    /**
     * Keeps the given list reference and redraws all rows.
     */
    public void setList(List<CompanyBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public interface OnItemListener {
        /**
         * Receives the tapped entry's title and its id.
         */
        void onClick(String title, String cityCode);
    }

    private SearchResultAdapter.OnItemListener onItemListener;

    public void setOnItemListener(SearchResultAdapter.OnItemListener listener) {
        this.onItemListener = listener;
    }
}
