/*
 * Ties the banner's auto-scroll to touches through FragHelpAppNew, which owns the timer: every
 * move cancels again, and lifting the finger or a cancelled gesture reschedules.
 */
package com.valleren.lianxi;

import android.view.MotionEvent;
import android.view.View;

/**
 * Pauses the banner's auto-scroll while the user touches it and starts it again on release.
 */
class BannerTouchListener implements View.OnTouchListener {
	final FragHelpAppNew owner;

	BannerTouchListener(FragHelpAppNew owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			owner.cancelAutoScroll();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			owner.scheduleAutoScroll();
			break;
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling, such as
		// swiping, still runs.
		return false;
	}
}
