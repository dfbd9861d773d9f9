/*
 * Shows a list of shop applications, each row with a doorway picture, shop name, contact phone,
 * application time and address. The adjustable views are switched by a type fixed at construction.
 * setList swaps in the data and redraws, and onBindViewHolder fills an AuditPageViewHolder
 * inflated from item_myoil. With type 0 each row gets a resubmit button that stores the entry's id
 * in SpUtil and opens ShopRegist1Activity. Type 1 shows no resubmit button and no closing date,
 * and any other type shows the closing date. A tap anywhere on a row hands the whole entry to the
 * OnItemListener.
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
import com.galnevik.zhongzhanenergy.bean.MyYZBean;
import com.galnevik.zhongzhanenergy.shopregist.ShopRegist1Activity;
import com.galnevik.zhongzhanenergy.util.GlideUtils;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.widget.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class AuditPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<MyYZBean.DataBean> list = new ArrayList<>();
    private Context mContext;
    /**
     * Selects the visibility mode for all rows at once: 0, 1 or anything else, as branched in
     * onBindViewHolder.
     */
    private int type;
    private String flag;

    private OnItemListener onItemListener;

    public AuditPageAdapter(Context mContext,int type, String flag){
        this.mContext = mContext;
        this.type = type;
        this.flag = flag;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_myoil, parent, false);
        return new AuditPageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The picture comes from the entry's doorway picture, and the phone, time and address
        // texts get Chinese labels for contact phone, application time and address.
        GlideUtils.loadImage(mContext, list.get(position).getDoorway_pic(), ((AuditPageViewHolder) holder).mHeadImg);
        ((AuditPageViewHolder) holder).mName.setText(list.get(position).getShopName());
        ((AuditPageViewHolder) holder).mTel.setText("联系人电话："+list.get(position).getPhone());
        ((AuditPageViewHolder) holder).mDate.setText("申请时间："+list.get(position).getCrtdate());
        ((AuditPageViewHolder) holder).mAddress.setText("地址："+list.get(position).getAddress());

        // Every branch sets all four adjustable views explicitly, so a recycled holder keeps no
        // visibility from an earlier bind. Because type never changes after construction, all rows
        // take the same branch; for example, type 2 hides the resubmit button and numbers view but
        // shows the closing date and audit_tuiguanyuan.
        if (type==0){
           ((AuditPageViewHolder) holder).mRePost.setVisibility(View.VISIBLE);
           ((AuditPageViewHolder) holder).numbers.setVisibility(View.GONE);
           ((AuditPageViewHolder) holder).closetime.setVisibility(View.GONE);
            ((AuditPageViewHolder) holder).audit_tuiguanyuan.setVisibility(View.VISIBLE);
            //重新提交
            ((AuditPageViewHolder) holder).mRePost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the entry id and the value "2" under "type" in SpUtil before starting
                    // ShopRegist1Activity. The entry's own flag and self_check go along as Intent
                    // extras named "type" and "self_check", so "type" carries different values in
                    // the two places.
                    SpUtil.putStr("id",list.get(position).getId());
                    SpUtil.putStr("type","2");
                    mContext.startActivity(new Intent(mContext, ShopRegist1Activity.class).putExtra("type",list.get(position).getFlag()).putExtra("self_check",list.get(position).getSelf_check()));

                }
            });
        }else if (type==1){
            ((AuditPageViewHolder) holder).mRePost.setVisibility(View.GONE);
            ((AuditPageViewHolder) holder).numbers.setVisibility(View.GONE);
            ((AuditPageViewHolder) holder).closetime.setVisibility(View.GONE);
            ((AuditPageViewHolder) holder).audit_tuiguanyuan.setVisibility(View.VISIBLE);
        }else {
            ((AuditPageViewHolder) holder).mRePost.setVisibility(View.GONE);
            ((AuditPageViewHolder) holder).numbers.setVisibility(View.GONE);
            ((AuditPageViewHolder) holder).closetime.setVisibility(View.VISIBLE);
            ((AuditPageViewHolder) holder).audit_tuiguanyuan.setVisibility(View.VISIBLE);

        }

        ((AuditPageViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the full DataBean at the bound position; without a registered
                // listener the tap does nothing.
                if(onItemListener != null){
                    onItemListener.onClick(list.get(position));
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class AuditPageViewHolder extends RecyclerView.ViewHolder{
        TextView mName,mTel,mDate,mAddress;
        TextView mRePost;
        RoundAngleImageView mHeadImg;
        TextView numbers;
        TextView audit_tuiguanyuan,closetime;

        View cutline;

        public AuditPageViewHolder(@NonNull View itemView) {
            super(itemView);

            mName = itemView.findViewById(R.id.audit_name);
            mTel = itemView.findViewById(R.id.audit_tel);
            mDate = itemView.findViewById(R.id.audit_date);
            mAddress = itemView.findViewById(R.id.audit_pos);
            mRePost = itemView.findViewById(R.id.audit_repostbtn);
            mHeadImg = itemView.findViewById(R.id.audit_icon);
            numbers = itemView.findViewById(R.id.audit_numbers);
            audit_tuiguanyuan = itemView.findViewById(R.id.audit_tuiguanyuan);
            closetime = itemView.findViewById(R.id.audit_closedate);
        }
    }

    public void setList(List<MyYZBean.DataBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemListener(OnItemListener onItemListener){
        this.onItemListener = onItemListener;
    }

    public interface OnItemListener{
        void onClick(MyYZBean.DataBean bean);

    }
}
