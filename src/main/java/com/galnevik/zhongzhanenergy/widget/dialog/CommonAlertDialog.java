/*
 * Builds a no-network style dialog from a fixed layout with an optional confirm button and an
 * optional back icon, each wired to a caller listener. The Builder collects texts, listeners and
 * cancel flags. create() then inflates the layout, wires or hides the two controls, applies the
 * cancel rules and sets the content, which BaseDialog stretches to fill the window. show() and
 * dismiss() are wrapped so a failing window call is printed rather than thrown to the caller.
 */
package com.galnevik.zhongzhanenergy.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Keep;

import com.galnevik.zhongzhanenergy.R;

@Keep
public class CommonAlertDialog extends BaseDialog {
    public CommonAlertDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void show() {
        // Exceptions from showing are printed and swallowed, so callers cannot tell whether the
        // dialog actually appeared.
        try {
            super.show();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Keep
    public static class Builder {

        private Context context;
        private String message;
        private String positiveButtonText;
        private OnClickListener positiveButtonClickListener;
        /**
         * Defaults: the confirm tap dismisses, the back tap cancels, and the dialog is cancelable
         * by back key and outside touch until a setter says otherwise.
         */
        private boolean dismissOnClickPositiveBtn = true;
        private String negativeButtonText;
        private OnClickListener negativeButtonClickListener;
        private boolean cancelOnClickNegativeBtn = true;
        private boolean cancelable = true;
        private boolean cancelOnTouch = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setPositiveButton(int positiveButtonText, OnClickListener listener) {
            return setPositiveButton(positiveButtonText, listener, true);
        }

        public Builder setPositiveButton(String positiveButtonText, OnClickListener listener) {
            return setPositiveButton(positiveButtonText, listener, true);
        }

        public Builder setPositiveButton(int positiveButtonText, OnClickListener listener, boolean dismissOnClickPositiveBtn) {
            // The int overloads resolve the text through the builder's context and delegate to the
            // String form, so the String overload holds the only assignment.
            return setPositiveButton(context.getString(positiveButtonText), listener, dismissOnClickPositiveBtn);
        }

        public Builder setPositiveButton(String positiveButtonText, OnClickListener listener, boolean dismissOnClickPositiveBtn) {
            this.positiveButtonText = positiveButtonText;
            this.positiveButtonClickListener = listener;
            this.dismissOnClickPositiveBtn = dismissOnClickPositiveBtn;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText, OnClickListener listener) {
            return setNegativeButton(negativeButtonText, listener, true);
        }

        public Builder setNegativeButton(int negativeButtonText, OnClickListener listener, boolean cancelOnClickNegativeBtn) {
            return setNegativeButton(context.getString(negativeButtonText), listener, cancelOnClickNegativeBtn);
        }

        public Builder setNegativeButton(String negativeButtonText, OnClickListener listener) {
            return setNegativeButton(negativeButtonText, listener, true);
        }

        public Builder setNegativeButton(String negativeButtonText, OnClickListener listener, boolean cancelOnClickNegativeBtn) {
            this.negativeButtonText = negativeButtonText;
            this.negativeButtonClickListener = listener;
            this.cancelOnClickNegativeBtn = cancelOnClickNegativeBtn;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCancelableOnTouch(boolean on) {
            this.cancelOnTouch = on;
            return this;
        }

        public CommonAlertDialog create() {
            final CommonAlertDialog dialog = new CommonAlertDialog(context, R.style.NoNetDialogStyle);
            // Inflating with a null parent drops the root's XML layout params; setContentView
            // below supplies MATCH_PARENT instead.
            View rootView = LayoutInflater.from(context).inflate(R.layout.refreshlayout, null);
            initButtonPanel(dialog, rootView);
            dialog.setCancelable(cancelable);
            // Outside-touch cancel needs both flags: cancelable false with cancelOnTouch true
            // gives false, so a non-cancelable dialog never closes on an outside tap.
            dialog.setCanceledOnTouchOutside(cancelable && cancelOnTouch);
            dialog.setContentView(rootView);

            // getWindow is non-null for a constructed Dialog, so the animation style can be set
            // before show().
            dialog.getWindow().setWindowAnimations(R.style.dialogWindowAnim);

            return dialog;
        }

        private void initButtonPanel(final CommonAlertDialog dialog, View view) {
            Button checklistbtn = (Button) view.findViewById(R.id.network_refreshbtn);
            // The button texts are only tested against null: a null text hides the control, a
            // non-null one wires it, and the shown label comes from the layout.
            if (positiveButtonText != null) {
                checklistbtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (null != positiveButtonClickListener) {
                            // The listener runs before dismiss so it sees the dialog still
                            // showing; it may be null while the button still closes the dialog.
                            positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                        if (dismissOnClickPositiveBtn) {
                            dialog.dismiss();
                        }
                    }
                });
            } else {
                checklistbtn.setVisibility(View.GONE);
            }
            ImageView checkset = (ImageView) view.findViewById(R.id.network_back);
            if (negativeButtonText != null) {
                checkset.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        if (null != negativeButtonClickListener) {
                            negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                        if (cancelOnClickNegativeBtn) {
                            // cancel() rather than dismiss(), so a cancel listener set on the
                            // dialog also fires before it is dismissed.
                            dialog.cancel();
                        }
                    }
                });
            } else {
                checkset.setVisibility(View.GONE);
            }
        }
    }
}
