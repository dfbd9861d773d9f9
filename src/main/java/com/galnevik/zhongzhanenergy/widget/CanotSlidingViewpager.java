/*
 * A ViewPager whose swiping can be switched off through setScrollble. When it is off,
 * dispatchTouchEvent swallows finger moves going left before the pager sees them, while rightward
 * moves and all other actions still reach the pager.
 */
package com.galnevik.zhongzhanenergy.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可控制是否可以滑动的Viewpager
 */
 
public class CanotSlidingViewpager extends ViewPager
{
    private boolean isCanScroll = true;
    /**
     * The x position of the last touch point that was passed through, used as the reference for
     * the next move.
     */
    private float beforeX = 0;

 
    public CanotSlidingViewpager(Context context)
    {
        super(context);
    }
 
    public CanotSlidingViewpager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
 
 
    /**
     * 禁止滑动时，拦截向左滑动的手势
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isCanScroll) {
            return super.dispatchTouchEvent(ev);
        } else {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    beforeX = ev.getX();
                    break;

                case MotionEvent.ACTION_MOVE:
                    float afterX = ev.getX();
                    // Example: a down at x=300 followed by a move to 280 gives -20, which is
                    // consumed. A move to 320 gives +20, which passes on and makes 320 the new
                    // reference. Consumed moves leave beforeX unchanged, so leftward drift is
                    // measured from the last accepted point.
                    float intervalX = afterX - beforeX;
                    if (intervalX < 0) {
                        return true;//消费事件，不再向下分发
                    } else {
                        beforeX = ev.getX();
                    }
                    break;

                default:
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }
    }

    public boolean isScrollble()
    {
        return isCanScroll;
    }

    public void setScrollble(boolean isCanScroll){

        this.isCanScroll = isCanScroll;
    }
}
