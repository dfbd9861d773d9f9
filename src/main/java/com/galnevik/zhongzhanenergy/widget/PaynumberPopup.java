/*
 * Wires a centered XPopup that uses the pop_paynumber layout. The close label dismisses it, and a
 * watcher on the input field calls the listener once the text reaches the fixed length. The
 * listener is read on each text change, so it may be set after the popup is shown. The hint
 * TextView is passed along for the caller to update.
 */
package com.galnevik.zhongzhanenergy.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.galnevik.zhongzhanenergy.R;

/**
 * Trade-password entry. When the sixth digit is typed, the password and the hint line are handed
 * to the listener; closing or paying is up to the caller.
 */
public class PaynumberPopup extends CenterPopupView {
    /**
     * The exact text length that triggers the listener.
     */
    private static final int PASSWORD_LENGTH = 6;
    private Context mContext;
    private OnBtnClickListener mListener;

    public PaynumberPopup(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_paynumber;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_close = findViewById(R.id.tv_paynumber_close);
        EditText ed_paynumber = findViewById(R.id.ed_paynumber);
        TextView tv_tish = findViewById(R.id.tv_paynumber_tish);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ed_paynumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires whenever an edit leaves exactly six characters, so deleting from seven
                // back to six fires again. With no listener set, reaching six does nothing.
                if (s.length() == PASSWORD_LENGTH && mListener != null) {
                    mListener.onClick(s.toString(), tv_tish);
                }
            }
        });
    }

    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.mListener = listener;
    }

    public interface OnBtnClickListener {
        /**
         * tv_tish is the popup's own hint label.
         */
        void onClick(String password, TextView tv_tish);
    }
}
