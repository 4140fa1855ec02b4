/*
 * Receives clicks on a dialog's first and second buttons.
 */
package com.valleren.view;

public interface TwoButtonCallback {

	/**
	 * 第一个按钮被点击时调用
	 */
	public void onBtn1Click();
	
	/**
	 * 第二个按钮被点击时调用
	 */
	public void onBtn2Click();
	
}
