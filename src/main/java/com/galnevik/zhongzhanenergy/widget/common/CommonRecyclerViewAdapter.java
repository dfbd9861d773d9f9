/*
 * Inflates a per-view-type item layout chosen by the subclass and wraps each item view in a
 * CommonViewHolder. Binding passes that holder and the list element at the position to the
 * subclass's onBindCommonViewHolder. Optional click and long-click listeners are attached to the
 * item view on each full bind, and they report the holder's layout position at the moment of the
 * click. A bind with payloads goes to a payload-aware overload, which does nothing unless a
 * subclass overrides it; a null or empty payload list falls back to the full bind.
 */
package com.galnevik.zhongzhanenergy.widget.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class CommonRecyclerViewAdapter<Type> extends RecyclerView.Adapter<CommonRecyclerViewAdapter.RVItemViewHolder>
        implements CommonAdapter<Type> {

    // 添加点击事件
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    /**
     * Set only in the constructor; a null list gives an item count of zero.
     */
    protected List<Type> mData;

    public CommonRecyclerViewAdapter(List<Type> data) {
        mData = data;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        mOnItemLongClickListener = onItemLongClickListener;
    }

    @Override
    public RVItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType 的返回值对应了这里的 viewType
        int itemLayoutId = getItemLayoutId(viewType);
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(itemLayoutId, parent, false);
        // The holder stores itself in the item view's tag, so a usable inflated view is required
        // before the holder is built.
        if (view == null) {
            throw new RuntimeException(
                    "itemView inflate failed, viewType=" + viewType + "," +
                    "itemLayoutId=" + itemLayoutId);
        }
        return new RVItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RVItemViewHolder holder, int position) {
        // 处理 position 超出范围的情况
        if (position >= getItemCount()) {
            return;
        }

        // Listeners are reattached on every full bind, so a listener set later reaches items
        // already on screen only when they are bound again.
        registerListener(holder);

        // 将其交给使用者自己实现
        onBindCommonViewHolder(holder.mViewHolder, position, mData.get(position));
    }

    @Override
    public void onBindViewHolder(RVItemViewHolder holder, int position, List<Object> payloads) {
        if (payloads == null || payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Unlike the full bind, this path does no range check and does not reattach listeners.
            onBindCommonViewHolder(holder.mViewHolder, position, mData.get(position), payloads);
        }
    }

    private void registerListener(final RVItemViewHolder holder) {
        final View itemView = holder.itemView;
        // 添加点击事件
        if (mOnItemClickListener != null) {
            // 点击事件是给 itemView 添加的
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens rather than captured at bind
                    // time, so it reflects moves made after binding.
                    mOnItemClickListener.onItemClick(itemView, holder.getLayoutPosition());
                }
            });
        }

        if (mOnItemLongClickListener != null) {
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return mOnItemLongClickListener.onItemLongClick(holder, holder.getLayoutPosition());
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }


    /**
     * The default body is empty, so a payload-only update leaves the item unchanged unless a
     * subclass overrides this.
     */
    public void onBindCommonViewHolder(CommonViewHolder holder, int position, Type Type, @NonNull List<Object> payloads) {

    }

    static public class RVItemViewHolder extends RecyclerView.ViewHolder
    {
        private CommonViewHolder mViewHolder;

        public RVItemViewHolder(View itemView) {
            super(itemView);
            // getHolder returns the CommonViewHolder already stored in the view's tag, so a view
            // keeps a single wrapper.
            mViewHolder = CommonViewHolder.getHolder(itemView);
        }

        public CommonViewHolder getCommonViewHolder() {
            return mViewHolder;
        }
    }

    // ------------- Listener -------------

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(RVItemViewHolder viewHolder, int position);
    }
}
