/*
 * Callback with no arguments, invoked when an action is performed.
 */
package com.valleren.lx.queen.ui.view;

/**
 * 执行动作回调函数
 */
public interface ActionCallback {

	public void onAction();
}
