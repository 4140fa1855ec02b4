/*
 * Schedules the menu's dismiss 300 ms after each touch event on the grid, using a Handler on the
 * current thread.
 */
package com.valleren.lx.happyplot;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * gridView的touch监听器
 * 
 *
 */
class PlotPopupMenuGridTouchListener implements View.OnTouchListener {
	final PlotPopupMenu menu;
	
	PlotPopupMenuGridTouchListener(PlotPopupMenu menu) {
		this.menu = menu;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		new Handler().postDelayed(new PlotPopupMenuGridDismissTask(this),300);
		// Returning false lets the grid still handle the touch, so item clicks go through.
		return false;
	}
}
