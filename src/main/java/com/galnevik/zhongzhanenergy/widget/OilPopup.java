/*
 * Shows a drop-down panel with a partial shadow and three three-column grids, filled from the
 * lists that get汽油, get柴油 and get天然气 return on a ChezhubangShouyeBean. The constructor records
 * which grid (i) and which item (pos) were chosen earlier; onCreate builds the adapters, loads the
 * lists and marks that item. Selection is shared across the grids. A tap in one grid selects that
 * item, clears the other two grids and reports the position, the item name and the grid number to
 * the OnBtnClickListener, which must be set before any tap.
 */
package com.galnevik.zhongzhanenergy.widget;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.bean.ChezhubangShouyeBean;
import com.galnevik.zhongzhanenergy.shouye.adapter.CZBShouyeCard1Adapter;

public class OilPopup extends PartShadowPopupView {
    private Context mContext;
    /**
     * Position of the preselected item inside the grid that i picks.
     */
    private int pos;
    /**
     * Grid that holds the preselected item: 1 picks the first grid, 2 the second, and any other
     * value the third.
     */
    private int i;
    private OnBtnClickListener mListener;
    /**
     * The default instance is replaced by the constructor argument, which onCreate reads through
     * getData().getOilNo() without a null check.
     */
    private ChezhubangShouyeBean czbShouyeCardBean = new ChezhubangShouyeBean();
    private HeaderFooterRecyclerView mCard1List1;
    private HeaderFooterRecyclerView mCard1List2;
    private HeaderFooterRecyclerView mCard1List3;
    private CZBShouyeCard1Adapter czbShouyeCard1Adapter1;
    private CZBShouyeCard1Adapter czbShouyeCard1Adapter2;
    private CZBShouyeCard1Adapter czbShouyeCard1Adapter3;

    public OilPopup(Context mContext, ChezhubangShouyeBean czbShouyeCardBean, int pos, int i) {
        super(mContext);
        this.mContext = mContext;
        this.czbShouyeCardBean = czbShouyeCardBean;
        this.pos = pos;
        this.i = i;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_oil;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        mCard1List1 = findViewById(R.id.chezhubang_card1_list1);
        mCard1List2 = findViewById(R.id.chezhubang_card1_list2);
        mCard1List3 = findViewById(R.id.chezhubang_card1_list3);
        // initCard1 must run first because it creates the three adapters that the setData and
        // setDefSelect calls below use.
        initCard1();
        // A null list leaves that grid's adapter without data, but the grid still exists and still
        // receives setDefSelect.
        if (czbShouyeCardBean.getData().getOilNo().get汽油() != null) {
            czbShouyeCard1Adapter1.setData(czbShouyeCardBean.getData().getOilNo().get汽油());
        }
        if (czbShouyeCardBean.getData().getOilNo().get柴油() != null) {
            czbShouyeCard1Adapter2.setData(czbShouyeCardBean.getData().getOilNo().get柴油());
        }
        if (czbShouyeCardBean.getData().getOilNo().get天然气() != null) {
            czbShouyeCard1Adapter3.setData(czbShouyeCardBean.getData().getOilNo().get天然气());
        }
        // -2 clears the selection in the lists that are not selected
        if (i == 1) {
            czbShouyeCard1Adapter1.setDefSelect(pos);
            czbShouyeCard1Adapter2.setDefSelect(-2);
            czbShouyeCard1Adapter3.setDefSelect(-2);
        } else if(i == 2){
            // For i = 2 and pos = 4, the item at position 4 of the second grid is marked and the
            // first and third grids are cleared.
            czbShouyeCard1Adapter1.setDefSelect(-2);
            czbShouyeCard1Adapter2.setDefSelect(pos);
            czbShouyeCard1Adapter3.setDefSelect(-2);
        }else{
            // Reached for i = 3 and for any other value except 1 and 2, such as 0, so those values
            // also mark the third grid.
            czbShouyeCard1Adapter1.setDefSelect(-2);
            czbShouyeCard1Adapter2.setDefSelect(-2);
            czbShouyeCard1Adapter3.setDefSelect(pos);
        }
    }

    private void initCard1() {
        // Each grid gets its own three-column GridLayoutManager rather than sharing one, since a
        // layout manager serves a single list.
        GridLayoutManager mCard1Layout = new GridLayoutManager(mContext, 3);
        czbShouyeCard1Adapter1 = new CZBShouyeCard1Adapter(mContext);
        mCard1List1.setLayoutManager(mCard1Layout);
        mCard1List1.setAdapter(czbShouyeCard1Adapter1);
        // The lambda refers to adapters 2 and 3, which are created further down; they exist by the
        // time a tap can arrive, because taps come after onCreate finishes.
        czbShouyeCard1Adapter1.setOnItemListener((view, position, name) -> {
            czbShouyeCard1Adapter1.setDefSelect(position);
            czbShouyeCard1Adapter2.setDefSelect(-2);
            czbShouyeCard1Adapter3.setDefSelect(-2);
            // Grid 1 passes the item name as the id argument and 1 as the grid number; grids 2 and
            // 3 report 2 and 3 the same way.
            mListener.onClick(position, name, 1);
        });

        GridLayoutManager mCard2Layout = new GridLayoutManager(mContext, 3);
        czbShouyeCard1Adapter2 = new CZBShouyeCard1Adapter(mContext);
        mCard1List2.setLayoutManager(mCard2Layout);
        mCard1List2.setAdapter(czbShouyeCard1Adapter2);
        czbShouyeCard1Adapter2.setOnItemListener((view, position, name) -> {
            czbShouyeCard1Adapter1.setDefSelect(-2);
            czbShouyeCard1Adapter2.setDefSelect(position);
            czbShouyeCard1Adapter3.setDefSelect(-2);
            mListener.onClick(position, name, 2);
        });

        GridLayoutManager mCard3Layout = new GridLayoutManager(mContext, 3);
        czbShouyeCard1Adapter3 = new CZBShouyeCard1Adapter(mContext);
        mCard1List3.setLayoutManager(mCard3Layout);
        mCard1List3.setAdapter(czbShouyeCard1Adapter3);
        czbShouyeCard1Adapter3.setOnItemListener((view, position, name) -> {
            czbShouyeCard1Adapter1.setDefSelect(-2);
            czbShouyeCard1Adapter2.setDefSelect(-2);
            czbShouyeCard1Adapter3.setDefSelect(position);
            mListener.onClick(position, name, 3);
        });
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    protected int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    public interface OnBtnClickListener {
        /**
         * pos is the tapped adapter position, id carries the name that the adapter's item listener
         * supplies, and type is the grid number 1, 2 or 3.
         */
        void onClick(int pos, String id, int type);
    }
}
