/*
 * Lists address entries in a RecyclerView, each row showing a title, a text line and a round
 * image, and reports a tap as a latitude/longitude pair. The host supplies data through setList,
 * which swaps in its list and redraws every row. It also registers an OnItemListener to receive
 * the coordinates. onCreateViewHolder inflates item_address into an AddressViewHolder, and
 * onBindViewHolder fills it from the list entry at that position.
 */
package com.galnevik.zhongzhanenergy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.bean.AddressBean;
import com.galnevik.zhongzhanenergy.util.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until setList is called; setList then keeps the
     * caller's list object itself.
     */
    private List<AddressBean> list = new ArrayList<>();
    private Context mContext;

    private OnItemListener onItemListener;

    public AddressAdapter(Context mContext){
        this.mContext = mContext;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_address, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        AddressViewHolder addressViewHolder = (AddressViewHolder)holder;
        addressViewHolder.title.setText(list.get(position).getTitle());
        addressViewHolder.text.setText(list.get(position).getText());

        // The value from getPhone is used as the source of the round image, and the image load is
        // skipped when that value is null.
        if(list.get(position).getPhone() != null){
            GlideUtils.loadRoundCircleImage(mContext, list.get(position).getPhone(), addressViewHolder.pic);
        }

        // The listener field is read at tap time, so a listener registered after binding still
        // receives taps; it gets the coordinates of the entry at the position bound here.
        addressViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemListener != null){
                    onItemListener.onClick(list.get(position).getLatitude(), list.get(position).getLongitude());
                }
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class AddressViewHolder extends RecyclerView.ViewHolder{
        TextView title,text;
        ImageView pic;
        public AddressViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_address_title);
            text = itemView.findViewById(R.id.item_address_content);
            pic = itemView.findViewById(R.id.item_address_icon);

        }
    }

    public void setList(List<AddressBean> list){
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemListener(OnItemListener onItemListener){
        this.onItemListener = onItemListener;
    }

    /**
     * Receives only the tapped entry's coordinates, not the entry itself.
     */
    public interface OnItemListener{
        void onClick(double latitude, double longitude);

    }
}
