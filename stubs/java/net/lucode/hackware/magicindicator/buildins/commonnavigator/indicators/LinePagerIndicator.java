// Stand-in for MagicIndicator (not served): a rounded bar at the bottom of the navigator, under the selected title, sliding between titles as the pager scrolls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<Rect> titleBounds = new ArrayList<>();
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private int position;
    private float positionOffset;

    public LinePagerIndicator(Context context) {
        this(context, null);
    }

    public LinePagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        lineHeight = 3 * getResources().getDisplayMetrics().density;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    /**
     * Only the first color is used here; the library's LinePagerIndicator blends between the
     * colors of neighbouring pages as the pager scrolls.
     */
    public void setColors(Integer... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titleBounds.isEmpty()) {
            return;
        }
        Rect current = titleBounds.get(Math.min(position, titleBounds.size() - 1));
        Rect next = titleBounds.get(Math.min(position + 1, titleBounds.size() - 1));
        float currentCenter = current.exactCenterX();
        float center = currentCenter + (next.exactCenterX() - currentCenter) * positionOffset;
        // A positive lineWidth always fixes the width in this stub, while the library applies it
        // only in its exact-width mode, for which this stub has no setter.
        float width = lineWidth > 0 ? lineWidth : current.width() + (next.width() - current.width()) * positionOffset;
        lineRect.set(center - width / 2, getHeight() - lineHeight, center + width / 2, getHeight());
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<Rect> titleBounds) {
        this.titleBounds = titleBounds;
        invalidate();
    }
}
