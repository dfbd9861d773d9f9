/*
 * Pages a banner widget over plain image URL strings. Each page inflates item_banner, and binding
 * hands the string unchanged to GlideUtils.loadImage with the page's ImageView. No bean field is
 * read, so callers must pass ready URLs.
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
import com.galnevik.zhongzhanenergy.util.GlideUtils;

import java.util.List;

/**
 * Detail-screen banner: one image per URL string.
 */
public class BannerExampleAdapter1 extends BannerAdapter<String, BannerExampleAdapter1.BannerViewHolder> {
    /**
     * Used only to start Glide loads in onBindView; inflation uses the parent's context.
     */
    private Context context;

    public BannerExampleAdapter1(List<String> datas, Context context) {
        super(datas);
        this.context = context;
    }

    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public void onBindView(BannerViewHolder holder, String data, int position, int size) {
        // The string is the image source itself; no trimming or validation happens before the
        // load.
        GlideUtils.loadImage(context, data, holder.imageView);
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public BannerViewHolder(@NonNull View view) {
            super(view);
            // The item_banner layout must contain image_banner, or imageView stays null and
            // binding fails.
            imageView = view.findViewById(R.id.image_banner);
        }
    }
}
