package com.valleren.view;

/**
 * 动作事件处理接口
 * 
 */
public interface ActionCallback {
	/**
	 * 处理动作事件
	 */
	public void onAction();

}
