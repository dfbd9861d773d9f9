/*
 * Centred dialog showing a station's logo and name. onCreate fills the pop_postion layout, loads
 * the logo through GlideUtils only when its URL is non-empty, and wires two buttons that each
 * dismiss the dialog first.
 */
package com.galnevik.zhongzhanenergy.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.util.GlideUtils;

/**
 * Asks the user to confirm the station when they are far from it. Only the confirm button
 * notifies the listener.
 */
public class PostionPopup extends CenterPopupView {
    private Context mContext;
    private String logo;
    private String name;
    private OnBtnClickListener mListener;

    public PostionPopup(@NonNull Context context, String logo, String name) {
        super(context);
        this.mContext = context;
        this.logo = logo;
        this.name = name;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_postion;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView iv_logo = findViewById(R.id.iv_postion_logo);
        TextView tv_name = findViewById(R.id.tv_postion_name);
        TextView tv_cancel = findViewById(R.id.tv_postion_cancel);
        TextView tv_confirm = findViewById(R.id.tv_postion_confirm);
        tv_name.setText(name);
        // A null or empty logo skips loading, so the ImageView keeps whatever the layout gives it.
        if (logo != null && !logo.isEmpty()) {
            GlideUtils.loadImage(mContext, logo, iv_logo);
        }
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses and reports nothing to the listener.
                dismiss();
            }
        });
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal starts before the callback, so the listener runs while the dialog is
                // already closing.
                dismiss();
                if (mListener != null) {
                    mListener.onClick();
                }
            }
        });
    }

    /**
     * The listener is read at click time, so it can be set any time before the confirm tap; with
     * none set, confirm just closes the dialog.
     */
    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.mListener = listener;
    }

    public interface OnBtnClickListener {
        void onClick();
    }
}
