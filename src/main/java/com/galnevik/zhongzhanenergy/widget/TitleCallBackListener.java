package com.galnevik.zhongzhanenergy.widget;

import android.view.View;

/**
 * Every handler is a no-op, so a subclass overrides only the taps it needs. TitleView passes
 * itself as the view argument, not the tapped child.
 */
public abstract class TitleCallBackListener {
	/**
	 * 中间文本点击事件
	 * @param view
	 */
	public void onTextCenterClick(View view){

	};
	/**
	 * 中间左侧按钮文本点击事件
	 * @param view
	 */
	public void onTextLeftClick(View view){

	};
	/**
	 * 中间右侧按钮文本点击事件
	 * @param view
	 */
	public void onTextRightClick(View view){}

	/**
	 * 中间右侧的点击事件
	 * @param view
	 */
	public void onImageViewRightClick(View view){

	};
	
	/**
	 * 中间左侧的点击事件
	 * @param view
	 */
	public void onImageViewLeftClick(View view){

	};
	
	/**
	 * 中间的点击事件
	 * @param view
	 */
	public void onImageViewCenterClick(View view){

	};
	
	/**
	 * 全局监听按钮点击位置
	 * 
	 * @param viewId
	 *            点击的控件ID
	 * @param titleView
	 *            整个标题布局
	 * @param v
	 *            附加数据
	 */
	public void onClick(int viewId,View titleView , Object v) {
		
	}
	
}
