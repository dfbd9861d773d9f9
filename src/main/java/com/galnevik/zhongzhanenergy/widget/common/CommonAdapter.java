package com.galnevik.zhongzhanenergy.widget.common;

public interface CommonAdapter<Type>
{
    /**
     * 需要提供对应的 itemLayoutId
     * @param viewType 这个参数是 getItemViewType 中的返回值
     */
    int getItemLayoutId(int viewType);

    /**
     * Called only for positions below the item count, with that position's data.
     */
    void onBindCommonViewHolder(CommonViewHolder holder, int position, Type t);
}
