// Stand-in for XPopup (not served): a popup shown right under its anchor view (Builder.atView), dimming only the screen below the anchor.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;

public class PartShadowPopupView extends BasePopupView {

    private View shadow;

    public PartShadowPopupView(Context context) {
        this(context, null);
    }

    public PartShadowPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void placeContent(View content) {
        int top = 0;
        View atView = popupInfo.atView;
        if (atView != null) {
            int[] location = new int[2];
            atView.getLocationInWindow(location);
            // This stub always opens the popup below its anchor, while XPopup's
            // PartShadowPopupView can also open it above the anchor when the anchor sits low on
            // the screen.
            top = location[1] + atView.getHeight();
        }
        if (shadow == null) {
            shadow = new View(getContext());
            shadow.setBackgroundColor(0x7F000000);
            addView(shadow, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        placeContent(shadow, Gravity.TOP, top);
        placeContent(content, Gravity.TOP | Gravity.CENTER_HORIZONTAL, top);
    }
}
