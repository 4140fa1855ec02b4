/*
 * Switches the comment input between the soft keyboard and the face pager when a toggle changes
 * state. Unchecked hides the pager, focuses the edit field and asks for the keyboard. Checked
 * hides the keyboard and posts PanelShowRunnable to run 300 ms later on the main handler. In both
 * cases faceShowListener, when set, receives the new state.
 */
package com.valleren.feed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

class SoftInputToggleListener implements CompoundButton.OnCheckedChangeListener {
	
	final CreatNewView creatNewView;

	SoftInputToggleListener(CreatNewView creatNewView) {
		this .creatNewView = creatNewView;
	}
	@Override
	public void onCheckedChanged(CompoundButton compoundButton,
			boolean isChecked) {

		if (!isChecked) { // 显示键盘
			creatNewView.facePager.setVisibility(View.GONE);
			// Focus comes first because showSoftInput acts only on the view that currently has
			// input focus.
			creatNewView.editView.requestFocus();
			// 需要弹出键盘
			
			creatNewView.inputMethodManager.showSoftInput(creatNewView.editView,
					InputMethodManager.SHOW_IMPLICIT);

			// 执行状态转换监听
			if (creatNewView.faceShowListener != null) {
				// 设置表情按钮状态为未显示表情
				creatNewView.faceShowListener.onFlagChanged(false);
			}
		} else {
			// 隐藏键盘
			creatNewView.inputMethodManager.hideSoftInputFromWindow(
					creatNewView.editView.getApplicationWindowToken(), 0);

			// 延迟显示表情
			creatNewView.mainHandler.postDelayed(new PanelShowRunnable(this), 300L);

			// 执行状态转换监听
			if (creatNewView.faceShowListener != null) {
				// 设置表情按钮状态为显示表情
				creatNewView.faceShowListener.onFlagChanged(true);
			}

		}
		
	}

}
