/*
 * Lists gas stations from a CZBShouyeCardBean list; each row shows the logo, name, address,
 * distance, the discounted and gun prices, and fuel-number labels. setmList replaces the list and
 * the channel together and rebinds. Binding also wires two taps: tapping the distance opens a
 * DituPopup with the station's latitude and longitude, and tapping the row opens DetailActivity
 * with the station id, the name and the stored channel. Click handlers read mList at tap time,
 * using the position captured at bind.
 */
package com.galnevik.zhongzhanenergy.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.labels.LabelsView;
import com.lxj.xpopup.XPopup;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.DetailActivity;
import com.galnevik.zhongzhanenergy.bean.CZBShouyeCardBean;
import com.galnevik.zhongzhanenergy.util.GlideUtils;
import com.galnevik.zhongzhanenergy.widget.DituPopup;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter {

    private Context mContext;
    /**
     * Empty until setmList is called; getItemCount reads its size, so it must stay non-null.
     */
    private List<CZBShouyeCardBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Set only through setmList and forwarded unchanged in the detail intent.
     */
    private String channel;

    public SearchAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's; every row uses this one
        // layout.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_oils, parent, false);
        return new SearchAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        SearchAdapterViewHolder viewHolder = (SearchAdapterViewHolder) holder;
        viewHolder.tv_name.setText(mList.get(position).getGasName());
        GlideUtils.loadRoundCircleImage(mContext, mList.get(position).getGasLogoSmall(), viewHolder.image_icon);
        // The preferential amount is shown as a direct reduction, e.g. 0.5 shows as "直降￥0.5".
        viewHolder.tv_discount.setText("直降￥" + mList.get(position).getPreferential());
        viewHolder.tv_adress.setText(mList.get(position).getGasAddress());
        // Distance gets a km suffix, e.g. 1.2 shows as "1.2km".
        viewHolder.tv_distance.setText(mList.get(position).getDistance() + "km");
        viewHolder.tv_money.setText("￥" + mList.get(position).getPriceYfq());
        viewHolder.tv_price.setText("￥" + mList.get(position).getPriceGun());
        // Rebuilds tv_money's text so its first character, the ￥ sign, can be styled on its own.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(viewHolder.tv_money.getText().toString());
        // The range 0 to 1 covers only the ￥, and true means 10 density-independent pixels, so
        // "￥6.5" shows a 10dp ￥ before a normal-size 6.5.
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(10,true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        viewHolder.tv_money.setText(spannableStringBuilder);

        // A null label array hides the LabelsView. Otherwise the view is shown and refilled, which
        // also restores visibility on a recycled row that was hidden.
        if (mList.get(position).getOilNoArr() == null) {
            viewHolder.labels_brand.setVisibility(View.GONE);
        } else {
            viewHolder.labels_brand.setVisibility(View.VISIBLE);
            viewHolder.labels_brand.setLabels(mList.get(position).getOilNoArr());
        }
        viewHolder.tv_distance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Latitude and longitude are passed to the popup as strings via String.valueOf.
                new XPopup.Builder(mContext)
                        .asCustom(new DituPopup(mContext, String.valueOf(mList.get(position).getGasAddressLatitude()), String.valueOf(mList.get(position).getGasAddressLongitude()))).show();
            }
        });

        // setFlags adds strike-through to the existing paint flags on tv_price, marking the
        // gun price as the crossed-out price.
        viewHolder.tv_price.getPaint().setFlags(viewHolder.tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Tapping the row starts DetailActivity from mContext, carrying the id and name read from
        // mList at tap time.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DetailActivity.class);
                intent.putExtra("gasId", mList.get(position).getGasId());
                intent.putExtra("gasName", mList.get(position).getGasName());
                intent.putExtra("channel", channel);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Swaps the list and the channel before notifying, so rebound rows and later taps use the new
     * pair.
     */
    public void setmList(List<CZBShouyeCardBean.DataBean.ListBean> list, String channel) {
        this.channel = channel;
        this.mList = list;
        notifyDataSetChanged();
    }

    class SearchAdapterViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_icon;
        private TextView tv_price, tv_name, tv_adress, tv_distance, tv_money, tv_discount;
        private LabelsView labels_brand;

        /**
         * Looks up all row views once per inflated item.
         */
        SearchAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            image_icon = itemView.findViewById(R.id.big_ic_navi);
            tv_discount = itemView.findViewById(R.id.tv_discount);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_adress = itemView.findViewById(R.id.tv_adress);
            tv_money = itemView.findViewById(R.id.tv_money);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_distance = itemView.findViewById(R.id.tv_distance);
            labels_brand = itemView.findViewById(R.id.labels_brand);
        }
    }
}
