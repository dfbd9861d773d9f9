// Stand-in for the KD charging module (not served): the title bar back arrow: one page back, or leave.
package com.kd.charge.web;

import android.view.View;

final class BackClickListener implements View.OnClickListener {

    private final WebViewActivity activity;

    BackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleBack();
    }
}
