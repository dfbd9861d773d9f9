/*
 * Shows a list of distance options as tabs, each drawn with a name and a selection marker. One tab
 * is highlighted in the accent colour with its marker shown, and the rest are gray with the marker
 * hidden. Callers supply items through setData and pick the highlight with setDefuet (first item)
 * or setDefSelect (an index); each of these calls redraws the whole list. A tap reports the
 * position and name to the registered OnItemListener.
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
import com.galnevik.zhongzhanenergy.bean.ChezhubangShouyeBean;

import java.util.ArrayList;
import java.util.List;

public class CZBShouyeCard4Adapter extends RecyclerView.Adapter {
    private List<ChezhubangShouyeBean.DataBean.DistanceBean> data = new ArrayList<>();
    private Context mContext;

    private OnItemListener onItemListener;
    private String title;

    /**
     * Index of the highlighted item; -1 means no explicit choice, which leaves the isDefuet rule
     * alone to decide the colours.
     */
    private int Chioce = -1 ;
    /**
     * When true, position 0 is drawn as selected, unless an explicit choice below overrides it.
     */
    private boolean isDefuet = false;

    public CZBShouyeCard4Adapter(Context mContext) {
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the item_card1 layout and its holder class, so these tabs share the card-1 row
        // look.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.item_card1, parent, false);
        return new CZBShouyeCard1ViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CZBShouyeCard1ViewHolder viewHolder = (CZBShouyeCard1ViewHolder) holder;
        viewHolder.mTab.setText(data.get(position).getName());

        if (isDefuet) {
            if (position ==0) {
                viewHolder.mTab.setTextColor(mContext.getResources().getColor(R.color.color_FF5D20));
                viewHolder.image_selection.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTab.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                viewHolder.image_selection.setVisibility(View.GONE);
            }
        }

        // Runs after the default block so an explicit choice wins. For example, with isDefuet true
        // and Chioce 2, position 0 is first coloured orange above and then reset to gray here,
        // while position 2 ends up highlighted.
        if (Chioce != -1) {
            if (Chioce == position) {
                viewHolder.mTab.setTextColor(mContext.getResources().getColor(R.color.color_FF5D20));
                viewHolder.image_selection.setVisibility(View.VISIBLE);
            } else {
                viewHolder.mTab.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                viewHolder.image_selection.setVisibility(View.GONE);
            }
        }
        // The position is captured when the row is bound. Every setter calls notifyDataSetChanged,
        // which rebinds the rows so the captured index keeps matching the current list.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemListener != null) {
                    onItemListener.onClick(view, position,data.get(position).getName());
                }

            }
        });
    }


    class CZBShouyeCard1ViewHolder extends RecyclerView.ViewHolder {
        TextView mTab;
        ImageView image_selection;

        public CZBShouyeCard1ViewHolder(@NonNull View itemView) {
            super(itemView);

            mTab = itemView.findViewById(R.id.item_card_text);
            image_selection  = itemView.findViewById(R.id.image_selection);
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Keeps a reference to the caller's list instead of a copy, then redraws all rows.
     */
    public void setData(List<ChezhubangShouyeBean.DataBean.DistanceBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Passing -1 drops the explicit choice; any other value highlights the row at that index.
     */
    public void setDefSelect(int state) {
        this.Chioce = state;
        notifyDataSetChanged();
    }

    public interface OnItemListener {
        void onClick(View view, int position, String name);
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public String getTitle() {
        return title;
    }

    public void setDefuet(boolean isDefuet) {
        this.isDefuet = isDefuet;
        notifyDataSetChanged();
    }
}
