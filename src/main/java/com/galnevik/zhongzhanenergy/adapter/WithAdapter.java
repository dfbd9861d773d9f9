/*
 * Shows CardBean records in rc_item_hongbao rows that the user can select, and reports every
 * selection change to the owning WithdrawalActivity with the row's price. Selection is kept in
 * orearMenus, keyed by row index. Tapping a row flips its entry and calls adddate or deletedate,
 * while changeState selects or clears all rows and calls addAlldate per row or deletAlledate once.
 * getSelects returns the ids of rows whose entry is true. Binding unboxes
 * orearMenus.get(position), so every index in the list needs an entry first, which addItem
 * provides and initSelects can set up.
 */
package com.galnevik.zhongzhanenergy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.WithdrawalActivity;
import com.galnevik.zhongzhanenergy.bean.CardBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WithAdapter extends RecyclerView.Adapter{
    private static final int ITEM_CONTENT = 0;
    private WithdrawalActivity context;
    private List<CardBean.DataBean.ListBean> list=new ArrayList<>();
    private OnItemClickListener mOnItemClickListener = null;
    public WithAdapter(WithdrawalActivity context) {
        this.context = context;
    }

    public void addItem(List<CardBean.DataBean.ListBean> newDatas) {
        // A null argument is ignored.
        if (newDatas == null) return;
        // 新增项的选中状态从当前列表末尾开始
        for (int i = 0; i < newDatas.size(); i++) {
            // New keys continue after the existing rows: with 3 rows and 2 new items, keys 3 and 4
            // are set to false before the items are appended.
            orearMenus.put(list.size() + i, false);
        }
        list.addAll(newDatas);
        notifyDataSetChanged();
    }
    /**
     * Maps each row index to its selected flag. A missing key returns null, which the checks in
     * the click handler and in binding would unbox into a NullPointerException.
     */
    private Map< Integer, Boolean> orearMenus = new HashMap<>();

    /**
     * 初始化选中状态
     */
    public void initSelects(List<CardBean.DataBean.ListBean> byteData,boolean isBoolean) {
        // Sets indices 0 to byteData.size()-1 to isBoolean without touching list, notifying the
        // activity or redrawing rows.
        for (int i = 0; i < byteData.size(); i++) {
            orearMenus.put(i, isBoolean);
        }
    }
    /**
     * 获取已选中项的id
     *
     * @return List<String>
     */
    public List<String> getSelects() {
        // Iterates the map's keys, so the order of ids follows HashMap iteration rather than a
        // promised row order; every key marked true must be a valid index into list.
        List<String> bleScanList = new ArrayList<>();
        Set<Integer> bleScans = orearMenus.keySet();
        for (Integer key : bleScans) {
            if (orearMenus.get(key)) {
                bleScanList.add(list.get(key).getId());
            }
        }
        return bleScanList;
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
                return new With(LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_hongbao, parent, false));
            default:
                return null;
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                mOnItemClickListener.onLongClick(v, position);
                return false;
            });
        }
        switch (getItemViewType(position)) {
            case ITEM_CONTENT:
                if (list.size()!=0){
                    ((With)holder).tv_price.setText( list.get(position).getPrice());
                        ((With)holder).tv_title.setText(list.get(position).getTitle());
                        ((With)holder).tv_time.setText(list.get(position).getCrtdate());
                        holder.itemView.setOnClickListener(new View.OnClickListener() {


                            @Override
                            public void onClick(View v) {
                                // Toggles the row: a selected row is cleared and its price passed
                                // to deletedate; otherwise it is selected and its price passed to
                                // adddate. The full redraw afterwards updates the background.
                                if (orearMenus.get(position))
                                {  orearMenus.put(position, false);
                                    context.deletedate(list.get(position).getPrice());
                                }
                                else{
                                    orearMenus.put(position, true);
                                    context.adddate(list.get(position).getPrice());

                                }
                                notifyDataSetChanged();
                            }
                        });
                        // Selected rows use img_di as their background, and all others use
                        // bg_ffffff.
                        if (orearMenus.get(position)) {
                            ((With)holder).rl.setBackgroundResource( R.mipmap.img_di);
                        } else {
                            ((With)holder).rl.setBackgroundResource( R.drawable.bg_ffffff);
                        }
                    }
                break;
        }
    }
    /**
     * 根据状态改变选中状态
     *
     */
    public void changeState(boolean isSelectAll) {

        // Selecting all calls addAlldate once per row (three rows give three calls); clearing
        // calls deletAlledate once, with no price.
        if (isSelectAll) {
            for (int i = 0; i < list.size(); i++) {
                orearMenus.put(i, true);
                context.addAlldate(list.get(i).getPrice());
            }
        } else {
            for (int i = 0; i < list.size(); i++) {
                orearMenus.put(i, false);
            }
            context.deletAlledate(  );

        }
        // Redraws rows 0 to list.size()-1 so their backgrounds match the new flags.
        notifyItemRangeChanged(0, list.size());

    }

    @Override
    public int getItemCount() {
        return   list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return ITEM_CONTENT;
    }
 public static class With extends RecyclerView.ViewHolder {
    private TextView tv_price ;
     private TextView tv_title ,tv_time;
     private RelativeLayout rl;
        public With(View view) {
            super(view);
            tv_price=view.findViewById(R.id.tv_price);
            tv_title=view.findViewById(R.id.tv_title);
            tv_time=view.findViewById(R.id.tv_time);
            rl=view.findViewById(R.id.rl);

        }

    }

}
