/*
 * Centred confirmation dialog. onCreate writes the phone number into a fixed Chinese question.
 * Cancel only dismisses; confirm dismisses and then calls the listener if one is set.
 */
package com.galnevik.zhongzhanenergy.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.galnevik.zhongzhanenergy.R;

/**
 * Confirms unbinding the C-share account of the given phone. Only the confirm button notifies the
 * listener.
 */
public class UnbindPopup extends CenterPopupView {
    private Context mContext;
    private String phone;
    private OnBtnClickListener mListener;

    public UnbindPopup(@NonNull Context context, String phone) {
        super(context);
        this.mContext = context;
        this.phone = phone;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_unbind;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_content = findViewById(R.id.tv_unbind_content);
        TextView tv_cancel = findViewById(R.id.tv_unbind_cancel);
        TextView tv_confirm = findViewById(R.id.tv_unbind_confirm);
        // A null phone is shown as an empty string rather than the text "null", so the question
        // then has no number in it.
        tv_content.setText("确定解除与账号" + (phone == null ? "" : phone) + "的绑定吗？");
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal starts before the callback, so the listener runs while the dialog is
                // closing.
                dismiss();
                if (mListener != null) {
                    mListener.onClick();
                }
            }
        });
    }

    /**
     * The listener is read at click time, so it may be set after the popup is shown; with none
     * set, confirm only closes the dialog.
     */
    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.mListener = listener;
    }

    public interface OnBtnClickListener {
        void onClick();
    }
}
