/*
 * A centred XPopup confirm/cancel dialog titled "解绑当前微信？". onCreate sets the title and button
 * labels. Cancel only dismisses, while confirm calls the OnBtnClickListener, which must be set
 * beforehand through setOnBtnClickListener.
 */
package com.galnevik.zhongzhanenergy.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.kd.charge.R;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;

public class WeixinstatusPopup extends CenterPopupView {
    private Context mContext;
    private OnBtnClickListener mListener;
    private String phone;
    private int position;

    public WeixinstatusPopup(@NonNull Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    protected int getImplLayoutId() {
        return com.galnevik.zhongzhanenergy.R.layout.pop_paystatus;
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
        super.onCreate();
        ((TextView)findViewById(R.id.tv_title)).setText("解绑当前微信？");
        // Both numeric ids must resolve to TextViews in pop_paystatus; their labels are replaced
        // on the next lines.
        TextView tv_submit = findViewById(2131297316);
        TextView tv_cancel = findViewById(2131297441);
        tv_submit.setText("确认");
        tv_cancel.setText("取消");
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the cancel button, confirm does not dismiss, so the popup stays open
                // until the listener or its caller closes it.
                mListener.onClick();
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
