/*
 * Binds a list of gas station entries to cards showing name, logo, oil name, address, distance and
 * two prices. Tapping a card opens DetailActivity for that station. setmList swaps in the caller's
 * list and refreshes. Each bind reads the entry at its position, prefixes both prices with a yuan
 * sign, shrinks the sign on the first price and strikes through the second. The click passes the
 * station's id and name as intent extras.
 */
package com.galnevik.zhongzhanenergy.shouye.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.DetailActivity;
import com.galnevik.zhongzhanenergy.bean.CZBShouyeCardBean;
import com.galnevik.zhongzhanenergy.util.GlideUtils;
import com.galnevik.zhongzhanenergy.widget.RoundAngleImageView;

import java.util.ArrayList;
import java.util.List;

public class CZBShouyeAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Replaced wholesale by setmList. It starts empty, so getItemCount is 0 until data arrives.
     */
    private List<CZBShouyeCardBean.DataBean.ListBean> mList = new ArrayList<>();
    private String gasType="1";
    public CZBShouyeAdapter(Context context) {
        this.mContext = context;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view  = LayoutInflater.from(mContext).inflate(R.layout.item_chezhubang,parent,false);
        return new CZBShouyeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ((CZBShouyeViewHolder)holder).mTitle.setText(mList.get(position).getGasName());

        // Image loading is handed to the GlideUtils helper, using this adapter's context.
        GlideUtils.loadImage(mContext,mList.get(position).getGasLogoSmall(),((CZBShouyeViewHolder)holder).mShopImg);
        ((CZBShouyeViewHolder)holder).mCount.setText(mList.get(position).getOilName());
        ((CZBShouyeViewHolder)holder).mPostion.setText(mList.get(position).getGasAddress());
        ((CZBShouyeViewHolder)holder).mDistance.setText(mList.get(position).getDistance()+"KM");
        ((CZBShouyeViewHolder)holder).mSpend.setText("￥"+mList.get(position).getPriceYfq());
        ((CZBShouyeViewHolder)holder).mSpend1.setText("￥"+mList.get(position).getPriceGun());
        // Rebuilt from the text just set, so index 0 holds the currency sign. For example, "￥6.50"
        // gets its first character drawn at 14dp while the digits keep the layout's text size.
        SpannableStringBuilder builder = new SpannableStringBuilder(((CZBShouyeViewHolder) holder).mSpend.getText().toString());
        // The 0..1 range covers exactly the one-character sign that the setText above always
        // prepends; the true flag makes 14 a dip size.
        builder.setSpan(new AbsoluteSizeSpan(14,true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ((CZBShouyeViewHolder)holder).mSpend.setText(builder);
        ((CZBShouyeViewHolder)holder).mSpend1.getPaint().setFlags(((CZBShouyeViewHolder)holder).mSpend1.getPaint().getFlags() | Paint. STRIKE_THRU_TEXT_FLAG);

        ((CZBShouyeViewHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receiving screen must read the extras under the same keys, "gasId" and
                // "gasName".
                Intent intent =new Intent(mContext, DetailActivity.class);
                // The list is read at click time, using the position captured at bind time.
                intent.putExtra("gasId",mList.get(position).getGasId());
                intent.putExtra("gasName",mList.get(position).getGasName());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setmList(List<CZBShouyeCardBean.DataBean.ListBean> list){
        // Held by reference, not copied, and it must not be null because getItemCount calls size
        // on it.
        this.mList = list;
        notifyDataSetChanged();
    }
    class CZBShouyeViewHolder extends RecyclerView.ViewHolder{
        CZBShouyeViewHolder(@NonNull View itemView) {
            super(itemView);
            mShopImg = (RoundAngleImageView) itemView.findViewById(R.id.chezhubang_item_icon);
            mTitle = (TextView) itemView.findViewById(R.id.chezhubang_item_name);
            mSpend = (TextView) itemView.findViewById(R.id.chezhubang_item_monkey);
            mSpend1 = (TextView) itemView.findViewById(R.id.chezhubang_item_monkey1);
            mCount = (TextView) itemView.findViewById(R.id.chezhubang_item_count);
            mPostion = (TextView) itemView.findViewById(R.id.chezhubang_item_postionadress);
            mDistance = (TextView) itemView.findViewById(R.id.chezhubang_item_distance);
        }

        private RoundAngleImageView mShopImg;
        private TextView mTitle,mSpend,mSpend1,mCount,mPostion,mDistance;
    }


}
