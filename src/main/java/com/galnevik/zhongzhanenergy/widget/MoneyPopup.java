/*
 * Shows a centered dialog in which the user types a money amount and confirms it. onCreate wires
 * the close icon, a TextWatcher on the amount field and the confirm button. The watcher trims
 * input to two decimal places and switches the confirm button background and title text between an
 * entered state and an empty state. On confirm, a non-blank amount dismisses the popup and goes as
 * a trimmed string to the OnBtnClickListener, which must be set through setOnBtnClickListener
 * before the user confirms.
 */
package com.galnevik.zhongzhanenergy.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.util.ToastUtil;

public class MoneyPopup extends CenterPopupView {
    private Context mContext;
    private int position;
    private OnBtnClickListener mListener;

    public MoneyPopup(@NonNull Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected int getImplLayoutId() {
        // The layout must contain iv_close, ed_money, tv_title and tv_true, which onCreate looks
        // up by id.
        return R.layout.pop_money;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ImageView iv_close = findViewById(R.id.iv_close);
        EditText ed_money = findViewById(R.id.ed_money);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_true = findViewById(R.id.tv_true);
        iv_close.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ed_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = s.toString();
                // Keep at most two digits after the decimal point
                if (money.contains(".") && money.indexOf(".") + 3 < money.length()) {
                    // Cuts after the second decimal. For "12.345" the point is at index 2, and 2 +
                    // 3 = 5 is less than the length 6, so the text becomes "12.34". For "12.34", 5
                    // is not less than 5, so it is left alone.
                    money = money.substring(0, money.indexOf(".") + 3);
                    // setText runs this watcher again; the nested pass sees at most two decimals
                    // and changes nothing. setSelection then puts the cursor back at the end.
                    ed_money.setText(money);
                    ed_money.setSelection(money.length());
                }
                // Non-empty input puts the amount into the title and uses the active button
                // background; cleared input restores the hint text and the other background.
                if ((s.toString()).length() > 0) {
                    tv_true.setBackgroundResource(R.drawable.bg_ff5d20_44mm);
                    tv_title.setText("本次消费共计" + money + "元，可向店员索要小票");
                } else {
                    tv_true.setBackgroundResource(R.drawable.bg_ffac8c);
                    tv_title.setText("只可输入数字和小数点，小数点后只能输入2位数字");
                }
            }
        });

        tv_true.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // Only the trimmed text is checked, so input of spaces alone counts as empty and
                // shows a toast instead of closing.
                if ("".equals(ed_money.getText().toString().trim())) {
                    ToastUtil.showShortToast("请输入消费金额");
                } else {
                    // The popup is dismissed before the listener runs, and the listener receives
                    // the trimmed text, not a parsed number.
                    dismiss();
                    mListener.onClick(ed_money.getText().toString().trim());
                }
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
     * Callback for a confirmed amount; money is the non-empty trimmed text of the input field.
     */
    public interface OnBtnClickListener {
        void onClick(String money);
    }
}
