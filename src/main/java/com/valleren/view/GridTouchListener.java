package com.valleren.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on a gift grid runs the owner's touch callback.
 */
class GridTouchListener implements View.OnTouchListener {
	final SelectGiftView view;

	GridTouchListener(SelectGiftView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (view.callback != null) {
			view.callback.run();
		}
		return false;
	}
}
