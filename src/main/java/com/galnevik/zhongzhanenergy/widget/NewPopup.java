/*
 * Shows a centered notice whose text comes from the constructor, with the part between the first
 * "得" and the first "能" drawn in #FF5D20. Tapping tv_look dismisses the popup and then starts
 * DetailspaymentsActivity from the stored context, while the close icon only dismisses.
 */
package com.galnevik.zhongzhanenergy.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.activity.DetailspaymentsActivity;

public class NewPopup extends CenterPopupView {
    private Context mContext;
    private int position;
    private OnBtnClickListener mListener;
    private String contnet;

    public NewPopup(@NonNull Context context, String contnet) {
        super(context);
        this.mContext = context;
        this.contnet = contnet;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_new;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_value = findViewById(R.id.tv_value);
        tv_value.setText(contnet);
        TextView tv_look = findViewById(R.id.tv_look);
        // The builder copies the displayed text so that a span can be attached and the result set
        // back on the same view.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tv_value.getText().toString());
        // Highlight the text between "得" and "能"
        int colorStartIndex = spannableStringBuilder.toString().indexOf("得");
        int colorEndIndex = spannableStringBuilder.toString().indexOf("能");
        // Both characters must be present and "能" must come after "得"; otherwise the plain text
        // set above stays as it is. Only the first occurrence of each character is used.
        if (colorStartIndex != -1 && colorEndIndex > colorStartIndex) {
            ForegroundColorSpan purColorSpan = new ForegroundColorSpan(Color.parseColor("#FF5D20"));
            // Moving the start past "得" leaves both markers uncoloured. For "获得50能量", start 1
            // becomes 2 and end is 4, so only "50" at indices 2 and 3 is coloured. When the two
            // markers are adjacent, the span is empty.
            colorStartIndex++;
            // SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the span's end take the colour,
            // while text inserted at its start does not.
            spannableStringBuilder.setSpan(purColorSpan, colorStartIndex, colorEndIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            tv_value.setText(spannableStringBuilder);
        }
        tv_look.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                // The popup is dismissed before the activity starts, so the dialog begins closing
                // before the new screen opens.
                dismiss();
                mContext.startActivity(new Intent(mContext, DetailspaymentsActivity.class));
            }
        });
        ImageView iv_close = findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                dismiss();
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
        void onClick();
    }
}
