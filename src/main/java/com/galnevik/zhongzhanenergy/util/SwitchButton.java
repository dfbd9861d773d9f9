/*
 * Draws a two-state toggle as a pill-shaped track with a white knob at its left or right end, and
 * flips state on each click. Clicks go through setChecked, so touch and code changes redraw and
 * notify the listener the same way. The preferred size is 50 by 30 dp unless the parent's measure
 * spec dictates otherwise.
 */
package com.galnevik.zhongzhanenergy.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class SwitchButton extends View {

    private boolean checked;
    private OnCheckedChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(!checked);
            }
        });
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        // The guard avoids redundant redraws and listener calls. Setting a listener does not fire
        // it for the current state.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize uses the parent's size under EXACTLY and caps the preferred size at the
        // limit under AT_MOST.
        int w = resolveSize(SizeChangeUtil.dp2px(getContext(), 50), widthMeasureSpec);
        int h = resolveSize(SizeChangeUtil.dp2px(getContext(), 30), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // Half the height makes the track ends semicircles. The knob radius is 3 px smaller,
        // leaving a thin track margin around it.
        float radius = h / 2f;
        // Opaque ARGB colours: orange when on, light grey when off.
        paint.setColor(checked ? 0xFFFF5D20 : 0xFFDDDDDD);
        rect.set(0, 0, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(0xFFFFFFFF);
        // The knob centre sits one radius in from the chosen end: with w 150 and h 90 it is at
        // x=45 when off and x=105 when on.
        float cx = checked ? w - radius : radius;
        canvas.drawCircle(cx, radius, radius - 3, paint);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }
}
