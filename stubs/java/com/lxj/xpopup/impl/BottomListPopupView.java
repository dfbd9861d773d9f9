// Stand-in for XPopup (not served): a list of text choices at the bottom of the screen; tapping one tells the OnSelectListener its position and text, then closes.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BottomPopupView {

    private CharSequence title;
    private String[] data;
    private OnSelectListener selectListener;

    public BottomListPopupView(Context context) {
        super(context);
    }

    public BottomListPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomListPopupView setStringData(CharSequence title, String[] data) {
        this.title = title;
        this.data = data;
        return this;
    }

    public BottomListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected View createContent() {
        return CenterListPopupView.buildList(this, FrameLayout.LayoutParams.MATCH_PARENT, title, data, selectListener);
    }
}
