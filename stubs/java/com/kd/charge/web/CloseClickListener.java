// Stand-in for the KD charging module (not served): the title bar close button: leave the charging page.
package com.kd.charge.web;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {

    private final WebViewActivity activity;

    CloseClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
