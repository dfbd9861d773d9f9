/*
 * A centred XPopup dialog that tells the user to set a transaction password before the first
 * energy-card recharge. onCreate fills the title and message and relabels its two buttons. "去设置"
 * dismisses the popup and opens SetNumberActivity, and "取消" only dismisses it. The context passed
 * to the constructor is the one used to start that activity.
 */
package com.galnevik.zhongzhanenergy.widget;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kd.charge.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.galnevik.zhongzhanenergy.activity.SetNumberActivity;

public class WalletPopup extends CenterPopupView {
    private Context mContext;
    private OnBtnClickListener mListener;
    private String order_no;
    private int position;

    public WalletPopup(@NonNull Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    protected int getImplLayoutId() {
        return com.galnevik.zhongzhanenergy.R.layout.pop_quxiao;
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
    protected void onCreate() {
        // The title id comes from com.kd.charge.R and the rest from com.galnevik.zhongzhanenergy.R;
        // all must exist in the inflated pop_quxiao layout.
        super.onCreate();
        ((TextView)findViewById(R.id.tv_title)).setText("安全");
        ((TextView)findViewById(com.galnevik.zhongzhanenergy.R.id.tv_id)).setText("首次使用能源卡充值请设置交易密码");
        // Both numeric ids must resolve to TextViews in pop_quxiao. Their labels are overwritten
        // just below, so whatever text the layout sets is replaced.
        TextView tv_submit = findViewById(2131297316);
        TextView tv_cancel = findViewById(2131297441);
        tv_submit.setText("去设置");
        tv_cancel.setText("取消");
        tv_submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the new activity is started from the stored
                // mContext.
                dismiss();
                mContext.startActivity(new Intent(mContext, SetNumberActivity.class));
            }
        });
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.mListener = listener;
    }

    public interface OnBtnClickListener {
        void onClick();
    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }
}
