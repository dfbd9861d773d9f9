/*
 * Displays a list of shop entries in a RecyclerView, one row per bean, each showing a picture and
 * six text fields. Rows are inflated from item_youzhan and held in YouzhanListViewHolder, which
 * caches the child views. onBindViewHolder then fills a row from the bean at its position. Nothing
 * appears until setList supplies data.
 */
package com.galnevik.zhongzhanenergy.youzhan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.bean.YouzhanListBean;
import com.galnevik.zhongzhanenergy.util.GlideUtils;
import com.galnevik.zhongzhanenergy.widget.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class YouzhanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    /**
     * Starts empty so getItemCount returns 0 before setList; setList replaces this reference
     * rather than copying the caller's list.
     */
    private List<YouzhanListBean.DataBean> list = new ArrayList<>();

    public YouzhanListAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_youzhan, parent, false);
        // This is the only holder type created, which is why onBindViewHolder can cast without a
        // check.
        return new YouzhanListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Context mContext = this.mContext;
        // The picture loads through GlideUtils; the text fields get Chinese labels for distance,
        // contact phone, application time and total transactions, with bean values appended
        // unchanged.
        String doorway_pic = list.get(position).getDoorway_pic();
        YouzhanListViewHolder holder1 = (YouzhanListViewHolder) holder;
        GlideUtils.loadImage(mContext, doorway_pic, holder1.mHead);
        holder1.mTitle.setText(list.get(position).getShopName());
        holder1.mAddress.setText(list.get(position).getAddress());
        holder1.mDistance.setText("距离" + list.get(position).getDistance());
        holder1.mTel.setText("联系人电话：" + list.get(position).getSettled_phone());
        holder1.mTime.setText("申请时间：" + list.get(position).getCrtdate());
        holder1.mNumbers.setText("总交易数：" + list.get(position).getFlow_bill_num());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Redraws every row through notifyDataSetChanged; the list must not be null because
     * getItemCount calls size on it.
     */
    public void setList(List<YouzhanListBean.DataBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class YouzhanListViewHolder extends RecyclerView.ViewHolder {
        RoundAngleImageView mHead;
        TextView mTitle;
        TextView mAddress;
        TextView mDistance;
        TextView mTel;
        TextView mTime;
        TextView mNumbers;

        public YouzhanListViewHolder(@NonNull View itemView) {
            super(itemView);

            // These ids must exist in item_youzhan, otherwise the fields stay null and binding
            // fails.
            mHead = itemView.findViewById(R.id.jiayou_item_icon);
            mTitle = itemView.findViewById(R.id.jiayou_item_name);
            mAddress = itemView.findViewById(R.id.jiayou_item_postionadress);
            mDistance = itemView.findViewById(R.id.jiayou_item_distance);
            mTel = itemView.findViewById(R.id.jiayou_item_tel);
            mTime = itemView.findViewById(R.id.jiayou_item_time);
            mNumbers = itemView.findViewById(R.id.jiayou_item_numbers);
        }
    }
}
