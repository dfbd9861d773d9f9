// Stand-in for XTabLayout (not served): a scrollable row of text tabs with a line under the selected one; tapping or select() makes a tab current and tells the listeners.
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends HorizontalScrollView {

    private static final int TEXT_COLOR = 0xFF333333;
    private static final int SELECTED_COLOR = 0xFFFF5D20;

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private Tab selectedTab;

    public XTabLayout(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to the scroll view. Tab text colours, the 2dp indicator and the 12dp tab
     * padding are fixed here, unlike the library, which reads them from its xTab styling
     * attributes.
     */
    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        indicatorPaint.setColor(SELECTED_COLOR);
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        strip = new LinearLayout(context);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        tab.position = tabs.size();
        tabs.add(tab);
        strip.addView(tab.view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        if (tabs.size() == 1) {
            selectTab(tab);
        }
    }

    public void removeTabAt(int position) {
        Tab removed = tabs.remove(position);
        strip.removeView(removed.view);
        removed.position = -1;
        for (int i = position; i < tabs.size(); i++) {
            tabs.get(i).position = i;
        }
        if (removed == selectedTab) {
            selectedTab = null;
            if (!tabs.isEmpty()) {
                selectTab(tabs.get(Math.max(0, position - 1)));
            }
        }
        invalidate();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getTabCount() {
        return tabs.size();
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    void selectTab(Tab tab) {
        if (tab == selectedTab) {
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabReselected(tab);
            }
            return;
        }
        Tab old = selectedTab;
        selectedTab = tab;
        for (Tab each : tabs) {
            each.view.setSelected(each == tab);
        }
        invalidate();
        if (old != null) {
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabUnselected(old);
            }
        }
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onTabSelected(tab);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selectedTab != null && selectedTab.view.getParent() == strip) {
            View view = selectedTab.view;
            canvas.drawRect(strip.getLeft() + view.getLeft(), getHeight() - indicatorHeight,
                    strip.getLeft() + view.getRight(), getHeight(), indicatorPaint);
        }
    }

    public static class Tab {
        private final XTabLayout parent;
        private final TextView view;
        private CharSequence text;
        private int position = -1;

        Tab(XTabLayout parent) {
            this.parent = parent;
            Context context = parent.getContext();
            view = new TextView(context);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            view.setPadding(padding, 0, padding, 0);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            view.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{SELECTED_COLOR, TEXT_COLOR}));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            view.setText(text);
            return this;
        }

        public CharSequence getText() {
            return text;
        }

        public void select() {
            parent.selectTab(this);
        }

        public int getPosition() {
            return position;
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
