/*
 * Shows a bottom sheet for choosing a payment method among three rows, with the balance from the
 * constructor shown next to the third row. Tapping a row stores a code in payType and swaps the
 * row icons so that only the chosen row shows R.mipmap.gou. The pay button reports the current
 * code to the OnBtnClickListener. The popup does not dismiss itself on pay, so the listener or
 * caller decides when it closes.
 */
package com.galnevik.zhongzhanenergy.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;
import com.galnevik.zhongzhanenergy.R;

public class PayPopup extends BottomPopupView {
    private Context mContext;
    private OnBtnClickListener mListener;
    /**
     * Code of the chosen method: 1 for the relat_weixin row, 2 for relat_zhifubao and 12 for
     * relat_yue. It starts at 1, so paying without tapping a row reports 1.
     */
    private int payType = 1;
    private String balance;

    public PayPopup(@NonNull Context context,String balance) {
        super(context);
        this.mContext = context;
        this.balance = balance;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_pay;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ImageView image_weixin = (ImageView) findViewById(R.id.image_weixin);
        ImageView image_zhifubao = (ImageView) findViewById(R.id.image_zhifubao);
        ImageView image_yue = (ImageView) findViewById(R.id.image_yue);
        RelativeLayout mWei = (RelativeLayout) findViewById(R.id.relat_weixin);
        RelativeLayout mWeiZhiFuBao = (RelativeLayout) findViewById(R.id.relat_zhifubao);
        RelativeLayout mYue = (RelativeLayout) findViewById(R.id.relat_yue);
        TextView tv_yue = (TextView) findViewById(R.id.tv_yue);
        // The balance string is shown as given after a fixed prefix, with no number formatting.
        tv_yue.setText("余额￥"+balance);
        mWei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row handler sets its code and updates all three icons, so after any row tap
                // exactly one row shows the selected icon.
                payType=1;
                image_weixin.setImageResource(R.mipmap.gou);
                image_zhifubao.setImageResource(R.mipmap.moren);
                image_yue.setImageResource(R.mipmap.moren);
            }
        });
        mWeiZhiFuBao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType=2;
                image_zhifubao.setImageResource(R.mipmap.gou);
                image_weixin.setImageResource(R.mipmap.moren);
                image_yue.setImageResource(R.mipmap.moren);
            }
        });
        mYue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The balance row uses 12, not 3, and the listener receives this exact value.
                payType=12;
                image_yue.setImageResource(R.mipmap.gou);
                image_zhifubao.setImageResource(R.mipmap.moren);
                image_weixin.setImageResource(R.mipmap.moren);
            }
        });
        TextView order_pay_btn = (TextView) findViewById(R.id.order_pay_btn);
        order_pay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap calls the listener again with the current payType, and the popup stays
                // open.
                mListener.onClick(payType);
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

    public interface OnBtnClickListener {
        /**
         * type is 1, 2 or 12, matching the last row tapped, or 1 if no row was tapped.
         */
        void onClick(int type);
    }
}
