/*
 * Runnable that closes the menu of the given layout touch listener when the handler runs it after
 * the delay.
 */
package com.valleren.lx.happyplot;

/**
 * 当发生touch事件后延迟300毫秒执行关闭菜单
 * 
 *
 */
class PlotPopupMenuTouchDismissTask implements Runnable {
	final PlotPopupMenuTouchListener touchListener;
	
	PlotPopupMenuTouchDismissTask(PlotPopupMenuTouchListener listener) {
		this.touchListener = listener;
	}

	@Override
	public void run() {
		this.touchListener.menu.dismiss();
	}

}
