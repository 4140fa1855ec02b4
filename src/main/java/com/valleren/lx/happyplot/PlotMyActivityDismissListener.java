/*
 * Clears fragment.loading when the filter popup closes, so the next filter tap on the top bar
 * opens it again.
 */
package com.valleren.lx.happyplot;

import android.widget.PopupWindow;

class PlotMyActivityDismissListener implements PopupWindow.OnDismissListener {
	
	final PlotMyActivityFragment fragment;
	
	PlotMyActivityDismissListener(PlotMyActivityFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onDismiss() {
		fragment.loading = false;
	}
	
}
