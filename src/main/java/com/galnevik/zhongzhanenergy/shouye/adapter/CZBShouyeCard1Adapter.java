/*
 * Shows strings as tags with a "#" suffix. Position 0 is highlighted when the default flag is set,
 * and a position given by setDefSelect is highlighted instead when present. Data, the default flag
 * and the choice each come through a setter that refreshes all rows. Taps reach OnItemListener
 * with the raw string.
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

public class CZBShouyeCard1Adapter extends RecyclerView.Adapter {
    private Context mContext;
    private String title;
    /**
     * Holds the caller's list after setData, and its size drives getItemCount.
     */
    private List<String> data = new ArrayList<>();
    /**
     * Chosen position, or -1 for none.
     */
    private int Chioce=-1;

    public CZBShouyeCard1Adapter(Context context) {
        this.mContext = context;
    }

    /**
     * When true, each bind starts row 0 as selected and the other rows grey.
     */
    private boolean isDefuet=false;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(mContext).inflate(R.layout.item_card,parent,false);
        return new CZBShouyeCard1ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {


        // The "#" suffix is for display only; the listener gets the unmodified string.
        if (data.size()!=0) {
            ((CZBShouyeCard1ViewHolder) holder).mTab.setText(data.get(position) + "#");
        }
        // This paints position 0 and greys the rest. A set choice below repaints it grey unless it
        // is the one chosen.
        if (isDefuet ){
            if (position==0) {
                ((CZBShouyeCard1ViewHolder) holder).mTab.setTextColor(mContext.getResources().getColor(R.color.color_FF5D20));
                ((CZBShouyeCard1ViewHolder) holder).mTab.setBackgroundResource(R.drawable.bg_fff1de_4dp);
            } else {
                ((CZBShouyeCard1ViewHolder) holder).mTab.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                ((CZBShouyeCard1ViewHolder) holder).mTab.setBackgroundResource(R.drawable.bg_f1f1f1_4dp);
            }
        }
        // Runs after the default block and overwrites it. For example, with isDefuet true and
        // Chioce 1, row 0 ends grey and row 1 orange.
        if (Chioce!=-1) {
            if (Chioce == position) {
                ((CZBShouyeCard1ViewHolder) holder).mTab.setTextColor(mContext.getResources().getColor(R.color.color_FF5D20));
                ((CZBShouyeCard1ViewHolder) holder).mTab.setBackgroundResource(R.drawable.bg_fff1de_4dp);
            } else {
                ((CZBShouyeCard1ViewHolder) holder).mTab.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                ((CZBShouyeCard1ViewHolder) holder).mTab.setBackgroundResource(R.drawable.bg_f1f1f1_4dp);
            }
        }
        ((CZBShouyeCard1ViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    // Uses the bind-time position, with the item read from the list held when
                    // tapped.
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
        this.data= data;
        notifyDataSetChanged();
    }
    /**
     * Any value other than -1 that matches no row turns every row grey.
     */
    public void setDefSelect(int i){
        this.Chioce=i;
        notifyDataSetChanged();
    }
    class CZBShouyeCard1ViewHolder extends RecyclerView.ViewHolder{
        public CZBShouyeCard1ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTab = (TextView) itemView.findViewById(R.id.item_card_text);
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
     * Refreshes all rows so row 0 is repainted under the new flag.
     */
    public void setDefuet(boolean defuet) {
        isDefuet = defuet;
        notifyDataSetChanged();
    }
}
