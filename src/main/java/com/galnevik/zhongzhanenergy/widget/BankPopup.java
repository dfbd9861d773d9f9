/*
 * Shows a centered list of banks taken from a BankMsgBean, using the same item_list layout as the
 * other list popups. A tap fills the caller's TextView with the bank name and stores the item's id
 * under "binkid" and its bid under "bid". It then closes the popup and posts a Shop4Event over
 * EventBus. The list, adapter and click handler are built in onCreate after the layout is
 * inflated, and the popup may grow to the full window height.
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
import com.galnevik.zhongzhanenergy.adapter.BankListAdapter;
import com.galnevik.zhongzhanenergy.bean.BankMsgBean;
import com.galnevik.zhongzhanenergy.contact.ShopRegist4Contract;
import com.galnevik.zhongzhanenergy.event.Shop4Event;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.widget.common.CommonRecyclerViewAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能：选择银行
 */
public class BankPopup extends CenterPopupView {
    private BankMsgBean bankMsgBean;
    private TextView textView;
    private BankListAdapter bankListAdapter;
    private ShopRegist4Contract.Presenter presenter;
    public BankPopup(@NonNull Context context, BankMsgBean bankMsgBean, TextView textView, ShopRegist4Contract.Presenter presenter) {
        super(context);
        this.bankMsgBean = bankMsgBean;
        this.textView = textView;
        this.presenter = presenter;
    }

    @Override
    protected void onCreate() {
        super.onCreate();

        HeaderFooterRecyclerView recyclerView = findViewById(R.id.item_listrv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // The adapter and the click handler both read bankMsgBean.getData(), so a tapped position
        // maps to the row that was displayed.
        bankListAdapter = new BankListAdapter(bankMsgBean.getData(), getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(bankListAdapter);

        bankListAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                textView.setText(bankMsgBean.getData().get(position).getName());
                // Both keys are written from the same list item, so "binkid" and "bid" always
                // describe one bank.
                SpUtil.putStr("binkid",bankMsgBean.getData().get(position).getId());
                SpUtil.putStr("bid",bankMsgBean.getData().get(position).getBid());
                dismiss();
                // The event carrying "清空" is posted only after both keys are saved and the popup
                // is dismissed, so any subscriber reading those keys sees the newly chosen bank.
                EventBus.getDefault().post(new Shop4Event("清空"));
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
