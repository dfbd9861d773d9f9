/*
 * Lists car-service shops as cards, one per CarserviceBean entry, all inflated from item_car. The
 * type given at construction picks the service title on every card, and setmList swaps in a new
 * list and redraws all rows. Each bind fills name, image, address and distance and, when the shop
 * has goods, the first good's user and old prices, then shrinks the currency sign and strikes
 * through the old price. Two taps are wired: the distance opens a DituPopup map with the shop's
 * coordinates, and the rest of the card opens ShopDetailsActivity for the shop's id.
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
import com.galnevik.zhongzhanenergy.activity.ShopDetailsActivity;
import com.galnevik.zhongzhanenergy.bean.CarserviceBean;
import com.galnevik.zhongzhanenergy.util.GlideUtils;
import com.galnevik.zhongzhanenergy.widget.DituPopup;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty so getItemCount is 0 until setmList is called.
     */
    private List<CarserviceBean.DataBean.ListBean> mList = new ArrayList<>();
    private Context mContext;
    /**
     * Compared with "2" in each bind: "2" gives the title "洗车", and any other value, including
     * null, gives "保养".
     */
    private String type;

    public HomeAdapter(Context context, String type) {
        this.mContext = context;
        this.type = type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_car, parent, false);
        return new SearchAdapterViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if ("2".equals(type)) {
            ((SearchAdapterViewHolder) holder).tv_title.setText("洗车");

        } else {
            ((SearchAdapterViewHolder) holder).tv_title.setText("保养");

        }

        ((SearchAdapterViewHolder) holder).tv_name.setText(mList.get(position).getHscName());
        // The shop's doorway picture goes to GlideUtils.loadRoundCircleImage with the card's icon
        // view.
        GlideUtils.loadRoundCircleImage(mContext, mList.get(position).getHscdoorway_pic(), ((SearchAdapterViewHolder) holder).image_icon);
        ((SearchAdapterViewHolder) holder).tv_adress.setText(mList.get(position).getHscAddress());
        ((SearchAdapterViewHolder) holder).tv_distance.setText(mList.get(position).getHscdistance()+"km");
        // Only the first good in goods_list is shown; when the list is empty, tv_money and
        // tv_price are not set in this bind and keep their current text.
        if(mList.get(position).getGoods_list().size()!=0){
            ((SearchAdapterViewHolder) holder).tv_money.setText("￥" + mList.get(position).getGoods_list().get(0).getUser_price());
            ((SearchAdapterViewHolder)holder).tv_price.setText("￥"+mList.get(position).getGoods_list().get(0).getOld_price());
        }

        // Reads tv_money's text back as a spannable so the first character, the "￥" written above,
        // can be sized apart from the digits. Example: "￥25" keeps "25" at the view's own size.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(((SearchAdapterViewHolder) holder).tv_money.getText().toString());
        // AbsoluteSizeSpan 第二个参数为 true 时字号单位为 dip；这里把第一个字符（￥）设为 10dp
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ((SearchAdapterViewHolder) holder).tv_money.setText(spannableStringBuilder);
        ((SearchAdapterViewHolder) holder).tv_distance.setOnClickListener(new View.OnClickListener() {
            // The tap reads the coordinates from mList at tap time and turns each into a String by
            // appending "" before handing them to DituPopup.
            @Override
            public void onClick(View v) {
                //点击距离查看地图
                new XPopup.Builder(mContext)
                        .asCustom(new DituPopup( mContext, mList.get(position).getHscAddressLatitude()+"", mList.get(position).getHscAddressLongitude()+""))
                        .show();
            }
        });
        ((SearchAdapterViewHolder) holder).tv_price.getPaint().setFlags(((SearchAdapterViewHolder) holder).tv_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        ((SearchAdapterViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //跳转到详情
                // The shop id goes under the "hscid" extra, read from mList at tap time for the
                // position captured at bind.
                Intent intent = new Intent(mContext, ShopDetailsActivity.class);
                intent.putExtra("hscid",mList.get(position).getHscId());
                mContext.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the card's views once per inflated layout, including the labels view and the title
     * view.
     */
    class SearchAdapterViewHolder extends RecyclerView.ViewHolder {
        private ImageView image_icon;
        private TextView tv_name;
        private LabelsView labels_brand;
        private TextView tv_price;
        private TextView tv_money;
        private TextView tv_adress;
        private TextView tv_title;
        private TextView tv_distance;

        SearchAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            image_icon = (ImageView) itemView.findViewById(R.id.image_icon);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_adress = (TextView) itemView.findViewById(R.id.tv_adress);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_title = (TextView) itemView.findViewById(com.kd.charge.R.id.tv_title);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_distance = (TextView) itemView.findViewById(R.id.tv_distance);
            labels_brand = (LabelsView) itemView.findViewById(R.id.labels_brand);

        }

    }

    /**
     * Keeps the caller's ArrayList itself, not a copy, and redraws every row.
     */
    public void setmList(ArrayList<CarserviceBean.DataBean.ListBean> list) {
        mList = list;
        notifyDataSetChanged();
    }

}
