/*
 * Pages a banner widget over a list of data beans. Each page inflates the shared item_banner
 * layout, and binding passes the bean's image URL and the page's ImageView to
 * GlideUtils.loadImage, which starts an asynchronous Glide load. The Context given to the
 * constructor, not the parent view's, is the one Glide receives.
 */
package com.galnevik.zhongzhanenergy.shouye.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.bean.BannerBean;
import com.galnevik.zhongzhanenergy.util.GlideUtils;

import java.util.List;

/**
 * Home banner: one image per BannerBean entry, loaded from its img_url.
 */
public class BannerExampleAdapter extends BannerAdapter<BannerBean.DataBean, BannerExampleAdapter.BannerViewHolder> {
    /**
     * Used only to start Glide loads in onBindView; layout inflation uses the parent's context
     * instead.
     */
    private Context context;

    public BannerExampleAdapter(List<BannerBean.DataBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the banner's pager adds the page view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerBean.DataBean data, int position, int size) {
        // The URL is passed to Glide as stored in the bean, with no empty or null check here.
        GlideUtils.loadImage(context, data.getImg_url(), holder.imageView);
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            imageView = view.findViewById(R.id.image_banner);
        }
    }
}
