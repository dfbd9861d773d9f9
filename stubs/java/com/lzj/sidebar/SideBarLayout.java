// Stand-in for SideBar (not served): a frame with an A–Z (and #) letter column down its right edge; touching a letter highlights it and tells the listener, and OnItemScrollUpdateText() highlights the letter of the list's top row.
package com.lzj.sidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SideBarLayout extends FrameLayout {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private static final int TEXT_COLOR = 0xFF666666;
    private static final int SELECTED_COLOR = 0xFFFF5D20;

    private final LinearLayout bar;
    private OnSideBarLayoutListener listener;
    private String currentWord;

    public SideBarLayout(Context context) {
        this(context, null);
    }

    public SideBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (6 * getResources().getDisplayMetrics().density);
        bar.setPadding(padding, 0, padding, 0);
        for (String letter : LETTERS) {
            TextView text = new TextView(context);
            text.setText(letter);
            text.setGravity(Gravity.CENTER);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            text.setTextColor(TEXT_COLOR);
            bar.addView(text, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, 0, 1));
        }
        bar.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = Math.max(1, bar.getHeight());
                int index = (int) (event.getY() / height * LETTERS.length);
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                if (!LETTERS[index].equals(currentWord)) {
                    OnItemScrollUpdateText(LETTERS[index]);
                    if (listener != null) {
                        listener.onSideBarScrollUpdateItem(LETTERS[index]);
                    }
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    currentWord = null;
                }
                return true;
            }
        });
        addView(bar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bar.bringToFront();
    }

    public void setSideBarLayout(OnSideBarLayoutListener listener) {
        this.listener = listener;
    }

    public void OnItemScrollUpdateText(String word) {
        currentWord = word;
        for (int i = 0; i < bar.getChildCount(); i++) {
            TextView text = (TextView) bar.getChildAt(i);
            text.setTextColor(LETTERS[i].equals(word) ? SELECTED_COLOR : TEXT_COLOR);
        }
    }

    public interface OnSideBarLayoutListener {
        void onSideBarScrollUpdateItem(String word);
    }
}
