/*
 * Renders a list of ID strings as rows labelled with a "UID：" prefix and highlights one selected
 * row, tracked by index. Callers set the highlighted index with setDefSelect, which redraws every
 * row, and read it back with getSelect. Index 0 is selected until changed.
 */
package com.galnevik.zhongzhanenergy.login.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.widget.common.CommonRecyclerViewAdapter;
import com.galnevik.zhongzhanenergy.widget.common.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class IdBindingListAdapter extends CommonRecyclerViewAdapter<String> {

    private List<String> mIdList = new ArrayList<>();
    /**
     * Index of the highlighted row. It starts at 0, so the first row is selected by default. A
     * value of -1 makes onBindCommonViewHolder skip all restyling.
     */
    private int Chioce = 0;
    private Context context;

    public IdBindingListAdapter(List<String> data, Context mContext) {
        super(data);
        this.context = mContext;
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_choosebinding;
    }

    @Override
    public void onBindCommonViewHolder(CommonViewHolder holder, int position, String itemInfo) {
        final ConstraintLayout relative = (ConstraintLayout) holder.getView(R.id.item_binding_layout);
        final ImageView imageView = holder.getImageView(R.id.item_binding_tag);
        TextView textView = holder.getTextView(R.id.item_binding_text);
        textView.setText("UID："+itemInfo);

        if (Chioce != -1) {
            // Only the row whose position equals Chioce gets the tinted background, the visible
            // tag icon and the dark text. Every other row is reset to white, hidden icon and grey
            // text, so recycled views carry no stale highlight.
            if (Chioce == position) {
                relative.setBackgroundResource(R.drawable.bg_fcfbf9_24mm);
                imageView.setVisibility(View.VISIBLE);
                //设置为选中状态
                textView.setTextColor(context.getResources().getColor(R.color.color_2E2E2E));
            } else {
                relative.setBackgroundResource(R.drawable.bg_ffffff);
                imageView.setVisibility(View.GONE);
                //设置为默认状态
                textView.setTextColor(context.getResources().getColor(R.color.color_666666));
            }
        }
    }

    /**
     * Stores the index without a range check and rebinds every row, so the previous highlight is
     * cleared in the same pass.
     */
    public void setDefSelect(int position) {
        Chioce = position;
        notifyDataSetChanged();

    }

    public int getSelect() {
        return Chioce;
    }

}
