/*
 * Clears the fragment's busy flag when the popup closes, so the next button 3 press in
 * PlotButtonListener opens the filter menu instead of hiding it.
 */
package com.valleren.lx.happyplot;

import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
	
	final PlotActivityFragment fragment;
	
	PopupDismissListener(final PlotActivityFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onDismiss() {
		fragment.busy = false;
	}
}
