// Stand-in for LabelsView (not served): lays its labels out as TextViews wrapping onto new lines; a click tells the listener and, by the selectType attribute (NONE, SINGLE, SINGLE_IRREVOCABLY, MULTI), toggles the label's selected state; labelBackground and labelTextColor attributes style the labels.
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup {

    private static final int NONE = 1;
    private static final int SINGLE = 2;
    private static final int SINGLE_IRREVOCABLY = 3;
    private static final int MULTI = 4;

    private int selectType = NONE;
    private int labelBackground;
    private ColorStateList labelTextColor = ColorStateList.valueOf(0xFF333333);
    /**
     * Word and line margins and label padding are fixed here. The library's wordMargin, lineMargin
     * and labelTextSize attributes are not read, and neither are maxSelect and maxLines.
     */
    private final int wordMargin;
    private final int lineMargin;
    private final int labelPaddingH;
    private final int labelPaddingV;
    private final List<Object> labels = new ArrayList<>();
    private OnLabelClickListener onLabelClickListener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        wordMargin = (int) (8 * density);
        lineMargin = (int) (8 * density);
        labelPaddingH = (int) (10 * density);
        labelPaddingV = (int) (5 * density);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("selectType".equals(name)) {
                    selectType = parseSelectType(attrs.getAttributeValue(i));
                } else if ("labelBackground".equals(name)) {
                    labelBackground = attrs.getAttributeResourceValue(i, 0);
                } else if ("labelTextColor".equals(name)) {
                    int res = attrs.getAttributeResourceValue(i, 0);
                    ColorStateList colors = res != 0 ? ContextCompat.getColorStateList(context, res)
                            : ColorStateList.valueOf(Color.parseColor(attrs.getAttributeValue(i)));
                    if (colors != null) {
                        labelTextColor = colors;
                    }
                }
            }
        }
    }

    private static int parseSelectType(String value) {
        if ("SINGLE".equals(value) || "2".equals(value)) {
            return SINGLE;
        }
        if ("SINGLE_IRREVOCABLY".equals(value) || "3".equals(value)) {
            return SINGLE_IRREVOCABLY;
        }
        if ("MULTI".equals(value) || "4".equals(value)) {
            return MULTI;
        }
        return NONE;
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        this.labels.clear();
        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                addLabel(labels.get(i), i);
            }
        }
        if (selectType == SINGLE_IRREVOCABLY && getChildCount() > 0) {
            getChildAt(0).setSelected(true);
        }
    }

    private void addLabel(String data, final int position) {
        labels.add(data);
        final TextView label = new TextView(getContext());
        label.setText(data);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setTextColor(labelTextColor);
        label.setPadding(labelPaddingH, labelPaddingV, labelPaddingH, labelPaddingV);
        if (labelBackground != 0) {
            label.setBackgroundResource(labelBackground);
        }
        label.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(label);
                if (onLabelClickListener != null) {
                    onLabelClickListener.onLabelClick(label, labels.get(position), position);
                }
            }
        });
        addView(label);
    }

    private void toggle(TextView label) {
        if (selectType == MULTI) {
            label.setSelected(!label.isSelected());
        } else if (selectType == SINGLE || selectType == SINGLE_IRREVOCABLY) {
            boolean select = selectType == SINGLE_IRREVOCABLY || !label.isSelected();
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(false);
            }
            label.setSelected(select);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.onLabelClickListener = listener;
    }

    public List<Integer> getSelectLabels() {
        List<Integer> selected = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).isSelected()) {
                selected.add(i);
            }
        }
        return selected;
    }

    public void setSelects(List<Integer> positions) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(positions != null && positions.contains(i));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec);
        int available = maxWidth - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(Math.max(available, 0), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int w = child.getMeasuredWidth();
            if (lineWidth > 0 && lineWidth + wordMargin + w > available) {
                totalHeight += lineHeight + lineMargin;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? wordMargin : 0) + w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        totalHeight += lineHeight;
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > 0 && x + wordMargin + w > available) {
                y += lineHeight + lineMargin;
                x = 0;
                lineHeight = 0;
            }
            if (x > 0) {
                x += wordMargin;
            }
            child.layout(getPaddingLeft() + x, y, getPaddingLeft() + x + w, y + child.getMeasuredHeight());
            x += w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }
}
