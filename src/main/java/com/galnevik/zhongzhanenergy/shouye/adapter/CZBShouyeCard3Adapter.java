/*
 * Lists strings as options. The selected option gets an accent text colour and a visible marker
 * image; the others get a dark colour and no marker. setDefuet(true) makes position 0 selected by
 * default, and a position given to setDefSelect overrides that. Taps reach OnItemListener with the
 * row's string, and each setter refreshes all rows.
 */
package com.galnevik.zhongzhanenergy.shouye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.R;

import java.util.ArrayList;
import java.util.List;

public class CZBShouyeCard3Adapter extends RecyclerView.Adapter {
    private Context mContext;
    private String title;
    private List<String> data = new ArrayList<>();
    /**
     * Chosen position, or -1 for none.
     */
    private int Chioce=-1;

    public CZBShouyeCard3Adapter(Context context) {
        this.mContext = context;
    }

    /**
     * Starts false, so while no choice is set, binding leaves text colour and marker untouched.
     */
    private boolean isDefuet=false;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(mContext).inflate(R.layout.item_card1,parent,false);
        return new CZBShouyeCard1ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((CZBShouyeCard1ViewHolder)holder).mTab.setText(data.get(position));
        // This shows only position 0 as selected and clears the rest. A set choice below overrides
        // it and hides its marker unless it is the one chosen.
        if (isDefuet ){
            if (position==0) {
                ((CZBShouyeCard1ViewHolder) holder).mTab.setTextColor(mContext.getResources().getColor(R.color.color_FF5D20));
                ((CZBShouyeCard1ViewHolder) holder).image_selection.setVisibility(View.VISIBLE);
            } else {
                ((CZBShouyeCard1ViewHolder) holder).mTab.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                ((CZBShouyeCard1ViewHolder) holder).image_selection.setVisibility(View.GONE);
            }
        }
        // Example: with isDefuet true and Chioce 2, row 0 shows its marker above and then hides it
        // here, while row 2 shows its marker.
        if (Chioce!=-1) {
            if (Chioce == position) {
                ((CZBShouyeCard1ViewHolder) holder).mTab.setTextColor(mContext.getResources().getColor(R.color.color_FF5D20));
                ((CZBShouyeCard1ViewHolder) holder).image_selection.setVisibility(View.VISIBLE);
            } else {
                ((CZBShouyeCard1ViewHolder) holder).mTab.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                ((CZBShouyeCard1ViewHolder) holder).image_selection.setVisibility(View.GONE);
            }
        }
        ((CZBShouyeCard1ViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    // Passes the bind-time position and that row's string from the list held when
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
     * Passing -1 hands control back to the default flag.
     */
    public void setDefSelect(int i){
        this.Chioce=i;
        notifyDataSetChanged();
    }
    class CZBShouyeCard1ViewHolder extends RecyclerView.ViewHolder{
        public CZBShouyeCard1ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTab = (TextView) itemView.findViewById(R.id.item_card_text);
            // Hidden with GONE, so an unselected row's marker takes no layout space, unlike
            // INVISIBLE.
            image_selection = (ImageView)itemView.findViewById(R.id.image_selection);
        }

        ImageView image_selection;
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
}
