/*
 * Starts a new search from the first page when the keyboard's send action fires in the search box.
 */
package com.valleren.lx.happyplot;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * 
 * 键盘发送键监听器，按发送键时查询
 * 
 */
class PlotSearchEditorListener implements TextView.OnEditorActionListener {
	final PlotSearchAct activity;
	
	PlotSearchEditorListener(PlotSearchAct activity) {
		this.activity = activity;
	}

	/**
	 * @param v
	 *            查询（编辑框）
	 * @param actionId
	 *            输入动作类型
	 * @param event
	 *            按键事件
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// 如果按键类型为：发送
		if (actionId == EditorInfo.IME_ACTION_SEND) {
			// Other editor actions are ignored, and the method returns false, so the system's own
			// handling of the action still runs.
			activity.loadFirstPage();
		}
		// 不拦截
		return false;
	}
}
