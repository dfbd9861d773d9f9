/*
 * Loads a URL into an ImageView through Glide in one of three shapes: unchanged, circle-cropped,
 * or center-cropped with 6dp rounded corners.
 */
package com.galnevik.zhongzhanenergy.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtils {

    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadCircleImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    public static void loadRoundCircleImage(Context context, String url, ImageView imageView) {
        int radius = SizeChangeUtil.dp2px(context, 6);
        // Math.max keeps the radius at least 1 px, since RoundedCorners rejects a radius below 1.
        // CenterCrop runs first, so the corners are rounded on the cropped image.
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(Math.max(radius, 1))).into(imageView);
    }
}
