/*
 * A centred XPopup confirmation dialog that shows an exchange prompt for an amount and a ratio
 * passed to its constructor. onCreate fills the texts and wires two buttons: cancel only
 * dismisses, while confirm dismisses and then calls the OnBtnClickListener. setOnBtnClickListener
 * must be called before confirm is tapped.
 */
package com.galnevik.zhongzhanenergy.widget;

import java.math.BigDecimal;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.galnevik.zhongzhanenergy.R;

public class ToexchangePopup extends CenterPopupView {
    private Context mContext;
    private OnBtnClickListener mListener;
    private String name,c_proportion_e;

    /**
     * The strings are only stored here; they are parsed in onCreate when the popup is shown.
     */
    public ToexchangePopup(@NonNull Context mContext, String name,String c_proportion_e) {
        super(mContext);
        this.mContext = mContext;
        this.name = name;
        this.c_proportion_e = c_proportion_e;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_postion;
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
        // The tip text is built by trimming name and c_proportion_e, parsing both as BigDecimal
        // and multiplying them exactly. For example, "100" × "0.5" gives 50.0, which toPlainString
        // shows as "50.0". A non-numeric string throws NumberFormatException.
        super.onCreate();
        ((TextView)findViewById(R.id.postion_dialog_name)).setText("提示");
        ((TextView)findViewById(R.id.postion_dialog_tips)).setText("确定消耗"+name+"C享值，本次兑换可得"+new BigDecimal(name.trim()).multiply(new BigDecimal(c_proportion_e.trim())).toPlainString()+"积分值");
        // Both numeric ids must resolve to TextViews inside dialog_postion.
        TextView tv_submit = findViewById(2131297438);
        TextView tv_cancel = findViewById(2131297316);
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();//关闭弹窗

            }
        });
        tv_submit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the listener runs, so the listener sees it already
                // closing.
                dismiss();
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
