/*
 * Runnable posted by the grid touch listener; when it runs, it closes that listener's menu through
 * PlotPopupMenu.dismiss.
 */
package com.valleren.lx.happyplot;

/**
 * 
 * 当gridview出现touch事件后等待300毫秒后关闭菜单
 * 
 */
class PlotPopupMenuGridDismissTask implements Runnable {
	final PlotPopupMenuGridTouchListener touchListener;
	
	PlotPopupMenuGridDismissTask(PlotPopupMenuGridTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public void run() {
		this.touchListener.menu.dismiss();
	}
}
