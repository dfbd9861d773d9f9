/*
 * Builds a shadowed drop-down list. onCreate inflates the filter layout and fills a vertical
 * RecyclerView, through CZBShouyeCard4Adapter, with the bean's distance entries. It then marks the
 * preselected row, and on each tap moves that mark before calling the registered listener. The
 * listener is read at tap time, so setOnBtnClickListener works whether it is called before or
 * after the popup is shown.
 */
package com.galnevik.zhongzhanenergy.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.impl.PartShadowPopupView;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.bean.ChezhubangShouyeBean;
import com.galnevik.zhongzhanenergy.shouye.adapter.CZBShouyeCard4Adapter;

/**
 * Drop-down of the distance choices from the filter data. pos is the row shown as selected; a tap
 * hands the row index and its name to the listener, and closing is up to the caller.
 */
public class PositionPopup extends PartShadowPopupView {
    private Context mContext;
    private ChezhubangShouyeBean czbShouyeCardBean;
    private int type;
    /**
     * Applied through setDefSelect when the list is built, even when no distance data was set.
     */
    private int pos;
    private OnBtnClickListener mListener;

    public PositionPopup(Context mContext, ChezhubangShouyeBean czbShouyeCardBean, int type, int pos) {
        super(mContext);
        this.mContext = mContext;
        this.czbShouyeCardBean = czbShouyeCardBean;
        this.type = type;
        this.pos = pos;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_positionfilter;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        RecyclerView rc_position = findViewById(R.id.rc_positionfilter);
        CZBShouyeCard4Adapter adapter = new CZBShouyeCard4Adapter(mContext);
        rc_position.setLayoutManager(new LinearLayoutManager(mContext));
        rc_position.setAdapter(adapter);
        // Without a distance list the adapter is given no data, but the selection index below is
        // still applied.
        if (czbShouyeCardBean.getData().getDistance() != null) {
            adapter.setData(czbShouyeCardBean.getData().getDistance());
        }
        adapter.setDefSelect(pos);
        adapter.setOnItemListener((view, position, name) -> {
            // The mark moves to the tapped row before the listener runs, so the list shows the new
            // choice even while the popup stays open.
            adapter.setDefSelect(position);
            if (mListener != null) {
                mListener.onClick(position, name);
            }
        });
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.mListener = listener;
    }

    public interface OnBtnClickListener {
        void onClick(int position, String name);
    }
}
