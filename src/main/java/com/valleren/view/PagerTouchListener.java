package com.valleren.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the gift pages runs the owner's touch callback.
 */
class PagerTouchListener implements View.OnTouchListener {
	final SelectGiftView view;

	PagerTouchListener(SelectGiftView view) {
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
