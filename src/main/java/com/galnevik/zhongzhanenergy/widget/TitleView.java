/*
 * A title bar that inflates layout_title into itself, fills its left, middle and right text and
 * image views from the title_view XML attributes, and sends their clicks to one
 * TitleCallBackListener. Each constructor routes through initView, which must finish before any
 * setter is used, because the setters use the child fields it assigns. Afterwards the setters keep
 * each side to one control: showing the left or right text sets the matching image to GONE, and
 * the reverse. A one-pixel bottom line is created only by addBottomLine, and isShowBottomLine only
 * acts once that line exists.
 */
package com.galnevik.zhongzhanenergy.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galnevik.zhongzhanenergy.R;
import com.galnevik.zhongzhanenergy.util.ViewFindUtils;

public class TitleView extends RelativeLayout implements View.OnClickListener {
    public TextView bt_title_middle;//中间文本按钮
    public ImageView iv_title_middle;//中间图片按钮
    public TextView bt_title_left;//左侧文本按钮
    public TextView bt_title_right;//右侧文本按钮
    public ImageView ibt_title_right;//右侧图片按钮
    public ImageView ibt_title_left;//左侧图片按钮

    private CharSequence title_view_left_text;//左侧文本按钮文本
    private CharSequence title_view_right_text;//右侧文本按钮文本
    private CharSequence title_view_title_text;//中间文本按钮文本
    private int title_view_left_drawable;//左侧图片ID
    private int title_view_right_drawable;//右侧图片ID
    private int title_view_middle_drawable;//中间图片ID
    private View v_ttl_bottom;//底部分割线
    /**
     * Null until setCallback is called, and onClick ignores every tap while it is null; a later
     * setCallback replaces the previous listener.
     */
    private TitleCallBackListener callback;//回调接口

    public void setCallback(TitleCallBackListener callback) {
        this.callback = callback;
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Passes null attributes, so the attribute reads in initView fall back to their defaults
     * unless the theme supplies values.
     */
    public TitleView(Context context) {
        super(context);
        initView(context, null);
    }

    @SuppressLint("NewApi")
    private void initView(Context context, AttributeSet attrs) {
        // 初始化各控件对象
        View.inflate(context, R.layout.layout_title, this);
        // Each id must exist in layout_title with the view type it is cast to, or the cast fails
        // while the view is being built.
        bt_title_left = (TextView) findViewById(R.id.bt_title_left);
        bt_title_middle = (TextView) findViewById(R.id.bt_title_middle);
        bt_title_right = (TextView) findViewById(R.id.bt_title_right);
        ibt_title_left = (ImageView) findViewById(R.id.ibt_title_left);
        ibt_title_right = (ImageView) findViewById(R.id.ibt_title_right);
        iv_title_middle = (ImageView) findViewById(R.id.iv_title_middle);

        // 获取自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.title_view);
        // 获取各属性值（按 title_view 属性数组中的下标）
        title_view_left_text = a.getText(1);
        // The hard-coded indices must match the order of the entries in R.styleable.title_view; if
        // attributes are added to or removed from that styleable, these reads land on the wrong
        // attributes.
        title_view_right_text = a.getText(4);
        title_view_title_text = a.getText(5);
        // -1 is the "attribute absent" value that the checks below test for.
        title_view_left_drawable = a.getResourceId(0, -1);
        title_view_right_drawable = a.getResourceId(3, -1);
        title_view_middle_drawable = a.getResourceId(2, -1);

        // 设置默认值
        if (!TextUtils.isEmpty(title_view_title_text)) {
            bt_title_middle.setText(title_view_title_text);
            bt_title_middle.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(title_view_left_text)) {
            bt_title_left.setText(title_view_left_text);
            bt_title_left.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(title_view_right_text)) {
            bt_title_right.setText(title_view_right_text);
            bt_title_right.setVisibility(View.VISIBLE);
        }

        // Unlike setLeftImage and setLeftText, XML can make both the text and the image on the
        // same side visible at once.
        if (title_view_left_drawable != -1) {//主要用到ICON的设置、根据图片获取
            ibt_title_left.setVisibility(View.VISIBLE);
            ibt_title_left.setImageResource(title_view_left_drawable);
        }
        if (title_view_right_drawable != -1) {//主要用到ICON的设置、根据图片获取
            ibt_title_right.setVisibility(View.VISIBLE);
            ibt_title_right.setImageResource(title_view_right_drawable);
        }
        if (title_view_middle_drawable != -1) {//主要用到ICON的设置、根据图片获取
            iv_title_middle.setVisibility(View.VISIBLE);
            iv_title_middle.setImageResource(title_view_middle_drawable);
        }


        // The TypedArray must not be read after recycle, so every read comes before this line.
        a.recycle();
        // 设置监听
        bt_title_middle.setOnClickListener(this);
        iv_title_middle.setOnClickListener(this);
        bt_title_left.setOnClickListener(this);
        bt_title_right.setOnClickListener(this);
        ibt_title_left.setOnClickListener(this);
        ibt_title_right.setOnClickListener(this);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs on every layout pass, not just the first.
        setstyle();
    }

    /**
     * 设置顶部样式
     */
    private void setstyle() {
        addStyle();
    }

    /**
     * 设置中间文本按钮文本
     *
     * @param context
     * @param res_id
     */
    public void setTitle(Context context, int res_id) {
        // Also stores the string in title_view_title_text; setTitle(String) only updates the view,
        // and getTitle reads the view, so either overload is reflected there.
        title_view_title_text = context.getResources().getString(res_id);
        bt_title_middle.setText(title_view_title_text);
        ViewFindUtils.setViewVisible(bt_title_middle, View.VISIBLE);
    }
    public String getTitle(){
        // Returns whatever the middle text view shows, whether it came from XML or from either
        // setTitle.
        return bt_title_middle.getText().toString();
    }
    /**
     * 设置中间文本按钮文本
     *
     * @param str 要传入的字符串
     */
    public void setTitle(String str) {
        bt_title_middle.setText(str);
        ViewFindUtils.setViewVisible(bt_title_middle, View.VISIBLE);
    }

    /**
     * 是否加粗
     *
     * @param isBold
     */
    public void setTextStyleBold(Boolean isBold) {
        // Passing false does nothing, so a bold typeface set earlier stays in place.
        if (isBold) {
            bt_title_middle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    public void setTextSize(int textSize) {
        // The value is read as scaled pixels; for example, setTextSize(18) gives 18sp.
        bt_title_middle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /**
     * 设置左侧按钮文本
     *
     * @param str        要传入的字符串
     */
    public void setLeftText(String str) {
        // Text and image on the left are exclusive: the image is set to GONE, so it takes no
        // space. setLeftImage reverses this.
        bt_title_left.setText(str);
        ViewFindUtils.setViewVisible(bt_title_left, View.VISIBLE);
        ViewFindUtils.setViewVisible(ibt_title_left, View.GONE);
    }

    /**
     * 设置右侧按钮文本
     *
     * @param str        要传入的字符串
     */
    public void setRightText(String str) {
        bt_title_right.setText(str);
        ViewFindUtils.setViewVisible(bt_title_right, View.VISIBLE);
        ViewFindUtils.setViewVisible(ibt_title_right, View.GONE);
    }


    /**
     * 设置左侧按钮图片
     *
     * @param res_id 图片资源id
     */
    public void setLeftImage(int res_id) {
        ibt_title_left.setImageResource(res_id);
        ViewFindUtils.setViewVisible(ibt_title_left, View.VISIBLE);
        ViewFindUtils.setViewVisible(bt_title_left, View.GONE);
    }

    /**
     * 设置右侧按钮图片
     *
     * @param res_id 图片资源id
     */
    public void setRightImage(int res_id) {
        ibt_title_right.setImageResource(res_id);
        ViewFindUtils.setViewVisible(ibt_title_right, View.VISIBLE);
        ViewFindUtils.setViewVisible(bt_title_right, View.GONE);
    }

    /**
     * 添加样式的方法
     */
    private void addStyle() {
        new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
    }

    /**
     * 添加底部横线
     *
     * @param res_id 背景资源id，-1 时使用白色
     */
    public void addBottomLine(int res_id) {
        // An existing line is recoloured in place. Only the first call adds the 1-pixel line view.
        if (v_ttl_bottom != null) {
            v_ttl_bottom.setBackgroundResource(res_id == -1 ? R.color.white : res_id);
        } else {
            v_ttl_bottom = new View(getContext());
            // LayoutParams here is RelativeLayout's, with a height of exactly 1 pixel so the line
            // spans the full width.
            LayoutParams lp_View = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            // Requires the view to already have layout params. With a wrap or match height, the
            // line goes below the middle text; with a fixed height, such as 48dp, it is pinned to
            // the parent's bottom.
            if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT ||
                    getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT) {
                lp_View.addRule(RelativeLayout.BELOW, R.id.bt_title_middle);
            } else {
                lp_View.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            }
            if (res_id == -1) {
                v_ttl_bottom.setBackgroundResource(R.color.white);
            } else {
                v_ttl_bottom.setBackgroundResource(res_id);
            }
            addView(v_ttl_bottom, lp_View);
        }
    }

    /**
     * 是否显示底部横线 需要在对应的 添加底部横线之后才能调用
     *
     * @param isshowBottomLine
     */
    public void isShowBottomLine(int isshowBottomLine) {
        // Takes a View visibility constant and does nothing before addBottomLine has created the
        // line.
        if (v_ttl_bottom != null) {
            v_ttl_bottom.setVisibility(isshowBottomLine);
        }
    }

    /**
     * Takes a visibility constant; unlike setRightImage, it leaves the right text untouched.
     */
    public void setIRisShow(int isshow) {
        ibt_title_right.setVisibility(isshow);
    }

    public void setRightTextShow(int isshow) {
        ViewFindUtils.setViewVisible(bt_title_right, isshow);
    }

    @Override
    public void onClick(View v) {
        if (callback == null) {
            return;
        }
        // The listener receives this whole title bar, not the tapped child v; taps from any other
        // id fall through with no call.
        switch (v.getId()) {
            case R.id.bt_title_middle:
                callback.onTextCenterClick(this);
                break;
            case R.id.iv_title_middle:
                callback.onImageViewCenterClick(this);
                break;
            case R.id.bt_title_right:
                callback.onTextRightClick(this);
                break;
            case R.id.ibt_title_right:
                callback.onImageViewRightClick(this);
                break;
            case R.id.bt_title_left:
                callback.onTextLeftClick(this);
                break;
            case R.id.ibt_title_left:
                callback.onImageViewLeftClick(this);
                break;
        }
    }

    /**
     * With enabled set to false, the disabled right text stops delivering taps to
     * onTextRightClick.
     */
    public void setRTColor(int color, boolean enabled) {
        bt_title_right.setEnabled(enabled);
        bt_title_right.setTextColor(color);
    }

    public void setLTColor(int color) {
        bt_title_left.setTextColor(color);
    }

    /**
     * Changes only the colour and keeps the current enabled state.
     */
    public void setRTColor(int color) {
        bt_title_right.setTextColor(color);
    }

    public void setTitleColor(int color) {
        bt_title_middle.setTextColor(color);
    }
}
