/*
 * Mutable width and height in pixels, filled by PlotPopupMenu.computeSize from the content area.
 */
package com.valleren.lx.happyplot;

/**
 * 下拉窗口大小模型
 * 
 *
 */
class PopupSize {
	public int height;
	public int width;
	final PlotPopupMenu menu;

	public PopupSize(PlotPopupMenu menu) {
        this.menu = menu;
	}
}
