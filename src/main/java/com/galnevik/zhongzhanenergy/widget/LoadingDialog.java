/*
 * Builds a dialog from the dialog_loading layout with no title bar and a transparent window
 * background.
 */
package com.galnevik.zhongzhanenergy.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.galnevik.zhongzhanenergy.R;

/**
 * Small centered spinner with a "加载中" label, shown while a request is running.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // The Back key can still cancel it; only touches outside are ignored.
        setCanceledOnTouchOutside(false);
    }
}
