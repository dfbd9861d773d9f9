/*
 * Bottom sheet that asks how much to exchange, capped by the balance string given to the
 * constructor, which the title displays. Tapping tv_exc parses the trimmed input as a double. It
 * stops with a toast when the input is not a number, not above zero, or above the balance.
 * Otherwise it closes the sheet and passes the trimmed text, not the parsed number, to the
 * listener, which must be set before that button is tapped.
 */
package com.galnevik.zhongzhanenergy.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BottomPopupView;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.util.ToastUtil;

/**
 * 兑换数量输入弹窗
 */
public class ExchangePopup extends BottomPopupView {
    private Context mContext;
    private OnBtnClickListener mListener;
    /**
     * Shown in the title and parsed with Double.valueOf on every confirm, so it has to hold a
     * numeric string.
     */
    private String balance;
    public ExchangePopup(@NonNull Context context,String balance) {
        super(context);
        mContext = context;
        this.balance = balance;
    }


    /**
     * 回调接口
     */
    public interface OnBtnClickListener {
        void onClick(String number);
    }

    /**
     * 提供给外界获取回调的方法
     * @param listener
     */
    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        EditText ed_number = findViewById(R.id.ed_number);
        TextView tv_title = findViewById(com.kd.charge.R.id.tv_title);
        tv_title.setText("最多可兑换："+balance+"C享值");
          TextView  textView = findViewById(R.id.tv_exc);
          textView.setOnClickListener(new OnClickListener() {
              @Override
              public void onClick(View v) {

                  double number;
                  try {
                      // Input such as "abc" or an empty field throws here and gets the same toast
                      // as zero.
                      number = Double.valueOf(ed_number.getText().toString().trim());
                  } catch (NumberFormatException e) {
                      ToastUtil.showShortToast("输入数量大于0");
                      return;
                  }

                  // Both "0" and "-5" are rejected here.
                  if(number<=0){
                      ToastUtil.showShortToast("输入数量大于0");
                      return;
                  }

                  // With a balance of "50", an input of 60 is rejected while exactly 50 passes,
                  // because only strictly larger amounts fail.
                  if(Double.valueOf(balance)<number){
                      ToastUtil.showShortToast("输入数量大于可兑换数量");
                      return;
                  }
                  dismiss();
                  // The listener runs after the dismiss and receives the text as typed, so "10.50"
                  // arrives as "10.50" rather than 10.5.
                  mListener.onClick(ed_number.getText().toString().trim());
              }
          });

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

    @Override
    protected int getImplLayoutId() {
        return R.layout.exchange_pop;
    }
}
