/*
 * Both methods share one body, so pressing either button has the same effect. With no Handler the
 * action runs on the thread delivering the click, and with a null action neither button does
 * anything.
 */
package com.valleren.view;

import android.os.Handler;

/**
 * 任一按钮被点击时执行 action；有 handler 时投递到 handler 执行
 */
class TwoButtonListener implements TwoButtonCallback{
	
	final Handler	handler;
	final Runnable	action;
	final LXDialog dialog;
	
	TwoButtonListener(LXDialog alertdialog, Handler handler, Runnable action) {
		dialog = alertdialog;
	    this.handler = handler;
	    this.action = action;
	}

	@Override
	public void onBtn1Click() {
	    if (handler == null && action != null) {
	        action.run();
	    } else
	    if (handler != null && action != null) {
	        handler.post(action);
	    }
	}
	
	@Override
	public void onBtn2Click() {
	    if (handler == null && action != null) {
	        action.run();
	    } else
	    if (handler != null && action != null) {
	        handler.post(action);
	    }
	}
}
