/*
 * Lists records from a RecordBean list, one item_record row per entry, showing creation time,
 * review status, payment channel, account, name and price. Updata replaces the list and rebinds.
 * getItemCount follows list.size(), so the list passed in must not be null. onBindViewHolder maps
 * each record's string status and type codes to labels and colours, and formats the creation
 * timestamp through getCurrentTime.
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
import com.galnevik.zhongzhanenergy.bean.RecordBean;
import com.galnevik.zhongzhanenergy.util.UIUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecordAdapter extends RecyclerView.Adapter{
    private Context context;
    private static final int ITEM_CONTENT =0;
    private OnItemClickListener mOnItemClickListener = null;
    /**
     * Empty default keeps getItemCount at zero until Updata supplies data.
     */
    private List<RecordBean.DataBean> list =new ArrayList<>();
    public RecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to it show only after
     * another notify.
     */
    public void Updata(List<RecordBean.DataBean> list){
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType){
            case ITEM_CONTENT:
                // Always reached, since getItemViewType returns only ITEM_CONTENT.
                return new Record(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_record,parent,false));
        }
        return  null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if(mOnItemClickListener!=null){
            //为ViewHolder视图设置点击事件
            holder.itemView.setOnLongClickListener(v -> {
                // The lambda uses the position captured at bind time; returning false leaves the
                // long press unconsumed.
                mOnItemClickListener.onLongClick(v,position);
            return false;
        }); }
        int itemViewType =getItemViewType(position);
        //样式1
        if (itemViewType==ITEM_CONTENT) {
            // Skips binding when there are no records; with the count tied to list.size(), no rows
            // exist in that case anyway.
            if (list.size() == 0) {
                return;
            }
                ((Record)holder).tv_time.setText(getCurrentTime(list.get(position).getCrtdate()));
                // Status "0" shows 未审核, "1" shows 已审核 and "2" shows 审核失败, each with its own colour
                // resource; any other value leaves tv_status text and colour unchanged.
                if ("0".equals(list.get(position).getStatus())) {
                    ((Record)holder).tv_status.setText("未审核");
                    ((Record)holder).tv_status.setTextColor(UIUtils.getColor(R.color.color_FF5D20));
                } else if ("1".equals(list.get(position).getStatus())) {
                    ((Record)holder).tv_status.setText("已审核");
                    ((Record)holder).tv_status.setTextColor(UIUtils.getColor(R.color.color_0FA7FF));
                } else if ("2".equals(list.get(position).getStatus())) {
                    ((Record)holder).tv_status.setText("审核失败");
                    ((Record)holder).tv_status.setTextColor(UIUtils.getColor(R.color.color_FF3833));
                }
                // Types "0", "1" and "2" all show 支付宝; any other type leaves tv_paytype unchanged.
                if ("0".equals(list.get(position).getType())) {
                    ((Record) holder).tv_paytype.setText("支付宝");
                } else if ("1".equals(list.get(position).getType())) {
                    ((Record) holder).tv_paytype.setText("支付宝");
                } else if ("2".equals(list.get(position).getType())) {
                    ((Record)holder).tv_paytype.setText("支付宝");
                }
                ((Record) holder).tv_phone.setText(list.get(position).getAccount());
                ((Record) holder).tv_name.setText(list.get(position).getAc_name());
                ((Record) holder).tv_price.setText(list.get(position).getPrice());
        }
    }
    public static class Record extends RecyclerView.ViewHolder{
        private TextView tv_time;
        private TextView tv_status;
        private TextView tv_paytype;
        private TextView tv_phone;
        private TextView tv_name;
        private TextView tv_price;

        public Record(View itemView) {
            super(itemView);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_paytype = itemView.findViewById(R.id.tv_paytype);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_price = itemView.findViewById(R.id.tv_price);
        }

    }
    /**
     * crtdate is taken as seconds and multiplied by 1000 because Date expects milliseconds. The
     * product is computed in long. A new SimpleDateFormat is built on each call and formats to
     * minute precision in the device's default time zone.
     */
    public String getCurrentTime(long time1) {
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return time.format(new Date(time1*1000));
    }

    @Override
    public int getItemCount() {
        // Follows the size of the current list.
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_CONTENT;
    }


    /*长按*/
    //define interface
    public interface OnItemClickListener {
        void onLongClick(View view , int position);

    }
}
