package com.valleren.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * Closes the bar's popup when a gesture ends, is cancelled or lands outside.
 */
class DismissPopupTouchListener implements View.OnTouchListener {
	final BottomIMBar bar;

	DismissPopupTouchListener( BottomIMBar bar) {
		this.bar = bar;
	}

	public boolean onTouch( View v, MotionEvent event) {
		if ((event.getAction() == 3) || (event.getAction() == 4)
				|| (event.getAction() == 1)) {
			if ((bar.popupWindow != null) && (bar.popupWindow.isShowing())) {
				bar.popupWindow.dismiss();
			}
		}
		// Returns false so the touched view still handles the event.
		return false;
	}
}
