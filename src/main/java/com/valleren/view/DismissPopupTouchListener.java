/*
 * Touch handler that closes the bar's popup when a touch ends, is cancelled or lands outside it.
 */
package com.valleren.view;

import android.view.MotionEvent;
import android.view.View;

class DismissPopupTouchListener implements View.OnTouchListener {
	final BottomIMBar bar;

	DismissPopupTouchListener( BottomIMBar bar) {
		this.bar = bar;
	}

	public boolean onTouch( View v, MotionEvent event) {
		if ((event.getAction() == MotionEvent.ACTION_CANCEL) || (event.getAction() == MotionEvent.ACTION_OUTSIDE)
				|| (event.getAction() == MotionEvent.ACTION_UP)) {
			if ((bar.popupWindow != null) && (bar.popupWindow.isShowing())) {
				bar.popupWindow.dismiss();
			}
		}
		// Returning false leaves the event unconsumed, so other handlers still receive it.
		return false;
	}
}
