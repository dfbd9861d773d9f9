/*
 * Shows flow-detail entries, each with the shop's doorway picture, a title made from the shop name
 * plus "转入", the transaction time and the promoter amount with a leading plus sign. setList swaps
 * in the list and, when given a non-empty value, a new date. The date appears only above the first
 * row, as a header for the whole list. Every position uses the same FlowAdapterViewHolder.
 */
package com.galnevik.zhongzhanenergy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.bean.FlowDetailBean;
import com.galnevik.zhongzhanenergy.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：流水明细
 */
public class FlowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<FlowDetailBean.DataBean.FlowDataBean> list = new ArrayList<>();
    /**
     * Holds the last non-empty date passed to setList; a call with null or "" keeps the earlier
     * value.
     */
    private String date;

    public FlowAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context, not the parent's, and attaches nothing to
        // the parent itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_flowdetail, parent, false);
        return new FlowAdapterViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The doorway picture URL goes to GlideUtils.loadImage together with the row's head
        // ImageView.
        String url = list.get(position).getDoorway_pic();
        GlideUtils.loadImage(context,url,((FlowAdapterViewHolder)holder).mHeadIV);
        ((FlowAdapterViewHolder)holder).mTitleTV.setText(list.get(position).getShopName()+"转入");
        ((FlowAdapterViewHolder)holder).mDateTV.setText(list.get(position).getTransaction_time());
        ((FlowAdapterViewHolder)holder).mGetNumberTV.setText("+"+list.get(position).getPromoters_amount());

        // 只在第一项显示日期
        if (position == 0) {
            ((FlowAdapterViewHolder) holder).tv_date.setVisibility(View.VISIBLE);
            ((FlowAdapterViewHolder) holder).tv_date.setText(date);
        } else {
            ((FlowAdapterViewHolder) holder).tv_date.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    /**
     * Example: setList(a, "X") followed by setList(b, "") shows list b with "X" still above row 0.
     * The list reference is stored as given and every row is redrawn.
     */
    public void setList(List<FlowDetailBean.DataBean.FlowDataBean> list, String date) {
        if (date != null && !"".equals(date)) {
            this.date = date;
        }
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Looks up the date header and the row's four content views once per inflated layout.
     */
    class FlowAdapterViewHolder extends RecyclerView.ViewHolder {

        TextView tv_date;
        ImageView mHeadIV;
        TextView mTitleTV;
        TextView mDateTV;
        TextView mGetNumberTV;

        public FlowAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            mHeadIV = itemView.findViewById(R.id.detaillist_head);
            mTitleTV = itemView.findViewById(R.id.detaillist_title);
            mDateTV = itemView.findViewById(R.id.detaillist_date);
            mGetNumberTV = itemView.findViewById(R.id.detaillist_getnumber);
        }
    }
}
