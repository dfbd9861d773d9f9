/*
 * Lists shop entries as cards, each showing a doorway photo, shop name, address, total transaction
 * count, contact phone and application time. setList swaps in a new list and refreshes the view.
 * onBindViewHolder reads the bean at the row's position both to fill the card and to handle taps.
 * A tap goes to the listener registered through setOnItemListener when one is set; otherwise it
 * opens ShopDetailActivity with the row's id and flag.
 */
package com.galnevik.zhongzhanenergy.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.ShopDetailActivity;
import com.galnevik.zhongzhanenergy.bean.MyYZBean;
import com.galnevik.zhongzhanenergy.util.GlideUtils;
import com.galnevik.zhongzhanenergy.widget.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class MyOilAdapter extends RecyclerView.Adapter {

    private static final int ITEM_CONTENT = 0;
    /**
     * Starts as an empty list, so getItemCount is 0 until setList is called; a null list would
     * make getItemCount throw.
     */
    private List<MyYZBean.DataBean> list = new ArrayList<>();
    private Context mContext;
    private String flag;

    public MyOilAdapter(Context mContext,String flag) {
        this.mContext = mContext;
        this.flag = flag;
    }

    /**
     * Keeps the caller's list reference rather than a copy, then rebinds every visible row through
     * notifyDataSetChanged.
     */
    public void setList(List<MyYZBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }
    
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType is not overridden here, so RecyclerView's default of 0 always lands on
        // the ITEM_CONTENT case.
        switch (viewType) {
            case ITEM_CONTENT: {
                return new MyOilViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myoil, parent, false));
            }
            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        MyOilViewHolder oilHolder = (MyOilViewHolder) holder;
        // A view holds only one click listener, so for any row that passes the checks below, the
        // listener set there replaces this one.
        oilHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemListener!=null){
                    onItemListener.onClick(list.get(position));
                }
            }
        });

        // The size check keeps list.get(position) from being called on an empty list.
        if (getItemViewType(position) == ITEM_CONTENT) {
            if (list.size()!=0){
                GlideUtils.loadImage(mContext, list.get(position).getDoorway_pic(), oilHolder.mHeadImg);
                oilHolder.mName.setText(list.get(position).getShopName());
                oilHolder.mAddress.setText("地址："+list.get(position).getAddress());
                oilHolder.audit_numbers.setText("总交易数："+list.get(position).getFlow_bill_num());
                oilHolder.mTel.setText("联系人电话："+list.get(position).getPhone());
                oilHolder.mDate.setText("申请时间："+list.get(position).getCrtdate());
                // The repost button from item_myoil is hidden on every row, so none of these cards
                // offers that action.
                oilHolder.mRePost.setVisibility(View.GONE);

                // Hands the row's bean to the listener when one is set, otherwise opens the shop
                // detail screen. The row's id goes in the "id" extra and its flag in the "type" extra.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onItemListener != null) {
                            onItemListener.onClick(list.get(position));
                            return;
                        }
                        Intent intent = new Intent(mContext, ShopDetailActivity.class);
                        intent.putExtra("id", list.get(position).getId());
                        intent.putExtra("type",list.get(position).getFlag());
                        mContext.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the stored list directly, so it changes only after setList.
        return list.size();
    }

    private OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }


    /**
     * Caches the item_myoil views once per holder so binding a row skips the findViewById lookups.
     */
    public static class MyOilViewHolder extends RecyclerView.ViewHolder{

        TextView mName;
        TextView mTel;
        TextView mDate;
        TextView mAddress;
        TextView mRePost;
        TextView audit_numbers;

        RoundAngleImageView mHeadImg;

        public MyOilViewHolder(@NonNull View view) {
            super(view);
            mName = view.findViewById(R.id.audit_name);
            mTel = view.findViewById(R.id.audit_tel);
            mDate = view.findViewById(R.id.audit_date);
            mAddress = view.findViewById(R.id.audit_pos);
            mRePost = view.findViewById(R.id.audit_repostbtn);
            audit_numbers = view.findViewById(R.id.audit_numbers);
            mHeadImg = view.findViewById(R.id.audit_icon);
        }
    }

    /**
     * Receives the whole bean of the tapped row, not just its position.
     */
    public interface  OnItemListener{
        public void onClick(MyYZBean.DataBean string);
    }
}
