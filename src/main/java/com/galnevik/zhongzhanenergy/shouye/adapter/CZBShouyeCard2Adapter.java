/*
 * Shows gas types as check boxes. Each box's checked state comes from a parallel list of strings
 * set by setSelector: a non-empty string at a position means checked. A tap first calls
 * OnItemListener with the box, then recolours the box from its checked state as it stands after
 * the listener returns. setData and setSelector each refresh all rows.
 */
package com.galnevik.zhongzhanenergy.shouye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.bean.ChezhubangShouyeBean;

import java.util.ArrayList;
import java.util.List;

public class CZBShouyeCard2Adapter extends RecyclerView.Adapter {
    private Context mContext;
    private String title;
    /**
     * Gas type entries; only their names are shown.
     */
    private List<ChezhubangShouyeBean.DataBean.GasTypeBean> data = new ArrayList<>();
    private int Chioce=-1;
    /**
     * Indexed by row position, parallel to data. An empty string marks the row unchecked and any
     * other entry checked, including null, since "".equals(null) is false.
     */
    private List<String> Selector=new ArrayList<>();
    public CZBShouyeCard2Adapter(Context context) {
        this.mContext = context;
    }


    private boolean isClick;
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(mContext).inflate(R.layout.item_card_check,parent,false);
        return new CZBShouyeCard2ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((CZBShouyeCard2ViewHolder)holder).mTab.setText(data.get(position).getName());
        try {
            // If the selector list has no entry at this position, get throws. The exception is
            // caught, and the box keeps whatever checked state and colour the view already had.
            if (!"".equals(Selector.get(position))){
                ((CZBShouyeCard2ViewHolder) holder).mTab.setChecked(true);
                ((CZBShouyeCard2ViewHolder) holder).mTab.setTextColor(mContext.getResources().getColor(R.color.color_FFAB3A));
            }else {
                ((CZBShouyeCard2ViewHolder) holder).mTab.setChecked(false);
                ((CZBShouyeCard2ViewHolder) holder).mTab.setTextColor(mContext.getResources().getColor(R.color.color_32312E));
            }
        }catch (Exception e){
            e.getMessage();
        }


        ((CZBShouyeCard2ViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    // The listener receives the CheckBox itself rather than the row's data, so it
                    // can change the box's state before the colour is picked below.
                    onItemListener.onClick(v, position, ((CZBShouyeCard2ViewHolder) holder).mTab);
                }
                // Colour follows the box state at this point; the selector list is not updated
                // here, so the next bind restores the state from it.
                if (((CZBShouyeCard2ViewHolder)holder).mTab.isChecked()){
                    ((CZBShouyeCard2ViewHolder)holder).mTab.setTextColor(mContext.getResources().getColor(R.color.color_FFAB3A));
                }else {
                    ((CZBShouyeCard2ViewHolder)holder).mTab.setTextColor(mContext.getResources().getColor(R.color.color_32312E));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<ChezhubangShouyeBean.DataBean.GasTypeBean> data){
        this.data= data;
        notifyDataSetChanged();
    }
    public void setDefSelect(int i){
        this.Chioce=i;
        notifyDataSetChanged();
    }
    class CZBShouyeCard2ViewHolder extends RecyclerView.ViewHolder{
        public CZBShouyeCard2ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTab = (CheckBox) itemView.findViewById(R.id.item_card_text);
        }

        CheckBox mTab;
    }

    public interface OnItemListener {
        void onClick(View view, int position,CheckBox box);
    }
    private OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public void setSelector(List<String> selector) {
        // Held by reference, not copied; the list needs one entry per row for every box to be set.
        Selector = selector;
        notifyDataSetChanged();
    }
}
