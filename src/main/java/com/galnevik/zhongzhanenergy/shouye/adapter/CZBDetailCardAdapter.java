/*
 * Shows a list of strings as tappable tabs and highlights the one equal to the value given to
 * setDefGun. Once setDefSelect gives a position, the tab at that position is highlighted instead.
 * Callers load items with setData and set the default with setDefGun before the list is drawn, and
 * they receive taps through OnItemListener. setData and setDefSelect each trigger a full rebind.
 */
package com.galnevik.zhongzhanenergy.shouye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.R;

import java.util.ArrayList;
import java.util.List;

public class CZBDetailCardAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private String title;
    private List<String> data = new ArrayList<>();
    /**
     * Position the caller marked as chosen. -1 means none, which leaves only the default-gun
     * painting in effect.
     */
    private int Chioce=-1;
    /**
     * Compared with each item by equals on every bind, so it must be set before the first bind.
     */
    private String defGun;
    public CZBDetailCardAdapter(Context context) {
        this.mContext = context;
    }

    private boolean isDefuet=false;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(mContext).inflate(R.layout.item_gunchoose,parent,false);
        return new CZBShouyeCard1ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((CZBShouyeCard1ViewHolder)holder).mTab.setText(data.get(position));
        // The default-gun highlight is painted first and the choice block runs after it, so a set
        // choice wins. For example, with default "3" at position 1 and choice 0, row 1 ends up
        // grey and row 0 orange.
        if (defGun.equals(data.get(position))){
            ((CZBShouyeCard1ViewHolder) holder).mTab.setTextColor(mContext.getResources().getColor(R.color.white));
            ((CZBShouyeCard1ViewHolder) holder).mTab.setBackgroundResource(R.drawable.bg_ffab3a_4dp);
        }
        if (Chioce!=-1) {
            if (Chioce == position) {
                ((CZBShouyeCard1ViewHolder) holder).mTab.setTextColor(mContext.getResources().getColor(R.color.white));
                ((CZBShouyeCard1ViewHolder) holder).mTab.setBackgroundResource(R.drawable.bg_ffab3a_4dp);
            } else {
                ((CZBShouyeCard1ViewHolder) holder).mTab.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                ((CZBShouyeCard1ViewHolder) holder).mTab.setBackgroundResource(R.drawable.bg_f1f1f1_4dp);
            }
        }
        ((CZBShouyeCard1ViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    // Reports the position captured at bind time, with the item read from
                    // whichever list is held at click time.
                    onItemListener.onClick(v, position, data.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(List<String> data){
        // The caller's list is held, not copied, so later changes to it show after the next
        // refresh.
        this.data= data;
        notifyDataSetChanged();
    }
    public void setDefSelect(int i){
        this.Chioce=i;
        notifyDataSetChanged();
    }
    class CZBShouyeCard1ViewHolder extends RecyclerView.ViewHolder{
        public CZBShouyeCard1ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTab = (TextView) itemView.findViewById(R.id.item_gun_text);
        }

        TextView mTab;
    }

    public interface OnItemListener {
        void onClick(View view, int position, String Good);
    }
    private OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public String getTitle() {
        return title;
    }

    public void setDefuet(boolean defuet) {
        isDefuet = defuet;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh, so the new default only shows on rows bound afterwards.
     */
    public void setDefGun(String defGun) {
        this.defGun = defGun;
    }
}
