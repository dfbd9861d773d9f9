/*
 * Lists gun numbers as tabs labelled with the suffix "号油枪". It can mark position 0 as the default,
 * and a chosen position overrides that default. Callers pass the numbers through setData, turn the
 * default on with setDefuet and set a choice with setDefSelect. Taps reach OnItemListener with the
 * number string, and each of these setters refreshes all rows.
 */
package com.galnevik.zhongzhanenergy.shouye.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.R;

import java.util.ArrayList;
import java.util.List;

public class CZBDetailGunCardAdapter extends RecyclerView.Adapter {
    private Context mContext;
    private String title;
    private List<String> data = new ArrayList<>();
    /**
     * Chosen position, or -1 for none. When set, it repaints every row after the default painting,
     * so it decides the final look.
     */
    private int Chioce=-1;

    public CZBDetailGunCardAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * When true, each bind paints position 0 as selected and the other rows grey, unless a choice
     * later overrides this.
     */
    private boolean isDefuet=false;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(mContext).inflate(R.layout.item_gunchoose,parent,false);
        return new CZBShouyeCard1ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        ((CZBShouyeCard1ViewHolder)holder).mTab.setText(data.get(position)+"号油枪");
        // Logs each bound item under a fixed tag.
        Log.d("dsadsadsa", data.get(position));

        // This paints position 0 and greys the rest. If a choice is set below, it overrides this, and position 0
        // turns grey unless it is the one chosen.
        if (isDefuet ){
            if (position==0) {
                ((CZBShouyeCard1ViewHolder) holder).mTab.setTextColor(mContext.getResources().getColor(R.color.white));
                ((CZBShouyeCard1ViewHolder) holder).mTab.setBackgroundResource(R.drawable.bg_ffab3a_4dp);
            } else {
                ((CZBShouyeCard1ViewHolder) holder).mTab.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                ((CZBShouyeCard1ViewHolder) holder).mTab.setBackgroundResource(R.drawable.bg_f1f1f1_4dp);
            }
        }
        // Example: with isDefuet true and Chioce 2, row 0 is painted orange above and then turned
        // grey here, and row 2 ends up orange.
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
                    // Passes the bind-time position and the raw number, without the display
                    // suffix.
                    onItemListener.onClick(v, position, data.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The previously held list, unless it is the same list, is emptied in place before the new one is kept, so a caller still
     * holding the old list sees it empty. The new list is held, not copied.
     */
    public void setData(List<String> data){
        if (this.data != data) {
            this.data.clear();
        }
        this.data= data;
        notifyDataSetChanged();
    }
    /**
     * Passing -1 hands control back to the default flag. A position outside the list leaves every
     * row grey, since no row matches it.
     */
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

    /**
     * The default marking always applies to position 0, whatever value that row holds.
     */
    public void setDefuet(boolean defuet) {
        isDefuet = defuet;
        notifyDataSetChanged();
    }
}
