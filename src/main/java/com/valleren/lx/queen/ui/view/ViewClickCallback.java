package com.valleren.lx.queen.ui.view;

import android.view.View;

/**
 * 点击view实现回调函数
 */
public interface ViewClickCallback {

	/**
	 * 处理view点击后执行的动作
	 * 
	 * @param view
	 */
	public void onViewClick(View view);
}
