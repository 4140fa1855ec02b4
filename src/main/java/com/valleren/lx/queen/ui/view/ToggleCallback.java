package com.valleren.lx.queen.ui.view;

/**
 * 切换回调控件
 */
public interface ToggleCallback {

	/**
	 * 处理切换回调功能
	 * 
	 * @param open
	 */
	public void onToggle(boolean open);
}
