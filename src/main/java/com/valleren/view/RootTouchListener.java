/*
 * Runs SelectGiftView's callback for every touch event the panel gets, whether down, move or up,
 * as long as a callback is set.
 */
package com.valleren.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the gift panel runs the owner's touch callback.
 */
class RootTouchListener implements View.OnTouchListener {
	final SelectGiftView view;

	RootTouchListener(SelectGiftView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (view.callback != null) {
			view.callback.run();
		}
		// Returning false leaves the event unconsumed, so the panel and its children still handle
		// the touch.
		return false;
	}
}
