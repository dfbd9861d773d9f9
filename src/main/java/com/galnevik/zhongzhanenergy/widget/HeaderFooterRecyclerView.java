/*
 * Wraps any RecyclerView adapter in an inner WrapAdapter so that fixed header views show before
 * the data rows and footer views after them, with at most ten of each. Header and footer Views sit
 * in lists paired with lists of negative view types. The wrapper maps each list position to a
 * header, data or footer slot and shifts data positions by the header count in both directions. An
 * AdapterDataObserver on the data adapter forwards its change events to the wrapper with that same
 * offset. Footers count only while the data adapter has items, and item click listeners are
 * attached during binding.
 */
package com.galnevik.zhongzhanenergy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc: 包装RecyView 可添加Header和Footer
 */
public class HeaderFooterRecyclerView extends RecyclerView {

    private static final String TAG = "HeaderFooterRecyclerView";

    /**
     * Header types run from -10 up to -1 and footer types from -20 up to -11. Each type is the
     * start value plus the list size before insertion, and the size check caps that size at 9. The
     * data adapter's own view types must avoid these values, because onCreateViewHolder checks the
     * header and footer type lists before it delegates.
     */
    private static final int HEADER_INIT_INDEX = -10;  //header类型的index
    private static final int FOOTER_INIT_INDEX = -20;  //footer类型的index


    /**
     * Cached layout managers, filled by setLayoutManager and scrollToPositionWithOffset and read
     * by isFull; each field keeps the first manager of its kind that it sees.
     */
    private LinearLayoutManager mLinearLayoutManager;
    private GridLayoutManager mGridLayoutManager;
    private StaggeredGridLayoutManager mStaggeredLayoutManager;


    /**
     * mHeaderViews and mHeaderTypes are parallel: every add and remove changes both at the same
     * index, so a type's index in mHeaderTypes is also the index of its View. The two footer lists
     * follow the same rule.
     */
    private ArrayList<View> mHeaderViews = new ArrayList<>();
    private List<Integer> mHeaderTypes=new ArrayList<>();

    protected ArrayList<View> mFooterViews = new ArrayList<>();
    private List<Integer> mFooterTypes=new ArrayList<>();


    //item点击、长按点击监听
    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;

    //设置ItemClick监听
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    //设置ItemLongClick监听
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.mOnItemLongClickListener = listener;
    }


    public HeaderFooterRecyclerView(Context context) {
        this(context, null);
    }

    public HeaderFooterRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * 添加HeaderView
     *
     * @param view
     */
    public void addHeaderView(View view) {
        if (mHeaderViews.size() >= 10) {
            throw new IllegalStateException("HeaderViews  maximum is 10");
        }
        // Appends at the end of the header block, so the new header gets the next free wrapper
        // position.
        addHeaderView(mHeaderViews.size(), view);
    }


    /**
     * 在指定位置添加HeaderView
     *
     * @param position
     * @param view
     */
    public void addHeaderView(int position, View view) {
        // position must be from 0 up to the current header count; a larger value makes
        // ArrayList.add throw IndexOutOfBoundsException. Adding a View that is already a header
        // does nothing and sends no notification.
        if (position < 0) {
            throw new IllegalStateException("position[" + position + "] is illegal");
        }

        if (mHeaderViews.size() >= 10) {
            throw new IllegalStateException("HeaderViews  maximum is 10");
        }

        if (mHeaderViews.contains(view)) {
            return;
        }
        // The type comes from the count before insertion, not from position. getHeaderViewByType
        // finds its list index by looking the type up in mHeaderTypes. Example: the third
        // header appended gets type -8 and is found wherever -8 sits in mHeaderTypes.
        mHeaderTypes.add(position, HEADER_INIT_INDEX+mHeaderViews.size());
        mHeaderViews.add(position, view);

        // Headers start at wrapper position 0, so the list index is also the adapter position to
        // announce.
        if (mAdapter != null) {
            //必须使用mAdapter 因为setAdapter 已经使用warpper 包装过 mAdapter的getItemCount也是warpper的
            mAdapter.notifyItemInserted(position);
        }

    }


    /**
     * 移除HeaderView
     *
     * @param view
     */
    public void removeHeaderView(View view) {
        // A view that is not a header gives index -1 and is ignored.
        int position = mHeaderViews.indexOf(view);
        if (position > -1) {
            removeHeaderView(position);
        }
    }

    /**
     * 移除指定位置HeaderView
     *
     * @param position
     */
    public void removeHeaderView(int position) {
        // An out-of-range position is ignored silently, while addHeaderView throws for a negative
        // one.
        if (position < 0 || position >= mHeaderViews.size()) {
            return;
        }

        mHeaderViews.remove(position);
        mHeaderTypes.remove(position);
        if (mAdapter != null) {
            mAdapter.notifyItemRemoved(position);
        }
    }


    /**
     * 添加FooterView
     *
     * @param view
     */
    public void addFooterView(View view) {
        if (mFooterViews.size() >= 10) {
            throw new IllegalStateException("FooterViews  maximum is 10");
        }
        // Appended footers get types -20, -19, ... in order; getFooterViewByType finds a footer
        // by the index of its type in mFooterTypes.
        mFooterTypes.add(FOOTER_INIT_INDEX+mFooterViews.size());
        mFooterViews.add(view);
        // getItemCount hides every footer while the data adapter is empty, so in that case the
        // wrapper's item count does not change and no insert is announced.
        if (mAdapter != null && mAdapter.getDataCount() > 0) {
            // Headers come first, then all data items, then earlier footers, so this is the new
            // footer. Example: 2 headers, 5 data items and no earlier footers give 7.
            int position = getHeaderViewsCount() + mAdapter.getDataCount() + mFooterViews.size() - 1;
            mAdapter.notifyItemInserted(position);
        }
    }

    /**
     * 在指定位置添加FooterView
     *
     * @param position
     * @param view
     */
    public void addFooterView(int position, View view) {
        // position must be from 0 up to the current footer count, or ArrayList.add throws
        // IndexOutOfBoundsException.
        if (position < 0) {
            throw new IllegalStateException("position[" + position + "] is illegal");
        }

        if (mFooterViews.size() >= 10) {
            throw new IllegalStateException("mFooterViews  maximum is 10");
        }

        if (mFooterViews.contains(view)) {
            return;
        }
        mFooterTypes.add(position, FOOTER_INIT_INDEX+mFooterViews.size());
        mFooterViews.add(position, view);
        if (mAdapter != null && mAdapter.getDataCount() > 0) {
            // Wrapper index of the inserted footer. Example: 2 headers, 5 data items and footer
            // position 1 give 2 + 5 + 1 = 8.
            int offisetIndex = getHeaderViewsCount() + mAdapter.getDataCount() + position;
            mAdapter.notifyItemInserted(offisetIndex);
        }
    }


    /**
     * 移除FooterView
     *
     * @param view
     */
    public void removeFooterView(View view) {
        int position = mFooterViews.indexOf(view);
        if (position > -1) {
            removeFooterView(position);
        }
    }


    /**
     * 移除指定位置FooterView
     *
     * @param position
     */
    public void removeFooterView(int position) {
        if (position < 0 || position >= mFooterViews.size()) {
            return;
        }

        mFooterViews.remove(position);
        mFooterTypes.remove(position);
        // The removal is announced only when the footers were visible, that is, when data exists.
        // The index is offset past the headers and the data, as in addFooterView.
        if (mAdapter != null && mAdapter.getDataCount() > 0) {
            position = getHeaderViewsCount() + mAdapter.getDataCount() + position;
            mAdapter.notifyItemRemoved(position);
        }
    }

    /**
     * 移除所有HeaderView
     *
     * @return
     */
    public int removeAllHeaderView() {
        // Returns how many headers were removed. The whole list is refreshed rather than notifying
        // a range, and nothing is notified when there were no headers.
        int count = mHeaderViews.size();
        mHeaderViews.clear();
        mHeaderTypes.clear();
        if (mAdapter != null&&count>0) {
            mAdapter.notifyDataSetChanged();
        }
        return count;
    }

    /**
     * 移除所有FooterView
     *
     * @return
     */
    public int removeAllFooterView() {
        // Returns how many footers were removed, and refreshes the list only if there were any.
        int count = mFooterViews.size();
        mFooterViews.clear();
        mFooterTypes.clear();
        if (mAdapter != null&&count>0) {
            mAdapter.notifyDataSetChanged();
        }
        return count;
    }


    /**
     * 获取HeaderView个数
     *
     * @return
     */
    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    /**
     * 获取FooterView个数
     *
     * @return
     */
    public int getFooterViewsCount() {
        return mFooterViews.size();
    }


    /**
     * Turns a view type back into its View through the parallel lists; returns null for a type
     * that is not a header type.
     */
    private View getHeaderViewByType(int viewType) {
        if (!isHeaderType(viewType)) {
            return null;
        }
        return mHeaderViews.get(mHeaderTypes.indexOf(viewType));

    }

    private boolean isHeaderType(int viewType) {
        return mHeaderTypes.size() > 0 && mHeaderTypes.contains(viewType);
    }

    /**
     * Receives a view type, not a list position, and resolves it through mFooterTypes the same way
     * headers are resolved.
     */
    private View getFooterViewByType(int position) {
        if (!isFooterType(position)) {
            return null;
        }
        return mFooterViews.get(mFooterTypes.indexOf(position));
    }

    private boolean isFooterType(int viewType) {
        return mFooterTypes.size() > 0 && mFooterTypes.contains(viewType);
    }

    /**
     * itemHolder
     */
    private class SimpleViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds a header or footer View as it is; the wrapper never binds data into it.
         */
        public SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The one wrapper given to RecyclerView. setAdapter only swaps the data adapter inside it,
     * which is why the header and footer methods send their notifications through this object.
     */
    protected WrapAdapter mAdapter = new WrapAdapter();

    /**
     * 设置Adapter 使用的是WarpAdapter
     *
     * @param mAdapter
     */
    @Override
    public void setAdapter(Adapter mAdapter) {
        // Moves the observer from the previous data adapter to the new one, so change events from
        // the old adapter stop reaching the wrapper. The new adapter must be non-null, because the
        // observer is registered on it directly.
        if (this.mAdapter.adapter != null) {
            this.mAdapter.adapter.unregisterAdapterDataObserver(mDataObserver);
        }
        this.mAdapter.setDataAdapter(mAdapter);
        mAdapter.registerAdapterDataObserver(mDataObserver);
        // Refreshes the wrapper and runs the dataChange hook once for the new data.
        mDataObserver.onChanged();
        this.mAdapter.notifyDataSetChanged();
        // The layout manager should already be set at this point, because attaching the wrapper
        // runs onAttachedToRecyclerView, which reads it to install the grid span lookup.
        super.setAdapter(this.mAdapter);
    }


    public class WrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        /**
         * The data adapter, whose positions do not count headers. It is null until setAdapter
         * runs, and until then getDataCount reports 0.
         */
        private Adapter adapter;  //已经有数据的adapter


        public WrapAdapter() {
        }

        public void setDataAdapter(Adapter adapter) {
            this.adapter = adapter;
        }



        /**
         * 判断当前position是否是HeaderView
         */
        public boolean isHeaderItem(int position) {
            // Headers fill wrapper positions 0 up to header count - 1.
            return mHeaderViews.size() > 0 && position < mHeaderViews.size();
        }

        /**
         * 判断当前position是否是FooterView
         */
        public boolean isFooterItem(int position) {

            // Footers fill positions from headers + data up to, but not including, headers + data
            // + footers. Example: 2 headers, 5 data items and 3 footers give positions 7 to 9.
            return mFooterViews.size() > 0 && position >= getHeaderViewsCount() + getDataCount() && position < getHeaderViewsCount() + getDataCount() + getFooterViewsCount();
        }

        /**
         * 判断当前position是否是LoadMoreView,为最后一个条目
         */
        public boolean isLoadMoreItem(int postion) {
            // True only for the position equal to headers + data + footers, the slot right after
            // the last footer.
            return getHeaderViewsCount() + getDataCount() + getFooterViewsCount() == postion;
        }

        /**
         * 判断当前position是否是DataView
         */
        public boolean isDataItem(int position) {
            // Data rows sit between the headers and the footers; with no data, no position
            // qualifies.
            return getDataCount() > 0 && position >= getHeaderViewsCount() && position < getHeaderViewsCount() + getDataCount();
        }


        public int getDataRealPosition(int position) {
            // Turns a wrapper position into the data adapter's position. Example: with 2 headers,
            // wrapper position 4 is data position 2.
            return position - getHeaderViewsCount();
        }

        public int getDataCount() {
            if (adapter == null) {
                return 0;
            }
            return adapter.getItemCount();
        }

        @Override
        public int getItemCount() {
            // With an empty data adapter only the headers are shown and the footers are left out,
            // which is why the footer methods skip notifications in that case.
            if (getDataCount() == 0) {
                return getHeaderViewsCount();
            }
            return getHeaderViewsCount() + getDataCount() + getFooterViewsCount();
        }

        @Override
        public int getItemViewType(int position) {
            // A header returns its stored negative type and a footer returns its type by index
            // within the footer block. Any other position is passed to the data adapter with the
            // header offset removed. Example: 2 headers, 5 data items and position 8 give footer
            // index 8 - 5 - 2 = 1.
            if (isHeaderItem(position)) {
                return mHeaderTypes.get(position);
            }
            if (isFooterItem(position)) {
                int footerPositon=position-getDataCount()-getHeaderViewsCount();
                return mFooterTypes.get(footerPositon);
            }

            return adapter.getItemViewType(position - getHeaderViewsCount());
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //对HeaderFooterRecyclerView 的处理
            if (isHeaderType(viewType)) {
                // The holder wraps the stored View itself instead of inflating a new one from
                // parent.
                return new SimpleViewHolder(getHeaderViewByType(viewType));
            } else if (isFooterType(viewType)) {
                return new SimpleViewHolder(getFooterViewByType(viewType));
            } else {
                return adapter.onCreateViewHolder(parent, viewType);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            //对HeaderFooterRecyclerView 的处理
            if (isHeaderItem(position) || isFooterItem(position) || isLoadMoreItem(position)) {
                // Header, footer and load-more rows hold fixed Views, so there is nothing to bind.
                return;
            }
            if (isDataItem(position)) {
                // Click listeners read the holder's current position when clicked, so shifted rows
                // report their current data position. Listeners receive positions that do not count headers.
                registerListener(holder, getDataRealPosition(position));
                adapter.onBindViewHolder(holder, getDataRealPosition(position));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> partialChanges) {
            // A payload bind goes straight to the data adapter at the data position and does not
            // set the click listeners again. An empty payload list falls back to a full bind.
            if (partialChanges != null && partialChanges.size() > 0) {
                adapter.onBindViewHolder(holder, getDataRealPosition(position), partialChanges);
            } else {
                onBindViewHolder(holder, position);
            }
        }

        private void registerListener(final RecyclerView.ViewHolder holder, final int position) {
            // Positions outside the data range are skipped. Each bind replaces the View's click
            // and long-click listeners, so a recycled View keeps only the latest pair.
            if (position >= 0 && position < getDataCount()) {
                final View itemView = holder.itemView;
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition returns NO_POSITION (-1) once the row is being
                        // removed. With 2 headers that becomes -3, which the range check below
                        // rejects, just as it rejects a position past the data.
                        int current = getDataRealPosition(holder.getAdapterPosition());
                        if (mOnItemClickListener != null && current >= 0 && current < getDataCount()) {
                            mOnItemClickListener.onItemClick(itemView, current);
                        }

                    }
                });

                itemView.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // When no long-click listener is set this stays false, and the event is
                        // not consumed.
                        boolean consume = false;
                        int current = getDataRealPosition(holder.getAdapterPosition());
                        if (mOnItemLongClickListener != null && current >= 0 && current < getDataCount()) {
                            consume = mOnItemLongClickListener.onItemLongClick(itemView, current);
                        }
                        return consume;
                    }
                });
            }


        }


        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // The span lookup is installed only if a GridLayoutManager is already set when the
            // wrapper is attached.
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = ((GridLayoutManager) manager);
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // header、footer占满一行，数据项占一格
                        boolean isDataType = (position >= getHeaderViewsCount() && position < getHeaderViewsCount() + adapter.getItemCount());
                        // Example: with a span count of 3, each header and footer takes span 3 and
                        // each data item takes 1.
                        return isDataType ? 1 : gridManager.getSpanCount();
                    }
                });
            }
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // Staggered grids have no span lookup, so headers and footers are made full-span one
            // holder at a time as they attach. The layout position decides which kind of row it
            // is.
            int position = holder.getLayoutPosition();
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                if (position < getHeaderViewsCount() || position >= getHeaderViewsCount() + adapter.getItemCount()) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
            }
        }


    }


    //数据变化监听，转发给WrapAdapter并加上header偏移
    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();  //mAdapter 是WrapAdapter
            }
            // Every full data change also runs the dataChange hook, including the call made from
            // setAdapter.
            dataChange();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            // Data positions are shifted by the header count. Example: with 2 headers, inserting 3
            // items at data position 0 becomes wrapper positions 2 to 4.
            mAdapter.notifyItemRangeInserted(getHeaderViewsCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mAdapter.notifyItemRangeChanged(getHeaderViewsCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mAdapter.notifyItemRangeChanged(getHeaderViewsCount() + positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mAdapter.notifyItemRangeRemoved(getHeaderViewsCount() + positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {

            // Both ends of the move are shifted by the header count.
            mAdapter.notifyItemMoved(getHeaderViewsCount() + fromPosition, getHeaderViewsCount() + toPosition);
        }

    };


    /**
     * 判断数据是否显示完毕
     */
    public boolean isFull() {
        // Both values stay -1 when no layout manager is cached, and the method then returns true.
        int first = -1;
        int end = -1;
        if (mLinearLayoutManager != null) {
            first = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
            end = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();

        } else if (mGridLayoutManager != null) {
            first = mGridLayoutManager.findFirstCompletelyVisibleItemPosition();
            end = mGridLayoutManager.findLastCompletelyVisibleItemPosition();

        } else if (mStaggeredLayoutManager != null) {

            // Staggered grids always report true.
            return true;

        }
        // Index of the last wrapper item, headers and footers included. Example: 4 items give 3.
        // If items 0 to 3 are all completely visible the method returns false, and any other
        // visible range returns true.
        int itemCount = mAdapter.getItemCount() - 1;
        if (first == -1) {
            return true;
        } else if (first == 0 && end == itemCount) {

            return false;//表示全部显示
        } else {

            return true;//未十分显示
        }

    }

    // 数据变化时调用，子类可重写
    protected void dataChange() {
    }


    /**
     * Returns the wrapper position of the first visible item, headers included. It returns 0 when
     * no known layout manager is set or the lookup throws. A GridLayoutManager is a
     * LinearLayoutManager subclass, so it also matches the first check.
     */
    public int getFirstVisiblePosition() {
        int firstPosition = 0;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            try {
                firstPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            try {
                firstPosition = ((GridLayoutManager) getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            try {
                // All spans are compared. No array is passed in, so the library sizes one to the
                // span count.
                int[] positions = ((StaggeredGridLayoutManager) getLayoutManager()).findFirstVisibleItemPositions(null);
                firstPosition = positions[0];
                for (int p : positions) {
                    firstPosition = Math.min(firstPosition, p);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return firstPosition;
    }

    /**
     * Counterpart of getFirstVisiblePosition: a wrapper position, or 0 by default or on failure.
     */
    public int getLastVisiblePosition() {
        int lastPosition = 0;
        try {
            if (getLayoutManager() instanceof LinearLayoutManager) {
                lastPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            } else if (getLayoutManager() instanceof GridLayoutManager) {
                lastPosition = ((GridLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
            } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
                // Keeps the largest position over all spans. Example: spans reporting 7 and 9 give
                // 9.
                int[] positions = ((StaggeredGridLayoutManager) getLayoutManager()).findLastVisibleItemPositions(null);
                lastPosition = positions[0];
                for (int p : positions) {
                    lastPosition = Math.max(lastPosition, p);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return lastPosition;
    }


    /**
     * 跳到指定位置，并加上offset
     *
     * @param position
     * @param offset
     */
    public void scrollToPositionWithOffset(final int position, int offset) {
        // position counts headers, as in the wrapper. The matching cache field is filled if it is
        // still empty, so isFull can use it later.
        if (getLayoutManager() instanceof LinearLayoutManager) {
            if (mLinearLayoutManager == null) {
                mLinearLayoutManager = (LinearLayoutManager) getLayoutManager();
            }
            ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(position, offset);
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            if (mGridLayoutManager == null) {
                mGridLayoutManager = (GridLayoutManager) getLayoutManager();
            }
            mGridLayoutManager.scrollToPositionWithOffset(position, offset);
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            if (mStaggeredLayoutManager == null) {
                mStaggeredLayoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            }
            mStaggeredLayoutManager.scrollToPositionWithOffset(position, offset);
        }
    }


    @Override
    public void setLayoutManager(LayoutManager layout) {
        // Each cache field is filled only while it is empty, and only the first matching branch
        // runs. A GridLayoutManager therefore goes into mLinearLayoutManager while that field is
        // empty.
        super.setLayoutManager(layout);

        if (mLinearLayoutManager == null && layout instanceof LinearLayoutManager) {
            mLinearLayoutManager = (LinearLayoutManager) layout;
        } else if (mGridLayoutManager == null && layout instanceof GridLayoutManager) {
            mGridLayoutManager = (GridLayoutManager) layout;
        } else if (mStaggeredLayoutManager == null && layout instanceof StaggeredGridLayoutManager) {
            mStaggeredLayoutManager = (StaggeredGridLayoutManager) layout;
        }
    }

    /**
     * 条目点击监听
     * OnItemClickListener
     */
    public interface OnItemClickListener {
        /**
         * view is the itemView of the clicked row.
         */
        void onItemClick(View view, int position);
    }

    /**
     * 该接口可以直接进行长按操作
     * OnItemLongClickListener
     */
    public interface OnItemLongClickListener {
        /**
         * Return true to consume the long click; the value is handed back by the View's
         * OnLongClickListener.
         */
        boolean onItemLongClick(View view, int position);
    }
}
