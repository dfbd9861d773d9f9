/*
 * Shows a centered list of oil types taken from an OilTypeBean, using the shared item_list layout.
 * Tapping a row writes its type text into the caller's TextView, stores the item's id under the
 * "gasId" preference key, and closes the popup. The adapter and the click handler are set up in
 * onCreate, and the popup may grow to the full window height.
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
import com.galnevik.zhongzhanenergy.adapter.OilListAdapter;
import com.galnevik.zhongzhanenergy.bean.OilTypeBean;
import com.galnevik.zhongzhanenergy.util.SpUtil;
import com.galnevik.zhongzhanenergy.widget.common.CommonRecyclerViewAdapter;

import java.io.File;

/**
 * 功能：选择油品类型
 */
public class ChoosePopup extends CenterPopupView {
   private OilTypeBean oilTypeBean;
   private TextView textView;
    private OilListAdapter oilListAdapter;

    public ChoosePopup(@NonNull Context context, OilTypeBean oilTypeBean, TextView textView) {
        super(context);
        this.oilTypeBean = oilTypeBean;
        this.textView = textView;
    }
    private boolean isInstallByread(String packageName) {
        return new File("/data/data/" + packageName).exists();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        HeaderFooterRecyclerView recyclerView = findViewById(R.id.item_listrv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // The adapter is given the same getData() list that the click handler reads, which keeps
        // tapped positions matched to the displayed rows.
        oilListAdapter = new OilListAdapter(oilTypeBean.getData(), getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(oilListAdapter);

        oilListAdapter.setOnItemClickListener(new CommonRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                textView.setText(oilTypeBean.getData().get(position).getType());
                // The stored id and the displayed type come from the same item, so the text the
                // user sees always matches the "gasId" value that was saved.
                SpUtil.putStr("gasId",oilTypeBean.getData().get(position).getId());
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
