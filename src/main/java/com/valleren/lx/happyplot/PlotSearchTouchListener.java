/*
 * Hides the soft keyboard for the search box whenever the view this listener is attached to is
 * touched.
 */
package com.valleren.lx.happyplot;

import android.view.MotionEvent;
import android.view.View;

import com.valleren.util.StorageUtil;

/**
 * 
 * 社区搜索界面touch监听器
 * 
 */
class PlotSearchTouchListener implements View.OnTouchListener {
	final PlotSearchAct activity;
	
	PlotSearchTouchListener(PlotSearchAct activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 触摸时，隐藏输入法
		StorageUtil.hideKeyboard(activity.getApplicationContext(), activity.searchEdit);
		// Returns false, so the touch still scrolls or clicks as it normally would.
		return false;
	}
}
