/*
 * Shows a centered confirmation dialog with an order number passed to the constructor. Cancel just
 * dismisses. Confirm dismisses and then calls the OnBtnClickListener, which must be set through
 * setOnBtnClickListener before the user confirms.
 */
package com.galnevik.zhongzhanenergy.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.galnevik.zhongzhanenergy.R;

public class OrderPopup extends CenterPopupView {
    private Context mContext;
    private int position;
    private OnBtnClickListener mListener;
    private String order_no;

    public OrderPopup(@NonNull Context context, String order_no) {
        super(context);
        this.mContext = context;
        this.order_no = order_no;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_quxiao;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_id = findViewById(R.id.tv_id);
        // The order number is appended after a fixed label; a null order_no would show as the text
        // "null".
        tv_id.setText("订单编号为：" + order_no);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_true = findViewById(R.id.tv_true);
        tv_cancel.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_true.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // The dismiss comes before the callback, so the listener runs while the dialog is
                // already closing.
                dismiss();
                mListener.onClick();
            }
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

    /**
     * Called only from the confirm button and takes no arguments, so the caller must keep any
     * order number it needs.
     */
    public interface OnBtnClickListener {
        void onClick();
    }
}
