/*
 * Touch handler for the face pager during a long press, keyed on the bar's layoutReady flag.
 */
package com.valleren.view;

import android.view.MotionEvent;
import android.view.View;

class LongClickTouchListener implements View.OnTouchListener {
	final BottomIMBar bar;

	LongClickTouchListener( BottomIMBar bar) {
		this.bar = bar;
	}

	public boolean onTouch( View v, MotionEvent event) {
		boolean bool = false;
		// While layoutReady is set, release or cancel closes the popup and clears the flag, the
		// pager is told the current flag, and the event is consumed.
		if (bar.layoutReady) {
			if ((event.getAction() == MotionEvent.ACTION_UP) || (event.getAction() == MotionEvent.ACTION_CANCEL)) {
				if ((bar.popupWindow != null)
						&& (bar.popupWindow.isShowing())) {
					bar.popupWindow.dismiss();
					bar.layoutReady = false;
				}
			}
			bar.faceViewPager.setLongClicked(bar.layoutReady);
			bool = true;
		} else {
			if (event.getAction() == MotionEvent.ACTION_UP) {
				if ((bar.popupWindow != null)
						&& (bar.popupWindow.isShowing())) {
					bar.popupWindow.dismiss();
					bool = false;
				}
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				bool = true;
			} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			}
			// In this branch the event is never consumed, whatever its action.
			bool = false;
		}
		return bool;
	}
}
