/*
 * Wraps an inflated item view and stores itself in that view's tag, so getHolder can return the
 * same wrapper for the view later. It caches child views by resource id, so findViewById runs once
 * per id that is found. The text and image helpers go through that cached lookup.
 */
package com.galnevik.zhongzhanenergy.widget.common;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class CommonViewHolder
{
    private View mItemView;
    // 使用 SparseArray 代替了 HashMap 会更加节约空间
    private SparseArray<View> mItemChildViews;

    public CommonViewHolder(View itemView) {
        // 需要 inflate 之后的 itemView
        mItemChildViews = new SparseArray<>();
        mItemView = itemView;
        // This takes the view's single tag slot, and getHolder casts whatever object is stored
        // there.
        mItemView.setTag(this);
    }

    public static CommonViewHolder getHolder(View itemView) {
        CommonViewHolder holder = (CommonViewHolder) itemView.getTag();
        if (holder == null) {
            holder = new CommonViewHolder(itemView);
        }
        return holder;
    }

    public View getItemView() {
        return mItemView;
    }

    public <T extends View> T getView(int resId) {
        View view = mItemChildViews.get(resId);
        if (view == null) {
            view = mItemView.findViewById(resId);
            // An id that is missing from the item view stores null here, so it is searched for
            // again on every call.
            mItemChildViews.put(resId, view);
        }
        // The cast is unchecked, so a wrong T fails with a ClassCastException where the caller
        // uses the result.
        return (T) view;
    }

    public TextView getTextView(int resId) {
        return getView(resId);
    }

    public void setTextViewContent(int resId, String content) {
        getTextView(resId).setText(content);
    }

    public ImageView getImageView(int resId) {
        return getView(resId);
    }

    public void setImageSrc(int resId, int imgRes) {
        getImageView(resId).setImageResource(imgRes);
    }
}
