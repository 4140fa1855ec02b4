/*
 * Posts a PlotPopupMenuTouchDismissTask 300 ms after each touch event on the menu layout;
 * returning false leaves the event to the layout's other handlers.
 */
package com.valleren.lx.happyplot;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * 
 * 弹出菜单touch事件监听器
 * 
 */
class PlotPopupMenuTouchListener implements View.OnTouchListener {
	final PlotPopupMenu menu;
	
	PlotPopupMenuTouchListener(PlotPopupMenu menu) {
        this.menu = menu;
	}

	/**
	 * 触摸后300毫秒关闭菜单
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		new Handler().postDelayed(new PlotPopupMenuTouchDismissTask(this), 300);
		return false;
	}
}
