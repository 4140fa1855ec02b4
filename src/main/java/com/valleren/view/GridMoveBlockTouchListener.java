package com.valleren.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * A gift grid does not scroll by itself: moves go to the pager that holds it.
 */
class GridMoveBlockTouchListener implements View.OnTouchListener {
	final SelectGiftView view;

	GridMoveBlockTouchListener(SelectGiftView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return event.getAction() == MotionEvent.ACTION_MOVE;
	}
}
