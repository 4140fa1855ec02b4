/*
 * Handles the three title-bar buttons of ActivitySelectAct: the first button finishes the
 * activity, and the second and third buttons do nothing when clicked.
 */
package com.valleren.lx.happyplot;

import android.view.View;

import com.valleren.view.ThreeButtonListener;

/**
* - 组公共活动选择界面，头部按键监听器。点击左边返回键，关闭！中间和右边按键无事件
*/
class ActivitySelectTitleListener implements ThreeButtonListener {
	final ActivitySelectAct activity;
	
	ActivitySelectTitleListener(ActivitySelectAct activity) {
		this.activity = activity;
	}

	@Override
	public void onButton1Click(View view) {
		activity.finish();
	}

	@Override
	public void onButton2Click(View view) {
	}

	@Override
	public void onButton3Click(View view) {
	}
}
