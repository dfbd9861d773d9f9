/*
 * Shows a centered list of bank branches taken from a BranchBean. A tap writes the chosen branch
 * name into the caller's TextView, saves the branch code under the "branchid" preference key, and
 * closes the popup. XPopup runs onCreate once the item_list layout from getImplLayoutId has been
 * inflated, and that is where the list, its adapter and the click handler are wired up. The popup
 * may grow to the full window height.
 */
package com.galnevik.zhongzhanenergy.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.adapter.BankBranchAdapter;
import com.galnevik.zhongzhanenergy.bean.BranchBean;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.widget.common.CommonRecyclerViewAdapter;

/**
 * 功能：选择银行支行
 */
public class BankNamePopup extends CenterPopupView {
    /**
     * The branch list is read from this bean both to build the adapter and to resolve a tapped
     * position, so the two agree only while the bean's data list stays the same.
     */
    private BranchBean branchBean;
    private TextView textView;
    private BankBranchAdapter bankBranchAdapter;

    public BankNamePopup(@NonNull Context context, BranchBean branchBean, TextView textView) {
        super(context);
        this.branchBean = branchBean;
        this.textView = textView;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        HeaderFooterRecyclerView recyclerView = findViewById(R.id.item_listrv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        bankBranchAdapter = new BankBranchAdapter(branchBean.getData(), getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(bankBranchAdapter);
        bankBranchAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the same getData() list that was handed to the adapter, so
                // tapping row 2 shows and stores the third branch.
                textView.setText(branchBean.getData().get(position).getBankBranchName());
                SpUtil.putStr("branchid",branchBean.getData().get(position).getCode());


                // Closing comes last, so the text and the stored code are in place before the
                // popup goes away.
                dismiss();
            }
        });
    }

    @Override
    protected int getMaxHeight() {
        return XPopupUtils.getWindowHeight(getContext());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.item_list;
    }
}
