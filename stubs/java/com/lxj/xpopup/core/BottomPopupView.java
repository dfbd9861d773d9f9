// Stand-in for XPopup (not served): a popup whose content sits at the bottom of the screen over a dimmed background.
package com.lxj.xpopup.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

public class BottomPopupView extends BasePopupView {

    public BottomPopupView(Context context) {
        super(context);
    }

    public BottomPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void placeContent(View content) {
        placeContent(content, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0);
    }
}
