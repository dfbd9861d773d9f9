/*
 * Shows a centered XPopup that uses the pop_paystate layout. Its two labels each report a fixed
 * code to the listener, and the popup stays open after either tap.
 */
package com.galnevik.zhongzhanenergy.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.galnevik.zhongzhanenergy.R;

/**
 * Asked after returning from an outside payment. The listener gets "0" for "已完成支付" and "1"
 * for "支付遇到问题"; closing is up to the caller.
 */
public class PaystatusPopup extends CenterPopupView {
    private Context mContext;
    private OnBtnClickListener mListener;

    public PaystatusPopup(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_paystate;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_success = findViewById(R.id.tv_paystate_success);
        TextView tv_fail = findViewById(R.id.tv_paystate_fail);
        tv_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Neither tap dismisses the popup, so each repeated tap calls the listener
                    // again.
                    mListener.onClick("0");
                }
            }
        });
        tv_fail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick("1");
                }
            }
        });
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.mListener = listener;
    }

    public interface OnBtnClickListener {
        /**
         * The code is a string, so callers compare it against "0" and "1".
         */
        void onClick(String type);
    }
}
