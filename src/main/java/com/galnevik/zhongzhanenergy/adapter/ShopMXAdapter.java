/*
 * Lists a shop's flow entries as rows with a door photo, the shop name, the transaction time and
 * the promoter amount, plus a date header above the first row only. setList stores the entries
 * and, when given a non-empty string, the header date, then rebinds.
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
import com.galnevik.zhongzhanenergy.bean.ShopDetailBean;
import com.galnevik.zhongzhanenergy.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopMXAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ShopDetailBean.DataBean.FlowDataBean> list = new ArrayList<>();
    /**
     * Header text for the first row; keeps its previous value when setList gets null or an empty
     * string.
     */
    private String date;

    public ShopMXAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_flowdetail, viewGroup, false);
        return new DetailListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Loads the entry's doorway picture into the head image. The title is the shop name plus
        // 转入, and the amount gets a plus sign, e.g. 12 shows as "+12".
        GlideUtils.loadImage(context, list.get(i).getDoorway_pic(),
                ((DetailListViewHolder) viewHolder).mHeadIV);
        ((DetailListViewHolder) viewHolder).mTitleTV.setText(list.get(i).getShopName() + "转入");
        ((DetailListViewHolder) viewHolder).mDateTV.setText(list.get(i).getTransaction_time());
        ((DetailListViewHolder) viewHolder).mGetNumberTV.setText("+" + list.get(i).getPromoters_amount());

        // Only position 0 shows the date header. Every other row sets it to GONE, which also hides
        // a header left on a recycled holder.
        if (i == 0) {
            ((DetailListViewHolder) viewHolder).tv_date.setVisibility(View.VISIBLE);
            ((DetailListViewHolder) viewHolder).tv_date.setText(date);
        } else {
            ((DetailListViewHolder) viewHolder).tv_date.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // Follows the size of the current list.
        return list.size();
    }


    class DetailListViewHolder extends RecyclerView.ViewHolder {

        ImageView mHeadIV;
        TextView mTitleTV, mDateTV, mGetNumberTV, tv_date;

        public DetailListViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_date = itemView.findViewById(R.id.tv_date);
            mHeadIV = itemView.findViewById(R.id.detaillist_head);
            mTitleTV = itemView.findViewById(R.id.detaillist_title);
            mDateTV = itemView.findViewById(R.id.detaillist_date);
            mGetNumberTV = itemView.findViewById(R.id.detaillist_getnumber);

        }
    }

    public void setList(List<ShopDetailBean.DataBean.FlowDataBean> list, String date) {
        // A null or empty date keeps the earlier header, e.g. setList(list, "") after
        // setList(list, "x") still shows "x".
        if (date != null && !"".equals(date)) {
            this.date = date;
        }
        // Replaces the list regardless of the date and redraws every row.
        this.list = list;
        notifyDataSetChanged();
    }
}
